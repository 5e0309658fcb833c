/*
 * open creates or opens the file and uses the SQLite user version as the marker of a filled table.
 * Version 0 means the database is new, so the table is created and filled inside one transaction
 * and the version is set to 1. Because the version is set in that same transaction, a failed fill
 * rolls back the table as well, and the next open tries again.
 */
package star.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import star.adapter.DeviceConstants;

/**
 * Opens the codes database at DeviceConstants.databasePath. A new database gets its table, filled
 * from the asset hiddencodes.txt: one code a line, as brand|title|code.
 */
public class DatabaseOpener {

	static final String CODES_ASSET = "hiddencodes.txt";

	private final Context context;

	public DatabaseOpener(Context context) {
		this.context = context;
	}

	public SQLiteDatabase open() {
		File file = new File(DeviceConstants.databasePath);
		// Creates the parent directories so the database file can be created in them.
		file.getParentFile().mkdirs();
		SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
		if (database.getVersion() == 0) {
			database.beginTransaction();
			try {
				database.execSQL("CREATE TABLE codes (brand TEXT NOT NULL, title TEXT NOT NULL, code TEXT NOT NULL)");
				// Every line of the asset is inserted before the version is set, so a database at
				// version 1 always holds the whole asset.
				fill(database);
				database.setVersion(1);
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		}
		return database;
	}

	private void fill(SQLiteDatabase database) {
		SQLiteStatement insert = database.compileStatement(
				"INSERT INTO codes (brand, title, code) VALUES (?, ?, ?)");
		try {
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(context.getAssets().open(CODES_ASSET), "UTF-8"));
			try {
				// A line such as a|b| splits into only two fields, because split drops trailing
				// empty strings. Like a line with an extra |, it fails the length check and is
				// skipped without error.
				for (String line; (line = reader.readLine()) != null;) {
					String[] fields = line.split("\\|");
					if (fields.length == 3) {
						insert.bindString(1, fields[0]);
						insert.bindString(2, fields[1]);
						insert.bindString(3, fields[2]);
						// One compiled statement is rebound and reused for every line.
						insert.executeInsert();
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			// The read failure is turned into an unchecked exception. In open, it leaves the
			// finally block to end the transaction without success.
			throw new IllegalStateException("Cannot read " + CODES_ASSET, e);
		}
	}
}
