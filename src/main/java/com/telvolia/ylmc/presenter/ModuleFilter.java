/*
 * Filters the app modules cached in AppCache under key "ml" by menu, returning a new list of the
 * modules whose menu value equals the one asked for.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.model.entity.AppModule;

import java.util.ArrayList;

/**
 * 模块过滤器
 */
public class ModuleFilter {
    private ArrayList<AppModule> modules;

    public ModuleFilter() {
        // The list is read once at construction, so modules cached later are not seen by this
        // instance.
        modules = (ArrayList<AppModule>) AppCache.getInstance().get("ml");
    }

    /**
     * 根据模块菜单获取模块列表
     *
     * @param moduleMenu 模块菜单
     * @return ArrayList<AppModule> 模块列表
     */
    public ArrayList<AppModule> getModulesByMenu(int moduleMenu) {
        ArrayList<AppModule> ret = new ArrayList<AppModule>();
        for (AppModule module : modules) {
            if (module.getMenu() == moduleMenu) {
                ret.add(module);
            }
        }

        // Empty when no module matches; the cached list itself is not changed.
        return ret;
    }
}
