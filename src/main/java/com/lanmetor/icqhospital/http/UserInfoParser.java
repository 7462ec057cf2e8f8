/*
 * Maps the data object of a reply onto a single UserInfo through Gson, after BaseParser has read
 * the envelope.
 */
package com.lanmetor.icqhospital.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanmetor.icqhospital.model.UserInfo;

public class UserInfoParser extends BaseParser<UserInfo> {
    public UserInfoParser(String response) {
        super(response);
    }

    @Override
    protected UserInfo parseBody(String bodyData) {
        UserInfo data = null;
        // An empty or null body leaves the result null.
        if (!TextUtils.isEmpty(bodyData)) {
            Gson gson = new Gson();
            data = gson.fromJson(bodyData, new TypeToken<UserInfo>(){}.getType());
        }
        return data;
    }
}
