/*
 * Drives the Liste screen under Robolectric against a SQLite-backed contacts provider seeded with
 * three raw contacts, two of them marked deleted. showListe registers the provider, inserts the
 * rows, starts the activity and waits through settle for the background load. Tests then read the
 * ListView with shown, tap rows with tap and check the table with notDeleted.
 */
package com.zenrevo.mycontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.providers.contacts.RawContactsProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListeTest {
	private ListView list;

	/** Keeps the cursors of the queries with a selection, to see that the fragment closes them. */
	public static class CursorKeepingProvider extends RawContactsProvider {
		/**
		 * Static so the test can reach what the provider built by Robolectric recorded; showListe
		 * resets it, since a static list outlives each test.
		 */
		static List<Cursor> selected;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
				String sortOrder) {
			Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
			if (selection != null) {
				selected.add(cursor);
			}
			return cursor;
		}
	}

	@Before
	public void showListe() throws Exception {
		CursorKeepingProvider.selected = new ArrayList<Cursor>();
		Robolectric.setupContentProvider(CursorKeepingProvider.class, ContactsContract.AUTHORITY);
		// Zoe and Anna get deleted = 1 and Carl gets 0, so the screen must show Anna and Zoe, in
		// that order.
		add(1, "Zoe", 1);
		add(2, "Carl", 0);
		add(3, "Anna", 1);
		list = Robolectric.setupActivity(Liste.class).findViewById(R.id.listView3);
		settle();
	}

	@Test
	public void listsOnlyTheDeletedContactsByName() {
		assertEquals(Arrays.asList("Anna", "Zoe"), shown());
		// Exactly two filtered queries are expected, and each of their cursors must be closed once
		// loading has settled.
		assertEquals(2, CursorKeepingProvider.selected.size());
		for (Cursor nameCursor : CursorKeepingProvider.selected) {
			assertTrue(nameCursor.isClosed());
		}
	}

	@Test
	public void yesRestoresTheTappedContact() throws Exception {
		AlertDialog dialog = tap(0);
		assertEquals("Restore this contact?", shadowOf(dialog).getMessage());
		// Restoring sits on the negative button, labelled Yes; noChangesNothing presses the
		// positive one.
		assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		ListAdapter shownBefore = list.getAdapter();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		settle();
		// The reload in the background fills a new list and leaves the one on screen alone.
		assertEquals(2, shownBefore.getCount());
		assertEquals(Arrays.asList("Zoe"), shown());
		// Anna now has deleted = 0 and follows Carl because notDeleted returns rows in table
		// order, not by name.
		assertEquals(Arrays.asList("Carl", "Anna"), notDeleted());
		assertEquals("Contact recovred succefully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noChangesNothing() throws Exception {
		tap(0).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(Arrays.asList("Anna", "Zoe"), shown());
		assertEquals(Arrays.asList("Carl"), notDeleted());
	}

	private static void add(int contactId, String name, int deleted) {
		ContentValues values = new ContentValues();
		values.put(RawContacts.CONTACT_ID, contactId);
		values.put(RawContacts.DISPLAY_NAME_PRIMARY, name);
		values.put(RawContacts.DELETED, deleted);
		RuntimeEnvironment.getApplication().getContentResolver()
				.insert(RawContacts.CONTENT_URI, values);
	}

	private AlertDialog tap(int position) {
		// The click passes no view and uses the position as the row id; idling then lets the click
		// listener show its dialog.
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Runs what the main looper holds, waits for the AsyncTask that it starts, then runs its
	 * onPostExecute.
	 */
	private static void settle() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		FutureTask<Void> done = new FutureTask<Void>(new Runnable() {
			public void run() {
			}
		}, null);
		// The serial executor runs tasks one at a time in order, so once this empty task finishes,
		// any task queued during the first idle has finished too; if that does not happen within
		// 10 seconds, get throws and the test fails.
		AsyncTask.SERIAL_EXECUTOR.execute(done);
		done.get(10, TimeUnit.SECONDS);
		// The second idle runs the onPostExecute that the finished task posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<String> shown() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			names.add((String) list.getItemAtPosition(i));
		}
		return names;
	}

	private static List<String> notDeleted() {
		Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
				RawContacts.CONTENT_URI, new String[] { RawContacts.DISPLAY_NAME_PRIMARY },
				RawContacts.DELETED + " = 0", null, null);
		List<String> names = new ArrayList<String>();
		while (cursor.moveToNext()) {
			names.add(cursor.getString(0));
		}
		cursor.close();
		return names;
	}
}
