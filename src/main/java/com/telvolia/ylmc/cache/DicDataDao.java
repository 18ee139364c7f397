/*
 * Singleton access to the DicDataItem table through DatabaseProvider. Dictionary items are grouped
 * by their DicTableName, and the public key constants are the group names callers use. save writes
 * one row per item. The query methods pass parallel arrays of column names and values to the
 * provider, then turn matching rows into DicDataItem objects. deleteAll clears the table, and
 * close closes the provider this instance holds.
 */
package com.telvolia.ylmc.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.telvolia.ylmc.database.DatabaseProvider;
import com.telvolia.ylmc.model.entity.DicDataItem;

import java.util.ArrayList;

/**
 * <font color="#0000ff" size="3px"> <b>内容摘要</b></font> 字典Dao<br>
 */
public class DicDataDao
{

	/**
	 * These keys are the DicTableName values passed to queryByTableName to pick one dictionary,
	 * for example queryByTableName(hpLevelKey).
	 */
	public static String unVisitReasonKey = "VST_UnVisitReason";
	public static String issueClassifyKey = "VST_IssueLog_IssueClassify";
	public static String urgentFlagKey = "VST_IssueLog_UrgentFlag";
	public static String inspectResultStateKey = "ISP_InspectResult_State";
	//医院信息相关
	public static String hpLevelKey = "TAGKEY-MCS_CM.dbo.CM_Client-HPLevel";
	public static String hpClassifyKey = "TAGKEY-MCS_CM.dbo.CM_Client-HPClassify";
	public static String cooperateOfficeKey = "TAGKEY-MCS_CM.dbo.CM_Client-CooperateOffice";
	public static String cooperateItemKey = "TAGKEY-MCS_CM.dbo.CM_Client-CooperateItem";
	//客户相关
	public static String dcClassKey = "TAGKEY-MCS_CM.dbo.CM_LinkMan-DCClass";
	public static String sectionKey = "TAGKEY-MCS_CM.dbo.CM_LinkMan-Section";
	public static String jobKey = "TAGKEY-MCS_CM.dbo.CM_LinkMan-Job";
	public static String cooperateStateKey = "TAGKEY-MCS_CM.dbo.CM_LinkMan-CooperateState";

	private final static String databaseTableName_DicDataItem = "DicDataItem";
	private static String idColumn = "ID";
	private final static String nameColumn = "Name";
	private final static String valueColumn = "Value";
	private final static String remarkColumn = "Remark";
	private final static String topicColumn = "Topic";
	private final static String tableColumn = "DicTableName";
	private DatabaseProvider dbHelper;
	private static DicDataDao instance;

	private DicDataDao()
	{
		dbHelper = DatabaseProvider.getInstance();
	}

	/**
	 * <b>描述：</b>获得实例<br>
	 *
	 * @return DicDataDao
	 */
	public static DicDataDao getInstance()
	{
		// The instance is created on the first call and reused on every later call.
		if (instance == null)
		{
			instance = new DicDataDao();
		}
		return instance;
	}

	/**
	 * <b>描述：</b>批量保存数据<br>
	 *
	 * @param crudModels 字典数据
	 */
	public void saveAll(ArrayList<DicDataItem> crudModels)
	{
		for (DicDataItem model : crudModels)
		{
			save(model);
		}
	}

	/**
	 * 保存数据
	 *
	 * @param item 字典数据
	 */
	public synchronized void save(DicDataItem item)
	{
		// The item's Remark is not put into the row, so the Remark read back by the query methods
		// is whatever the table holds, not the saved item's value.
		ContentValues cv = new ContentValues();
		cv.put(idColumn, item.getID());
		cv.put(nameColumn, item.getName());
		cv.put(valueColumn, item.getValue());
		cv.put(topicColumn, item.getTopic());
		cv.put(tableColumn, item.getDicTableName());

		dbHelper.insert(databaseTableName_DicDataItem, cv);
	}

	/**
	 * 按字典名称查询
	 *
	 * @param dicTableName 字典名称
	 *
	 * @return ArrayList<DicDataItem>
	 */
	public ArrayList<DicDataItem> queryByTableName(String dicTableName)
	{
		Cursor cursor = dbHelper.query(databaseTableName_DicDataItem, new String[]{tableColumn}, new String[]{dicTableName}, null, null);
		// A null cursor gives null; a query with no matches gives an empty list.
		if (cursor == null)
			return null;
		ArrayList<DicDataItem> items = parseCursor(cursor);
		cursor.close();
		return items;
	}

	/**
	 * 按字典名称和指定列的值，查询字典项
	 *
	 * @param dicTableName 字典名称
	 * @param valueColumn  查询列
	 * @param value        查询值
	 *
	 * @return DicDataItem
	 */
	public DicDataItem findByTableAndColumn(String dicTableName, String valueColumn, String value)
	{
		// The parameter valueColumn hides the static field of the same name, so here it is the
		// caller's filter column. The cursor must match both the dictionary name and that column's
		// value.
		Cursor cursor = dbHelper.query(databaseTableName_DicDataItem, new String[]{tableColumn, valueColumn}, new String[]{dicTableName, value}, null, null);
		if (cursor == null)
			return null;
		// When no row matches, the caller gets this empty DicDataItem rather than null; null comes
		// back only for a null cursor. Only the first matching row is read.
		DicDataItem item = new DicDataItem();
		if (cursor.moveToFirst())
		{
			item.setID(cursor.getInt(cursor.getColumnIndex(idColumn)));
			item.setName(cursor.getString(cursor.getColumnIndex(nameColumn)));
			// The class name is needed to reach the static Value column, because the parameter
			// shadows it.
			item.setValue(cursor.getString(cursor.getColumnIndex(DicDataDao.valueColumn)));
			item.setRemark(cursor.getString(cursor.getColumnIndex(remarkColumn)));
			item.setTopic(cursor.getString(cursor.getColumnIndex(topicColumn)));
			item.setDicTableName(cursor.getString(cursor.getColumnIndex(tableColumn)));
		}
		cursor.close();
		return item;
	}

	/**
	 * <b>描述：</b>将游标解析成对像<br>
	 *
	 * @param cursor 游标
	 *
	 * @return ArrayList<DicDataItem>
	 */
	private ArrayList<DicDataItem> parseCursor(Cursor cursor)
	{
		ArrayList<DicDataItem> crudModels = new ArrayList<>();
		// 解析游标
		cursor.moveToFirst();
		// On an empty cursor, moveToFirst leaves the cursor after the last row, so the loop never
		// runs and an empty list is returned.
		while (!cursor.isAfterLast())
		{
			DicDataItem item = new DicDataItem();
			item.setID(cursor.getInt(cursor.getColumnIndex(idColumn)));
			item.setName(cursor.getString(cursor.getColumnIndex(nameColumn)));
			item.setValue(cursor.getString(cursor.getColumnIndex(valueColumn)));
			item.setRemark(cursor.getString(cursor.getColumnIndex(remarkColumn)));
			item.setTopic(cursor.getString(cursor.getColumnIndex(topicColumn)));
			item.setDicTableName(cursor.getString(cursor.getColumnIndex(tableColumn)));
			crudModels.add(item);
			cursor.moveToNext();
		}
		return crudModels;
	}

	/**
	 * 删除所有数据
	 */
	public void deleteAll()
	{
		// Null selection and arguments clear every row in the table.
		dbHelper.delete(databaseTableName_DicDataItem, null, null);
	}

	/**
	 * 关闭连接
	 */
	public void close()
	{
		// This closes the provider obtained in the constructor. Later calls through this same
		// instance still use that provider.
		if (dbHelper != null)
		{
			dbHelper.close();
		}
	}

	/**
	 * <b>描述：</b>获得 CooperateOffice 字典键<br>
	 *
	 * @return String
	 */
	public static String getCooperateOfficeKey()
	{
		return cooperateOfficeKey;
	}

	/**
	 * <b>描述：</b>获得 CooperateItem 字典键<br>
	 *
	 * @return String
	 */
	public static String getCooperateItemKey()
	{
		return cooperateItemKey;
	}

	/**
	 * <b>描述：</b>获得 Value 字段<br>
	 *
	 * @return String
	 */
	public static String getValueColumn()
	{
		return valueColumn;
	}
}
