/*
 * Multi-type list of Gift entries whose rows are drawn by two delegates, one for a single photo
 * and one for a photo grid. The base MultiItemListAdapter chooses the delegate for each item. Both
 * delegates share the image options built here and the click callback passed to the constructor.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.telvolia.mcsappframework.adapter.list.MultiItemListAdapter;
import com.telvolia.mcsappframework.utils.ValueCallback2;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.inspect.PhotoDelegate;
import com.telvolia.ylmc.adapter.inspect.PhotoGridDelegate;
import com.telvolia.ylmc.model.entity.Gift;

import java.util.List;

public class GiftListAdapter extends MultiItemListAdapter<Gift> {
    private DisplayImageOptions imageOptions;
    /**
     * The callback is stored here and also handed straight to both delegates.
     */
    private ValueCallback2<Void, Integer> imageClickListener;

    public GiftListAdapter(Context context, List<Gift> datas,
                           ValueCallback2<Void, Integer> listener) {

        super(context, datas);
        imageClickListener = listener;
        // Placeholder shown while loading, for an empty URI and on failure, cached in memory and
        // on disk, and decoded as RGB_565 to halve bitmap memory.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.emptyphoto)
                .showImageForEmptyUri(R.mipmap.emptyphoto)
                .showImageOnFail(R.mipmap.emptyphoto)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        addItemViewDelegate(new PhotoDelegate(imageOptions, listener));
        addItemViewDelegate(new PhotoGridDelegate(imageOptions, listener));
    }


}
