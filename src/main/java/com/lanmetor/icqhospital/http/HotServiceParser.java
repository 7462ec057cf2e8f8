/*
 * Turns the data value of a reply into a list of HotService entries through Gson, on top of the
 * envelope parsing in BaseParser.
 */
package com.lanmetor.icqhospital.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanmetor.icqhospital.model.HotService;

import java.util.List;

public class HotServiceParser extends BaseParser<List<HotService>> {
    public HotServiceParser(String response) {
        super(response);
    }

    @Override
    protected List<HotService> parseBody(String bodyData) {
        List<HotService> data = null;
        // An empty or null body yields null, not an empty list.
        if (!TextUtils.isEmpty(bodyData)) {
            Gson gson = new Gson();
            data = gson.fromJson(bodyData, new TypeToken<List<HotService>>(){}.getType());
        }
        return data;
    }
}
