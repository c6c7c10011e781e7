package cc.sylerel.simpleAct.plugin;

import cc.sylerel.framework.global.apkexpansion.GooglePlayDownLoadClient;

/**
 * SimpleDownloadPlugin 的 Google Play 下载，与 GooglePlayDownLoadClient 相同
 */
public class SimpleDownloadClient extends GooglePlayDownLoadClient {
}
