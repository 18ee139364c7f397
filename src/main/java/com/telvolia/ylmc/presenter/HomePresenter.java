/*
 * Backs the home screen. It clears several local caches on a background executor, requests logout,
 * and requests two approve-message lists whose sizes become badge counts on the view. Each service
 * call passes this presenter and a request id, and handleResponse switches on that id to choose
 * which badge to update. clearCache sets two AppCache flags and shows a progress message. It then
 * runs the deletions off the main thread and shows a toast on the main thread when they finish.
 */
package com.telvolia.ylmc.presenter;

import android.webkit.WebStorage;

import com.telvolia.mcsappframework.BaseApplication;
import com.telvolia.mcsappframework.executor.BackgroundExecutors;
import com.telvolia.mcsappframework.executor.BackgroundTask;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.LocalStore;
import com.telvolia.ylmc.cache.PictureDao;
import com.telvolia.ylmc.cache.ProductDao;
import com.telvolia.ylmc.cache.SettingStore;
import com.telvolia.ylmc.cache.ShopCardDao;
import com.telvolia.ylmc.model.impl.UserLoginImpl;
import com.telvolia.ylmc.ui.view.PairView;

import java.io.File;
import java.util.ArrayList;

public class HomePresenter extends BasePresenter<PairView> {


    public HomePresenter(PairView v) {
        attachView(v);
    }

    /**
     * expires is compared with File.lastModified, so it is a millisecond timestamp, and entries
     * older than it are removed. An exception while scheduling the task is caught and ignored, and
     * the view then gets neither progress nor toast.
     */
    public void clearCache(final File cacheDir, final long expires) {

        try {
            AppCache cache = AppCache.getInstance();
            cache.put("cc", true);
            cache.put("ccm", true);

            showProgress(R.string.main_right_clear);
            BackgroundExecutors.getInstance().execute(new BackgroundTask() {
                @Override
                protected void doBackground() {
                    hideProgress();

                    // Deletions run in this order: cache files, the two WebView databases,
                    // WebStorage data, the product and shop-card tables, pictures, then both
                    // key-value stores. Each DAO created here is closed right after its delete.
                    deleteOldFiles(cacheDir, expires);
                    BaseApplication.getInstance().deleteDatabase("webview.db");
                    BaseApplication.getInstance().deleteDatabase("webviewCache.db");
                    WebStorage.getInstance().deleteAllData();
                    ProductDao productDao = new ProductDao();
                    productDao.deleteAll();
                    productDao.close();

                    ShopCardDao shopCardDao = new ShopCardDao();
                    shopCardDao.deleteAll();
                    shopCardDao.close();

                    PictureDao.getInstance().deleteAll();

                    SettingStore.getInstance().clear();
                    LocalStore.getInstance().clear();
                }

                @Override
                protected void completeOnMain() {
                    getView().showToast("缓存清除完成");
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Walks the tree depth first and returns how many entries were deleted. A subdirectory's
     * children are handled before the directory itself, so an old directory is removed only when
     * everything in it was deleted too, because File.delete fails on a non-empty directory.
     * Example: an old dir holding an old a.txt and a new b.txt deletes a.txt only and returns 1.
     */
    private int deleteOldFiles(File cacheDir, long expires) {

        int count = 0;
        if (cacheDir != null && cacheDir.isDirectory()) {
            try {
                // listFiles returns null on an I/O error. The exception this raises is caught
                // below, and the count gathered so far is returned.
                for (File file : cacheDir.listFiles()) {
                    if (file.isDirectory()) {
                        count += deleteOldFiles(file, expires);
                    }
                    if (file.lastModified() < expires) {
                        if (file.delete()) {
                            count++;
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return count;
    }

    public void logout() {
        UserLoginImpl.getInstance().Logout(984, this);
    }

    /**
     * Both badge requests use the same service call and differ only in request id, 1702 or 1703,
     * which handleResponse uses to route the result.
     */
    public void loadPendingApproveCount(int pageIndex, int pageSize) {
        UserLoginImpl.getInstance().GetMyApproveMessageListJson(1702, pageIndex, pageSize, this);
    }

    public void loadHandledApproveCount(int pageIndex, int pageSize) {
        UserLoginImpl.getInstance().GetMyApproveMessageListJson(1703, pageIndex, pageSize, this);
    }

    @Override
    public void handleResponse(int requestId, Object response, String message, int count) {
        // A null list gives a badge of 0. Any other id, such as the logout reply 984, matches no
        // case and has no effect.
        switch (requestId) {
            case 1702: {
                ArrayList<?> messages = (ArrayList<?>) response;
                getView().updateBirthCardBadge(messages != null ? messages.size() : 0);
            }
            break;
            case 1703: {
                ArrayList<?> messages = (ArrayList<?>) response;
                getView().updateOtoBackBadge(messages != null ? messages.size() : 0);
            }
            break;
        }
    }
}
