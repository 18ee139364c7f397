package com.telvolia.mcsappframework.pulltorefresh.view.decoration;

import android.content.Context;
import android.util.TypedValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a TitleItemDecoration. Heights and paddings are in dp, the title text size in sp.
 */
public class ItemDecorationBuilder {

    private final Context context;
    int titleBackgroundColor = 0xFFEEEEEE;
    int titleTextColor = 0xFF000000;
    int dividerColor = 0xFFEEEEEE;
    float dividerHeight;
    float dividerPadding;
    float titleTextSize;
    float titleHeight;
    Map<Integer, String> titleMap = new HashMap<>();

    public ItemDecorationBuilder(Context context) {
        this.context = context;
        dividerHeight = toPx(TypedValue.COMPLEX_UNIT_DIP, 1);
        titleTextSize = toPx(TypedValue.COMPLEX_UNIT_SP, 16);
        titleHeight = toPx(TypedValue.COMPLEX_UNIT_DIP, 30);
    }

    public ItemDecorationBuilder setTitleBackgroundColor(int color) {
        this.titleBackgroundColor = color;
        return this;
    }

    public ItemDecorationBuilder setTitleTextColor(int color) {
        this.titleTextColor = color;
        return this;
    }

    public ItemDecorationBuilder setDividerColor(int color) {
        this.dividerColor = color;
        return this;
    }

    public ItemDecorationBuilder setDividerHeight(float dp) {
        this.dividerHeight = toPx(TypedValue.COMPLEX_UNIT_DIP, dp);
        return this;
    }

    /** Left and right inset of the divider line. */
    public ItemDecorationBuilder setDividerPadding(float dp) {
        this.dividerPadding = toPx(TypedValue.COMPLEX_UNIT_DIP, dp);
        return this;
    }

    /** Titles by adapter position: each title is drawn above the row at that position. */
    public ItemDecorationBuilder setTitleMap(Map<Integer, String> titleMap) {
        this.titleMap = titleMap;
        return this;
    }

    public ItemDecorationBuilder setTitleTextSize(int sp) {
        this.titleTextSize = toPx(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public ItemDecorationBuilder setTitleHeight(int dp) {
        this.titleHeight = toPx(TypedValue.COMPLEX_UNIT_DIP, dp);
        return this;
    }

    public TitleItemDecoration build() {
        return new TitleItemDecoration(this);
    }

    private float toPx(int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }
}
