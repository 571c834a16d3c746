package com.app.word.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved progress: string values under the keys of IntentKeys, kept in the app's preferences so
 * they outlive the screen and the process.
 */
public class KeyValue {

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("KeyValue", Context.MODE_PRIVATE);
	}

	/**
	 * Returns null when nothing is stored under the key.
	 */
	public static String GetKeyValueDataPair(String key, Context context) {
		return getPreferences(context).getString(key, null);
	}

	public static void WriteKeyValueDataPair(String key, String value, Context context) {
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static void DeleteKeyValuePair(String key, Context context) {
		getPreferences(context).edit().remove(key).commit();
	}
}
