/*
 * Wraps one SQLite file at a path and name set through Init, which must run before GetInstance
 * because the constructor passes the name to the helper. Each operation opens a new read-write
 * connection through GetDatabase rather than the helper's own connection. Insert and update map an
 * object's declared fields to columns by reflection and store each value as text. Insert, update
 * and delete close their connection themselves; Execute hands the open connection back to its
 * caller.
 */
package com.fenvidor.app.SqLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.lang.reflect.Field;

public class SqLiteManager extends SQLiteOpenHelper {

	private static String DB_PATH;

	private static String DB_NAME;
	private static String DB_URL;
	private static String FullDbURL;
	/**
	 * Size floor in bytes: IsDatabaseExists treats a file no larger than this as absent.
	 */
	public static int DownloadLimitSize = 10 * 1024;

	private SqLiteManager(Context c) {
		super(c, DB_NAME, null, 1);
	}

	public static void Init(String Path, String DbName, String URL,
			String FullURL) {
		DB_PATH = Path;
		DB_NAME = DbName;
		DB_URL = URL;
		FullDbURL = FullURL;
	}

	public String GetDbPath() {
		return DB_PATH;
	}

	public String GetDbName() {
		return DB_NAME;
	}

	public String GetDbUrl() {
		return DB_URL;
	}

	public String GetFullDbUrl() {
		return FullDbURL;
	}

	public int GetDownloadLimitSize() {
		return DownloadLimitSize;
	}

	private static SqLiteManager manager;

	/**
	 * Builds the single instance on first call; any Context passed later is ignored.
	 */
	public static SqLiteManager GetInstance(Context c) {
		if (manager == null)
			manager = new SqLiteManager(c);
		return manager;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The database file is opened directly by GetDatabase, so this is never used.
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	private static boolean IsFileExists(String path, String FileName, int Limit) {
		File f = new File(path + FileName);
		// The size must be strictly larger than Limit: with Limit 10240, a 10240-byte file gives
		// false and a 10241-byte file gives true.
		return (f.exists() && f.length() > Limit);
	}

	public boolean IsDatabaseExists() {
		return IsFileExists(DB_PATH, DB_NAME, DownloadLimitSize);
	}

	/**
	 * Returns the cursor and its database together; the cursor still reads through that
	 * connection, so the caller must close both when done.
	 */
	public Object[] Execute(String Query) {
		SQLiteDatabase db = GetDatabase();
		Cursor c = db.rawQuery(Query, null);
		return new Object[] { c, db };
	}

	public void ExecuteInsert(Object oldObject, String TableName)
			throws Exception {
		SQLiteDatabase db = GetDatabase();
		ContentValues ins = new ContentValues();
		// Only fields declared on the object's own class are mapped, and each field name must
		// match a column name; a null value becomes SQL NULL.
		Field[] fields = oldObject.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			try {
				ins.put(fields[i].getName(),
						(fields[i].get(oldObject) == null ? null : fields[i]
								.get(oldObject).toString()));
			} catch (IllegalArgumentException e) {
				throw e;
			} catch (IllegalAccessException e) {
				throw e;
			}
		}
		// A failed insert returns -1 here instead of throwing, so it is turned into an exception
		// after the connection is closed.
		long LastId = db.insert(TableName, null, ins);
		db.close();
		if (LastId == -1) {
			throw new Exception("an error occured on insert");
		}
	}

	public void ExecuteUpdate(Object oldObject, String TableName,
			String WhereClause) throws Exception {
		SQLiteDatabase db = GetDatabase();
		ContentValues ins = new ContentValues();
		Field[] fields = oldObject.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			try {
				ins.put(fields[i].getName(),
						(fields[i].get(oldObject) == null ? null : fields[i]
								.get(oldObject).toString()));
			} catch (IllegalArgumentException e) {
				throw e;
			} catch (IllegalAccessException e) {
				throw e;
			}
		}
		long RowCount;
		// The connection is closed on both the failure path and the normal path before any
		// exception leaves.
		try {
			RowCount = db.update(TableName, ins, WhereClause, null);
		} catch (Exception ex) {
			db.close();
			throw ex;
		}
		db.close();
		if (RowCount == -1) {
			throw new Exception("an error occured on insert");
		}
	}

	public void ExecuteDelete(String TableName, String WhereClause)
			throws Exception {
		SQLiteDatabase db = GetDatabase();
		int RowCount;
		try {
			RowCount = db.delete(TableName, WhereClause, null);
		} catch (Exception ex) {
			db.close();
			throw ex;
		}
		db.close();
		// Deleting zero rows counts as an error, so removing a missing row throws.
		if (RowCount <= 0) {
			throw new Exception("an error occured on delete");
		}
	}

	public void ExecuteDelete(String TableName, String Key, String Value)
			throws Exception {
		SQLiteDatabase db = GetDatabase();
		// Only the value is bound as a parameter; the key is placed directly into the SQL text.
		String wh = Key + "=?";
		int RowCount;
		try {
			RowCount = db.delete(TableName, wh,
					new String[] { String.valueOf(Value) });
		} catch (Exception ex) {
			db.close();
			throw ex;
		}
		db.close();
		if (RowCount <= 0) {
			throw new Exception("an error occured on delete");
		}
	}

	/**
	 * Skips any field whose name appears in ExceptionFields; unlike the other insert, fields that
	 * cannot be read are silently left out.
	 */
	public void ExecuteInsert(Object oldObject, String TableName,
			String[] ExceptionFields) throws Exception {
		SQLiteDatabase db = GetDatabase();
		ContentValues ins = new ContentValues();
		Field[] fields = oldObject.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			boolean c = true;
			for (int j = 0; j < ExceptionFields.length; j++) {
				if (fields[i].getName().equals(ExceptionFields[j])) {
					c = false;
					break;
				}
			}
			if (!c)
				continue;
			try {
				ins.put(fields[i].getName(),
						(fields[i].get(oldObject) == null ? null : fields[i]
								.get(oldObject).toString()));
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			}
		}
		long LastId = db.insert(TableName, null, ins);
		db.close();
		if (LastId == -1) {
			throw new Exception("an error occured on insert");
		}
	}

	public SQLiteDatabase GetDatabase() throws SQLException {

		// Opens the file directly, so the helper's onCreate and version handling never run for
		// these connections.
		return SQLiteDatabase.openDatabase(DB_PATH + DB_NAME,
				null, SQLiteDatabase.OPEN_READWRITE);

	}

}
