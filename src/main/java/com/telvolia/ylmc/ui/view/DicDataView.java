/*
 * Extends LoadingView with a setter for a list of dictionary items.
 */
package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.DicDataItem;

import java.util.ArrayList;

public interface DicDataView extends LoadingView {
    void setDicItems(ArrayList<DicDataItem> items);
}
