/*
 * Converts between JSON text and objects, using a new Gson instance for each call; both fromJson
 * variants return null for empty text or null bytes instead of parsing.
 */
package com.hikvision.commonlib.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

public class GsonUtil {

    public static <T> T fromJson(Class<T> clz, String jsonStr ){

        if(TextUtils.isEmpty(jsonStr)){
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, clz);
    }

    public static <T> T fromJson(Class<T> clz,byte[] bytes ){

        if(bytes==null){
            return null;
        }
        Gson gson = new Gson();
        // The bytes are decoded with the platform default charset before parsing.
        return gson.fromJson(new String(bytes), clz);
    }

    public static String toJson(Map<?,?> map){
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    public static String toJson(Object object){
        Gson gson = new Gson();
        return gson.toJson(object);
    }

}
