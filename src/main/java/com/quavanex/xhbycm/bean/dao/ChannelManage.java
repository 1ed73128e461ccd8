/*
 * Maps Column objects to ChannelItem rows in the SQLite channel table and back, through a lazily
 * created singleton that owns one ChannelDao. Reads go through listCache with a selection on
 * selected, isSubColumn or id, and copy each returned map into a fresh ChannelItem. Writes choose
 * between update and insert by first looking up the id, via loadChannelItem or via
 * selectChannelItem returning "-1". Order ids are strings: saved user channels get 0..n-1, other
 * channels follow the user count, and newly inserted items are offset by 1000. The userExist flag
 * is set by the read methods and consulted by getOtherChannel, so call order changes its fallback.
 */
package com.quavanex.xhbycm.bean.dao;

import android.content.ContentValues;
import android.database.SQLException;
import android.util.Log;

import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.ChannelItem;
import com.quavanex.xhbycm.bean.Column;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 频道管理类
 */
public class ChannelManage {

	/** 单例 **/
	private static ChannelManage channelManage;

	/** 默认的用户选择频道列表 **/
	public static List<ChannelItem> defaultUserChannels = new ArrayList<ChannelItem>();
	/** 默认的其他频道列表 **/
	public static List<ChannelItem> defaultOtherChannels = new ArrayList<ChannelItem>();
	/** 判断数据库中是否存在用户数据 **/
	private boolean userExist = false;

	/**
	 * Created once in the constructor; every query and write in this class goes through it.
	 */
	private ChannelDao channelDao;

	/**
	 * 构造函数
	 * 
	 * @param paramDBHelper
	 *            数据库连接
	 */
	private ChannelManage(SQLHelper paramDBHelper) throws SQLException {
		// channelDao is always null on a fresh instance, so this branch always runs, and the DAO
		// is built from the helper's Context.
		if (channelDao == null) {
			channelDao = new ChannelDao(paramDBHelper.getContext());
		}
		// initDefaultChannel only writes a debug log, so constructing the manager does not touch
		// the channel table.
		initDefaultChannel();
	}

	/**
	 * 返回管理类单例
	 * 
	 * @return ChannelManage实例
	 * @throws SQLException
	 */
	public static ChannelManage getInstance() throws SQLException {

		// Double-checked creation: the outer null test skips locking once the instance exists, and
		// the test inside the lock stops two threads that both saw null from building two
		// managers.
		if (channelManage == null) {
			synchronized (ChannelManage.class) {
				if (channelManage == null) {
					// The first call needs ReaderApplication's instance to already hold its
					// SQLHelper, because the constructor reads the context from it.
					channelManage = new ChannelManage(ReaderApplication
							.getInstace().getSQLHelper());
				}
			}
		}
		return channelManage;
	}

	/**
	 * Upserts one column as a sub-column item ("1"). An existing row keeps its stored order and
	 * selection. A new row gets the caller's selected value and an order id placed after the
	 * current user channels, plus 1000.
	 */
	public void saveOrUpdateChannelInfo(Column model, String selected) {
		ChannelItem item = columnToChannel(model, selected, "1");
		int i = 0;
		// The count comes from getUserChannel, which sets userExist when selected rows exist; when
		// none exist, it is the size of defaultUserChannels.
		List<ChannelItem> list = getUserChannel();
		if (list != null && list.size() > 0) {
			i = list.size();
		}

		// The lookup is by column id, and updateChannel matches rows by id too. A renamed column
		// therefore updates its stored row.
		List<ChannelItem> tempItemList = getInstance().loadChannelItem(
				model.getColumnID() + "");
		if (tempItemList != null && tempItemList.size() > 0) {
			item.setOrderId(tempItemList.get(0).getOrderId());
			item.setSelected(tempItemList.get(0).getSelected());
			updateChannel(item);
		} else {
			// Example: with 3 selected user channels a new row gets orderId "1003", above the
			// 0..n-1 ids that saveUserChannel assigns.
			item.setOrderId(i + 1000 + "");
			item.setSelected(selected);
			channelDao.addCache(item);
		}

	}

	/**
	 * Converts columns without writing anything. Each item starts unselected with its column id as
	 * order, then adopts the stored orderId and selected of a row with the same id if one exists.
	 * Returns null, not an empty list, when the input is null or empty.
	 */
	public List<ChannelItem> changeColumnToChannel(ArrayList<Column> models) {
		List<ChannelItem> channelItems = new ArrayList<ChannelItem>();
		ChannelItem item = null;
		String selected = "0";
		if (models != null && models.size() > 0) {
			for (Column model : models) {
				item = columnToChannel(model, selected, "1");
				// Each column costs one table query; a found row also sets userExist.
				List<ChannelItem> tempItemList = getInstance().loadChannelItem(
						model.getColumnID() + "");
				if (tempItemList != null && tempItemList.size() > 0) {
					item.setOrderId(tempItemList.get(0).getOrderId());
					item.setSelected(tempItemList.get(0).getSelected());
				}
				channelItems.add(item);
			}
		} else {
			return null;
		}
		return channelItems;
	}

	/**
	 * Copies Column fields into a ChannelItem, turning numeric fields into strings with + "" (an
	 * int id 42 becomes "42") and using the column id as the initial orderId; subColumn is stored
	 * as passed.
	 */
	public ChannelItem columnToChannel(Column model, String selected,
			String subColumn) {
		ChannelItem item = new ChannelItem();
		item.setColumnImgUrl(model.getColumnImgUrl());
		item.setColumnTopNum(model.getColumnTopNum() + "");
		item.setColumnType(model.getColumnType() + "");
		item.setColumnValue(model.getColumnValue());
		item.setColumnVersion(model.getColumnVersion() + "");
		item.setId(model.getColumnID() + "");
		item.setName(model.getColumnName());
		item.setOrderId(model.getColumnID() + "");
		item.setIsSubColumn(subColumn);

		if ("-1".equals(selected)) {
			item.setSelected("0");
		} else {
			item.setSelected(selected);
		}
		// Together with the branch above, any selected value other than "0" or "1" ends up "0":
		// "-1" and "2" both give "0", while "1" stays "1".
		if (!("0".equals(selected) || "1".equals(selected))) {
			item.setSelected("0");
		}

		item.setSortLetters(model.getSortLetters());
		item.setHighColumnImgUrl(model.getHighColumnImgUrl());
		item.setCityCode(model.getCityCode());
		item.setFullNodeName(model.getFullNodeName());
		item.setDescription(model.getDescription());
		item.setLinkUrl(model.getLinkUrl());
		item.setColumnStyle(model.getColumnStyle() + "");
		return item;
	}

	/**
	 * Numeric strings are parsed only when checkValue accepts them; otherwise Column keeps its own
	 * value for that field. A non-numeric string such as "abc" passes checkValue and makes
	 * Integer.parseInt throw NumberFormatException. columnValue, orderId, selected and isSubColumn
	 * are not copied back.
	 */
	public Column channelItemToColumn(ChannelItem item) {
		Column model = new Column();
		if (checkValue(item.getId())) {
			model.setColumnID(Integer.parseInt(item.getId()));
		}
		model.setColumnImgUrl(item.getColumnImgUrl());
		if (checkValue(item.getColumnTopNum())) {
			model.setColumnTopNum(Integer.parseInt(item.getColumnTopNum()));
		}
		if (checkValue(item.getColumnType())) {
			model.setColumnType(Integer.parseInt(item.getColumnType()));
		}
		if (checkValue(item.getColumnVersion())) {
			model.setColumnVersion(Integer.parseInt(item.getColumnVersion()));
		}
		model.setColumnName(item.getName());
		model.setSortLetters(item.getSortLetters());
		model.setHighColumnImgUrl(item.getHighColumnImgUrl());
		model.setCityCode(item.getCityCode());
		model.setFullNodeName(item.getFullNodeName());
		model.setDescription(item.getDescription());
		model.setLinkUrl(item.getLinkUrl());
		if (checkValue(item.getColumnStyle())) {
			model.setColumnStyle(Integer.parseInt(item.getColumnStyle()));
		}

		return model;
	}

	/**
	 * Treats null, the text "null" in any letter case (e.g. "NULL") and the empty string as
	 * missing; whitespace such as " " counts as present.
	 */
	public boolean checkValue(String checkValue) {
		return checkValue != null && !"null".equalsIgnoreCase(checkValue)
				&& !"".equals(checkValue);
	}

	/**
	 * 清空所有频道
	 */
	public void deleteAllChannel() {
		// Removes every stored channel. Afterwards getUserChannel returns defaultUserChannels,
		// while getOtherChannel returns an empty list if userExist was already set.
		channelDao.clearFeedTable();
	}

	/***
	 * 查询某条频道的信息
	 * 
	 * @param id
	 * @return
	 */
	public String selectChannelItem(String id) {

		// Callers in this class treat a returned "-1" as no row with this id and anything else as
		// an existing row.
		return channelDao.selectCacheByID(id);

	}

	/***
	 * 获取用户选择的频道
	 * 
	 * @return 用户选择的列表
	 */
	public List<ChannelItem> getUserChannel() {
		List<ChannelItem> list = new ArrayList<ChannelItem>();
		// Selects rows whose selected column equals "1"; rows with "0" are read by
		// getOtherChannel.
		List<Map<String, String>> mlist = channelDao.listCache(
				SQLHelper.SELECTED + "= ?", new String[] { "1" });
		if (mlist == null || mlist.isEmpty()) {
			// The shared static list itself is returned, so a caller that changes the result
			// changes the default for every later caller.
			return defaultUserChannels;
		}
		// 判断数据库是否存在列表数据
		userExist = true;
		ChannelItem navigate = null;
		// Each row map is copied field by field into a new ChannelItem, in the order listCache
		// returns them; a key missing from a map leaves that field null.
		for (int i = 0, len = mlist.size(); i < len; i++) {
			navigate = new ChannelItem();
			navigate.setId(mlist.get(i).get(SQLHelper.ID));
			navigate.setName(mlist.get(i).get(SQLHelper.NAME));
			navigate.setOrderId(mlist.get(i).get(SQLHelper.ORDERID));
			navigate.setSelected(mlist.get(i).get(SQLHelper.SELECTED));
			navigate.setColumnVersion(mlist.get(i).get(SQLHelper.COLUMNVERSION));
			navigate.setColumnTopNum(mlist.get(i).get(SQLHelper.COLUMNTOPNUM));
			navigate.setColumnType(mlist.get(i).get(SQLHelper.COLUMNTYPE));
			navigate.setShowcolumn(mlist.get(i).get(SQLHelper.SHOWCOLUMN));
			navigate.setColumnImgUrl(mlist.get(i).get(SQLHelper.COLUMNIMGURL));
			navigate.setColumnValue(mlist.get(i).get(SQLHelper.COLUMNVALUE));
			navigate.setIsSubColumn(mlist.get(i).get(SQLHelper.ISSUBCOLUMN));
			navigate.setSortLetters(mlist.get(i).get(SQLHelper.SORTLETTERS));
			navigate.setHighColumnImgUrl(mlist.get(i).get(
					SQLHelper.HIGHCOLUMNIMGURL));
			navigate.setCityCode(mlist.get(i).get(SQLHelper.CITYCODE));
			navigate.setFullNodeName(mlist.get(i).get(SQLHelper.FULLNODENAME));
			navigate.setDescription(mlist.get(i).get(SQLHelper.DESCRIPTION));
			navigate.setLinkUrl(mlist.get(i).get(SQLHelper.LINKURL));
			navigate.setColumnStyle(mlist.get(i).get(SQLHelper.COLUMNSTYLE));
			list.add(navigate);
		}
		return list;
	}

	/***
	 * 获取用户选择的子栏目
	 * 
	 * @return 用户选择的子栏目列表
	 */
	public List<ChannelItem> getSubColumn() {
		List<ChannelItem> list = new ArrayList<ChannelItem>();
		// Requires both isSubColumn and selected to be "1"; an empty result falls back to
		// defaultUserChannels, the same list getUserChannel uses.
		List<Map<String, String>> mlist = channelDao.listCache(
				SQLHelper.ISSUBCOLUMN + "= ? and " + SQLHelper.SELECTED
						+ " = ? ", new String[] { "1", "1" });
		if (mlist == null || mlist.isEmpty()) {
			return defaultUserChannels;
		}
		// 判断数据库是否存在列表数据
		userExist = true;
		ChannelItem navigate = null;
		for (int i = 0, len = mlist.size(); i < len; i++) {
			navigate = new ChannelItem();
			navigate.setId(mlist.get(i).get(SQLHelper.ID));
			navigate.setName(mlist.get(i).get(SQLHelper.NAME));
			navigate.setOrderId(mlist.get(i).get(SQLHelper.ORDERID));
			navigate.setSelected(mlist.get(i).get(SQLHelper.SELECTED));
			navigate.setColumnVersion(mlist.get(i).get(SQLHelper.COLUMNVERSION));
			navigate.setColumnTopNum(mlist.get(i).get(SQLHelper.COLUMNTOPNUM));
			navigate.setColumnType(mlist.get(i).get(SQLHelper.COLUMNTYPE));
			navigate.setShowcolumn(mlist.get(i).get(SQLHelper.SHOWCOLUMN));
			navigate.setColumnImgUrl(mlist.get(i).get(SQLHelper.COLUMNIMGURL));
			navigate.setColumnValue(mlist.get(i).get(SQLHelper.COLUMNVALUE));
			navigate.setIsSubColumn(mlist.get(i).get(SQLHelper.ISSUBCOLUMN));
			navigate.setSortLetters(mlist.get(i).get(SQLHelper.SORTLETTERS));
			navigate.setHighColumnImgUrl(mlist.get(i).get(
					SQLHelper.HIGHCOLUMNIMGURL));
			navigate.setCityCode(mlist.get(i).get(SQLHelper.CITYCODE));
			navigate.setFullNodeName(mlist.get(i).get(SQLHelper.FULLNODENAME));
			navigate.setDescription(mlist.get(i).get(SQLHelper.DESCRIPTION));
			navigate.setLinkUrl(mlist.get(i).get(SQLHelper.LINKURL));
			navigate.setColumnStyle(mlist.get(i).get(SQLHelper.COLUMNSTYLE));
			list.add(navigate);
		}
		return list;
	}

	/***
	 * 获取其他的频道
	 * 
	 * @return 其他的频道列表
	 */
	public List<ChannelItem> getOtherChannel() {
		List<Map<String, String>> mlist = channelDao.listCache(
				SQLHelper.SELECTED + "= ?", new String[] { "0" });
		List<ChannelItem> list = new ArrayList<ChannelItem>();

		// defaultOtherChannels is used only while userExist is false. Once any earlier read has
		// found a row, an empty query gives a new empty list, so the result depends on which reads
		// ran before.
		if (mlist == null || mlist.isEmpty()) {
			// 如果频道为空，显示默认的其他频道；如果数据库存在列表数据则不显示默认数据
			if (!userExist) {
				list = defaultOtherChannels;
			}
		} else {
			ChannelItem navigate = null;
			for (int i = 0, len = mlist.size(); i < len; i++) {
				navigate = new ChannelItem();
				navigate.setId(mlist.get(i).get(SQLHelper.ID));
				navigate.setName(mlist.get(i).get(SQLHelper.NAME));
				navigate.setOrderId(mlist.get(i).get(SQLHelper.ORDERID));
				navigate.setSelected(mlist.get(i).get(SQLHelper.SELECTED));
				navigate.setColumnVersion(mlist.get(i).get(
						SQLHelper.COLUMNVERSION));
				navigate.setColumnTopNum(mlist.get(i).get(SQLHelper.COLUMNTOPNUM));
				navigate.setColumnType(mlist.get(i).get(SQLHelper.COLUMNTYPE));
				navigate.setShowcolumn(mlist.get(i).get(SQLHelper.SHOWCOLUMN));
				navigate.setColumnImgUrl(mlist.get(i).get(SQLHelper.COLUMNIMGURL));
				navigate.setColumnValue(mlist.get(i).get(SQLHelper.COLUMNVALUE));
				navigate.setIsSubColumn(mlist.get(i).get(SQLHelper.ISSUBCOLUMN));
				navigate.setSortLetters(mlist.get(i).get(
						SQLHelper.SORTLETTERS));
				navigate.setHighColumnImgUrl(mlist.get(i).get(
						SQLHelper.HIGHCOLUMNIMGURL));
				navigate.setCityCode(mlist.get(i).get(SQLHelper.CITYCODE));
				navigate.setFullNodeName(mlist.get(i).get(
						SQLHelper.FULLNODENAME));
				navigate.setDescription(mlist.get(i).get(SQLHelper.DESCRIPTION));
				navigate.setLinkUrl(mlist.get(i).get(SQLHelper.LINKURL));
				navigate.setColumnStyle(mlist.get(i).get(
						SQLHelper.COLUMNSTYLE));
				list.add(navigate);
			}
		}
		return list;
	}

	/**
	 * 保存用户频道到数据库
	 * 
	 * @param userList
	 */
	public void saveUserChannel(List<ChannelItem> userList) {

		// Renumbers items by list position, so the first gets orderId "0"; the caller's items are
		// changed in place, and each item's own selected value is written as is.
		for (int i = 0, len = userList.size(); i < len; i++) {
			ChannelItem mItem = userList.get(i);
			mItem.setOrderId(i + "");

			// Items are matched by id to decide between insert and update, and the update itself
			// is keyed on id too.
			if (!"-1".equals(selectChannelItem(mItem.getId()))) {
				updateChannel(mItem);
			} else {
				channelDao.addCache(mItem);
			}
		}
	}

	/***
	 * 更新频道
	 * 
	 * @param channelItem
	 * @param selected
	 */
	public void updateChannel(ChannelItem channelItem, String selected) {
		// Writes every field but takes selected from the parameter instead of the item.
		ContentValues values = new ContentValues();
		values.put(SQLHelper.SELECTED, selected);
		values.put(SQLHelper.ID, channelItem.getId());
		values.put(SQLHelper.NAME, channelItem.getName());
		values.put(SQLHelper.ORDERID, channelItem.getOrderId());
		values.put(SQLHelper.COLUMNVERSION, channelItem.getColumnVersion());
		values.put(SQLHelper.COLUMNIMGURL, channelItem.getColumnImgUrl());
		values.put(SQLHelper.COLUMNTOPNUM, channelItem.getColumnTopNum());
		values.put(SQLHelper.COLUMNTYPE, channelItem.getColumnType());
		values.put(SQLHelper.COLUMNVALUE, channelItem.getColumnValue());
		values.put(SQLHelper.SHOWCOLUMN, channelItem.getShowcolumn());
		values.put(SQLHelper.ISSUBCOLUMN, channelItem.getIsSubColumn());
		values.put(SQLHelper.SORTLETTERS, channelItem.getSortLetters());
		values.put(SQLHelper.HIGHCOLUMNIMGURL, channelItem.getHighColumnImgUrl());
		values.put(SQLHelper.CITYCODE, channelItem.getCityCode());
		values.put(SQLHelper.FULLNODENAME, channelItem.getFullNodeName());
		values.put(SQLHelper.DESCRIPTION, channelItem.getDescription());
		values.put(SQLHelper.LINKURL, channelItem.getLinkUrl());
		values.put(SQLHelper.COLUMNSTYLE, channelItem.getColumnStyle());
		// Rows are matched by name here, not by id, so every row sharing this name receives these
		// values, including the id column.
		channelDao.updateCache(values, " "+SQLHelper.NAME + " = ?",
				new String[] { channelItem.getName() });
	}

	/**
	 * Writes every field, including the item's own selected and orderId, to all rows whose id
	 * matches; a null field is stored as null.
	 */
	public void updateChannel(ChannelItem channelItem) {
		ContentValues values = new ContentValues();
		values.put(SQLHelper.SELECTED, channelItem.getSelected());
		values.put(SQLHelper.ID, channelItem.getId());
		values.put(SQLHelper.NAME, channelItem.getName());
		values.put(SQLHelper.ORDERID, channelItem.getOrderId());
		values.put(SQLHelper.COLUMNVERSION, channelItem.getColumnVersion());
		values.put(SQLHelper.COLUMNIMGURL, channelItem.getColumnImgUrl());
		values.put(SQLHelper.COLUMNTOPNUM, channelItem.getColumnTopNum());
		values.put(SQLHelper.COLUMNTYPE, channelItem.getColumnType());
		values.put(SQLHelper.COLUMNVALUE, channelItem.getColumnValue());
		values.put(SQLHelper.SHOWCOLUMN, channelItem.getShowcolumn());
		values.put(SQLHelper.ISSUBCOLUMN, channelItem.getIsSubColumn());
		values.put(SQLHelper.SORTLETTERS, channelItem.getSortLetters());
		values.put(SQLHelper.HIGHCOLUMNIMGURL, channelItem.getHighColumnImgUrl());
		values.put(SQLHelper.CITYCODE, channelItem.getCityCode());
		values.put(SQLHelper.FULLNODENAME, channelItem.getFullNodeName());
		values.put(SQLHelper.DESCRIPTION, channelItem.getDescription());
		values.put(SQLHelper.LINKURL, channelItem.getLinkUrl());
		values.put(SQLHelper.COLUMNSTYLE, channelItem.getColumnStyle());
		channelDao.updateCache(values, " "+SQLHelper.ID + " = ?",
				new String[] { channelItem.getId() });
	}

	/***
	 * 保存其他频道
	 * 
	 * @param otherList
	 */
	public void saveOtherChannel(List<ChannelItem> otherList) {
		int i = 0;
		// The offset is the user channel count, or the default list's size when no row is
		// selected.
		List<ChannelItem> list = getUserChannel();
		if (list != null && list.size() > 0) {
			i = list.size();
		}
		for (int j = 0, len = otherList.size(); j < len; j++) {
			ChannelItem mItem = otherList.get(j);
			// Other channels are numbered after the user channels: with 5 user channels the first
			// gets "5", the next "6", and so on.
			mItem.setOrderId((j + i) + "");

			if (!"-1".equals(selectChannelItem(mItem.getId()))) {
				updateChannel(mItem);
			} else {
				channelDao.addCache(mItem);
			}
		}
	}

	/**
	 * Unlike saveOtherChannel, existing rows keep whatever orderId the item already holds, and
	 * only new rows are numbered.
	 */
	public void saveOrUpdateOtherChannel(List<ChannelItem> otherList) {
		int i = 0;
		List<ChannelItem> list = getUserChannel();
		if (list != null && list.size() > 0) {
			i = list.size();
		}
		for (int j = 0, len = otherList.size(); j < len; j++) {
			ChannelItem mItem = otherList.get(j);
			if (!"-1".equals(selectChannelItem(mItem.getId()))) {
				updateChannel(mItem);
			} else {
				// Example: with 5 user channels the third item (j = 2), if new, gets "1007".
				mItem.setOrderId((j + i + 1000) + "");
				channelDao.addCache(mItem);
			}
		}
	}

	/***
	 * 初始化默认频道
	 */
	private void initDefaultChannel() {
		Log.d("deleteAll", "deleteAll");
	}

	/**
	 * Returns every row with this id, or null rather than an empty list when there is none, so
	 * callers must check for null. Finding a row sets userExist, which changes later
	 * getOtherChannel fallbacks.
	 */
	public List<ChannelItem> loadChannelItem(String id) {
		List<ChannelItem> list = new ArrayList<ChannelItem>();
		List<Map<String, String>> mlist = channelDao.listCache(SQLHelper.ID
				+ "= ?", new String[] { id });
		if (mlist == null || mlist.isEmpty()) {
			return null;

		}
		userExist = true;
		ChannelItem navigate = null;
		for (int i = 0, len = mlist.size(); i < len; i++) {
			navigate = new ChannelItem();
			navigate.setId(mlist.get(i).get(SQLHelper.ID));
			navigate.setName(mlist.get(i).get(SQLHelper.NAME));
			navigate.setOrderId(mlist.get(i).get(SQLHelper.ORDERID));
			navigate.setSelected(mlist.get(i).get(SQLHelper.SELECTED));
			navigate.setColumnVersion(mlist.get(i).get(SQLHelper.COLUMNVERSION));
			navigate.setColumnTopNum(mlist.get(i).get(SQLHelper.COLUMNTOPNUM));
			navigate.setColumnType(mlist.get(i).get(SQLHelper.COLUMNTYPE));
			navigate.setShowcolumn(mlist.get(i).get(SQLHelper.SHOWCOLUMN));
			navigate.setColumnImgUrl(mlist.get(i).get(SQLHelper.COLUMNIMGURL));
			navigate.setColumnValue(mlist.get(i).get(SQLHelper.COLUMNVALUE));
			navigate.setIsSubColumn(mlist.get(i).get(SQLHelper.ISSUBCOLUMN));
			navigate.setSortLetters(mlist.get(i).get(SQLHelper.SORTLETTERS));
			navigate.setHighColumnImgUrl(mlist.get(i).get(
					SQLHelper.HIGHCOLUMNIMGURL));
			navigate.setCityCode(mlist.get(i).get(SQLHelper.CITYCODE));
			navigate.setFullNodeName(mlist.get(i).get(SQLHelper.FULLNODENAME));
			navigate.setDescription(mlist.get(i).get(SQLHelper.DESCRIPTION));
			navigate.setLinkUrl(mlist.get(i).get(SQLHelper.LINKURL));
			navigate.setColumnStyle(mlist.get(i).get(SQLHelper.COLUMNSTYLE));
			list.add(navigate);
		}
		return list;
	}

	/**
	 * An existing row keeps its stored orderId and selected and is updated by id; a new row is
	 * inserted with an order id of countChannel() + 1000.
	 */
	public void saveOtherChannelFromSortChannelActivity(List<ChannelItem> list) {

		for (int j = 0, len = list.size(); j < len; j++) {
			ChannelItem mItem = list.get(j);
			// getInstance() returns this same singleton, since the constructor is private, so this
			// is the same as calling loadChannelItem directly.
			List<ChannelItem> tempItemList = getInstance().loadChannelItem(
					mItem.getId() + "");
			if (tempItemList != null && tempItemList.size() > 0) {
				mItem.setOrderId(tempItemList.get(0).getOrderId());
				mItem.setSelected(tempItemList.get(0).getSelected());
				updateChannel(mItem);
			} else {
				int size = channelDao.countChannel();
				// countChannel() is queried again for every new item; for example, a result of 12
				// gives "1012".
				mItem.setOrderId(size + 1000 + "");
				channelDao.addCache(mItem);
			}

		}
	}
}
