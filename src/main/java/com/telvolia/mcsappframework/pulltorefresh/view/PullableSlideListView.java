package com.telvolia.mcsappframework.pulltorefresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list view of the pull-to-refresh package for rows with slide-out actions. Its callers use it
 * as a plain ListView.
 */
public class PullableSlideListView extends ListView {

    public PullableSlideListView(Context context) {
        super(context);
    }

    public PullableSlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableSlideListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
