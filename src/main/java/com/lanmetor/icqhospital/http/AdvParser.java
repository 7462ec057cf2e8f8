/*
 * Turns the data value of a server reply into a list of AdvInfo entries, while BaseParser handles
 * the envelope fields around it.
 */
package com.lanmetor.icqhospital.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanmetor.icqhospital.model.AdvInfo;

import java.util.List;

public class AdvParser extends BaseParser<List<AdvInfo>> {
    public AdvParser(String response) {
        super(response);
    }

    @Override
    protected List<AdvInfo> parseBody(String bodyData) {
        List<AdvInfo> data = null;
        // An empty or null body leaves the result null rather than an empty list.
        if (!TextUtils.isEmpty(bodyData)) {
            Gson gson = new Gson();
            data = gson.fromJson(bodyData, new TypeToken<List<AdvInfo>>(){}.getType());
        }
        return data;
    }
}
