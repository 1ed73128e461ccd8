/*
 * Checks that ChannelManage stores a subscribed column once, keyed by its id. Saving the same
 * column again must update that row instead of adding one. Both cases share the singleton's
 * database, which the @After step empties.
 */
package com.quavanex.xhbycm.bean.dao;

import static org.junit.Assert.assertEquals;

import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.ChannelItem;
import com.quavanex.xhbycm.bean.Column;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class ChannelManageTest {

	@After
	public void forgetChannels() {
		// the manager is a singleton over one database, so each case starts from no channels
		ChannelManage.getInstance().deleteAllChannel();
	}

	@Test
	public void subscribedColumnIsStoredOnceAndKeepsItsOrder() {
		Column column = new Column();
		column.setColumnID(301);
		column.setColumnName("财经");
		ChannelManage manage = ChannelManage.getInstance();
		manage.saveOrUpdateChannelInfo(column, "1");
		List<ChannelItem> subscribed = manage.getSubColumn();
		assertEquals(1, subscribed.size());
		assertEquals("301", subscribed.get(0).getId());
		// The first save gives the row an order id of "1000"; the second save further down must
		// leave that value unchanged.
		assertEquals("1000", subscribed.get(0).getOrderId());

		// subscribing again updates the stored row (by id), keeping order and selection
		manage.saveOrUpdateChannelInfo(column, "1");
		subscribed = manage.getSubColumn();
		assertEquals(1, subscribed.size());
		assertEquals("1000", subscribed.get(0).getOrderId());
		assertEquals("1", manage.selectChannelItem("301"));
		// selectChannelItem answers "1" for the stored id and "-1" for an id that was never saved.
		assertEquals("-1", manage.selectChannelItem("302"));
	}

	@Test
	public void renamedColumnUpdatesItsStoredRow() {
		Column column = new Column();
		column.setColumnID(303);
		column.setColumnName("体育");
		ChannelManage manage = ChannelManage.getInstance();
		manage.saveOrUpdateChannelInfo(column, "1");
		column.setColumnName("运动");
		manage.saveOrUpdateChannelInfo(column, "1");
		// Loading by id after the rename still finds exactly one row, holding the new name, which
		// shows the second save matched the row by id and not by name.
		List<ChannelItem> stored = manage.loadChannelItem("303");
		assertEquals(1, stored.size());
		assertEquals("运动", stored.get(0).getName());
	}
}
