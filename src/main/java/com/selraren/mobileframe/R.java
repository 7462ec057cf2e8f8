package com.selraren.mobileframe;

public final class R {
    public static final class attr {
        public static final int riv_border_color = 2130771970;
        public static final int riv_border_width = 2130771971;
        public static final int riv_corner_radius = 2130771972;
        public static final int riv_mutate_background = 2130771973;
        public static final int riv_oval = 2130771974;
        public static final int riv_tile_mode = 2130771975;
        public static final int riv_tile_mode_x = 2130771976;
        public static final int riv_tile_mode_y = 2130771977;
    }

    public static final class color {
        public static final int colorAccent = 2130837505;
        public static final int colorPrimary = 2130837506;
        public static final int colorPrimaryDark = 2130837507;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130903040;
        public static final int activity_vertical_margin = 2130903041;
    }

    public static final class drawable {
        public static final int adv_point = 2130968576;
        public static final int adv_point_on = 2130968577;
        public static final int adv_point_selector = 2130968578;
        public static final int ic_launcher = 2130968586;
        public static final int xlistview_arrow = 2130968592;
    }

    public static final class id {
        public static final int clamp = 2131034116;
        public static final int ivImg_adv_item_layout = 2131034135;
        public static final int mirror = 2131034145;
        public static final int repeat = 2131034156;
        public static final int xlistview_footer_content = 2131034193;
        public static final int xlistview_footer_hint_textview = 2131034194;
        public static final int xlistview_footer_progressbar = 2131034195;
        public static final int xlistview_header_arrow = 2131034196;
        public static final int xlistview_header_content = 2131034197;
        public static final int xlistview_header_hint_textview = 2131034198;
        public static final int xlistview_header_progressbar = 2131034199;
        public static final int xlistview_header_text = 2131034200;
        public static final int xlistview_header_time = 2131034201;
    }

    public static final class layout {
        public static final int adv_item_layout = 2131099659;
        public static final int adv_point_layout = 2131099660;
        public static final int xlistview_footer = 2131099667;
        public static final int xlistview_header = 2131099668;
    }

    public static final class string {
        public static final int app_name = 2131230720;
        public static final int duxl_mobileframe_double_click_exit = 2131230721;
        public static final int xlistview_footer_hint_normal = 2131230727;
        public static final int xlistview_footer_hint_ready = 2131230728;
        public static final int xlistview_header_hint_loading = 2131230729;
        public static final int xlistview_header_hint_normal = 2131230730;
        public static final int xlistview_header_hint_ready = 2131230731;
        public static final int xlistview_header_last_time = 2131230732;
    }

    public static final class style {
        public static final int AppTheme = 2131296256;
    }

    public static final class styleable {
        public static final int RoundedImageView_android_scaleType = 0;
        public static final int RoundedImageView_riv_border_color = 1;
        public static final int RoundedImageView_riv_border_width = 2;
        public static final int RoundedImageView_riv_corner_radius = 3;
        public static final int RoundedImageView_riv_mutate_background = 4;
        public static final int RoundedImageView_riv_oval = 5;
        public static final int RoundedImageView_riv_tile_mode = 6;
        public static final int RoundedImageView_riv_tile_mode_x = 7;
        public static final int RoundedImageView_riv_tile_mode_y = 8;
        public static final int[] RoundedImageView = new int[]{16843037, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977};
    }
}
