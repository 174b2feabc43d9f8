package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class layout {

        public static final int upush_notification_banner_layout = 2131493059;
        public static final int upush_notification_shade_layout = 2131493060;
        public static final int umeng_interstitial_btm_layout = 2131493057;
        public static final int umeng_fi_layout = 2131493056;
        public static final int umeng_interstitial_layout = 2131493058;

        private layout() {
        }
    }

    public static final class color {

        public static final int upush_notification_content_color = 2131100320;
        public static final int upush_notification_title_color = 2131100321;

        private color() {
        }
    }

    public static final class id {

        public static final int upush_notification_banner = 2131297003;
        public static final int um_interstitial_bottom = 2131296982;
        public static final int um_interstitial_btn_detail = 2131296983;
        public static final int um_interstitial_content = 2131296984;
        public static final int um_interstitial_frame = 2131296985;
        public static final int um_interstitial_iv_close = 2131296986;
        public static final int um_interstitial_iv_logo = 2131296987;
        public static final int um_interstitial_mark = 2131296988;
        public static final int um_interstitial_tv_content = 2131296989;
        public static final int um_interstitial_tv_title = 2131296990;
        public static final int umeng_fi_close = 2131296991;
        public static final int umeng_fi_img = 2131296992;
        public static final int umeng_fi_mark = 2131296993;
        public static final int upush_notification_content_layout = 2131297005;
        public static final int upush_notification_app_name = 2131297002;
        public static final int upush_notification_content = 2131297004;
        public static final int upush_notification_date = 2131297006;
        public static final int upush_notification_large_iv = 2131297007;
        public static final int upush_notification_shade_iv = 2131297008;
        public static final int upush_notification_small_icon = 2131297009;
        public static final int upush_notification_title = 2131297010;
        public static final int upush_notification_top_layout = 2131297011;

        private id() {
        }
    }

    public static final class string {

        public static final int app_name = 2131820631;
        public static final int umeng_btn_detail = 2131820805;

        private string() {
        }
    }

    public static final class drawable {

        public static final int umeng_btn_blue = 2131230979;
        public static final int umeng_union_close = 2131230980;
        public static final int umeng_union_close2 = 2131230981;
        public static final int umeng_union_mark = 2131230982;
        public static final int umeng_union_mark2 = 2131230983;
        public static final int umeng_union_mark3 = 2131230984;
        public static final int umeng_union_sound_off = 2131230985;

        public static final int umeng_union_sound_on = 2131230986;

        private drawable() {
        }
    }
}
