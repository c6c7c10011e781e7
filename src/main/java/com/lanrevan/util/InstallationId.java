package com.lanrevan.util;

import android.content.Context;

import com.lanrevan.pay.ClientHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Per-install id, generated once, stored in the app's files dir and cached in memory.
 */
public class InstallationId {
	private static final String INSTALLATION = "jmtInstallation";
	private static String id = null;

	/**
	 * Synchronized so that concurrent first calls do not both create the file. I/O failures are
	 * rethrown unchecked.
	 */
	public synchronized static String getInstallationId(Context context){
		if(id == null){
			File file = new File(context.getFilesDir(), INSTALLATION);
			try{
				if(!file.exists()){
					writeFile(file);
				}
				id = readFile(file);
			}catch(Exception e){
				throw new RuntimeException(e);
			}
		}
		return id;
	}
	
	private static String readFile(File file) throws IOException {
		RandomAccessFile f = new RandomAccessFile(file, "r");
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();
		// Decoded with the platform default charset, the same one writeFile encodes with.
		return new String(bytes);
	}

	private static void writeFile(File file) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		String tid = ClientHelper.generateTid();
		byte[] bytes = tid.getBytes();
		out.write(bytes);
		out.close();
	}

}
