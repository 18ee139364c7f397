package com.telvolia.ylmc.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Maps an entity to a table row and back through Gson, for tables whose column names are the
 * entity's field names. Columns listed as JSON columns hold a nested object or list as JSON text;
 * every other column holds the field's value as text, which SQLite converts by column affinity.
 */
class JsonRowMapper {
    private static final Gson gson = new Gson();

    private JsonRowMapper() {
    }

    /**
     * Fields that are null are left out, so the column keeps its table default.
     */
    static ContentValues toValues(Object item, String[] columns) {
        JsonObject json = gson.toJsonTree(item).getAsJsonObject();
        ContentValues values = new ContentValues();
        for (String column : columns) {
            JsonElement e = json.get(column);
            if (e == null || e.isJsonNull())
                continue;
            values.put(column, e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
        return values;
    }

    /**
     * Reads the cursor's current row. A null column leaves the entity's default value.
     */
    static <T> T fromCursor(Cursor cursor, String[] columns, String[] jsonColumns, Class<T> type) {
        JsonObject json = new JsonObject();
        for (String column : columns) {
            int index = cursor.getColumnIndex(column);
            if (index < 0 || cursor.isNull(index))
                continue;
            String text = cursor.getString(index);
            if (isJsonColumn(column, jsonColumns)) {
                if (text.length() > 0)
                    json.add(column, new JsonParser().parse(text));
            } else {
                json.addProperty(column, text);
            }
        }
        return gson.fromJson(json, type);
    }

    private static boolean isJsonColumn(String column, String[] jsonColumns) {
        for (String c : jsonColumns) {
            if (c.equals(column))
                return true;
        }
        return false;
    }
}
