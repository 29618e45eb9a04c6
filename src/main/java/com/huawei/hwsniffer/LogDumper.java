/*
 * Appends text lines to a file in the app's external files directory. Callers open a file, write
 * lines, then close; each write adds a newline and flushes, and writes are skipped while no stream
 * is open. I/O errors in write and close are logged under TAG rather than thrown.
 */
package com.huawei.hwsniffer;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogDumper {
	public String TAG = "CyLogDumper";
	public FileOutputStream fos;
	public File mFile;
	
	public LogDumper() {
		fos = null;
		mFile = null;
	}
	
	/**
	 * Current local time with fields separated by dots, from year down to seconds.
	 */
	public static String getCurrentTimeString() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
		return df.format(new Date(System.currentTimeMillis()));
	}
	
	/**
	 * The file is named by name followed by prefix and opened in append mode, so earlier content
	 * is kept; on failure fos stays null and later writes do nothing.
	 */
	public void open(Activity activity, String name, String prefix) {
		Log.i(TAG, "enter open, name is ");
        try {
        	mFile = new File(activity.getExternalFilesDir(null), name + prefix);
			fos = new FileOutputStream(mFile, true);
		} catch (FileNotFoundException e) {
			Log.i(TAG, "open, FileNotFoundException, file name is " + mFile.getAbsolutePath());
			fos = null;
		}catch (Exception e){
			Log.i(TAG, "open, Exception, file name is " + mFile.getAbsolutePath());
			fos = null;
        }
        Log.i(TAG, "exit open, file name is " + mFile.getAbsolutePath());
	}
	public void write(String line) {
		// Null or empty lines are skipped, and each written line is flushed at once.
		if ( (fos != null )&& (line != null) && (line.length() > 0) ) {
			try {
				String line2 = line + "\n";
				fos.write(line2.getBytes());
				fos.flush();
			} catch (IOException e) {
				Log.i(TAG, "write, IOException");
			} catch (Exception e){
				Log.i(TAG, "write, Exception");
	        }
			
		}
	}
	public void close() {
		Log.i(TAG, "enter close");
		if (fos != null) {
			try {
				fos.close();
			} catch (IOException e) {
				Log.i(TAG, "exit IOException");
			}catch (Exception e){
				Log.i(TAG, "exit Exception");
	        }
		}
		// Fields are cleared even if close fails, so open can be called again.
		fos = null;
		mFile = null;
		Log.i(TAG, "exit close");
	}
}
