/*
 * Contract shared by screens: opening pages with or without an Intent or tracking, loading
 * indicators by text or resource id, and toasts.
 */
package com.telvolia.ylmc.ui.view;

import android.content.Intent;

public interface BaseView {

    void startPage(Class<?> activityClass);

    void startPageWithIntent(Class<?> activityClass, Intent intent);

    void startPageAndTrack(Class<?> activityClass);

    void trackPage();

    void showLoading(String msg, boolean canCancel);

    void showLoadingRes(int msgId, boolean canCancel);

    void hideLoading();

    void showToast(String msg);

    void showLoadingRes(int msgId);
}
