/*
 * Loads gifts for the gift list screen by catalog, by name search or as recommendations, and
 * filters an already loaded list locally. Catalog and search results replace the view's list
 * through onGiftsLoaded, while recommendations are flagged and prepended. The local filter runs on
 * the calling thread and uses a background task only to keep the progress dialog up briefly.
 */
package com.telvolia.ylmc.presenter;

import android.text.TextUtils;

import com.telvolia.mcsappframework.executor.BackgroundExecutors;
import com.telvolia.mcsappframework.executor.BackgroundTask;
import com.telvolia.mcsappframework.utils.ToastUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.Gift;
import com.telvolia.ylmc.model.impl.ExchangeOrderService;
import com.telvolia.ylmc.ui.view.GiftListView;

import java.util.ArrayList;
import java.util.List;

public class GiftPresenter extends BasePresenter<GiftListView> {
    ExchangeOrderService service;

    public GiftPresenter(GiftListView view) {
        attachView(view);
        service = ExchangeOrderService.getInstance();
    }

    public void loadGiftsByCatalog(int catalogId) {
        showProgress(R.string.loading);
        service.GetGiftsByCatalog(1060, catalogId, this);
    }

    public void searchGiftByName(String giftName) {
        showProgress(R.string.loading);
        service.SearchGiftByName(71002, giftName, this);
    }

    public void loadRecommendGifts() {
        showProgress(R.string.loading);
        service.GetGiftsWithRecommand(71001, this);
    }

    public List<Gift> filterGifts(final List<Gift> allGifts, final String key) {

        showProgress(R.string.loading);
        // 短暂显示加载框后关闭
        BackgroundExecutors.getInstance().execute(new BackgroundTask() {

            @Override
            protected void doBackground() {
                try {
                    // The pause only keeps the dialog up for half a second; it does not wait on
                    // the filtering below.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void completeOnMain() {
                // Skips hiding the dialog when the view detached during the pause.
                if (getView() == null) return;
                hideProgress();
            }
        });


        ArrayList<Gift> filtered = new ArrayList<Gift>();

        if (TextUtils.isEmpty(key)) {
            // An empty or null key returns the caller's own list, not a copy.
            return allGifts;
        }

        for (Gift gift : allGifts) {
            // The match is a case-sensitive substring search on the name: with key "tea", "tea
            // set" matches and "Green Tea" does not.
            if (gift.getName().indexOf(key) >= 0) {
                filtered.add(gift);
            }
        }

        if (filtered.size() == 0) {
            ToastUtils.show("未找到与" + key + "相关产品");
        }

        return filtered;
    }

    @Override
    public void handleResponse(int requestId, Object data, String msg, int code) {

        hideProgress();
        switch (requestId) {
            case 1060:
            case 71002:
                getView().onGiftsLoaded((ArrayList<Gift>) data);
                break;

            case 71001:
                ArrayList<Gift> gifts = (ArrayList<Gift>) data;
                for (Gift g : gifts) {
                    g.setLocalRecommend(true);
                }

                // Every recommended gift is flagged, but only the last one gets an index, equal to
                // the list size. With three gifts, the third gets 3.
                if (gifts.size() > 0) {
                    gifts.get(gifts.size() - 1).setRecommendIndex(gifts.size());
                }


                // The data object is the same list as gifts, so the flags and index set above
                // reach the view.
                getView().prependGifts((ArrayList<Gift>) data);
                break;
        }
    }
}
