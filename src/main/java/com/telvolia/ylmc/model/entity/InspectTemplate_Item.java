/*
 * Holds one item within an inspection template: the wrapped InspectItem, its sort order, group,
 * required flag and remark, plus the value entered for it and that value's display name. The value
 * and name are filled lazily from the wrapped item the first time either getter finds its field
 * null. Set the fill mode and options on Item before either getter is first called, since
 * setDefaultValue reads them at that moment.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class InspectTemplate_Item implements Serializable
{

	public InspectItem getItem()
	{
		return Item;
	}

	public void setItem(InspectItem item)
	{
		Item = item;
	}

	public int getSortID()
	{
		return SortID;
	}

	public void setSortID(int sortID)
	{
		SortID = sortID;
	}

	public int getIsMustFill()
	{
		return IsMustFill;
	}

	public void setIsMustFill(int isMustFill)
	{
		IsMustFill = isMustFill;
	}

	public String getItemGroup()
	{
		return ItemGroup;
	}

	public void setItemGroup(String itemGroup)
	{
		ItemGroup = itemGroup;
	}

	/**
	 * A null value here triggers setDefaultValue, which also overwrites FillName with the derived
	 * name, even if a name had been set explicitly.
	 */
	public String getFillValue()
	{
		if (FillValue == null)
			setDefaultValue();
		return FillValue;
	}

	public void setFillValue(String fillValue)
	{
		FillValue = fillValue;
	}

	public String getFillName()
	{
		if (FillName == null)
			setDefaultValue();
		return FillName;
	}

	public void setFillName(String fillName)
	{
		FillName = fillName;
	}

	public String getRemark()
	{
		return Remark;
	}

	public void setRemark(String remark)
	{
		Remark = remark;
	}

	private InspectItem Item = new InspectItem();
	private int SortID;
	private int IsMustFill;
	private String ItemGroup = "";
	private String FillValue;
	private String FillName;
	private String Remark = "";

	/**
	 * Derives the display name from the fill value and fill mode. A value not yet set is taken
	 * from Item's default value first.
	 */
	private void setDefaultValue()
	{
		if (FillValue == null)
			FillValue = Item.getDefaultValue();
		// Stays as the name when no option code matches the value.
		FillName = FillValue;
		if (Item.getFillMode() == 5)
		{
			// Any value other than "Y", including null, becomes "N".
			FillValue = "Y".equals(FillValue) ? "Y" : "N";
			FillName = "Y".equals(FillValue) ? "是" : "否";
		} else
			for (InspectItem.InspectItemOption option : Item.getOptions())
				if (FillValue.equals(option.getCode()))
				{
					FillName = option.getName();
					break;
				}
	}

	@Override
	public String toString()
	{
		return "InspectTemplate_Item{" +
				"Item=" + Item +
				", SortID=" + SortID +
				", IsMustFill=" + IsMustFill +
				", ItemGroup='" + ItemGroup + '\'' +
				", FillValue='" + FillValue + '\'' +
				", FillName='" + FillName + '\'' +
				", Remark='" + Remark + '\'' +
				'}';
	}
}
