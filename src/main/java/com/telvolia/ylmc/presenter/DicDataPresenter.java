/*
 * Loads dictionary entries for a table and splits them by remark. The 1160 reply keeps the full
 * list in items, clears the per-remark cache and shows the view only entries with an empty remark.
 * getDicByRemark later filters items for one remark on demand. addAdvice sends a 1150 request
 * whose errorMessage goes to the view unchanged.
 */
package com.telvolia.ylmc.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.ui.view.ItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DicDataPresenter extends BasePresenter<ItemView> {
    private ArrayList<DicDataItem> items;
    /**
     * Keyed by remark and emptied on every 1160 reply, so lists built from an older table are not
     * served.
     */
    private Map<String, ArrayList<DicDataItem>> itemsByRemark = new HashMap<>();
    private Context context;
    private RMIFServiceImpl service;
    public DicDataPresenter(ItemView view, Context context) {
        attachView(view);
        this.context = context;
        this.service = RMIFServiceImpl.getInstance();
    }

    public void loadDicByTableName(String tableName) {
        showProgress(R.string.loading);
        service.GetDicByTableNameJson(1160, tableName, this);
    }

    public void addAdvice(int adviceType, String advice){
        showProgress(R.string.loading);
        service.AdviceAddJson(1150, adviceType, advice, this);
    }

    /**
     * Needs a prior 1160 response to have set items. Each remark's filtered list is built once per
     * loaded table and cached, so later calls return that same list, even if it is empty.
     */
    public ArrayList<DicDataItem> getDicByRemark(String remark)
    {
        if(itemsByRemark.containsKey(remark))
        {
            return itemsByRemark.get(remark);
        }
        ArrayList<DicDataItem> tempList=new ArrayList<>();
        // Example: items with remarks "", "A", "B", "A" give the two "A" entries for remark "A";
        // the "" entry only reaches the view through handleResponse.
        for(DicDataItem item:items)
        {
            if(item.getRemark().equals(remark))
            {
                tempList.add(item);
            }
        }
        itemsByRemark.put(remark,tempList);
        return itemsByRemark.get(remark);
    }

    @Override
    public void handleResponse(int transflowNo, Object data, String errorMessage, int tag) {
        hideProgress();
        switch (transflowNo) {
            case 1160:
                // The cast relies on the service delivering an ArrayList<DicDataItem> for 1160.
                items = (ArrayList<DicDataItem>) data;
                itemsByRemark.clear();
                // only items without a remark are top-level entries
                ArrayList<DicDataItem> tempItems=new ArrayList<>();
                for (DicDataItem item:items) {
                    if(TextUtils.isEmpty(item.getRemark()))
                    {
                        tempItems.add(item);
                    }
                }
                getView().onResult(transflowNo, tempItems);
                break;
            case 1150:
                getView().onResult(transflowNo, errorMessage);
                break;
        }
    }
}
