/*
 * Holds one entry of a named lookup table as a serializable bean: an ID, a name and value, the
 * table name and topic, a remark, a check flag and an InspectResult. equals and hashCode compare
 * only ID, Name, Value and DicTableName, so entries that differ only in remark, topic, check flag
 * or result still match in sets and maps.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class DicDataItem implements Serializable
{

    private int ID = 0;
    private String Name;
    private String Value;
    /**
     * Because it is transient, it is not serialized and reads back as false. It is also left out
     * of equals and hashCode, so toggling it does not change where an item sits in a HashSet.
     */
    public transient boolean IsCheck = false;
    private String Remark;
    private String DicTableName;
    private String Topic;
    public DicDataItem() {
    }
    /**
     * Leaves Value, Remark, DicTableName and Topic null. equals calls methods on Value and
     * DicTableName, so they must be set before it is used.
     */
    public DicDataItem(int id,String name){
        this.ID=id;
        this.Name=name;
    }
    public int getID()
    {
        return ID;
    }

    public void setID(int ID)
    {
        this.ID = ID;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public String getValue()
    {
        return Value;
    }

    public void setValue(String value)
    {
        Value = value;
    }

    public String getRemark()
    {
        return Remark;
    }

    public void setRemark(String remark)
    {
        Remark = remark;
    }

    public String getDicTableName()
    {
        return DicTableName;
    }

    public void setDicTableName(String dicTableName)
    {
        DicTableName = dicTableName;
    }

    public String getTopic()
    {
        return Topic;
    }

    public void setTopic(String topic)
    {
        Topic = topic;
    }
    private InspectResult result = new InspectResult();
    public InspectResult getResult() {
        return result;
    }

    public void setResult(InspectResult result) {
        this.result = result;
    }
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (!(obj instanceof DicDataItem))
        {
            return false;
        }

        DicDataItem dd = (DicDataItem) obj;

        // Name, Value and DicTableName are called on this object, so all three must be non-null
        // here, and the no-arg constructor leaves all three null. The other object's fields may be
        // null, which just gives false.
        if (ID != dd.ID || !Name.equals(dd.Name))
        {
            return false;
        }

        if (!Value.equals(dd.Value) || !DicTableName.equals(dd.DicTableName))
        {
            return false;
        }

        return true;
    }

    /**
     * Uses the same fields as equals: ID, Name, Value and DicTableName. Null fields are allowed.
     */
    @Override
    public int hashCode()
    {
        // Example: ID 2 with Name, Value and DicTableName all null gives ((2*31)*31)*31 = 59582.
        int result = ID;

        result = 31 * result + (Name == null ? 0 : Name.hashCode());
        result = 31 * result + (Value == null ? 0 : Value.hashCode());

        result = 31 * result + (DicTableName == null ? 0 : DicTableName.hashCode());
        return result;
    }

    @Override
    public String toString()
    {
        return "DicDataItem{" + "ID=" + ID + ", Name='" + Name + '\'' + ", Value='" + Value + '\'' + ", IsCheck="
                + IsCheck + ", Remark='" + Remark + '\'' + ", DicTableName='" + DicTableName + '\'' + ", Topic='" + Topic + '\'' + '}';
    }
}
