/*
 * Covers the app's content providers and database helpers on Robolectric's database. The read-mark
 * and collect cases go through ContentResolver-backed helpers and check that rows can be added,
 * found and removed. The DBHelper case creates a database at version 16 and reopens it at the
 * current version. The column and news helper cases follow an open, write, read, close order on
 * each helper.
 */
package com.quavanex.xhbycm.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.NewsBean;
import com.quavanex.xhbycm.common.ReadStatusHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class ProvidersTest {

	@Test
	public void readMarksGoThroughNewsReadProvider() {
		// The activity is only built, not set up; it serves as both context arguments below.
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		assertFalse(ReadStatusHelper.isRead(activity, activity, 42));
		ReadStatusHelper.newsRead(activity, activity, 42);
		// Marking 42 read changes only 42, so 43 stays unread.
		assertTrue(ReadStatusHelper.isRead(activity, activity, 42));
		assertFalse(ReadStatusHelper.isRead(activity, activity, 43));
	}

	@Test
	public void collectRowsCanBeAddedFoundAndDeletedById() {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues values = new ContentValues();
		values.put(CollectColumn.COLLECT_TITLE, "title");
		values.put(CollectColumn.COLLECT_NEWSID, 9);
		// insert returns the new row's Uri, which is used later to delete exactly that row.
		Uri row = resolver.insert(CollectProvider.CONTENT_URI, values);
		Cursor c = resolver.query(CollectProvider.CONTENT_URI, CollectColumn.PROJECTION_COLLECT,
				CollectColumn.COLLECT_NEWSID + "=?", new String[] { "9" }, null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		// The projection's column index constant reads the title back by position.
		assertEquals("title", c.getString(CollectColumn.COLLECT_TITLE_COLUMN));
		c.close();
		assertEquals(1, resolver.delete(row, null, null));
		Cursor after = resolver.query(CollectProvider.CONTENT_URI, null, null, null, null);
		// The whole table is empty after the delete, since this case added the only row.
		assertEquals(0, after.getCount());
		after.close();
	}

	@Test
	public void aDatabaseFromBeforeVersion17IsRebuiltAndOpens() {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// Opening at 16 creates the file at that version; reopening at DATABASE_VERSION makes the
		// helper run its upgrade, and the check is that the result reports the new version.
		new DBHelper(app, "old.db", 16).getWritableDatabase().close();
		DBHelper upgraded = new DBHelper(app, "old.db", DBHelper.DATABASE_VERSION);
		assertEquals(DBHelper.DATABASE_VERSION, upgraded.getWritableDatabase().getVersion());
		upgraded.close();
	}

	@Test
	public void aNewColumnVersionIsStored() {
		ColumnHelper helper = new ColumnHelper(RuntimeEnvironment.getApplication());
		Column column = new Column();
		column.setColumnID(77);
		column.setColumnName("news");
		helper.open();
		helper.updateOrCreate(column, 3);
		// select looks the column up from the Column passed in, and the stored version must be the
		// 3 given to updateOrCreate.
		Column stored = helper.select(column);
		helper.close();
		assertNotNull(stored);
		assertEquals(3, stored.getColumnVersion());
	}

	@Test
	public void newsVersionsCanBeReadAndWrittenAfterTheHelperWasClosed() {
		NewsHelper helper = new NewsHelper(RuntimeEnvironment.getApplication());
		helper.open();
		// Reading id 5 before any row exists must not break the later write; the helper is closed
		// and opened again between each step.
		helper.select(5);
		helper.close();
		NewsBean bean = new NewsBean();
		bean.setNews_id(5);
		bean.setNews_version(2);
		helper.open();
		helper.updataOrCreate(bean, 2);
		helper.close();
		helper.open();
		assertEquals(2, helper.select(5).getNews_version());
		helper.close();
	}
}
