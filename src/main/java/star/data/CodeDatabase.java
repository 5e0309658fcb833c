/*
 * Runs one parameterised query per call, matching the brand exactly and ordering by rowid, so
 * items come back in insertion order. The title and code of each row become one AppInfoItem. A
 * brand with no rows gives an empty list.
 */
package star.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import star.adapter.AppInfoItem;

/**
 * Codes read from the table that DatabaseOpener creates: one item a row, in stored order.
 */
public class CodeDatabase implements CodeSource {

	private final SQLiteDatabase database;

	public CodeDatabase(SQLiteDatabase database) {
		this.database = database;
	}

	@Override
	public ArrayList<AppInfoItem> getCodesByBrand(String brand) {
		ArrayList<AppInfoItem> codes = new ArrayList<AppInfoItem>();
		Cursor cursor = database.rawQuery(
				"SELECT title, code FROM codes WHERE brand = ? ORDER BY rowid", new String[] { brand });
		try {
			while (cursor.moveToNext()) {
				AppInfoItem item = new AppInfoItem();
				item.setAppName(cursor.getString(0));
				item.setCode(cursor.getString(1));
				codes.add(item);
			}
		} finally {
			// Closed in finally, so the cursor is released even if reading a row throws.
			cursor.close();
		}
		return codes;
	}
}
