/*
 * Manages the product list for a sales-volume screen and builds per-product detail rows for
 * display. Products come from the remote service under request 1021, are sorted by brand, and are
 * reconciled with a local ProductDao. This presenter opens that DAO in its constructor and closes
 * it in detachView. The load-and-merge methods read every stored product on a background executor.
 * Then, on the main thread, they build a detail list in store order and pass it to the view with a
 * brand map that marks where each brand first appears.
 */
package com.telvolia.ylmc.presenter;

import android.util.Log;

import com.telvolia.mcsappframework.executor.BackgroundExecutors;
import com.telvolia.mcsappframework.executor.BackgroundTask;
import com.telvolia.mcsappframework.utils.ValueCallback2;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.ProductDao;
import com.telvolia.ylmc.model.entity.Product;
import com.telvolia.ylmc.model.entity.SalesVolume;
import com.telvolia.ylmc.model.entity.SalesVolumeSubmitRule;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.ui.view.SalesVolumeDetailView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class SalesVolumePresenter extends BasePresenter<SalesVolumeDetailView> {
    /**
     * Shared by every method here. It is opened in the constructor and closed in detachView.
     */
    private ProductDao productStore;

    public SalesVolumePresenter(SalesVolumeDetailView v) {
        attachView(v);
        productStore = new ProductDao();
    }

    public void loadProducts() {
        showProgress(R.string.loading);
        RMIFServiceImpl.getInstance().GetAllProductList(1021, this);
    }

    /**
     * Runs on the calling thread, unlike the background reads below.
     */
    public int getProductCount() {
        return productStore.count();
    }

    /**
     * The callback runs on the main thread after progress is hidden.
     */
    public void fetchProducts(final ValueCallback2<Void, ArrayList<Product>> callback) {
        showProgress(R.string.loading);
        BackgroundExecutors.getInstance().execute(new BackgroundTask() {
            ArrayList<Product> products;

            @Override
            protected void doBackground() {
                products = productStore.findAll();
            }

            @Override
            protected void completeOnMain() {
                hideProgress();
                callback.call(products);
            }
        });
    }


    /**
     * With no rule, the sales volume's own details are shown as they are. With a rule, they are
     * first merged with every stored product.
     */
    public void displaySalesVolume(final SalesVolume salesVolume, SalesVolumeSubmitRule rule) {
        if (rule == null) {
            getView().showDetails(salesVolume.getProducts(), buildDetailBrandMap(salesVolume.getProducts()));
        } else {
            loadSalesVolumeDetails(salesVolume);
        }
    }

    /**
     * Builds one row per stored product. It reuses the sales volume's detail when there is one for
     * that product ID, and otherwise uses a blank detail filled from the product. Details whose
     * product is not in the store are then reinserted beside rows of the same brand.
     */
    private void loadSalesVolumeDetails(final SalesVolume salesVolume) {
        // 加载所有产品
        showProgress(R.string.loading);

        BackgroundExecutors.getInstance().execute(new BackgroundTask() {
            ArrayList<Product> products;

            @Override
            protected void doBackground() {
                products = productStore.findAll();
            }

            @Override
            protected void completeOnMain() {
                hideProgress();
                // 将已处理的产品 合并到最终的列表中
                ArrayList<SalesVolume.SalesVolumeDetail> mergedDetails = new ArrayList<>();
                for (Product product : products) {
                    if (salesVolume.ContainProduct(product.getID())) {
                        mergedDetails.add(salesVolume.GetProduct(product.getID()));
                    } else {
                        SalesVolume.SalesVolumeDetail detail = salesVolume.new SalesVolumeDetail();
                        detail.setProductName(product.getShortName());
                        detail.setProduct(product.getID());
                        detail.setConvertFactor(product.getConvertFactor());
                        detail.setPackingName_P(product.getPackagingName());
                        detail.setPackingName_T(product.getTrafficPackagingName());
                        detail.setBrandName(product.getBrandName());
                        mergedDetails.add(detail);
                    }
                }
                // 显示
                if (salesVolume.getProducts().size() == mergedDetails.size()) {
                    getView().showDetails(mergedDetails, buildDetailBrandMap(mergedDetails));
                } else {
                    try {
                        // removeAll matches by equals, which leaves in getProducts only the
                        // details that were not reused.
                        salesVolume.getProducts().removeAll(mergedDetails);
                        // index is not reset for each detail. A detail whose brand matches no
                        // merged row goes to the position found for the previous detail, or to 0
                        // for the first one.
                        int index = 0;
                        for (SalesVolume.SalesVolumeDetail detail : salesVolume.getProducts()) {
                            for (int i = 0; i < mergedDetails.size(); i++) {
                                // The first merged row of the same brand is chosen, so the copy
                                // goes in ahead of that brand's group. A null brand name throws,
                                // and the catch below logs it and ends the insertions.
                                if (detail.getBrandName().equals(mergedDetails.get(i).getBrandName())) {
                                    index = i;
                                    break;
                                }
                            }
                            // The copy carries the names, product, packaging and convert factor,
                            // and also the three quantities.
                            SalesVolume.SalesVolumeDetail n = salesVolume.new SalesVolumeDetail();
                            n.setBrandName(detail.getBrandName());
                            n.setProductName(detail.getProductName());
                            n.setProduct(detail.getProduct());
                            n.setConvertFactor(detail.getConvertFactor());
                            n.setPackingName_P(detail.getPackingName_P());
                            n.setPackingName_T(detail.getPackingName_T());
                            n.setQuantity(detail.getQuantity());
                            n.setQuantity_P(detail.getQuantity_P());
                            n.setQuantity_T(detail.getQuantity_T());
                            mergedDetails.add(index, n);

                        }
                    } catch (Exception e) {
                        Log.e("", String.valueOf(e));
                    }
                    getView().showDetails(mergedDetails, buildDetailBrandMap(mergedDetails));
                }
            }
        });
    }

    /**
     * Builds a blank detail for every stored product, with names, packaging and convert factor but
     * no quantities.
     */
    public void loadSalesDetails() {
        // 加载所有产品
        showProgress(R.string.loading);

        BackgroundExecutors.getInstance().execute(new BackgroundTask() {
            ArrayList<Product> products;

            @Override
            protected void doBackground() {
                products = productStore.findAll();
            }

            @Override
            protected void completeOnMain() {
                hideProgress();

                // 所有产品
                // 将已处理的产品 合并到最终的列表中
                ArrayList<SalesVolume.SalesVolumeDetail> allDetails = new ArrayList<>();
                SalesVolume smp = new SalesVolume();
                for (Product product : products) {
                    SalesVolume.SalesVolumeDetail detail = smp.new SalesVolumeDetail();
                    detail.setProductName(product.getShortName());
                    detail.setProduct(product.getID());
                    detail.setConvertFactor(product.getConvertFactor());
                    detail.setPackingName_P(product.getPackagingName());
                    detail.setPackingName_T(product.getTrafficPackagingName());
                    detail.setBrandName(product.getBrandName());
                    allDetails.add(detail);
                }
                // 显示
                getView().showDetails(allDetails, buildDetailBrandMap(allDetails));
            }
        });

    }

    /**
     * Keeps the first given detail whose product ID matches each stored product and makes a blank
     * detail for every other stored product. Rows follow store order, and given details for
     * products that are no longer stored are left out.
     */
    public void refreshSalesDetails(final ArrayList<SalesVolume.SalesVolumeDetail> details, final boolean needAddToHead) {
        // 加载所有产品
        showProgress(R.string.loading);
        BackgroundExecutors.getInstance().execute(new BackgroundTask() {
            ArrayList<Product> products;

            @Override
            protected void doBackground() {
                products = productStore.findAll();
            }

            @Override
            protected void completeOnMain() {
                hideProgress();

                // 所有产品
                // 将已处理的产品 合并到最终的列表中
                ArrayList<SalesVolume.SalesVolumeDetail> allDetails = new ArrayList<>();
                SalesVolume smp = new SalesVolume();
                for (Product product : products) {
                    boolean isFound = false;
                    for (SalesVolume.SalesVolumeDetail detail : details) {
                        if (detail.getProduct() == product.ID) {
                            allDetails.add(detail);
                            isFound = true;
                            break;
                        }
                    }

                    if (!isFound) {
                        SalesVolume.SalesVolumeDetail detail = smp.new SalesVolumeDetail();
                        detail.setProductName(product.getShortName());
                        detail.setProduct(product.getID());
                        detail.setConvertFactor(product.getConvertFactor());
                        detail.setPackingName_P(product.getPackagingName());
                        detail.setPackingName_T(product.getTrafficPackagingName());
                        detail.setBrandName(product.getBrandName());
                        allDetails.add(detail);
                    }
                }
                // 显示
                getView().showDetails(allDetails, buildDetailBrandMap(allDetails));
            }
        });
    }


    /**
     * Progress is hidden once the insert finishes. Nothing else is reported to the view.
     */
    public void saveProducts(final ArrayList<Product> products) {
        showProgress(R.string.loading);
        BackgroundExecutors.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doBackground() {
                productStore.insertAll(products);
            }

            @Override
            protected void completeOnMain() {
                hideProgress();

            }
        });

    }

    /**
     * Runs on the calling thread, and sort is passed through to the DAO.
     */
    public void saveProduct(Product product, int sort) {
        productStore.insert(product, sort);

    }

    public void removeProduct(int productID) {
        productStore.deleteByProductId(productID);
    }

    @Override
    public void handleResponse(int requestId, Object response, String message, int count) {
        if (requestId == 1021) {
            final ArrayList<Product> products = (ArrayList<Product>) response;
            //对产品按品类排序
            Collections.sort(products, new Comparator() {

                @Override
                public int compare(Object arg0, Object arg1) {
                    Product first = (Product) arg0;
                    Product second = (Product) arg1;
                    return compareBrand(first, second);
                }

                public int compareBrand(Product first, Product second) {
                    int flag = first.getBrandName().compareToIgnoreCase(second.getBrandName());
                    return flag;
                }

            });
            // The stored list is read only after sorting, so the indexes used below come from the
            // sorted server list.
            fetchProducts(new ValueCallback2<Void, ArrayList<Product>>() {
                @Override
                public Void call(ArrayList<Product> ps) {
                    hideProgress();
                    // 本地没有，将产品保存并直接显示
                    if (ps.size() == 0) {
                        for (Product p : products) {
                            p.IsCheck = true;
                        }
                        saveProducts(products);
                        getView().showProducts(products, buildBrandMap(products), false);
                    } else {
                        // 更新现有的
                        boolean isAdd = false;
                        // For each stored product, the server product with the same ID is marked
                        // checked and written back with its position in the sorted server list. A
                        // stored product missing from the server is deleted. These writes run on
                        // the main thread. Example: with stored {1, 4} and sorted server list [4,
                        // 2, 1], product 4 is updated at index 0 and product 1 at index 2. Product
                        // 2 stays unchecked and is shown but not inserted.
                        for (Product p1 : ps) {
                            boolean isFound = false;
                            int index = 0;
                            for (Product prod : products) {
                                if (p1.getID() == prod.getID()) {
                                    isFound = true;
                                    prod.IsCheck = true;
                                    isAdd = true;
                                    productStore.update(prod, index);
                                    break;
                                }
                                index++;
                            }
                            // 硬删除
                            if (!isFound) {
                                productStore.deleteByProductId(p1.getID());
                            }
                        }
                        hideProgress();
                        getView().showProducts(products, buildBrandMap(products), isAdd);
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Matching is a case-sensitive substring test on the short name, so an empty text matches
     * every product. When nothing matches, only a toast is shown and the view keeps its current
     * list.
     */
    public void searchProducts(ArrayList<Product> products, String text) {
        ArrayList<Product> list = new ArrayList<>();
        for (Product p : products) {
            if (p.getShortName().indexOf(text) >= 0) {
                list.add(p);
            }
        }

        if (list.size() == 0) {
            getView().showToast("未找到与" + text + "相关产品");
        } else {
            getView().showProducts(list, buildBrandMap(list), false);
        }


    }

    public void searchDetails(ArrayList<SalesVolume.SalesVolumeDetail> details, String text) {
        ArrayList<SalesVolume.SalesVolumeDetail> list = new ArrayList<>();
        for (SalesVolume.SalesVolumeDetail p : details) {
            if (p.getProductName().indexOf(text) >= 0) {
                list.add(p);
            }
        }

        if (list.size() == 0) {
            getView().showToast("未找到与" + text + "相关产品");
        } else {
            getView().showDetails(list, buildDetailBrandMap(list));
        }


    }

    /**
     * Maps the index where each brand name first appears to that name. Example: brands [A, A, B,
     * A] give {0: A, 2: B}. On a list sorted by brand, these are the starts of the brand groups.
     */
    public Map<Integer, String> buildBrandMap(ArrayList<Product> products) {
        Map<Integer, String> brandMap = new HashMap<>();
        for (int i = 0; i < products.size(); i++) {
            if (!brandMap.containsValue(products.get(i).getBrandName())) {
                brandMap.put(i, products.get(i).getBrandName());
            }
        }
        return brandMap;
    }


    /**
     * Applies the same first-appearance rule as buildBrandMap to the brand names of detail rows.
     */
    public Map<Integer, String> buildDetailBrandMap(ArrayList<SalesVolume.SalesVolumeDetail> products) {
        Map<Integer, String> brandMap = new HashMap<>();
        for (int i = 0; i < products.size(); i++) {
            if (!brandMap.containsValue(products.get(i).getBrandName())) {
                brandMap.put(i, products.get(i).getBrandName());
            }
        }
        return brandMap;
    }


    @Override
    public void detachView() {
        productStore.close();
        super.detachView();
    }
}
