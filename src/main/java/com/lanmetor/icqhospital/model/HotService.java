/*
 * Gson target for one entry of the list parsed by HotServiceParser.
 */
package com.lanmetor.icqhospital.model;

public class HotService {

    public String icon;
    public String name;
    public String link;
    public int isNative;
}
