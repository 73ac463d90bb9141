/*
 * Stand-in for the phone's contacts provider, which belongs to the device: it keeps raw contacts
 * in one SQLite table with the columns that Deleted_Contact reads and writes, and hands each
 * query, insert and update through to SQLite. A test or run registers it under
 * ContactsContract.AUTHORITY; ContentProvider's own applyBatch passes update operations on to update.
 */
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class RawContactsProvider extends ContentProvider {
	private static final String TABLE = "raw_contacts";
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, contact_id INTEGER,"
				+ " deleted INTEGER NOT NULL DEFAULT 0, display_name TEXT)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// The URI is ignored and every query reads the one table, unlike the device provider,
		// which routes by URI.
		return db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert(TABLE, null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update(TABLE, values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Throws here, whereas the device provider marks a deleted raw contact with its deleted
		// flag.
		throw new UnsupportedOperationException();
	}

	@Override
	public String getType(Uri uri) {
		// Null here; the device provider names a MIME type for contacts URIs.
		return null;
	}
}
