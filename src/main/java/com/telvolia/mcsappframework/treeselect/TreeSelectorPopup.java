/*
 * A full-screen popup that lets the user pick a path through a tree one level at a time. A
 * ListView shows the items of the current level, and a TabLayout holds one tab per chosen level
 * plus a trailing "请选择" placeholder tab. Item objects are read by reflection through their public
 * getName, getID and getChildren(ValueCallback2) methods. Picking an item records it in
 * selectedItems under the current tab index, renames the tab and loads the next level. The confirm
 * button checks the level rules and reports the selection, the joined tab names and the last
 * item's ID. applyParams must run before the popup is shown, because it builds the views.
 */
package com.telvolia.mcsappframework.treeselect;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telvolia.mcsappframework.R;
import com.telvolia.mcsappframework.adapter.list.BaseListAdapter;
import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.mcsappframework.utils.ValueCallback2;

import java.util.ArrayList;
import java.util.List;

public class TreeSelectorPopup<T> extends PopupWindow implements View.OnClickListener {


    /**
     * items is keyed by level, name is the tab names joined together, and id is the deepest
     * selected item's ID parsed as an int.
     */
    public interface SelectCallback<T> {
        void onSelected(SparseArray<T> items, String name, int id);
    }

    private ListView listView;
    private TabLayout tabLayout;
    private TreeAdapter adapter;

    private T rootItem;
    private Context context;
    /**
     * Any tab whose text equals this string is treated as a level not yet chosen; the listeners
     * and getSelectedPath compare against it with equals.
     */
    private final String hintText = "请选择";
    /**
     * True when the last picked item has children. It is set from getChildren callbacks and read
     * by onClick for the requireLastLevel check.
     */
    private boolean hasChildLevel;
    private int selectedColor = 0xffff0000;
    private int normalColor = 0xff000000;
    private int fallbackColor = 0xff000000;

    private boolean requireLastLevel = false;
    private SelectCallback<T> callback;
    /**
     * Key is the tab position (level), value is the item chosen at that level.
     */
    private SparseArray<T> selectedItems = new SparseArray<>();
    /**
     * items is the adapter's backing list and is changed in place before each notifyDataSetChanged
     * call; initialItems holds the top-level children that tab 0 restores.
     */
    private ArrayList<T> items;
    private ArrayList<T> initialItems;
    private int minLevel = 0;

    public TreeSelectorPopup() {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A non-null background drawable is set so that outside touches and the back key can
        // dismiss the popup on older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottom);

        items = new ArrayList<>();
        initialItems = new ArrayList<>();
    }

    /**
     * initialItems and items are appended to rather than replaced, so calling this twice would
     * show duplicate rows.
     */
    public void applyParams(TreeSelectorBuilder<T>.Params params) {
        minLevel = params.minLevel;
        normalColor = params.normalColor;
        selectedColor = params.selectedColor;

        if (params.selectedItems != null) {
            this.selectedItems = params.selectedItems;
        }

        this.rootItem = params.rootItem;
        this.initialItems.addAll(params.initialItems);
        this.items.addAll(params.initialItems);
        this.context = params.context;
        this.callback = params.callback;
        this.requireLastLevel = params.requireLastLevel;
        initView(this.context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_treeselector, null);
        setContentView(view);

        view.findViewById(R.id.tv_Sure).setOnClickListener(this);
        listView = (ListView) view.findViewById(R.id.lv_list);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new TreeAdapter(context, R.layout.list_text_item, items);
        listView.setAdapter(adapter);
        tabLayout = (TabLayout) view.findViewById(R.id.tl_TabLayout);

        // Root children are fetched only when none were supplied; they replace the list only when
        // at most one level is preselected, because deeper preselections load their own level a
        // few lines below.
        if (initialItems.size() == 0 && rootItem != null) {
            loadChildren(rootItem, selectedItems.size() <= 1);
        }

        if (selectedItems.size() > 0) {
            for (int i = 0; i < selectedItems.size(); i++) {
                // Tabs are added before the listener is registered, so selecting the last
                // preselected tab here loads nothing.
                tabLayout.addTab(tabLayout.newTab().setText(getProperty(selectedItems.get(i), "Name").toString()), i == selectedItems.size() - 1);
            }
            // Sets hasChildLevel for the last preselected item, so the confirm checks work even if
            // the user changes nothing.
            loadChildLevel(selectedItems.get(selectedItems.size() - 1));
            if (selectedItems.size() > 1) {
                // Shows the siblings of the last preselected item, that is the children of the
                // item one level up, and scrolls to it. With a single preselected item the list
                // instead comes from the root children.
                loadNextLevel(selectedItems.get(selectedItems.size() - 2), true);
            }
        } else {
            tabLayout.addTab(tabLayout.newTab().setText(hintText), true);
        }

        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Picking on a tab that already holds a name discards every deeper tab and its
            // selection; on the placeholder tab there is nothing deeper to discard.
            if (!hintText.equals(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getText())) {
                removeTabsFrom(tabLayout.getSelectedTabPosition() + 1);
            }
            // Records the pick for the current level, replacing any earlier pick stored under that
            // key.
            selectedItems.append(tabLayout.getSelectedTabPosition(), items.get(position));
            loadNextLevel(items.get(position), false);
        }
    };

    private void removeTabsFrom(int index) {
        // Removing from the end keeps the lower indices valid while the loop runs. Example: with 4
        // tabs and index 2, tab 3 and then tab 2 are removed, along with selectedItems keys 3 and
        // 2.
        for (int i = tabLayout.getTabCount() - 1; i >= index; i--) {
            tabLayout.removeTabAt(i);
            selectedItems.remove(i);
        }
    }
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The placeholder tab already shows its level's choices, so nothing is reloaded.
            if (hintText.equals(tab.getText())) {
                return;
            }
            // Tab 0 shows the root children kept in initialItems; a tab at position n shows the
            // children of the item picked at level n-1.
            if (tab.getPosition() == 0) {
                items.clear();
                items.addAll(initialItems);
                adapter.notifyDataSetChanged();
                scrollToSelected(0);
            } else if (selectedItems != null && selectedItems.size() >= tab.getPosition() - 1) {
                loadNextLevel(selectedItems.get(tab.getPosition() - 1), true);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    // Items are expected to expose getChildren(ValueCallback2), which is called reflectively.
    private void loadChildren(T item, final boolean replaceItems) {
        Class<?> aClass = item.getClass();
        try {
            ValueCallback2<Void, List<T>> callback = new ValueCallback2<Void, List<T>>() {
                @Override
                public Void call(List<T> res) {
                    if (res.size() > 0) {
                        initialItems.clear();
                        initialItems.addAll(res);

                        if (replaceItems) {
                            items.clear();
                            items.addAll(res);
                            adapter.notifyDataSetChanged();
                            scrollToSelected(0);
                        }
                    }
                    return null;
                }
            };
            aClass.getMethod("getChildren", ValueCallback2.class).invoke(item, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With scroll false (the user picked an item), the current tab is renamed, hasChildLevel is
     * updated and a placeholder tab may be appended. With scroll true, an existing level is shown
     * again and scrolled to its chosen item.
     */
    private void loadNextLevel(T item, final boolean scroll) {
        Class<?> aClass = item.getClass();
        try {
            Object name = aClass.getMethod("getName").invoke(item);
            if (name == null) {
                name = "";
            }
            if (!scroll) {
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).setText(name.toString());
            }
            ValueCallback2<Void, List<T>> callback = new ValueCallback2<Void, List<T>>() {
                @Override
                public Void call(List<T> res) {
                    if (res.size() > 0) {
                        if (!scroll) {
                            hasChildLevel = true;
                        }
                        items.clear();
                        items.addAll(res);

                        // A placeholder is added only from the last tab, so at most one trailing
                        // placeholder exists.
                        if (tabLayout.getTabCount() - 1 == tabLayout.getSelectedTabPosition() && !scroll) {
                            tabLayout.addTab(tabLayout.newTab().setText(hintText), true);
                        }
                    } else if (!scroll) {
                        hasChildLevel = false;
                    }
                    adapter.notifyDataSetChanged();
                    if (scroll) {
                        scrollToSelected(tabLayout.getSelectedTabPosition());
                    }
                    return null;
                }
            };
            aClass.getMethod("getChildren", ValueCallback2.class).invoke(item, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Whether the last preselected item still has a level below it.
    private void loadChildLevel(T item) {
        // Only updates hasChildLevel; the list and tabs are left as they are.
        try {
            ValueCallback2<Void, List<T>> callback = new ValueCallback2<Void, List<T>>() {
                @Override
                public Void call(List<T> res) {
                    hasChildLevel = res.size() > 0;
                    return null;
                }
            };
            item.getClass().getMethod("getChildren", ValueCallback2.class).invoke(item, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scrollToSelected(int index) {
        // Nothing is chosen at this level, so the list is not scrolled.
        if (selectedItems.size() <= index) {
            return;
        }
        int toIndex = 0;
        for (int i = 0; i < items.size(); i++) {
            try {
                // Matches by ID parsed as an int, and rows whose ID fails to parse are skipped.
                // The last match wins, and with no match the list scrolls to position 0. Example:
                // selected ID "12" found at row 5 gives toIndex 5.
                if (Integer.parseInt(getProperty(selectedItems.get(index), "ID").toString()) == Integer.parseInt(getProperty(items.get(i), "ID").toString())) {
                    toIndex = i;
                }
            } catch (Exception ex) {
            }
        }
        listView.smoothScrollToPosition(toIndex);
    }

    @Override
    public void onClick(View v) {
        if (requireLastLevel && hasChildLevel) {
            DialogUtils.showMessage("请精确到最后一层级");
            return;
        }
        int size = selectedItems.size();
        // minLevel counts picked levels; for example, minLevel 2 with one pick shows the message
        // and keeps the popup open.
        if (minLevel > 0 && size < minLevel) {
            DialogUtils.showMessage("至少需要选择至第" + minLevel + "层级");
            return;
        }
        if (size > 0 && callback != null) {
            // A null ID closes the popup without calling back. A non-numeric ID makes parseInt
            // throw; that exception, like any thrown by the callback, is swallowed before the
            // popup closes.
            Object id = getProperty(selectedItems.get(size - 1), "ID");
            if (id == null) {
                dismiss();
                return;
            }
            try {
                callback.onSelected(selectedItems, getSelectedPath(), Integer.parseInt(id.toString()));
            } catch (Exception e) {
            }
        }
        // The popup also closes when nothing was picked or no callback is set, without reporting
        // anything.
        dismiss();
    }

    private String getSelectedPath() {
        // Names are joined with no separator and placeholder tabs are skipped; for example, tabs
        // "A", "B" and the placeholder give "AB".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (!hintText.equals(tabLayout.getTabAt(i).getText())) {
                sb.append(tabLayout.getTabAt(i).getText());
            }
        }
        return sb.toString();
    }

    // Reads a property through its "get" + name getter; null if unavailable.
    private Object getProperty(T obj, String propertyName) {
        Class<?> aClass = obj.getClass();
        Object value = null;
        try {
            // Only public getters are found, and the case must match exactly: "ID" calls getID and
            // "Name" calls getName.
            value = aClass.getMethod("get" + propertyName).invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Shows each item's name and marks the item chosen at the current tab's level.
     */
    class TreeAdapter extends BaseListAdapter<T> {

        public TreeAdapter(Context context, int layoutId, List<T> users) {
            super(context, layoutId, users);
        }

        @Override
        protected void convert(ViewHolder holder, T used, int position) {
            String name = "";
            holder.setTextColor(R.id.tv, normalColor);
            Object nm = getProperty(used, "Name");
            if (nm != null) {
                name = String.valueOf(nm);
                holder.setText(R.id.tv, name);
            }
            // Rows are matched to the selection by name, so every row sharing the chosen name gets
            // the " ✓" suffix and selectedColor.
            if (selectedItems != null && selectedItems.size() > tabLayout.getSelectedTabPosition()) {
                Object itemName = getProperty(selectedItems.get(tabLayout.getSelectedTabPosition()), "Name");
                boolean isSelected = false;
                if (itemName != null && itemName.toString().equals(name)) {
                    isSelected = true;
                }
                holder.setText(R.id.tv, isSelected ? name + " ✓" : name);
                holder.setTextColor(R.id.tv, isSelected ? selectedColor : normalColor);
            }
        }
    }
}
