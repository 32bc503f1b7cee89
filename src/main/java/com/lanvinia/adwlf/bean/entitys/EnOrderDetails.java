package com.lanvinia.adwlf.bean.entitys;

/**
 * 详细信息的 返回参数的 实体类
 */
public class EnOrderDetails {
}
