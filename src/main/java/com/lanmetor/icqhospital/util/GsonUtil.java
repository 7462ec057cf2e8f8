/*
 * Parses a JSON string into an instance of the given class, with a new default Gson for each call.
 */
package com.lanmetor.icqhospital.util;

import com.google.gson.Gson;

public class GsonUtil {

    public static <T> T fromJson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
