/*
 * Singleton access to the Doctor table through DatabaseProvider. save flattens a Doctor into one
 * row and stores its attachment list as JSON text in the Atts column. parseCursor reverses that
 * mapping for every row of a cursor. The query methods filter on one or two column/value pairs and
 * always close their cursor. The static getters expose column names so callers can pass them to
 * queryByColumn and updateField.
 */
package com.telvolia.ylmc.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.database.DatabaseProvider;
import com.telvolia.ylmc.model.entity.Attachment;
import com.telvolia.ylmc.model.entity.Doctor;

import java.util.ArrayList;

/**
 * <font color="#0000ff" size="3px"> <b>内容摘要</b></font> 医生Dao<br>
 */
public class DoctorDao
{
	private final static String databaseTableName_Doctor = "Doctor";
	private final static String idColumn = "ID";
	private final static String clientColumn = "Client";
	private final static String clientNameColumn = "ClientName";
	private final static String nameColumn = "Name";
	private final static String mobileColumn = "Mobile";
	private final static String officeTeleNumColumn = "OfficeTeleNum";
	private final static String dcClassColumn = "DCClass";
	private final static String dcClassNameColumn = "DCClassName";
	private final static String sectionColumn = "Section";
	private final static String sectionNameColumn = "SectionName";
	private final static String jobColumn = "Job";
	private final static String jobNameColumn = "JobName";
	private final static String cooperateStateColumn = "CooperateState";
	private final static String cooperateStateNameColumn = "CooperateStateName";
	private final static String prescriptionCompetingRateColumn = "PrescriptionCompetingRate";
	private final static String approveFlagColumn = "ApproveFlag";
	private final static String attsColumn = "Atts";
	/**
	 * This static field is assigned in the private constructor, so it stays null until getInstance
	 * has been called at least once.
	 */
	private static DatabaseProvider dbHelper;

	private static DoctorDao instance;

	private DoctorDao()
	{
		dbHelper = DatabaseProvider.getInstance();
	}

	/**
	 * <b>描述：</b>获得实例<br>
	 *
	 * @return DoctorDao
	 */
	public static DoctorDao getInstance()
	{
		if (instance == null)
		{
			instance = new DoctorDao();
		}
		return instance;
	}

	/**
	 * <b>描述：</b>保存数据<br>
	 *
	 * @param item 医生
	 */
	public synchronized void save(Doctor item)
	{
		ContentValues cv = new ContentValues();
		cv.put(idColumn, item.getID());
		cv.put(clientColumn, item.getClient());
		cv.put(clientNameColumn, item.getClientName());
		cv.put(nameColumn, item.getName());
		cv.put(mobileColumn, item.getMobile());
		cv.put(officeTeleNumColumn, item.getOfficeTeleNum());
		cv.put(dcClassColumn, item.getDCClass());
		cv.put(dcClassNameColumn, item.getDCClassName());
		cv.put(sectionColumn, item.getSection());
		cv.put(sectionNameColumn, item.getSectionName());
		cv.put(jobColumn, item.getJob());
		cv.put(jobNameColumn, item.getJobName());
		cv.put(cooperateStateColumn, item.getCooperateState());
		cv.put(cooperateStateNameColumn, item.getCooperateStateName());
		cv.put(prescriptionCompetingRateColumn, item.getPrescriptionCompetingRate());
		cv.put(approveFlagColumn, item.getApproveFlag());
		// Gson writes a null attachment list as the text "null". Reading that text back gives
		// null, which parseCursor turns into an empty list.
		cv.put(attsColumn, new Gson().toJson(item.getAtts()));
		dbHelper.insert(databaseTableName_Doctor, cv);
	}

	/**
	 * <b>描述：</b>批量保存数据<br>
	 *
	 * @param crudModels 医生集合
	 */
	public void saveAll(ArrayList<Doctor> crudModels)
	{
		// A null list is skipped; otherwise each doctor is inserted one at a time through save.
		if (crudModels != null)
		{
			for (Doctor model : crudModels)
			{
				save(model);
			}
		}
	}

	/**
	 * 更新某列数据
	 *
	 * @param id          主键
	 * @param columnName  更新列
	 * @param columnValue 更新值
	 */
	public void updateField(int id, String columnName, String columnValue)
	{
		// The value is always stored as a string. For example, updateField(12,
		// getApproveFlagColumn(), "1") sets ApproveFlag to "1" on the row whose ID is 12.
		ContentValues values = new ContentValues();
		values.put(columnName, columnValue);
		dbHelper.update(databaseTableName_Doctor, values, new String[]{idColumn}, new String[]{String.valueOf(id)});
	}

	/**
	 * 根据列查询
	 *
	 * @param columnName  查询列
	 * @param columnValue 查询值
	 *
	 * @return ArrayList<Doctor>
	 */
	public ArrayList<Doctor> queryByColumn(String columnName, String columnValue)
	{
		Cursor cursor = dbHelper.query(databaseTableName_Doctor, new String[]{columnName}, new String[]{columnValue}, null, null);
		// A null cursor gives null. Otherwise the finally block closes the cursor even if parsing
		// throws.
		if (cursor == null)
			return null;
		try
		{
			return parseCursor(cursor);
		}
		finally
		{
			cursor.close();
		}
	}

	/**
	 * <b>描述：</b>根据列查询<br>
	 *
	 * @param columnName  查询列
	 * @param columnValue 查询值
	 * @param keyWork     关键字段
	 * @param keyWorkWord 关键字
	 *
	 * @return ArrayList<Doctor>
	 */
	public ArrayList<Doctor> queryByTwoColumns(String columnName, String columnValue, String keyWork, String keyWorkWord)
	{
		// Both pairs apply together: columnName must equal columnValue and keyWork must equal
		// keyWorkWord for a row to be returned.
		Cursor cursor = dbHelper.query(databaseTableName_Doctor, new String[]{columnName, keyWork}, new String[]{columnValue, keyWorkWord}, null, null);
		if (cursor == null)
			return null;
		try
		{
			return parseCursor(cursor);
		}
		finally
		{
			cursor.close();
		}
	}

	/**
	 * <b>描述：</b>将游标解析成对像<br>
	 *
	 * @param cursor 游标
	 *
	 * @return ArrayList<Doctor>
	 */
	public synchronized ArrayList<Doctor> parseCursor(Cursor cursor)
	{
		ArrayList<Doctor> crudModels = new ArrayList<>();
		// 解析游标
		cursor.moveToFirst();
		// An empty cursor leaves the cursor after the last row right away, so the result is an
		// empty list.
		while (!cursor.isAfterLast())
		{
			Doctor item = new Doctor();
			item.setID(cursor.getInt(cursor.getColumnIndex(idColumn)));
			item.setClient(cursor.getInt(cursor.getColumnIndex(clientColumn)));
			item.setClientName(cursor.getString(cursor.getColumnIndex(clientNameColumn)));
			item.setName(cursor.getString(cursor.getColumnIndex(nameColumn)));
			item.setMobile(cursor.getString(cursor.getColumnIndex(mobileColumn)));
			item.setOfficeTeleNum(cursor.getString(cursor.getColumnIndex(officeTeleNumColumn)));
			item.setDCClass(cursor.getString(cursor.getColumnIndex(dcClassColumn)));
			item.setDCClassName(cursor.getString(cursor.getColumnIndex(dcClassNameColumn)));
			item.setSection(cursor.getString(cursor.getColumnIndex(sectionColumn)));
			item.setSectionName(cursor.getString(cursor.getColumnIndex(sectionNameColumn)));
			item.setJob(cursor.getString(cursor.getColumnIndex(jobColumn)));
			item.setJobName(cursor.getString(cursor.getColumnIndex(jobNameColumn)));
			item.setCooperateState(cursor.getString(cursor.getColumnIndex(cooperateStateColumn)));
			item.setCooperateStateName(cursor.getString(cursor.getColumnIndex(cooperateStateNameColumn)));
			item.setPrescriptionCompetingRate(cursor.getInt(cursor.getColumnIndex(prescriptionCompetingRateColumn)));
			item.setApproveFlag(cursor.getInt(cursor.getColumnIndex(approveFlagColumn)));
			Gson gson = new Gson();
			// The Atts text is parsed back into a list of Attachment. A stored "null" or a null
			// column gives null, so the next line substitutes an empty list and callers never see
			// null attachments.
			ArrayList<Attachment> jxd = gson.fromJson(cursor.getString(cursor.getColumnIndex(attsColumn)), new TypeToken<ArrayList<Attachment>>()
			{
			}.getType());
			ArrayList<Attachment> atts = jxd == null ? new ArrayList<Attachment>() : jxd;
			item.setAtts(atts);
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
		dbHelper.delete(databaseTableName_Doctor, null, null);
	}

	/**
	 * <b>描述：</b>获得 Client 字段<br>
	 *
	 * @return String
	 */
	public static String getClientColumn()
	{
		return clientColumn;
	}

	/**
	 * <b>描述：</b>获得 Atts 字段<br>
	 *
	 * @return String
	 */
	public static String getAttsColumn()
	{
		return attsColumn;
	}

	/**
	 * <b>描述：</b>获得 ApproveFlag 字段<br>
	 *
	 * @return String
	 */
	public static String getApproveFlagColumn()
	{
		return approveFlagColumn;
	}

}
