/*
 * Holds the list of top buttons parsed from JSON by Gson, which fills the fields by their names.
 * Each IndexButtonBean carries a name, an icon URL and a url.
 */
package com.lanmetor.icqhospital.model;

import java.util.List;

/**
 * 首页顶部按钮（getIndexButton的返回），Gson按字段名解析
 */
public class HomeHeaderItemBean {

    /**
     * The name has an underscore to match the JSON key, and the field stays null when the key is
     * absent.
     */
    private List<IndexButtonBean> index_button;

    public List<IndexButtonBean> getIndex_button() {
        return index_button;
    }

    public static class IndexButtonBean {
        private String name;
        private String icon;
        private String url;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
