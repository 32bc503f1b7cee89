package com.lanvinia.adwlf.bean;

/**
 * A Qiniu upload token (Cmd/getQiniuToken): msg holds the token.
 */
public class Token7NiuBean {
	public String msg;
}
