/*
 * Advertisement entry filled by Gson, whose imgUrl field backs the overridden getImgUrl accessor.
 */
package com.lanmetor.icqhospital.model;

public class AdvInfo extends com.selraren.mobileframe.mobile.AdvInfo {

    public String imgUrl;
    public String h5Url;

    @Override
    public String getImgUrl() {
        return imgUrl;
    }
}
