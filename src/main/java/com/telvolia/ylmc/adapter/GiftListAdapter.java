package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.b.a.b.c_2;
import com.telvolia.mcsappframework.adapter.list.MultiItemListAdapter;
import com.telvolia.mcsappframework.utils.ValueCallback2;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.inspect.PhotoDelegate;
import com.telvolia.ylmc.adapter.inspect.PhotoGridDelegate;
import com.telvolia.ylmc.model.entity.Gift;

import java.util.List;

/**
 * Multi-type gift list with two photo delegates registered.
 */
public class GiftListAdapter extends MultiItemListAdapter<Gift> {
    private c_2 imageOptions;
    private ValueCallback2<Void, Integer> imageClickListener;

    public GiftListAdapter(Context context, List<Gift> datas,
                           ValueCallback2<Void, Integer> listener) {

        super(context, datas);
        imageClickListener = listener;
        // One options instance is built here and shared by both delegates, which also receive the
        // Integer-valued click callback.
        imageOptions = new c_2.a_2()
                .a(R.mipmap.emptyphoto)
                .b(R.mipmap.emptyphoto)
                .c(R.mipmap.emptyphoto)
                .a(true)
                .a(Bitmap.Config.RGB_565)
                .b(true)
                .c(true)
                .a();
        addItemViewDelegate(new PhotoDelegate(imageOptions, listener));
        addItemViewDelegate(new PhotoGridDelegate(imageOptions, listener));
    }


}
