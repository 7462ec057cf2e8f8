package com.lanmetor.icqhospital.http;

/**
 * 响应数据
 * resultCode
 * resultMsg
 * totalRecord
 * data
 */
public class ResponceData<T> {
    /**
     * Keys absent or null in the response leave 0 or null here.
     */
    public int resultCode;
    public String resultMsg;
    public int totalRecord;
    public T data;

}
