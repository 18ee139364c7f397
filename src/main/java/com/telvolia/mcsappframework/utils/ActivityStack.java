package com.telvolia.mcsappframework.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open activities. Activities are found by name: a simple class name
 * ("MainTabActivity"), a local class name ("ui.activity.LoginActivity") or a name with a
 * leading dot (".CM_OrderProductActivity") all match the end of the class name.
 */
public class ActivityStack {

    private static ActivityStack instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 入栈
     */
    public void push(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    /**
     * The activity on top of the stack, or null when the stack is empty.
     */
    public Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 出栈（不关闭），移除最上面一个同名的Activity
     */
    public void removeActivity(String name) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (matches(activities.get(i), name)) {
                activities.remove(i);
                return;
            }
        }
    }

    /**
     * 关闭所有同名的Activity
     */
    public void finishActivity(String name) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (matches(activity, name)) {
                activities.remove(i);
                activity.finish();
            }
        }
    }

    /**
     * 关闭除指定名称外的所有Activity
     */
    public void finishAllExcept(String name) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!matches(activity, name)) {
                activities.remove(i);
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有Activity
     */
    public void finishAll() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.remove(i).finish();
        }
    }

    /**
     * 退出应用
     */
    public void exit() {
        finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private static boolean matches(Activity activity, String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        String className = activity.getClass().getName();
        return className.endsWith(name.startsWith(".") ? name : "." + name);
    }
}
