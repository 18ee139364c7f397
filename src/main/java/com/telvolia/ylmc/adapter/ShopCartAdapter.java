package com.telvolia.ylmc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.mcsappframework.utils.ValueCallback2;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.ShopCardDao;
import com.telvolia.ylmc.model.entity.ShopCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart rows: a gift row (check box, picture, name, points, amount with minus and plus) placed in
 * a row frame that carries a delete button. Amount changes and deletions are written to the cart
 * store at once, and the change callback is called after each.
 */
public class ShopCartAdapter extends BaseAdapter {
    private Activity activity;
    private int contentLayoutId;
    private int rowLayoutId;
    private List<ShopCard> shopCards;
    private ShopCardDao cartStore;
    private ValueCallback2<Void, Void> changeCallback;
    private List<ShopCard> checkedItems = new ArrayList<ShopCard>();

    /**
     * @param contentLayoutId the gift row, put into the row frame's view_content
     * @param rowLayoutId     the row frame, holding view_content and the delete button
     * @param shopCards       the list shown; the adapter edits it in place
     */
    public ShopCartAdapter(Activity activity, int contentLayoutId, int rowLayoutId, List<ShopCard> shopCards,
                           ShopCardDao cartStore, ValueCallback2<Void, Void> changeCallback) {
        this.activity = activity;
        this.contentLayoutId = contentLayoutId;
        this.rowLayoutId = rowLayoutId;
        this.shopCards = shopCards;
        this.cartStore = cartStore;
        this.changeCallback = changeCallback;
    }

    /**
     * The checked entries that are still in the cart.
     */
    public List<ShopCard> getCheckedItems() {
        checkedItems.retainAll(shopCards);
        return checkedItems;
    }

    @Override
    public int getCount() {
        return shopCards == null ? 0 : shopCards.size();
    }

    @Override
    public ShopCard getItem(int position) {
        return shopCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            convertView = inflater.inflate(rowLayoutId, parent, false);
            ViewGroup content = (ViewGroup) convertView.findViewById(R.id.view_content);
            inflater.inflate(contentLayoutId, content, true);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ShopCard shopCard = shopCards.get(position);
        holder.cbCheck.setChecked(checkedItems.contains(shopCard));
        holder.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) v).isChecked()) {
                    if (!checkedItems.contains(shopCard))
                        checkedItems.add(shopCard);
                } else
                    checkedItems.remove(shopCard);
            }
        });
        ImageLoader.getInstance().displayImage(AppCache.getInstance().getString("DownLoadUrl") + shopCard.getGiftIconGUID(), holder.ivGift);
        holder.tvGiftName.setText(shopCard.getGiftName());
        holder.tvGiftPoint.setText(shopCard.getGiftPoint() + "");
        holder.tvBuyNumber.setText(shopCard.getBuyNumber() + "");
        holder.btMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount does not go below 1; the delete button removes the entry.
                if (shopCard.getBuyNumber() > 1)
                    changeBuyNumber(shopCard, shopCard.getBuyNumber() - 1);
            }
        });
        holder.btPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBuyNumber(shopCard, shopCard.getBuyNumber() + 1);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartStore.deleteById(shopCard.get_id());
                shopCards.remove(shopCard);
                checkedItems.remove(shopCard);
                notifyDataSetChanged();
                changeCallback.call(null);
            }
        });
        return convertView;
    }

    private void changeBuyNumber(ShopCard shopCard, int buyNumber) {
        cartStore.updateBuyNumber(shopCard.get_id(), buyNumber);
        shopCard.setBuyNumber(buyNumber);
        notifyDataSetChanged();
        changeCallback.call(null);
    }

    static class ViewHolder {
        CheckBox cbCheck;
        ImageView ivGift;
        TextView tvGiftName;
        TextView tvGiftPoint;
        View btMinus;
        TextView tvBuyNumber;
        View btPlus;
        View delete;

        ViewHolder(View view) {
            cbCheck = (CheckBox) view.findViewById(R.id.cb_check);
            ivGift = (ImageView) view.findViewById(R.id.iv_gift);
            tvGiftName = (TextView) view.findViewById(R.id.tv_giftName);
            tvGiftPoint = (TextView) view.findViewById(R.id.tv_giftPoint);
            btMinus = view.findViewById(R.id.bt_minus);
            tvBuyNumber = (TextView) view.findViewById(R.id.tv_buyNumber);
            btPlus = view.findViewById(R.id.bt_plus);
            delete = view.findViewById(R.id.delete);
        }
    }
}
