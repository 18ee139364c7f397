/*
 * A fluent builder that collects tree-selector settings into a Params object, then creates a
 * TreeSelectorPopup and hands it that object through applyParams. Setters exist only for the root
 * item, the preselected items, the last-level requirement and the callback. The colours, minLevel
 * and initialItems keep their defaults.
 */
package com.telvolia.mcsappframework.treeselect;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;

public class TreeSelectorBuilder<T> {

    /**
     * The same Params object is passed to every popup that build() creates, so the popups share
     * one selectedItems SparseArray.
     */
    private Params params;
    public TreeSelectorBuilder(Context context) {
        this.params = new Params(context);
    }

    class Params {
        public T rootItem;
        public int selectedColor = 0xffff0000;
        public int normalColor = 0xff000000;
        public int fallbackColor = 0xff000000;
        public ArrayList<T> initialItems;
        public TreeSelectorPopup.SelectCallback<T> callback;
        public SparseArray<T> selectedItems;
        public int minLevel = 0;
        public boolean requireLastLevel = false;
        public Context context;

        public Params(Context context) {
            initialItems = new ArrayList<>();
            selectedItems = new SparseArray<>();
            this.context = context;
        }
    }

    public TreeSelectorBuilder<T> setRootItem(T rootItem){
        params.rootItem = rootItem;
        return this;
    }

    /**
     * Keys are level (tab) indices; the popup reads them with get(i) for i below size(), so they
     * should run 0, 1, 2 and so on. A null value leaves the popup with its own empty array.
     */
    public TreeSelectorBuilder<T> setSelectedItems(SparseArray<T> selectedItems){
        params.selectedItems = selectedItems;
        return this;
    }

    /**
     * When true, the confirm button refuses to finish while the last picked item still has
     * children.
     */
    public TreeSelectorBuilder<T> setRequireLastLevel(boolean require){
        params.requireLastLevel = require;
        return this;
    }

    public TreeSelectorBuilder<T> setCallback(TreeSelectorPopup.SelectCallback<T> callback){
        params.callback = callback;
        return this;
    }

    /**
     * applyParams inflates the popup's views at once using params.context, so a non-null context
     * is required before build().
     */
    public TreeSelectorPopup<T> build(){
        TreeSelectorPopup<T> selectorPopup = new TreeSelectorPopup<>();
        selectorPopup.applyParams(params);
        return selectorPopup;
    }
}
