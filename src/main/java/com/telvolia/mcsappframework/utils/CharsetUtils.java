package com.telvolia.mcsappframework.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Helpers for the device, files, text and numbers.
 */
public final class CharsetUtils {

    private CharsetUtils() {
    }

    /**
     * Id of this device: the ANDROID_ID, or a random id made once and kept in AppCache when the
     * system gives none.
     */
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = AppCache.getInstance().getString("UID");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                AppCache.getInstance().put("UID", id);
            }
        }
        return id;
    }

    /**
     * 设备码，与 getUniqueId 相同
     */
    public static String getDeviceCode(Context context) {
        return getUniqueId(context);
    }

    /**
     * Ids of the device joined by commas: the unique id and the hardware serial.
     */
    public static String getDeviceIds(Context context) {
        return getUniqueId(context) + "," + Build.SERIAL;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return new PackageInfo();
        }
    }

    /**
     * 网络类型：WIFI、MOBILE 等，无网络时为 NONE
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName();
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * 本机的第一个非回环 IPv4 地址，没有时为空字符串
     */
    public static String getIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 是否开启了模拟位置
     */
    public static boolean getMockState(Context context) {
        String mock = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
        return mock != null && !"0".equals(mock);
    }

    /**
     * Reads a file written with writeFile of Base64 text and returns the decoded text, or null
     * when the file does not exist.
     */
    public static String readFile(String path) throws Exception {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } finally {
            reader.close();
        }
        return new String(Base64.decode(builder.toString(), Base64.DEFAULT), "UTF-8");
    }

    public static void writeFile(String content, String path) {
        FileUtils.writeFile(content, path);
    }

    /**
     * 文件内容的 Base64 文本
     */
    public static String encodeFile(String path) {
        try {
            File file = new File(path);
            byte[] bytes = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int offset = 0;
                int read;
                while (offset < bytes.length && (read = in.read(bytes, offset, bytes.length - offset)) > 0) {
                    offset += read;
                }
            } finally {
                in.close();
            }
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return getProcessName(pid);
    }

    /**
     * 根据进程号读取进程名，读取失败时返回 null
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String name = reader.readLine();
            return name == null ? null : name.trim();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 数字格式化，最多两位小数，去掉末尾的 0
     */
    public static String format(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    public static String formatNumber(float value) {
        return format(value);
    }

    public static int dip2px(Activity activity, float dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 当前月份，如 2024-05
     */
    public static String getCurrentMonth() {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }

    /**
     * Reads the given keys from a JSON object text. A key the text lacks is left out.
     */
    public static Map<String, Object> parseValues(String json, String[] keys) {
        Map<String, Object> values = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (String key : keys) {
                if (object.has(key)) {
                    values.put(key, object.get(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    /**
     * Creates the fragment of the given class name, or null when it cannot be made.
     */
    public static Fragment createFragment(String className) {
        try {
            return (Fragment) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
