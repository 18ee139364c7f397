package com.telvolia.ylmc.cache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.BaseApplication;
import com.telvolia.ylmc.model.entity.WorkScheduleTpye;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads work schedule types from WorkScheduleTpye.txt in the app's files directory, a JSON list in
 * the same form as the bundled asset. Gives null when the file is missing or cannot be read, so
 * the caller falls back to the asset.
 */
public class WorkScheduleTypeLoader {

    public ArrayList<WorkScheduleTpye> load() {
        File file = new File(BaseApplication.getInstance().getFilesDir(), "WorkScheduleTpye.txt");
        if (!file.exists()) {
            return null;
        }
        try {
            InputStreamReader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            try {
                return new Gson().fromJson(reader, new TypeToken<ArrayList<WorkScheduleTpye>>() {
                }.getType());
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
