/*
 * Singleton access to the Hospital table through DatabaseProvider. save copies each Hospital field
 * into one row. parseCursor turns every cursor row back into a Hospital, reading the ID, region,
 * flag, supplier, client-type, retailer and distance columns as ints, the coordinates as doubles,
 * and all other columns as strings. Each query closes its cursor in a finally block before
 * returning. Every parse also sends two non-fatal reports to Bugly's CrashReport, one before the
 * rows are read and one after. The static getters give callers column names to pass to the query
 * methods.
 */
package com.telvolia.ylmc.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.telvolia.ylmc.database.DatabaseProvider;
import com.telvolia.ylmc.model.entity.Hospital;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

/**
 * <font color="#0000ff" size="3px"> <b>内容摘要</b></font> 医院Dao<br>
 */
public class HospitalDao
{
	private final static String databaseTableName_Hospital = "Hospital";
	private final static String idColumn = "ID";
	private final static String codeColumn = "Code";
	private final static String fullNameColumn = "FullName";
	private final static String shortNameColumn = "ShortName";
	private final static String officialCityColumn = "OfficialCity";
	private final static String organizeCityColumn = "OrganizeCity";
	private final static String teleNumColumn = "TeleNum";
	private final static String addressColumn = "Address";
	private final static String postCodeColumn = "PostCode";
	private final static String activeFlagColumn = "ActiveFlag";
	private final static String activeFlagNameColumn = "ActiveFlagName";
	private final static String supplierColumn = "Supplier";
	private final static String supplierNameColumn = "SupplierName";
	private final static String clientTypeColumn = "ClientType";
	private final static String distanceColumn = "Distance";
	private final static String latitudeColumn = "Latitude";
	private final static String longitudeColumn = "Longitude";
	private final static String hpLevelColumn = "HPLevel";
	private final static String hpLevelNameColumn = "HPLevelName";
	private final static String hpClassifyColumn = "HPClassify";
	private final static String hpClassifyNameColumn = "HPClassifyName";
	private final static String cooperateOfficeColumn = "CooperateOffice";
	private final static String cooperateOfficeNameColumn = "CooperateOfficeName";
	private final static String cooperateRetailerColumn = "CooperateRetailer";
	private final static String cooperateRetailerNameColumn = "CooperateRetailerName";
	private final static String cooperateItemColumn = "CooperateItem";
	private final static String cooperateItemNameColumn = "CooperateItemName";
	private final static String paediatricsDoctorNumbersColumn = "PaediatricsDoctorNumbers";
	private final static String paediatricsNurseNumbersColumn = "PaediatricsNurseNumbers";
	private final static String paediatricsBedNumbersColumn = "PaediatricsBedNumbers";
	private final static String paediatricsOccupancyRateColumn = "PaediatricsOccupancyRate";
	private final static String obstetricsDoctorNumbersColumn = "ObstetricsDoctorNumbers";
	private final static String obstetricsNurseNumbersColumn = "ObstetricsNurseNumbers";
	private final static String obstetricsBedNumbersColumn = "ObstetricsBedNumbers";
	private final static String obstetricsMonthBirthNumbersColumn = "ObstetricsMonthBirthNumbers";
	private final static String obstetricsMonthBirthNumbers2Column = "ObstetricsMonthBirthNumbers2";
	private final static String gynecologyMonthPregnantHpCardsNumbersColumn = "GynecologyMonthPregnantHpCardsNumbers";
	private final static String newbornPediatricsMonthNewBorthLeaveHPNumbersColumn = "NewbornPediatricsMonthNewBorthLeaveHPNumbers";
	private final static String approveFlagColumn = "ApproveFlag";
	/**
	 * This static field is assigned in the private constructor, so getInstance must run before any
	 * other method uses it.
	 */
	private static DatabaseProvider dbHelper;

	private static HospitalDao instance;

	private HospitalDao()
	{
		dbHelper = DatabaseProvider.getInstance();
	}

	/**
	 * <b>描述：</b>获得实例<br>
	 *
	 * @return HospitalDao
	 */
	public static HospitalDao getInstance()
	{
		// The instance is created lazily on the first call and shared after that.
		if (instance == null)
		{
			instance = new HospitalDao();
		}
		return instance;
	}

	/**
	 * <b>描述：</b>存储数据<br>
	 *
	 * @param item 医院
	 */
	public synchronized void save(Hospital item)
	{
		// Several count-like fields, such as the paediatric and obstetric figures, are strings on
		// the model and are stored as given. parseCursor reads them back with getString to match.
		ContentValues cv = new ContentValues();
		cv.put(idColumn, item.getID());
		cv.put(codeColumn, item.getCode());
		cv.put(fullNameColumn, item.getFullName());
		cv.put(shortNameColumn, item.getShortName());
		cv.put(officialCityColumn, item.getOfficialCity());
		cv.put(organizeCityColumn, item.getOrganizeCity());
		cv.put(teleNumColumn, item.getTeleNum());
		cv.put(addressColumn, item.getAddress());
		cv.put(postCodeColumn, item.getPostCode());
		cv.put(activeFlagColumn, item.getActiveFlag());
		cv.put(activeFlagNameColumn, item.getActiveFlagName());
		cv.put(supplierColumn, item.getSupplier());
		cv.put(supplierNameColumn, item.getSupplierName());
		cv.put(clientTypeColumn, item.getClientType());
		cv.put(latitudeColumn, item.getLatitude());
		cv.put(longitudeColumn, item.getLongitude());
		cv.put(distanceColumn, item.getDistance());
		cv.put(hpLevelColumn, item.getHPLevel());
		cv.put(hpLevelNameColumn, item.getHPLevelName());
		cv.put(hpClassifyColumn, item.getHPClassify());
		cv.put(hpClassifyNameColumn, item.getHPClassifyName());
		cv.put(cooperateOfficeColumn, item.getCooperateOffice());
		cv.put(cooperateOfficeNameColumn, item.getCooperateOfficeName());
		cv.put(cooperateRetailerColumn, item.getCooperateRetailer());
		cv.put(cooperateRetailerNameColumn, item.getCooperateRetailerName());
		cv.put(cooperateItemColumn, item.getCooperateItem());
		cv.put(cooperateItemNameColumn, item.getCooperateItemName());
		cv.put(paediatricsDoctorNumbersColumn, item.getPaediatricsDoctorNumbers());
		cv.put(paediatricsNurseNumbersColumn, item.getPaediatricsNurseNumbers());
		cv.put(paediatricsBedNumbersColumn, item.getPaediatricsBedNumbers());
		cv.put(paediatricsOccupancyRateColumn, item.getPaediatricsOccupancyRate());
		cv.put(obstetricsDoctorNumbersColumn, item.getObstetricsDoctorNumbers());
		cv.put(obstetricsNurseNumbersColumn, item.getObstetricsNurseNumbers());
		cv.put(obstetricsBedNumbersColumn, item.getObstetricsBedNumbers());
		cv.put(obstetricsMonthBirthNumbersColumn, item.getObstetricsMonthBirthNumbers());
		cv.put(obstetricsMonthBirthNumbers2Column, item.getObstetricsMonthBirthNumbers2());
		cv.put(gynecologyMonthPregnantHpCardsNumbersColumn, item.getGynecologyMonthPregnantHpCardsNumbers());
		cv.put(newbornPediatricsMonthNewBorthLeaveHPNumbersColumn, item.getNewbornPediatricsMonthNewBorthLeaveHPNumbers());
		cv.put(approveFlagColumn, item.getApproveFlag());
		dbHelper.insert(databaseTableName_Hospital, cv);
	}

	/**
	 * <b>描述：</b>根据列查询第一条<br>
	 *
	 * @param columnName  字段名
	 * @param columnValue 字段值
	 *
	 * @return Hospital
	 */
	public Hospital queryFirstByColumn(String columnName, String columnValue)
	{
		Cursor cursor = dbHelper.query(databaseTableName_Hospital, new String[]{columnName}, new String[]{columnValue}, null, null);
		// Both a null cursor and a query with no matches give null.
		if (cursor == null)
			return null;
		ArrayList<Hospital> crudModels;
		try
		{
			// The cursor is closed in the finally block before the empty check, so the parsed list
			// no longer depends on it.
			crudModels = parseCursor(cursor);
		}
		finally
		{
			cursor.close();
		}
		if (crudModels.isEmpty())
			return null;
		// Only the first matching row is returned. For example, queryFirstByColumn(getIdColumn(),
		// "42") gives the hospital with ID 42, or null if there is none.
		return crudModels.get(0);
	}

	/**
	 * <b>描述：</b>查询所有数据<br>
	 *
	 * @return ArrayList<Hospital>
	 */
	public ArrayList<Hospital> queryAll()
	{
		// Null filters select every row in the table.
		Cursor cursor = dbHelper.query(databaseTableName_Hospital, null, null, null, null);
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
	 * @param columnName  字段名
	 * @param columnValue 字段值
	 *
	 * @return ArrayList<Hospital>
	 */
	public ArrayList<Hospital> queryByColumn(String columnName, String columnValue)
	{
		Cursor cursor = dbHelper.query(databaseTableName_Hospital, new String[]{columnName}, new String[]{columnValue}, null, null);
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
	 * <b>描述：</b>批量保存数据<br>
	 *
	 * @param crudModels 医院集合
	 */
	public void saveAll(ArrayList<Hospital> crudModels)
	{
		// The list must not be null, because it is iterated directly. Each hospital is inserted
		// separately through save.
		for (Hospital model : crudModels)
		{
			save(model);
		}
	}

	/**
	 * <b>描述：</b>将游标解析成对像<br>
	 *
	 * @param cursor 游标
	 *
	 * @return ArrayList<Hospital>
	 */
	private synchronized ArrayList<Hospital> parseCursor(Cursor cursor)
	{
		ArrayList<Hospital> crudModels = new ArrayList<>();
		// 解析游标
		CrashReport.postCatchedException(new Exception("我的拜访,机构获取，游标不为空"));
		cursor.moveToFirst();
		// An empty cursor skips the loop and gives an empty list, but both reports are still sent.
		while (!cursor.isAfterLast())
		{
			Hospital item = new Hospital();
			item.setID(cursor.getInt(cursor.getColumnIndex(idColumn)));
			item.setCode(cursor.getString(cursor.getColumnIndex(codeColumn)));
			item.setFullName(cursor.getString(cursor.getColumnIndex(fullNameColumn)));
			item.setShortName(cursor.getString(cursor.getColumnIndex(shortNameColumn)));
			// OfficialCity and OrganizeCity are read back as int IDs, while the HP and cooperate
			// fields further down are read as strings.
			item.setOfficialCity(cursor.getInt(cursor.getColumnIndex(officialCityColumn)));
			item.setOrganizeCity(cursor.getInt(cursor.getColumnIndex(organizeCityColumn)));
			item.setTeleNum(cursor.getString(cursor.getColumnIndex(teleNumColumn)));
			item.setAddress(cursor.getString(cursor.getColumnIndex(addressColumn)));
			item.setPostCode(cursor.getString(cursor.getColumnIndex(postCodeColumn)));
			item.setActiveFlag(cursor.getInt(cursor.getColumnIndex(activeFlagColumn)));
			item.setActiveFlagName(cursor.getString(cursor.getColumnIndex(activeFlagNameColumn)));
			item.setSupplier(cursor.getInt(cursor.getColumnIndex(supplierColumn)));
			item.setSupplierName(cursor.getString(cursor.getColumnIndex(supplierNameColumn)));
			item.setClientType(cursor.getInt(cursor.getColumnIndex(clientTypeColumn)));
			// Latitude and longitude are read with getDouble, which keeps the fractional
			// coordinates that an int read would drop.
			item.setLatitude(cursor.getDouble(cursor.getColumnIndex(latitudeColumn)));
			item.setLongitude(cursor.getDouble(cursor.getColumnIndex(longitudeColumn)));
			item.setDistance(cursor.getInt(cursor.getColumnIndex(distanceColumn)));
			item.setHPLevel(cursor.getString(cursor.getColumnIndex(hpLevelColumn)));
			item.setHPLevelName(cursor.getString(cursor.getColumnIndex(hpLevelNameColumn)));
			item.setHPClassify(cursor.getString(cursor.getColumnIndex(hpClassifyColumn)));
			item.setHPClassifyName(cursor.getString(cursor.getColumnIndex(hpClassifyNameColumn)));
			item.setCooperateOffice(cursor.getString(cursor.getColumnIndex(cooperateOfficeColumn)));
			item.setCooperateOfficeName(cursor.getString(cursor.getColumnIndex(cooperateOfficeNameColumn)));
			item.setCooperateRetailer(cursor.getInt(cursor.getColumnIndex(cooperateRetailerColumn)));
			item.setCooperateRetailerName(cursor.getString(cursor.getColumnIndex(cooperateRetailerNameColumn)));
			item.setCooperateItem(cursor.getString(cursor.getColumnIndex(cooperateItemColumn)));
			item.setCooperateItemName(cursor.getString(cursor.getColumnIndex(cooperateItemNameColumn)));
			item.setPaediatricsDoctorNumbers(cursor.getString(cursor.getColumnIndex(paediatricsDoctorNumbersColumn)));
			item.setPaediatricsNurseNumbers(cursor.getString(cursor.getColumnIndex(paediatricsNurseNumbersColumn)));
			item.setPaediatricsBedNumbers(cursor.getString(cursor.getColumnIndex(paediatricsBedNumbersColumn)));
			item.setPaediatricsOccupancyRate(cursor.getString(cursor.getColumnIndex(paediatricsOccupancyRateColumn)));
			item.setObstetricsDoctorNumbers(cursor.getString(cursor.getColumnIndex(obstetricsDoctorNumbersColumn)));
			item.setObstetricsNurseNumbers(cursor.getString(cursor.getColumnIndex(obstetricsNurseNumbersColumn)));
			item.setObstetricsBedNumbers(cursor.getString(cursor.getColumnIndex(obstetricsBedNumbersColumn)));
			item.setObstetricsMonthBirthNumbers(cursor.getString(cursor.getColumnIndex(obstetricsMonthBirthNumbersColumn)));
			item.setObstetricsMonthBirthNumbers2(cursor.getString(cursor.getColumnIndex(obstetricsMonthBirthNumbers2Column)));
			item.setGynecologyMonthPregnantHpCardsNumbers(cursor.getString(cursor.getColumnIndex(gynecologyMonthPregnantHpCardsNumbersColumn)));
			item.setNewbornPediatricsMonthNewBorthLeaveHPNumbers(cursor.getString(cursor.getColumnIndex(newbornPediatricsMonthNewBorthLeaveHPNumbersColumn)));
			item.setApproveFlag(cursor.getInt(cursor.getColumnIndex(approveFlagColumn)));
			crudModels.add(item);
			cursor.moveToNext();
		}
		// This is reached only when every row converted without an exception. It is the second
		// report of the pair sent on each parse.
		CrashReport.postCatchedException(new Exception("我的拜访,机构获取完成，配置数据未发生异常"));
		return crudModels;
	}

	/**
	 * 删除所有数据
	 */
	public void deleteAll()
	{
		// Null selection and arguments delete every hospital row.
		dbHelper.delete(databaseTableName_Hospital, null, null);
	}

	/**
	 * <b>描述：</b>获得 ID 字段<br>
	 *
	 * @return String
	 */
	public static String getIdColumn()
	{
		// Callers pass this name with an ID string to queryFirstByColumn or queryByColumn to look
		// up a single hospital.
		return idColumn;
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
