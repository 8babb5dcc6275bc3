package com.android.volley;

public final class R {
    public static final class color {
        public static final int photo_crop_dim_color = 2131689618;
        public static final int photo_crop_highlight_color = 2131689619;
        public static final int solid_black = 2131689646;

        public color() {
        }
    }

    public static final class dimen {
        public static final int photo_crop_stroke_width = 2131427649;
        public static final int photo_crop_width = 2131427650;
        public static final int photo_preview_size = 2131427651;

        public dimen() {
        }
    }

    public static final class string {
        public static final int auth_failed = 2131361954;
        public static final int generic_error = 2131362012;
        public static final int generic_server_down = 2131362013;
        public static final int generic_server_timeout = 2131362014;
        public static final int no_internet = 2131362076;
        public static final int no_network_connection = 2131362077;
        public static final int parsing_failed = 2131362087;

        public string() {
        }
    }

    public R() {
    }
}
