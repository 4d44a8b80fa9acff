package com.telvevio.commondialog;

public final class R {

    private R() {

    }

    public static final class drawable {

        private drawable() {

        }

        public static final int telvevio__gdpr_pic_game = 0x7f0700d5;
        public static final int telvevio_bg_gdpr_dialog = 0x7f0700d6;
        public static final int telvevio_bg_gdpr_dialog_circle_normal = 0x7f0700d7;
        public static final int telvevio_bg_gdpr_dialog_circle_selected = 0x7f0700d8;
        public static final int telvevio_boost_tag_ic_closed = 0x7f0700d9;
        public static final int telvevio_common_dialog_enable_dialog_left_btn_bkg = 0x7f0700da;
        public static final int telvevio_common_dialog_enable_dialog_right_btn_bkg = 0x7f0700db;
        public static final int telvevio_common_dialog_left_btn_bkg = 0x7f0700dc;
        public static final int telvevio_common_dialog_right_btn_bkg = 0x7f0700dd;
        public static final int telvevio_dialog_left_button_bkg_pressed = 0x7f0700de;
        public static final int telvevio_dialog_right_button_bkg_pressed = 0x7f0700df;
        public static final int telvevio_gdpr_dialog_scrollbar = 0x7f0700e0;
    }


    public static final class id {

        private id() {

        }

        public static final int close_btn = 0x7f080041;
        public static final int normal = 0x7f080096;
        public static final int none = 0x7f080095;
        public static final int exit_btn = 0x7f080054;
        public static final int next_btn = 0x7f080092;
        public static final int root = 0x7f0800ac;
        public static final int center = 0x7f08003a;
        public static final int main_content = 0x7f080089;
        public static final int radio = 0x7f0800a5;
        public static final int text2 = 0x7f0800d9;
        public static final int wrap_content = 0x7f080103;
        public static final int text1 = 0x7f0800d8;
        public static final int text = 0x7f0800d7;
        public static final int content = 0x7f080045;
        public static final int progressBar = 0x7f0800a0;
        public static final int pager_scrollview = 0x7f08009c;
        public static final int pager_image = 0x7f08009b;
        public static final int pager_title = 0x7f08009d;
        public static final int bottom_desc = 0x7f080029;
        public static final int dot_layout = 0x7f08004c;
        public static final int main_pager = 0x7f08008a;
        public static final int pager_content = 0x7f08009a;
    }

    public static final class layout {

        private layout() {

        }

        public static final int telvevio_dialog_gdpr_policy_main_layout = 0x7f0a0052;
        public static final int telvevio_dialog_gdpr_cancel_main_layout = 0x7f0a0051;
        public static final int telvevio_pager_gdpr_dialog_layout = 0x7f0a0053;
    }

    public static final class string {

        private string() {

        }

        public static final int GDPR_URL_APP_CHOICE = 0x7f0d0001;
        public static final int GDPR_URL_TERMS_EU = 0x7f0d0006;
        public static final int gdpr_custom_title = 0x7f0d006c;
        public static final int GDPR_URL_POLICY_CN = 0x7f0d0002;

        public static final int gdpr_policy_content = 0x7f0d006d;
        public static final int GDPR_URL_POLICY_EU = 0x7f0d0003;
        public static final int GDPR_URL_TERMS_NOT_EU = 0x7f0d0007;

        public static final int cn_gdpr_policy_content_detail = 0x7f0d004f;
        public static final int not_eu_gdpr_policy_content = 0x7f0d00f4;
        public static final int gdpr_cancel_dialog_button_exit = 0x7f0d0069;
        public static final int cn_gdpr_policy_content = 0x7f0d004e;
        public static final int gdpr_agree_button = 0x7f0d0066;
        public static final int GDPR_URL_TERMS_CN = 0x7f0d0005;
        public static final int GDPR_URL_POLICY_NOT_EU = 0x7f0d0004;
        public static final int gdpr_custom_content = 0x7f0d006b;
        public static final int cn_gdpr_policy_title = 0x7f0d0050;
        public static final int gdpr_cancel_dialog_desc = 0x7f0d006a;
        public static final int gdpr_policy_dialog_out_desc = 0x7f0d006f;
        public static final int gdpr_policy_title = 0x7f0d0070;
        public static final int gdpr_cancel_button = 0x7f0d0067;
        public static final int gdpr_cancel_dialog_button = 0x7f0d0068;
        public static final int GDPR_URL_AD_CHOICE = 0x7f0d0000;
        public static final int gdpr_policy_dialog_button = 0x7f0d006e;

    }

    public static final class color {

        private color() {

        }

        public static final int black = 0x7f05001e;
        public static final int light_white = 0x7f050036;
        public static final int font_blue = 0x7f05002d;
        public static final int white = 0x7f050061;
        public static final int light_gray = 0x7f050035;

        public static final int gdpr_dialog_click_text = 0x7f050030;
    }


    public static final class style {

        private style() {

        }

        public static final int dialog = 0x7f0e0167;
    }
}
