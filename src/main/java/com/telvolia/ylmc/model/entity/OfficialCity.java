/*
 * Represents a node in a city hierarchy, linked to its parent by SuperID. It offers a row mapping
 * for storage and an asynchronous lookup of its child cities.
 */
package com.telvolia.ylmc.model.entity;

import android.content.ContentValues;

import com.telvolia.mcsappframework.executor.BackgroundExecutors;
import com.telvolia.mcsappframework.executor.BackgroundTask;
import com.telvolia.mcsappframework.utils.ValueCallback2;
import com.telvolia.ylmc.cache.OfficialCityDao;

import java.io.Serializable;
import java.util.List;

public class OfficialCity implements Serializable
{

	public int getID()
	{
		return ID;
	}

	public void setID(int ID)
	{
		this.ID = ID;
	}

	public int getSuperID()
	{
		return SuperID;
	}

	public void setSuperID(int superID)
	{
		SuperID = superID;
	}

	public String getName()
	{
		return Name;
	}

	public void setName(String name)
	{
		Name = name;
	}

	public int getLevel()
	{
		return Level;
	}

	public void setLevel(int level)
	{
		Level = level;
	}

	/**
	 * The column keys match the field names; a null Name is put as a null value.
	 */
	public ContentValues getContentValues()
	{
		ContentValues values = new ContentValues();
		values.put("ID", ID);
		values.put("Name", Name);
		values.put("SuperID", SuperID);
		values.put("Level", Level);
		return values;
	}

	/**
	 * Runs the child query through OfficialCityDao on the background executor, then passes the
	 * list to the callback from completeOnMain. The cities field carries the result between those
	 * two steps. The ID is read when the task runs, not when this method is called.
	 */
	public void getChildren(final ValueCallback2<Void, List<OfficialCity>> onGetChildren)
	{
		BackgroundExecutors.getInstance().execute(new BackgroundTask()
		{
			List<OfficialCity> cities;

			@Override
			protected void doBackground()
			{
				cities = new OfficialCityDao().findChildren(OfficialCity.this.getID());
			}

			@Override
			protected void completeOnMain()
			{
				onGetChildren.call(cities);
			}
		});
	}

	private int ID, Level;
	private String Name;
	private int SuperID;
}
