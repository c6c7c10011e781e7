package cc.sylerel.framework.utils;

import cc.sylerel.framework.util.AKLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压资源包
 */
public class ZipHelper {
	private static boolean zipError = false;

	public static void unzip(String zipPath, File targetDir) {
		zipError = false;
		try (ZipFile zip = new ZipFile(zipPath)) {
			byte[] buffer = new byte[8192];
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File out = new File(targetDir, entry.getName());
				if (!out.getCanonicalPath().startsWith(targetDir.getCanonicalPath() + File.separator)) {
					throw new IOException("entry outside " + targetDir + ": " + entry.getName());
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
					int n;
					while ((n = in.read(buffer)) > 0) {
						os.write(buffer, 0, n);
					}
				}
			}
		} catch (IOException e) {
			AKLogUtil.e("unzip " + zipPath + ": " + e);
			zipError = true;
		}
	}

	public static boolean isZipError() {
		return zipError;
	}
}
