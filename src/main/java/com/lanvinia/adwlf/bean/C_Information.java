package com.lanvinia.adwlf.bean;

/**
 * @des 公用 通知 的  bean
 */
public class C_Information {
}
