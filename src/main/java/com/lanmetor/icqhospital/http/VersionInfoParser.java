/*
 * Maps the data object of a reply onto a single VersionInfo through Gson, after BaseParser has
 * read the envelope fields.
 */
package com.lanmetor.icqhospital.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanmetor.icqhospital.model.VersionInfo;

public class VersionInfoParser extends BaseParser<VersionInfo> {
    public VersionInfoParser(String response) {
        super(response);
    }

    @Override
    protected VersionInfo parseBody(String bodyData) {
        VersionInfo data = null;
        // An empty or null body leaves the result null.
        if (!TextUtils.isEmpty(bodyData)) {
            Gson gson = new Gson();
            data = gson.fromJson(bodyData, new TypeToken<VersionInfo>(){}.getType());
        }
        return data;
    }
}
