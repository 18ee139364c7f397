package com.telvolia.mcsappframework.pulltorefresh.view.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a title bar above each row whose adapter position has a title, and a divider line above
 * every other row of a vertical RecyclerView. Made by ItemDecorationBuilder.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint titleBackgroundPaint = new Paint();
    private final Paint titleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final float dividerHeight;
    private final float dividerPadding;
    private final float titleHeight;
    private Map<Integer, String> titles;

    TitleItemDecoration(ItemDecorationBuilder builder) {
        titleBackgroundPaint.setColor(builder.titleBackgroundColor);
        titleTextPaint.setColor(builder.titleTextColor);
        titleTextPaint.setTextSize(builder.titleTextSize);
        dividerPaint.setColor(builder.dividerColor);
        dividerHeight = builder.dividerHeight;
        dividerPadding = builder.dividerPadding;
        titleHeight = builder.titleHeight;
        titles = builder.titleMap != null ? builder.titleMap : new HashMap<Integer, String>();
    }

    /** Replaces the titles; the list is redrawn on its next layout. */
    public void setTitles(Map<Integer, String> titles) {
        this.titles = titles != null ? titles : new HashMap<Integer, String>();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (titles.containsKey(position)) {
            outRect.set(0, (int) titleHeight, 0, 0);
        } else {
            outRect.set(0, (int) dividerHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        Paint.FontMetrics metrics = titleTextPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            float bottom = child.getTop() - params.topMargin;
            String title = titles.get(position);
            if (title != null) {
                float top = bottom - titleHeight;
                canvas.drawRect(left, top, right, bottom, titleBackgroundPaint);
                float baseline = top + titleHeight / 2 - (metrics.ascent + metrics.descent) / 2;
                canvas.drawText(title, left + child.getPaddingLeft() + titleHeight / 3, baseline, titleTextPaint);
            } else {
                canvas.drawRect(left + dividerPadding, bottom - dividerHeight, right - dividerPadding, bottom, dividerPaint);
            }
        }
    }
}
