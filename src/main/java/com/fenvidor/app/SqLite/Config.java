/*
 * Holds the local database location and file name, and builds its download URL from these.
 */
package com.fenvidor.app.SqLite;

public class Config {
	public static String DB_PATH = "/data/data/com.fenvidor.app/databases/";
	public static String DB_NAME = "learnwords.db";
	public static String DbURL = "http://www.wordsdb.example/";

	public static String GetFullDbURL()
	{
		return DbURL + DB_NAME;
	}
}
