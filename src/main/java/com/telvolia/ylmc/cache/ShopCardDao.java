/*
 * Stores a gift shopping cart in the ShopCard table. Each row is one cart entry holding the member
 * ID, the gift's ID, name, points and icon GUID, and the quantity. Entries are added with insert,
 * changed by row _id with updateBuyNumber, and read back per member, or per member and gift,
 * through cursorToList, which turns any cursor into ShopCard objects and closes it.
 */
package com.telvolia.ylmc.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.telvolia.ylmc.database.DatabaseProvider;
import com.telvolia.ylmc.model.entity.Gift;
import com.telvolia.ylmc.model.entity.ShopCard;

import java.util.ArrayList;

/**
 * 礼品购物车数据库访问类
 */
public class ShopCardDao {
    private DatabaseProvider database;

    public ShopCardDao() {
        if (database == null) {
            database = DatabaseProvider.getInstance();
        }
    }

    /**
     * Column names are instance fields here, used both to build ContentValues and to look columns
     * up in cursorToList.
     */
    public String idColumn = BaseColumns._ID;
    public String memberIdColumn = "memberID";
    public String giftIdColumn = "giftID";
    public String giftNameColumn = "giftName";
    public String giftPointColumn = "giftPoint";
    public String giftIconGuidColumn = "giftIconGUID";
    public String buyNumberColumn = "buyNumber";

    /**
     * 添加礼品信息
     */
    public long insert(Gift gift, int memberId, int buyNumber) {
        // Only a null gift or a quantity of exactly zero is rejected with -1; an existing entry
        // for the same gift is not checked, so a second insert adds another row.
        if (gift == null || buyNumber == 0)
            return -1;
        ContentValues values = new ContentValues();
        values.put(memberIdColumn, (memberId));
        values.put(giftIdColumn, (gift.getID()));
        values.put(giftNameColumn, gift.getName());
        values.put(giftPointColumn, (gift.getActPoints()));
        values.put(giftIconGuidColumn, (gift.getImageGUID()));
        values.put(buyNumberColumn, (buyNumber));
        return database.insert("ShopCard", values);
    }

    /**
     * 通过礼品购物信息Id号修改购买数量
     */
    public void updateBuyNumber(int ID, int buyNum) {
        // Sets the quantity to buyNum rather than adding to it.
        ContentValues values = new ContentValues();
        values.put(buyNumberColumn, buyNum);
        database.update("ShopCard", values, new String[]{idColumn}, new String[]{ID + ""});
    }

    /**
     * 通过会员及礼品信息查询购物车信息
     */
    public ShopCard findByMemberAndGift(int memberId, int giftId) {
        Cursor cursor = database.query("ShopCard", new String[]{memberIdColumn, giftIdColumn},
                new String[]{memberId + "", giftId + ""}, null, null);
        ArrayList<ShopCard> list = cursorToList(cursor);
        // Returns the first matching entry, or null when the member has none for this gift.
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * 通过会员Id查询购物车信息
     */
    public ArrayList<ShopCard> findByMemberId(int memberId) {
        Cursor cursor = database.query("ShopCard", new String[]{memberIdColumn},
                new String[]{memberId + ""}, null, null);
        return cursorToList(cursor);
    }

    /**
     * 查询某一会员的购物车总数
     */
    public int countGiftsByMemberId(int memberId) {
        // The result is the cursor's row count for this member, or 0 when the query yields no
        // cursor.
        Cursor cursor = database.query("ShopCard", new String[]{memberIdColumn},
                new String[]{memberId + ""}, new String[]{giftIdColumn}, null);
        if (cursor == null)
            return 0;
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private ArrayList<ShopCard> cursorToList(Cursor cursor) {
        ArrayList<ShopCard> list = new ArrayList<ShopCard>();
        // Closing an empty cursor first lets the isClosed check below return the empty list for
        // both null and empty results.
        if (cursor != null && cursor.getCount() == 0)
            cursor.close();

        if (null == cursor || cursor.isClosed()) {
            return list;
        }
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            ShopCard shopCard = new ShopCard();

            // Columns are looked up by name, so the query must return all seven, including _id.
            shopCard.set_id(cursor.getInt(cursor.getColumnIndex(idColumn)));
            shopCard.setMemberId(cursor.getInt(cursor.getColumnIndex(memberIdColumn)));
            shopCard.setGiftID(cursor.getInt(cursor.getColumnIndex(giftIdColumn)));
            shopCard.setGiftName(cursor.getString(cursor.getColumnIndex(giftNameColumn)));
            shopCard.setGiftPoint((cursor.getInt(cursor.getColumnIndex(giftPointColumn))));
            shopCard.setGiftIconGUID(cursor.getString(cursor.getColumnIndex(giftIconGuidColumn)));
            shopCard.setBuyNumber((cursor.getInt(cursor.getColumnIndex(buyNumberColumn))));
            cursor.moveToNext();
            list.add(shopCard);
        }
        cursor.close();
        return list;
    }

    /**
     * 通过Id号删除购物车
     */
    public void deleteById(int ID) {
        database.delete("ShopCard", new String[]{idColumn}, new String[]{ID + ""});
    }

    /**
     * 通过会员Id号删除购物车
     */
    public void deleteByMemberId(int MemberId) {
        database.delete("ShopCard", new String[]{memberIdColumn}, new String[]{MemberId + ""});
    }

    public void deleteAll() {
        database.delete("ShopCard", null, null);
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }
}
