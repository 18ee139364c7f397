/*
 * Prepares the app's database folder and fills reference tables on first run. The constructor
 * builds the databases path from the package name, registers it with MCFilePath and creates the
 * folder if it is missing. seedWorkScheduleTypes fills the schedule-type table only when it is
 * empty. It prefers WorkScheduleTypeLoader's list and falls back to a bundled JSON asset. Both
 * seeding methods print and swallow any exception, so a failure never reaches the caller.
 */
package com.telvolia.ylmc.cache;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.entity.MCFilePath;
import com.telvolia.ylmc.database.DatabaseProvider;
import com.telvolia.ylmc.model.entity.OfficialCity;
import com.telvolia.ylmc.model.entity.WorkScheduleTpye;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Prepares the on-device database directory and seeds the work schedule types and the
 * administrative regions on first run.
 */
public class DbInitializer
{
	private Context context;
	private final int timeout = 40000;
	private static String packageName;
	private String dbPath;

	public DbInitializer(Context context)
	{
		this.context = context;
		packageName = context.getPackageName();
		// Environment.getDataDirectory() is usually /data, so for a package p this gives
		// /data/data/p/databases.
		dbPath = File.separator + "data" + Environment.getDataDirectory().getAbsolutePath() + File.separator + packageName + File.separator + "databases";
		MCFilePath.getInstance().setDBPath(dbPath);
		File file_path = new File(dbPath);
		if (!file_path.exists())
		{
			file_path.mkdirs();
		}
	}

	public void seedWorkScheduleTypes()
	{
		try
		{
			ArrayList<WorkScheduleTpye> list_databaseWorkScheduleType = ScheduleTypeManager.getInstance().queryAll();
			// A null or empty query result triggers seeding; a table that already has rows is left
			// alone.
			if (list_databaseWorkScheduleType == null || list_databaseWorkScheduleType.size() == 0)
			{
				WorkScheduleTypeLoader workScheduleTypeLoader = new WorkScheduleTypeLoader();
				ArrayList<WorkScheduleTpye> list_WorkScheduleTpyes = workScheduleTypeLoader.load();
				// The asset is read only when the loader yields nothing. Its lines are joined with
				// no separator and parsed as one JSON array of WorkScheduleTpye.
				if (list_WorkScheduleTpyes == null || list_WorkScheduleTpyes.size() == 0)
				{
					InputStreamReader isr = new InputStreamReader(context.getResources().getAssets().open("WorkScheduleTpye.txt"), "UTF-8");
					BufferedReader br = new BufferedReader(isr);
					String line = "";
					String Result = "";
					while ((line = br.readLine()) != null)
					{
						Result += line;
					}
					Gson gson = new Gson();
					ArrayList<WorkScheduleTpye> list = gson.fromJson(Result, new TypeToken<ArrayList<WorkScheduleTpye>>()
					{
					}.getType());
					ScheduleTypeManager.getInstance().saveAll(list);
					isr.close();
					br.close();
				}
				else
				{
					ScheduleTypeManager.getInstance().saveAll(list_WorkScheduleTpyes);
					// A loader list of exactly six entries is saved and then gets a seventh row
					// with ID 6. A list of any other size is saved unchanged.
					if (list_WorkScheduleTpyes.size() == 6)
					{
						// 只有6个类型时，补充“走出去”类型
						WorkScheduleTpye item6 = new WorkScheduleTpye(6, "走出去", "09:00", "19:00");
						ScheduleTypeManager.getInstance().save(item6);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Seeds the administrative regions (the address picker's tree under the root ID 1) from the
	 * bundled asset when the local table has none. Any exception is printed and swallowed.
	 */
	public void seedOfficialCities()
	{
		try
		{
			if (new OfficialCityDao().findChildren(1).size() == 0)
			{
				InputStreamReader isr = new InputStreamReader(context.getResources().getAssets().open("OfficialCity.txt"), "UTF-8");
				ArrayList<OfficialCity> list = new Gson().fromJson(isr, new TypeToken<ArrayList<OfficialCity>>()
				{
				}.getType());
				isr.close();
				for (OfficialCity city : list)
				{
					DatabaseProvider.getInstance().insert("OfficialCity", city.getContentValues());
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
