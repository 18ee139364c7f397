/*
 * Binds each AppModule to a cell: a badge over the icon shows the module's message count, the text
 * view gets the name, and the icon is loaded through Universal Image Loader with one set of
 * display options built in the constructor. A module whose ID is 0 has its image view cleared
 * right after the load is requested.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.telvolia.mcsappframework.adapter.list.BaseListAdapter;
import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.mcsappframework.widget.BadgeView;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.AppModule;

import java.util.ArrayList;

public class AppModuleAdapter extends BaseListAdapter<AppModule> {

    /**
     * Built once and reused for every cell; emptyphoto shows while loading, for an empty URI and
     * on failure, and RGB_565 uses two bytes per pixel instead of four.
     */
    private DisplayImageOptions imageOptions;
    Context context;
    /**
     * A count equal to this string hides the badge; since equals is called on the constant, a null
     * MessageCount goes to setBadgeText instead.
     */
    final String defaultMessageCount = "0";

    public AppModuleAdapter(Context context, int layoutId, ArrayList<AppModule> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.emptyphoto)
                .showImageForEmptyUri(R.mipmap.emptyphoto)
                .showImageOnFail(R.mipmap.emptyphoto)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    protected void convert(ViewHolder viewHolder, AppModule appModule, int position) {
        // attach runs on every bind, including for recycled cells.
        BadgeView button = BadgeView.attach(context, viewHolder.getView(R.id.imageview));
        if (defaultMessageCount.equals(appModule.MessageCount))
            button.setBadgeVisible(false);
        else
            button.setBadgeText(appModule.MessageCount);
        viewHolder.setText(R.id.textview, appModule.getName());
        viewHolder.setImageUrl(R.id.imageview, appModule.getDefaultIcon(), imageOptions);
        // Setting a null drawable empties the image view that the line above just filled.
        if (appModule.getID() == 0) {
            viewHolder.setImageDrawable(R.id.imageview, (Drawable) null);
        }

    }
}
