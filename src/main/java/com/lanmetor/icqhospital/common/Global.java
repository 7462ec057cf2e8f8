/*
 * Gathers the app's server endpoints, module codes and operation codes as constants, and keeps the
 * logged-in user in local storage. Most URLs are built from one host value, so pointing the app at
 * another server means changing only that value. The user helpers read, write and delete a
 * serialized UserInfo under one shared key. cacheCurrentLoginUser is what makes currentLoginUser
 * later return that user, and clearCurrentLoginUser removes it.
 */
package com.lanmetor.icqhospital.common;

import com.selraren.mobileframe.util.SerializableDataUtil;
import com.selraren.mobileframe.util.SharedPreferencesUtil;
import com.lanmetor.icqhospital.model.UserInfo;

public class Global {
	
	/**
	 * 服务器地址，可用系统属性app.host指定
	 */
	private static final String HOST = System.getProperty("app.host", "https://app.school.example:8080");
	/**
	 * HOST is read once when Global is loaded, so setting app.host afterwards leaves this and
	 * every URL below unchanged. YXYD_INFORMATION and HTML5_CAMPUS_MAP_CQ are absolute and ignore
	 * HOST entirely.
	 */
	public static final String SERVICE_URL = HOST + "/app";

    /**
     * 首页模块列表
     */
    public static final String HOME_ITEM = HOST + "/service/getIndexButton";

    /**
     * 模块编码1001 新生引导
     */
    public static final String MODUL_CODE_NEWBORN = "1001";

    /**
     * 模块编码1002 一卡通
     */
    public static final String MODUL_CODE_ONECARD = "1002";

    /**
     * 模块编码1004 移动OA
     */
    public static final String MODUL_CODE_EMAIL = "1004";

    /**
     * 模块编码1005 公物报修
     */
    public static final String MODUL_CODE_PROPERTY_FIX = "1005";

    /**
     * 学校要闻 html5的页面返回的地址
     */
    public static final String HTML5_NEWS = HOST + "/service/information/0";

    /**
     * 通知公告 html5的页面返回的地址
     */
    public static final String HTML5_NOTICE = HOST + "/service/information/1";

    /**
     * 论坛讲座 html5的页面返回的地址
     */
    public static final String HTML5_INFORMATION = HOST + "/service/information/6";

    /**
     * 轻新课堂 html5的页面返回的地址
     */
    public static final String HTML5_CLZROOM = HOST + "/service/clzroom/index";

    /**
     * 迎新引导 html5的页面地址
     */
    public static final String YXYD_INFORMATION = "https://gis.school.example/h5/?KEY=YOUR_KEY_HERE";

    /**
     * 交通 html5的页面返回的地址
     */
    public static final String HTML5_TRAFFIC = HOST + "/service/traffic/index";

    /**
     * 就业指导 html5的页面返回的地址
     */
    public static final String HTML5_CAREER = HOST + "/service/career/index";

    /**
     * 校园电话 html5的页面返回的地址
     */
    public static final String HTML5_CAMPUS_TEL = HOST + "/service/campus/index";

    /**
     * 校区地图 html5的页面返回的地址
     */
    public static final String HTML5_CAMPUS_MAP_JY = HOST + "/service/street/branch";

    /**
     * 校园地图 html5的页面地址
     */
    public static final String HTML5_CAMPUS_MAP_CQ = "https://gis.school.example/cmips/";

    /**
     * 科研查询 html5的页面返回的地址
     */
    public static final String HTML5_KEYAN_QUERY = HOST + "/service/ky/index";

    /**
     * 导师通讯录-查询 html5的页面返回的地址
     */
    public static final String HTML5_CAMPUS_Tutor_Query = HOST + "/card/tutor/query";

    /**
     * 移动OA html5的页面返回的地址
     */
    public static final String HTML5_COMMUNICATIONSOA = HOST + "/service/authority";

    /**
     * Each code is a String constant. The nested class carries no state and only groups these
     * codes apart from the URL and module constants.
     */
    public static final class Operation {

        /**
         * 登录
         */
        public static final String Login = "16777488";

        /**
         * 首页模块列表
         */
        public static final String TokenModul = "16777232";

        /**
         * 绑定手机号码
         */
        public static final String BandPhone = "16777218";

        /**
         * Banner广告
         */
        public static final String BannerAdv = "16777220";

        /**
         * 检查版本更新
         */
        public static final String VersionUpdate = "16777221";

        /**
         * 新引导热点服务获取
         */
        public static final String HotService = "16778016";

        /**
         * 意见建议
         */
        public static final String Suggest = "16777744";

    }

    /**
     * 获取当前登录用户信息
     */
    public static UserInfo currentLoginUser() {
        // A fresh helper is made on each call and holds nothing between calls. The data stored
        // under Current_Login_user is the only state these three methods share.
        SerializableDataUtil<UserInfo> serObj = new SerializableDataUtil<UserInfo>();
        return serObj.unSerializableObj(SharedPreferencesUtil.Key.Current_Login_user);
    }

    /**
     * 清除当前登录用户
     */
    public static void clearCurrentLoginUser() {
        // Deletes under the same key that the read and cache methods use, so a later
        // currentLoginUser call no longer finds this user.
        SerializableDataUtil<UserInfo> serObj = new SerializableDataUtil<UserInfo>();
        serObj.delSerializableObj(SharedPreferencesUtil.Key.Current_Login_user);
    }

    /**
     * 缓存当前登录用户
     */
    public static void cacheCurrentLoginUser(UserInfo obj) {
        // Writes obj under the same key currentLoginUser reads, so a user cached here is the one
        // later returned there.
        SerializableDataUtil<UserInfo> serObj = new SerializableDataUtil<UserInfo>();
        serObj.serializableObj(obj, SharedPreferencesUtil.Key.Current_Login_user);
    }

}
