/*
 * Adds to BaseView two display methods. Both take a map from Integer keys to strings, named for
 * SKU ids. One shows sales volume details, and the other shows products with a gift flag.
 */
package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.Product;
import com.telvolia.ylmc.model.entity.SalesVolume;

import java.util.ArrayList;
import java.util.Map;

public interface SalesVolumeDetailView extends BaseView {
    void showDetails(ArrayList<SalesVolume.SalesVolumeDetail> salesVolumeDetails, Map<Integer,String> skuIDStrMap);
    void showProducts(ArrayList<Product> products, Map<Integer,String> skuIDStrMap, boolean isForGift);
}
