package com.obbenex.sdk.bean;

/**
 * 用户中心菜单项：flag 8 自动登录开关，9 注销
 */
public class DkmMenuItem {
	private int flag;
	private String src;
	private String name;

	public DkmMenuItem(int flag, String src, String name) {
		this.flag = flag;
		this.src = src;
		this.name = name;
	}

	public int getFlag() {
		return flag;
	}

	public String getSrc() {
		return src;
	}

	public String getName() {
		return name;
	}
}
