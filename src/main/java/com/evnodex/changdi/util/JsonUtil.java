/*
 * Turns any object into a JSON string, building a fresh Gson for each call.
 */
package com.evnodex.changdi.util;

import com.google.gson.Gson;

/**
 * Json工具
 */
public class JsonUtil {

    /**
     * 对象转为json字符串
     */
    public static String toJsonString(Object object) {
        return new Gson().toJson(object);
    }
}
