package com.google.android.akvending.expansion.downloader;

import java.io.File;

/**
 * 下载库的常量
 */
public class Constants {
	/** 扩展文件在外部存储下的目录：/Android/obb/ */
	public static final String EXP_PATH = File.separator + "Android" + File.separator + "obb" + File.separator;
}
