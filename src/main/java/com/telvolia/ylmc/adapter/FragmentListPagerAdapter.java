/*
 * Pages through a caller-supplied list of fragments with FragmentStatePagerAdapter, which saves
 * and restores each fragment's state as pages leave and return. instantiateItem reads Fragment's
 * private mSavedFragmentState field through reflection and gives that Bundle the Fragment class
 * loader before the fragment restores from it. getItemPosition returns POSITION_NONE, so each
 * notifyDataSetChanged rebuilds every page, and every title is an empty string.
 */
package com.telvolia.ylmc.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference; changes to the list take effect after notifyDataSetChanged.
     */
    private ArrayList<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // 通过反射为已保存的状态 Bundle 设置类加载器
        try {
            // If the field cannot be found or read, the catch below logs the error and the
            // fragment is still returned unchanged.
            Field f = Fragment.class.getDeclaredField("mSavedFragmentState");
            f.setAccessible(true);
            Bundle savedInstanceState = (Bundle) f.get(fragment);
            if (savedInstanceState != null) {
                // Bundles may need a class loader set before they can unparcel the app's own
                // classes.
                savedInstanceState.setClassLoader(Fragment.class.getClassLoader());

            }
        } catch (Exception e) {
            Log.e("CustomFragment", "Could not get mSavedFragmentState field: " + e.toString());
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE the pager destroys and recreates every page on notify, so entries
        // replaced in the list show up.
        return PagerAdapter.POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Every page title is empty.
        return "";
    }
}
