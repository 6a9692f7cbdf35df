/*
 * Thin wrapper over one private SharedPreferences file, chosen by name at construction, for
 * writing and reading string, int and boolean values.
 */
package com.normevo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 共享文件操作
 */
public class ShrefUtil {

	private SharedPreferences shref;

	public static final String VERSION_CODE = "version_code";
	public static final String SEARCH_COUNT = "search_count";

	public ShrefUtil(Context context, String fileName) {
		shref = context
				.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	public void write(String key, String value) {
		SharedPreferences.Editor editor = shref.edit();
		editor.putString(key, value);
		// commit writes synchronously and returns a success flag, which is ignored here.
		editor.commit();

	}

	public void write(String key, int value) {
		SharedPreferences.Editor editor = shref.edit();
		editor.putInt(key, value);
		editor.commit();

	}

	public void write(String key, boolean value) {
		SharedPreferences.Editor editor = shref.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public String readString(String key) {
		// A missing key reads as null.
		return shref.getString(key, null);

	}

	public int readInt(String key) {
		// A missing key reads as -1, so a stored -1 cannot be told apart from an absent one.
		return shref.getInt(key, -1);
	}
	
	public boolean readBoolean(String key){
		// A missing key reads as false.
		return shref.getBoolean(key, false);
	}
}
