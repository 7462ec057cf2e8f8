/*
 * Parses replies that carry only the envelope, so data.data is always null.
 */
package com.lanmetor.icqhospital.http;

/**
 * 请求数据返回只存在resultCode的服务
 */
public class SimpleParser extends BaseParser<String> {
    public SimpleParser(String response) {
        super(response);
    }

    @Override
    protected String parseBody(String bodyData) {
        return null;
    }
}
