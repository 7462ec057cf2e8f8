/*
 * Reads the common JSON reply envelope into a ResponceData object while the parser is constructed.
 * It copies resultCode, resultMsg and totalRecord when each is present and non-null, then hands
 * the data value as a string to the subclass's parseBody.
 */
package com.lanmetor.icqhospital.http;

import org.json.JSONObject;

public abstract class BaseParser<T> {
    public ResponceData<T> data;

    public BaseParser(String response) {
        data = new ResponceData<T>();
        try {
            JSONObject jsonObj = new JSONObject(response);

            if (jsonObj.has("resultCode") && !jsonObj.isNull("resultCode")) {
                data.resultCode = jsonObj.getInt("resultCode");
            }
            if (jsonObj.has("resultMsg") && !jsonObj.isNull("resultMsg")) {
                data.resultMsg = jsonObj.getString("resultMsg");
            }
            if (jsonObj.has("totalRecord") && !jsonObj.isNull("totalRecord")) {
                data.totalRecord = jsonObj.getInt("totalRecord");
            }
            if (jsonObj.has("data") && !jsonObj.isNull("data")) {
                // parseBody runs inside this constructor, before any subclass field initializers,
                // so implementations must not rely on subclass instance state.
                data.data = parseBody(jsonObj.getString("data"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract T parseBody(String bodyData);

}
