package com.lanmetor.icqhospital.model;

/**
 * Gson sets these from identically named JSON keys; renaming a field breaks parsing.
 */
public class AdvInfo {

    public String imgUrl;
    public String h5Url;

}
