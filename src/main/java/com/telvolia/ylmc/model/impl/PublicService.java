/*
 * Keeps the local dictionary cache filled and offers two shared requests. getDicData reads a
 * table's entries from DicDataDao. When none are found, it asks the server for dictionary data
 * with this object as the callback. onSucceed recognises that reply by request code 3008 and
 * stores it through insert.
 */
package com.telvolia.ylmc.model.impl;

import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.cache.DicDataDao;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 公共服务类
 */

public class PublicService implements IWebServiceCallback {
    private static PublicService INSTANCE;
    private boolean isFirstGet = true;

    private PublicService() {
    }

    public static PublicService getInstance() {
        if (INSTANCE == null) {
            synchronized (PublicService.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PublicService();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns whatever the cache holds now, which may be null or empty. The refill is only started
     * here, so the fetched items show up on a later call, once onSucceed has stored them.
     */
    public synchronized ArrayList<DicDataItem> getDicData(String tableName) {
        DicDataDao dao = DicDataDao.getInstance();
        ArrayList<DicDataItem> list = dao.queryByTableName(tableName);
        dao.close();
        if (list == null || list.size() == 0) {
            // 本地无数据时从服务器重新获取字典数据
                GetDicByTableNamesJson(3008, this);
        }
        return list;
    }

    public void insert(ArrayList<DicDataItem> items) {
        DicDataDao dao = DicDataDao.getInstance();
        // Every row is deleted before saving, so the fetched list replaces the whole cache instead
        // of merging into it.
        dao.deleteAll();
        dao.saveAll(items);
        dao.close();
    }


    /**
     * 获取指定表的数据字典基础信息
     *
     * @param requestCode
     * @param iWebServiceCallback
     */
    public void GetDicByTableNamesJson(final int requestCode, IWebServiceCallback iWebServiceCallback) {
        Type type = new TypeToken<ArrayList<DicDataItem>>() {
        }.getType();
        // Sends an empty body naming no table; the list that comes back replaces the entire cache
        // through onSucceed and insert.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "PublicService.GetDicByTableNamesJson", "");
    }

    /**
     * 获取服务器时间
     */
    public void GetServerNowTime(final int requestCode, IWebServiceCallback iWebServiceCallback) {
        Type type = new TypeToken<String>() {
        }.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "GetServerNowTime", "");
    }


    @Override
    public void onSucceed(int requestCode, Object result, String msg, int status) {
        // Only the 3008 reply is handled; the cast matches the ArrayList<DicDataItem> type
        // requested in GetDicByTableNamesJson.
        if (requestCode == 3008) {
            ArrayList<DicDataItem> list = (ArrayList<DicDataItem>) result;
            insert(list);
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, String msg) {
    }
}
