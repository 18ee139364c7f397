package com.telvolia.mcsappframework.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red count badge drawn over the corner of another view. attach wraps the target in a
 * FrameLayout that takes the target's place and layout params; attaching again to the same target
 * returns the badge already there. The badge stays hidden until a text is set.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        int padding = dp(4);
        setPadding(padding + dp(2), dp(1), padding + dp(2), dp(1));
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setMinWidth(dp(18));
        setMinHeight(dp(18));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(dp(9));
        setBackground(background);
        setVisibility(View.GONE);
    }

    /**
     * Puts a badge on target, at its top right corner. A target without a parent gets a badge
     * that is never drawn.
     */
    public static BadgeView attach(Context context, View target) {
        ViewParent parent = target.getParent();
        if (parent instanceof Container) {
            return ((Container) parent).badge;
        }
        BadgeView badge = new BadgeView(context);
        if (parent instanceof ViewGroup && !(parent instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            group.removeView(target);
            Container container = new Container(context, badge);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            group.addView(container, index, params);
        }
        return badge;
    }

    /** Shows the badge with text. */
    public void setBadgeText(String text) {
        setText(text);
        setVisibility(View.VISIBLE);
    }

    public void show(String text) {
        setBadgeText(text);
    }

    public void showText(String text) {
        setBadgeText(text);
    }

    public void setBadgeVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBadgeShown(boolean shown) {
        setBadgeVisible(shown);
    }

    /** Hides the badge; animate is accepted for callers but the badge hides at once. */
    public void hide(boolean animate) {
        setBadgeVisible(false);
    }

    /** Corner of the target the badge sits in, as Gravity flags. */
    public void setBadgeGravity(int gravity) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
            setLayoutParams(params);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The frame that holds a target and its badge. */
    private static class Container extends FrameLayout {

        final BadgeView badge;

        Container(Context context, BadgeView badge) {
            super(context);
            this.badge = badge;
        }
    }
}
