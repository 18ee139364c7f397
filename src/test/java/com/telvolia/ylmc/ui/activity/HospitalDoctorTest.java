package com.telvolia.ylmc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.DicDataDao;
import com.telvolia.ylmc.cache.DoctorDao;
import com.telvolia.ylmc.cache.HospitalDao;
import com.telvolia.ylmc.cache.VisitWorkClassifyDao;
import com.telvolia.ylmc.model.entity.AppModule;
import com.telvolia.ylmc.ui.fragment.LoadModuleListFragment;

import org.junit.Test;

/** Jobs 20, 22, 23 and 24: reference data sync, hospitals, doctors and recommendations. */
public class HospitalDoctorTest extends AppTestBase {

    /** Selects the main tab with the given name. */
    static void selectTab(MainTabActivity main, String name) {
        TabLayout tabs = main.findViewById(R.id.tab_bottom);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
                return;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    /** Taps the grid cell with the given text in the main tabs and returns the screen it opens. */
    static <T extends Activity> T openModule(MainTabActivity main, String cell, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoadModuleListFragment && f.getView() != null) {
                GridView grid = f.getView().findViewById(R.id.gv_menu);
                for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                    if (cell.equals(((AppModule) grid.getAdapter().getItem(i)).getName())) {
                        grid.performItemClick(null, i, i);
                        return next(main, type);
                    }
                }
            }
        }
        throw new AssertionError("no grid cell " + cell);
    }

    /** Logs in as rep01 and selects the 我的拜访 tab, which fills the local tables. */
    static MainTabActivity repWithSync() {
        MainTabActivity main = logInToMain("rep01", "rep123");
        selectTab(main, "我的拜访");
        waitFor(() -> HospitalDao.getInstance().queryAll().size() > 0
                && VisitWorkClassifyDao.getInstance().findAll().size() > 0
                && DicDataDao.getInstance().queryByTableName(DicDataDao.hpLevelKey).size() > 0, 8000);
        return main;
    }

    @Test
    public void firstVisitToTheVisitTabFillsTheLocalTables() {
        repWithSync();
        assertEquals(3, HospitalDao.getInstance().queryAll().size());
        assertFalse(DoctorDao.getInstance().queryByColumn(DoctorDao.getClientColumn(), "701").isEmpty());
        assertFalse(VisitWorkClassifyDao.getInstance().findAll().isEmpty());
        assertFalse(DicDataDao.getInstance().queryByTableName(DicDataDao.unVisitReasonKey).isEmpty());
    }
}
