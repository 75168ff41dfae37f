/*
 * Converts between JSON text and objects through one shared Gson instance; blank or malformed
 * input becomes null or an empty list instead of an exception.
 */
package com.brilelin.frame.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson conversion helper
 */
public class GsonUtil {

    /**
     * A Gson instance can be used from several threads, so one default-configured instance serves
     * every call.
     */
    private static final Gson GSON = new Gson();

    /**
     * JSON to object; null for an empty or malformed string
     */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        // Whitespace-only strings count as empty.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * JSON array to List; an empty list for an empty or malformed string
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        // The list is created first, so every exit path returns a non-null list.
        List<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        try {
            // The top level must be a JSON array; an object or scalar throws and the result is an
            // empty list.
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : array) {
                // Elements are converted one at a time; if one fails, the returned list holds only
                // the elements before it.
                list.add(GSON.fromJson(element, cls));
            }
        } catch (Exception e) {
            return list;
        }
        return list;
    }

    public static String bean2String(Object object) {
        // A null object serialises to the text null.
        return GSON.toJson(object);
    }

    public static String listToJsonString(List<?> list) {
        return GSON.toJson(list);
    }
}
