/*
 * RecyclerView adapter that shows pictures in ZoomImageView cells through Universal Image Loader,
 * with an optional delete button. When setDeleteListener supplies a callback, each cell that has
 * iv_cancel shows it. A tap on the button removes the item from the adapter's list, reports the
 * position, and redraws the list. Without a listener, or for a picture with an empty file path,
 * the button is invisible but keeps its space.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.telvolia.mcsappframework.adapter.recycler.BaseRecyclerAdapter;
import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerViewHolder;
import com.telvolia.mcsappframework.utils.ValueCallback2;
import com.telvolia.mcsappframework.widget.ZoomImageView;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.Picture;

import java.util.List;

public class PictureAdapter extends BaseRecyclerAdapter<Picture> {


    /**
     * The list passed to the constructor, used below to look up each cell's image path by
     * position.
     */
    private List<Picture> pictures;
    private DisplayImageOptions imageOptions;
    private String[] photoPaths;

    /**
     * Null means deletion is off. The setter does not refresh, so existing cells pick up a change
     * on their next bind.
     */
    private ValueCallback2<Void, Integer> deleteListener;

    public void setDeleteListener(ValueCallback2<Void, Integer> deleteListener) {
        this.deleteListener = deleteListener;
    }

    public PictureAdapter(Context context, int layoutId, List<Picture> datas) {
        super(context, layoutId, datas);
        this.pictures = datas;
        imageOptions = new DisplayImageOptions.Builder()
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
    protected void convert(RecyclerViewHolder viewHolder, Picture picture, final int position) {

        photoPaths = new String[pictures.size()];
        ZoomImageView zoomImageView = viewHolder.getView(R.id.iv_photo);
        // The path comes from pictures.get(position) and the UIL file path, not from the picture
        // parameter.
        zoomImageView.displayImage(pictures.get(position).getUILFilePath(), imageOptions);
        if (deleteListener != null) {
            if (viewHolder.hasView(R.id.iv_cancel)) {
                viewHolder.getView(R.id.iv_cancel).setVisibility(View.VISIBLE);
                viewHolder.setOnClickListener(R.id.iv_cancel, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time; notifyDataSetChanged then
                        // rebinds every cell, so the captured positions are refreshed after the
                        // removal.
                        getItems().remove(position);
                        deleteListener.call(position);
                        notifyDataSetChanged();
                    }
                });
            }

        } else if (viewHolder.hasView(R.id.iv_cancel)) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            viewHolder.getView(R.id.iv_cancel).setVisibility(View.INVISIBLE);
        }

        // An empty file path hides the button even when a delete listener is set.
        if (TextUtils.isEmpty(picture.getFilePath())) {
            viewHolder.getView(R.id.iv_cancel).setVisibility(View.INVISIBLE);
        }

    }
}
