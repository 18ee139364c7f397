/*
 * Keeps a local copy of the product list in the Product table, where the column named Product
 * holds the product ID and SortID holds the display order. insert and update write the same set of
 * columns from a Product. insert first calls countByProductId to refuse duplicates, while
 * insertAll writes a whole list without that check and numbers SortID by list position. findAll
 * reads the rows back in SortID order. The insert and update methods catch exceptions and report
 * them as -1 or drop them instead of throwing.
 */
package com.telvolia.ylmc.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.telvolia.ylmc.database.DatabaseProvider;
import com.telvolia.ylmc.model.entity.Product;

import java.util.ArrayList;

/**
 * 产品访问类
 */
public class ProductDao {
    private DatabaseProvider database;

    public ProductDao() {
        if (database == null) {
            database = DatabaseProvider.getInstance();
        }
    }

    public static String idColumn = BaseColumns._ID;

    /**
     * 添加产品信息
     */
    public long insert(Product product, int sortId) {
        // Returns -1 without writing when a row with this product ID already exists, so repeated
        // calls cannot add a second row for it.
        if (countByProductId(product.getID()) != 0)
            return -1;
        try {
            ContentValues values = new ContentValues();
            values.put("ProductCode", product.getCode());
            values.put("ProductName", product.getShortName());
            values.put("PackingName_T", product.getTrafficPackagingName());
            values.put("Product", (product.getID()));
            values.put("PackingName_P", product.getPackagingName());
            values.put("Price", (product.getStdPrice()));
            values.put("PNTPoints", product.getPNTPoints());
            values.put("ConvertFactor", product.getConvertFactor());
            values.put("IntegralPoints", product.getIntegralPoints());
            values.put("BrandName", (product.getBrandName()));
            values.put("SortID", sortId);
            // Returns whatever database.insert gives for the new row; an exception while building
            // or inserting the values also yields -1.
            return database.insert("Product", values);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 批量添加产品信息
     *
     * @param products 产品列表
     * @return 影响行数
     */
    public int insertAll(ArrayList<Product> products) {
        try {
            // i serves both as each product's SortID, following list order from 0, and as the
            // returned count.
            int i = 0;
            for (Product product : products) {
                ContentValues values = new ContentValues();
                values.put("ProductCode", product.getCode());
                values.put("ProductName", product.getShortName());
                values.put("PackingName_T", product.getTrafficPackagingName());
                values.put("Product", (product.getID()));
                values.put("PackingName_P", product.getPackagingName());
                values.put("Price", (product.getStdPrice()));
                values.put("PNTPoints", product.getPNTPoints());
                values.put("ConvertFactor", product.getConvertFactor());
                values.put("IntegralPoints", product.getIntegralPoints());
                values.put("BrandName", (product.getBrandName()));
                values.put("SortID", i);
                // The insert result is not checked, so i counts attempted inserts.
                database.insert("Product", values);
                i++;
            }
            return i;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 更新产品信息
     */
    public void update(Product product, int sortId) {
        try {
            ContentValues values = new ContentValues();
            values.put("ProductCode", product.getCode());
            values.put("ProductName", product.getShortName());
            values.put("PackingName_T", product.getTrafficPackagingName());
            values.put("Product", (product.getID()));
            values.put("PackingName_P", product.getPackagingName());
            values.put("Price", (product.getStdPrice()));
            values.put("PNTPoints", (product.getPNTPoints()));
            values.put("ConvertFactor", (product.getConvertFactor()));
            values.put("IntegralPoints", (product.getIntegralPoints()));
            values.put("BrandName", (product.getBrandName()));
            values.put("SortID", sortId);
            // Matches rows whose Product column equals the product ID; when none match nothing is
            // written, and exceptions are swallowed.
            database.update("Product", values,
                    new String[]{"Product"},
                    new String[]{product.getID() + ""});
        } catch (Exception e) {
            return;
        }
    }

    /**
     * 通过产品Id号删除产品信息
     */
    public void deleteByProductId(int productID) {
        database.delete("Product", new String[]{"Product"},
                new String[]{productID + ""});
    }

    public void deleteAll() {
        database.delete("Product", null, null);
    }

    /**
     * 查询指定产品Id的记录数
     */
    public int countByProductId(int ID) {
        // Counts rows whose Product column equals ID; insert treats any non-zero result as an
        // existing product.
        Cursor cursor = database.query("Product", new String[]{"Product"}, new String[]{ID + ""}, new String[]{"Product"}, null);
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /**
     * 查询全部产品总数
     */
    public int count() {
        // Returns the cursor's row count over the whole table, or 0 when no cursor comes back.
        Cursor cursor = database.query("Product", null, null, new String[]{"Product"}, null);
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /**
     * 查询产品信息列表
     */
    public ArrayList<Product> findAll() {
        ArrayList<Product> products = new ArrayList<Product>();

        // Rows come back in SortID order, so the list follows the positions assigned at insert
        // time.
        Cursor cursor = database.query("Product", null, null, null, "SortID");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Product product = new Product();
            product.setID(cursor.getInt(cursor.getColumnIndex("Product")));
            // Only ProductName is stored, so both the full and the short name are filled from it.
            product.setFullName(cursor.getString(cursor
                    .getColumnIndex("ProductName")));
            product.setShortName(cursor.getString(cursor
                    .getColumnIndex("ProductName")));
            product.setConvertFactor(cursor.getInt(cursor
                    .getColumnIndex("ConvertFactor")));
            product.setTrafficPackagingName(cursor.getString(cursor
                    .getColumnIndex("PackingName_T")));
            product.setPackagingName(cursor.getString(cursor
                    .getColumnIndex("PackingName_P")));
            product.setIntegralPoints(cursor.getFloat(cursor
                    .getColumnIndex("IntegralPoints")));
            product.setBrandName(cursor.getString(cursor
                    .getColumnIndex("BrandName")));
            // Price, PNTPoints and ProductCode are not read back, and every returned product is
            // marked IsCheck.
            product.IsCheck = true;
            products.add(product);
            cursor.moveToNext();
        }
        cursor.close();
        return products;
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }
}
