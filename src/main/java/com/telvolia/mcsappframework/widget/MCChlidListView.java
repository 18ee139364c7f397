package com.telvolia.mcsappframework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that is as tall as all its rows, for use inside a ScrollView, where a plain ListView
 * would show only one row.
 */
public class MCChlidListView extends ListView {

    public MCChlidListView(Context context) {
        super(context);
    }

    public MCChlidListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MCChlidListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
