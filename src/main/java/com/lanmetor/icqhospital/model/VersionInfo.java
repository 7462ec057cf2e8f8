package com.lanmetor.icqhospital.model;

/**
 * Gson fills these by field name, so keep names equal to response keys.
 */
public class VersionInfo {

    // 最新版本名称
    public String lastVerName;
    // 最新版本号
    public int lastVerCode;
    // 最低兼容版本号
    public int lowestVerCode;
    // 下载路径
    public String url;
    // 描述
    public String describe;
}
