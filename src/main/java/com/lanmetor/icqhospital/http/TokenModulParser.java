/*
 * Pulls the h5Url string out of the data object of a reply, leaving the envelope fields to
 * BaseParser.
 */
package com.lanmetor.icqhospital.http;

import android.text.TextUtils;

import org.json.JSONObject;

public class TokenModulParser extends BaseParser<String> {
    public TokenModulParser(String response) {
        super(response);
    }

    @Override
    protected String parseBody(String bodyData) {

        if (!TextUtils.isEmpty(bodyData)) {
            try {
                JSONObject jsonObj = new JSONObject(bodyData);

                // Null results when the body is empty, is not a JSON object, or lacks a non-null
                // h5Url, e.g. {"h5Url":null}.
                if (jsonObj.has("h5Url") && !jsonObj.isNull("h5Url")) {
                    return jsonObj.getString("h5Url");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
