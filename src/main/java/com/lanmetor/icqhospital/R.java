package com.lanmetor.icqhospital;

public final class R {
    public static final class attr {
        public static final int layoutManager = 0x7f010000;
        public static final int reverseLayout = 0x7f010001;
        public static final int riv_border_color = 0x7f010002;
        public static final int riv_border_width = 0x7f010003;
        public static final int riv_corner_radius = 0x7f010004;
        public static final int riv_mutate_background = 0x7f010005;
        public static final int riv_oval = 0x7f010006;
        public static final int riv_tile_mode = 0x7f010007;
        public static final int riv_tile_mode_x = 0x7f010008;
        public static final int riv_tile_mode_y = 0x7f010009;
        public static final int spanCount = 0x7f01000a;
        public static final int stackFromEnd = 0x7f01000b;
    }
    public static final class color {
        public static final int bg_color = 0x7f020000;
        public static final int colorAccent = 0x7f020001;
        public static final int colorPrimary = 0x7f020002;
        public static final int colorPrimaryDark = 0x7f020003;
        public static final int home_tab_text_selector = 0x7f020004;
        public static final int line_color = 0x7f020005;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f030000;
        public static final int activity_vertical_margin = 0x7f030001;
        public static final int dp1 = 0x7f030002;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f030003;
        public static final int radius_size = 0x7f030004;
        public static final int text_size_large = 0x7f030005;
        public static final int text_size_medium = 0x7f030006;
        public static final int text_size_micro = 0x7f030007;
        public static final int text_size_small = 0x7f030008;
    }
    public static final class drawable {
        public static final int adv_point = 0x7f040000;
        public static final int adv_point_on = 0x7f040001;
        public static final int adv_point_selector = 0x7f040002;
        public static final int button_bg_selector = 0x7f040003;
        public static final int campus_map_tab_bg_selector = 0x7f040004;
        public static final int campus_tab_bg = 0x7f040005;
        public static final int campus_tab_bg_on = 0x7f040006;
        public static final int checkbox_selector = 0x7f040007;
        public static final int edittext_border_bg = 0x7f040008;
        public static final int html5_progress_bg = 0x7f040009;
        public static final int ic_launcher = 0x7f04000a;
        public static final int main_tab01_selector = 0x7f04000b;
        public static final int main_tab02_selector = 0x7f04000c;
        public static final int main_tab03_selector = 0x7f04000d;
        public static final int new_version_flag_bg = 0x7f04000e;
        public static final int splash = 0x7f04000f;
        public static final int xlistview_arrow = 0x7f040010;
    }
    public static final class id {
        public static final int btnLogin_action_login = 0x7f050000;
        public static final int btnSubmit_activity_bandphone = 0x7f050001;
        public static final int btnSubmit_activity_suggest = 0x7f050002;
        public static final int chkBoxRememberPwd_action_login = 0x7f050003;
        public static final int clamp = 0x7f050004;
        public static final int etAccount_activity_login = 0x7f050005;
        public static final int etContent_activity_suggest = 0x7f050006;
        public static final int etPhone_activity_bandphone = 0x7f050007;
        public static final int etPwd_activity_login = 0x7f050008;
        public static final int flContainer_activity_main = 0x7f050009;
        public static final int flMore_common_title = 0x7f05000a;
        public static final int gridView_fragment_home = 0x7f05000b;
        public static final int gridView_fragment_service = 0x7f05000c;
        public static final int header_recycler = 0x7f05000d;
        public static final int item_touch_helper_previous_elevation = 0x7f05000e;
        public static final int ivBack_common_title = 0x7f05000f;
        public static final int ivBack_fragment_my = 0x7f050010;
        public static final int ivHead_activity_userinfo = 0x7f050011;
        public static final int ivHead_fragment_my = 0x7f050012;
        public static final int ivHotService_fragment_home = 0x7f050013;
        public static final int ivIcon_adapter_hot_services = 0x7f050014;
        public static final int ivIcon_fragment_home_modul_layout = 0x7f050015;
        public static final int ivImg_activity_splash = 0x7f050016;
        public static final int ivImg_adv_item_layout = 0x7f050017;
        public static final int ivMoreService_fragment_home = 0x7f050018;
        public static final int ivMore_common_title = 0x7f050019;
        public static final int ll01_activity_easy_classroom = 0x7f05001a;
        public static final int ll02_activity_easy_classroom = 0x7f05001b;
        public static final int ll03_activity_easy_classroom = 0x7f05001c;
        public static final int llEmpty_fragment_service = 0x7f05001d;
        public static final int llSuggest_fragment_my = 0x7f05001e;
        public static final int llUserInfo_fragment_my = 0x7f05001f;
        public static final int llVersionUpdate_fragment_my = 0x7f050020;
        public static final int mirror = 0x7f050021;
        public static final int progressBar_activity_campus_map = 0x7f050022;
        public static final int progressBar_activity_html5 = 0x7f050023;
        public static final int rBtnTab01_activity_campus_map = 0x7f050024;
        public static final int rBtnTab02_activity_campus_map = 0x7f050025;
        public static final int rGroupAdv_fragment_home = 0x7f050026;
        public static final int rGroup_activity_campus_map = 0x7f050027;
        public static final int rbtnTab01_activity_main = 0x7f050028;
        public static final int rbtnTab02_activity_main = 0x7f050029;
        public static final int rbtnTab03_activity_main = 0x7f05002a;
        public static final int rdoGroupTab_activity_main = 0x7f05002b;
        public static final int repeat = 0x7f05002c;
        public static final int rl01ModulMore02Split_fragment_home = 0x7f05002d;
        public static final int rl02ModulMore03Split_fragment_home = 0x7f05002e;
        public static final int rl04ModulMore02Split_fragment_home = 0x7f05002f;
        public static final int rl05ModulMore06Split_fragment_home = 0x7f050030;
        public static final int rl05ModulMore07Split_fragment_home = 0x7f050031;
        public static final int rl06ModulMore08Split_fragment_home = 0x7f050032;
        public static final int rlAdvArea_fragment_home = 0x7f050033;
        public static final int rlModulMore01_fragment_home = 0x7f050034;
        public static final int rlModulMore02_fragment_home = 0x7f050035;
        public static final int rlModulMore03_fragment_home = 0x7f050036;
        public static final int rlModulMore04_fragment_home = 0x7f050037;
        public static final int rlModulMore05_fragment_home = 0x7f050038;
        public static final int rlModulMore06_fragment_home = 0x7f050039;
        public static final int rlModulMore07_fragment_home = 0x7f05003a;
        public static final int rlModulMore08_fragment_home = 0x7f05003b;
        public static final int tvAccount_activity_userinfo = 0x7f05003c;
        public static final int tvAreaName_activity_userinfo = 0x7f05003d;
        public static final int tvDepartment_activity_userinfo = 0x7f05003e;
        public static final int tvEmail_activity_userinfo = 0x7f05003f;
        public static final int tvGrade_activity_userinfo = 0x7f050040;
        public static final int tvInfo_activity_login = 0x7f050041;
        public static final int tvLogout_fragment_my = 0x7f050042;
        public static final int tvMajor_activity_userinfo = 0x7f050043;
        public static final int tvMore_common_title = 0x7f050044;
        public static final int tvName_adapter_hot_services = 0x7f050045;
        public static final int tvName_fragment_home_modul_layout = 0x7f050046;
        public static final int tvNewVersion_fragment_my = 0x7f050047;
        public static final int tvPhoneNum_activity_userinfo = 0x7f050048;
        public static final int tvPhoneNum_fragment_my = 0x7f050049;
        public static final int tvTitle_common_title = 0x7f05004a;
        public static final int tvTypeName_activity_userinfo = 0x7f05004b;
        public static final int tvUserName_activity_userinfo = 0x7f05004c;
        public static final int tvUserName_fragment_my = 0x7f05004d;
        public static final int viewPageAdv_fragment_home = 0x7f05004e;
        public static final int webView_activity_campus_map = 0x7f05004f;
        public static final int webView_activity_html5 = 0x7f050050;
        public static final int xlistview_footer_content = 0x7f050051;
        public static final int xlistview_footer_hint_textview = 0x7f050052;
        public static final int xlistview_footer_progressbar = 0x7f050053;
        public static final int xlistview_header_arrow = 0x7f050054;
        public static final int xlistview_header_content = 0x7f050055;
        public static final int xlistview_header_hint_textview = 0x7f050056;
        public static final int xlistview_header_progressbar = 0x7f050057;
        public static final int xlistview_header_text = 0x7f050058;
        public static final int xlistview_header_time = 0x7f050059;
    }
    public static final class layout {
        public static final int activity_bandphone = 0x7f060000;
        public static final int activity_campus_map = 0x7f060001;
        public static final int activity_easy_classroom = 0x7f060002;
        public static final int activity_expect = 0x7f060003;
        public static final int activity_html5 = 0x7f060004;
        public static final int activity_login = 0x7f060005;
        public static final int activity_main = 0x7f060006;
        public static final int activity_splash = 0x7f060007;
        public static final int activity_suggest = 0x7f060008;
        public static final int activity_userinfo = 0x7f060009;
        public static final int adapter_hot_service = 0x7f06000a;
        public static final int adv_item_layout = 0x7f06000b;
        public static final int adv_point_layout = 0x7f06000c;
        public static final int common_title_layout = 0x7f06000d;
        public static final int fragment_home = 0x7f06000e;
        public static final int fragment_home_modul_layout = 0x7f06000f;
        public static final int fragment_home_modul_layout2 = 0x7f060010;
        public static final int fragment_my = 0x7f060011;
        public static final int fragment_service = 0x7f060012;
        public static final int xlistview_footer = 0x7f060013;
        public static final int xlistview_header = 0x7f060014;
    }
    public static final class mipmap {
        public static final int adv_point = 0x7f070000;
        public static final int adv_point_on = 0x7f070001;
        public static final int checkbox = 0x7f070002;
        public static final int checkbox_on = 0x7f070003;
        public static final int easy_classroom_icon01 = 0x7f070004;
        public static final int easy_classroom_icon02 = 0x7f070005;
        public static final int easy_classroom_icon03 = 0x7f070006;
        public static final int expect_icon = 0x7f070007;
        public static final int head_default = 0x7f070008;
        public static final int home_modul_icon00 = 0x7f070009;
        public static final int home_modul_icon01 = 0x7f07000a;
        public static final int home_modul_icon02 = 0x7f07000b;
        public static final int home_modul_icon03 = 0x7f07000c;
        public static final int home_modul_icon04 = 0x7f07000d;
        public static final int home_modul_icon05 = 0x7f07000e;
        public static final int home_modul_icon06 = 0x7f07000f;
        public static final int home_modul_icon07 = 0x7f070010;
        public static final int home_more_modul_icon01 = 0x7f070011;
        public static final int home_more_modul_icon02 = 0x7f070012;
        public static final int home_more_modul_icon03 = 0x7f070013;
        public static final int home_more_modul_icon04 = 0x7f070014;
        public static final int home_more_modul_icon05 = 0x7f070015;
        public static final int home_more_modul_icon06 = 0x7f070016;
        public static final int home_more_modul_icon07 = 0x7f070017;
        public static final int home_more_modul_icon08 = 0x7f070018;
        public static final int ic_launcher = 0x7f070019;
        public static final int icon01 = 0x7f07001a;
        public static final int login_account_icon = 0x7f07001b;
        public static final int login_pwd_icon = 0x7f07001c;
        public static final int main_tab01 = 0x7f07001d;
        public static final int main_tab01_on = 0x7f07001e;
        public static final int main_tab02 = 0x7f07001f;
        public static final int main_tab02_on = 0x7f070020;
        public static final int main_tab03 = 0x7f070021;
        public static final int main_tab03_on = 0x7f070022;
        public static final int more = 0x7f070023;
        public static final int my_userinfo_bg = 0x7f070024;
        public static final int suggest_icon = 0x7f070025;
        public static final int titlebar_back = 0x7f070026;
        public static final int titlebar_user = 0x7f070027;
        public static final int userinfo_icon = 0x7f070028;
        public static final int version_update_icon = 0x7f070029;
    }
    public static final class string {
        public static final int app_name = 0x7f080000;
        public static final int duxl_mobileframe_double_click_exit = 0x7f080001;
        public static final int loading = 0x7f080002;
        public static final int must_login = 0x7f080003;
        public static final int network_breaks = 0x7f080004;
        public static final int timeout = 0x7f080005;
        public static final int unknow_error = 0x7f080006;
        public static final int xlistview_footer_hint_normal = 0x7f080007;
        public static final int xlistview_footer_hint_ready = 0x7f080008;
        public static final int xlistview_header_hint_loading = 0x7f080009;
        public static final int xlistview_header_hint_normal = 0x7f08000a;
        public static final int xlistview_header_hint_ready = 0x7f08000b;
        public static final int xlistview_header_last_time = 0x7f08000c;
    }
    public static final class style {
        public static final int AppTheme = 0x7f090000;
        public static final int button_style = 0x7f090001;
        public static final int checkbox_style = 0x7f090002;
        public static final int edittext_style = 0x7f090003;
        public static final int main_tab_style = 0x7f090004;
    }
    public static final class styleable {
        public static final int[] RecyclerView = {
            0x010100c4, 0x7f010000, 0x7f010001, 0x7f01000a,
            0x7f01000b
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 4;
        public static final int[] RoundedImageView = {
            0x0101011d, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009
        };
        public static final int RoundedImageView_android_scaleType = 0;
        public static final int RoundedImageView_riv_border_color = 1;
        public static final int RoundedImageView_riv_border_width = 2;
        public static final int RoundedImageView_riv_corner_radius = 3;
        public static final int RoundedImageView_riv_mutate_background = 4;
        public static final int RoundedImageView_riv_oval = 5;
        public static final int RoundedImageView_riv_tile_mode = 6;
        public static final int RoundedImageView_riv_tile_mode_x = 7;
        public static final int RoundedImageView_riv_tile_mode_y = 8;
    }
    public static final class xml {
        public static final int file_paths = 0x7f0b0000;
    }
}
