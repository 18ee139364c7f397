package com.telvolia.ylmc.adapter.inspect;

import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.telvolia.mcsappframework.adapter.list.ItemViewDelegate;
import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.mcsappframework.utils.CharsetUtils;
import com.telvolia.mcsappframework.utils.ValueCallback2;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.Gift;

/**
 * Row of a recommended gift (marked local-recommend by GiftPresenter): large picture, name,
 * points and an add-to-cart button. The last recommended gift, the one given a recommend index,
 * closes the recommended block with a gap.
 */
public class PhotoGridDelegate implements ItemViewDelegate<Gift> {
    private DisplayImageOptions imageOptions;
    private ValueCallback2<Void, Integer> imageClickListener;

    public PhotoGridDelegate(DisplayImageOptions imageOptions, ValueCallback2<Void, Integer> listener) {
        this.imageOptions = imageOptions;
        this.imageClickListener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_gift_photo_grid;
    }

    @Override
    public boolean isForViewType(Gift item, int position) {
        return item.isLocalRecommend();
    }

    @Override
    public void convert(ViewHolder holder, Gift item, final int position) {
        holder.setImageUrl(R.id.iv_gift, AppCache.getInstance().getString("DownLoadUrl") + item.getImageGUID(), imageOptions);
        holder.setText(R.id.tv_giftName, item.getName());
        holder.setText(R.id.tv_giftPoint, CharsetUtils.formatNumber(item.getActPoints()));
        holder.setVisible(R.id.v_end, item.getRecommendIndex() > 0);
        holder.setOnClickListener(R.id.bt_addCart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageClickListener.call(position);
            }
        });
    }
}
