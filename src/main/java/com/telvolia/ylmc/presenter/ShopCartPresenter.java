/*
 * Manages a member's gift shopping cart held in the local ShopCardDao store, with no web-service
 * calls. Adding a gift checks stock against the quantity already in the cart. Loading runs the
 * query on a background executor and returns the list on the main thread. detachView closes the
 * store. handleResponse is empty because this presenter sends no requests.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.mcsappframework.executor.BackgroundExecutors;
import com.telvolia.mcsappframework.executor.BackgroundTask;
import com.telvolia.mcsappframework.utils.ValueCallback2;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.ShopCardDao;
import com.telvolia.ylmc.model.entity.Gift;
import com.telvolia.ylmc.model.entity.ShopCard;
import com.telvolia.ylmc.ui.view.BaseView;

import java.util.ArrayList;

public class ShopCartPresenter extends BasePresenter<BaseView> {
    /**
     * Opened in the constructor and closed in detachView.
     */
    ShopCardDao cartStore;


    public ShopCartPresenter(BaseView view) {
        attachView(view);
        cartStore = new ShopCardDao();
    }

    @Override
    public void handleResponse(int apiCode, Object data, String rawResponse, int requestId) {

    }

    /**
     * 获取购物车内礼品总量
     *
     * @param memberId 会员标识
     * @return int
     */
    public int getGiftCount(int memberId) {
        return cartStore.countGiftsByMemberId(memberId);
    }


    /**
     * 添加礼品到购物车
     *
     * @param gift     礼品实体
     * @param memberId 用户标识
     */
    public boolean addGiftToCart(Gift gift, int memberId) {
        // ret stays false unless a cart row is inserted or its count is raised.
        boolean ret = false;
        long id = -1;
        ShopCard sc = cartStore.findByMemberAndGift(memberId, gift.getID());
        if (sc != null) {
            // An existing row is raised by one only while stock exceeds the count already in the
            // cart; for example, inventory 3 with 2 in the cart allows a third, but with 3 in the
            // cart it is refused.
            if (gift.getInventory() > sc.getBuyNumber()) {
                cartStore.updateBuyNumber(sc.get_id(), sc.getBuyNumber() + 1);
                getView().showToast("已加入购物车!");
                ret = true;
            } else {
                getView().showToast("库存不足，请后期关注更新!");
            }
        } else {
            if (gift.getInventory() > 0) {
                // insert returns -1 on failure, and that value decides both the toast and the
                // return value.
                id = cartStore.insert(gift, memberId, 1);
                getView().showToast(id != -1 ? "已加入购物车!" : "加入购物车失败!");
                ret = id != -1;
            } else {
                getView().showToast("库存不足，请后期关注更新!");
            }
        }

        return ret;
    }

    /**
     * 查询购物车列表
     * @param memberId 用户标识
     * @param callback 回调
     */
    public void loadShopCards(final int memberId, final ValueCallback2<Void, ArrayList<ShopCard>> callback) {
        // Progress is shown on the calling thread and hidden in completeOnMain, after the callback
        // has run.
        showProgress(R.string.loading);

        BackgroundExecutors.getInstance().execute(new BackgroundTask() {
            // Written by doBackground and read in completeOnMain, so the result moves between
            // threads through this field of the task.
            ArrayList<ShopCard> cards;

            @Override
            protected void doBackground() {
                cards = cartStore.findByMemberId(memberId);
            }

            @Override
            protected void completeOnMain() {
                // The callback runs even when the view has been detached; only hiding the progress
                // depends on the view.
                callback.call(cards);
                if (isViewAttached()) {
                    hideProgress();
                }

            }
        });

    }

    /**
     * 清空指定用户的购物车
     * @param memberId 用户标识
     */
    public void removeGift(int memberId) {
        // Removes every cart row for the member directly on the calling thread, with no progress
        // or toast.
        cartStore.deleteByMemberId(memberId);
    }

    @Override
    public void detachView() {
        if (cartStore != null) {
            cartStore.close();
        }
        super.detachView();
    }
}
