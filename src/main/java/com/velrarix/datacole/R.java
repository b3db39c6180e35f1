package com.velrarix.datacole;

public final class R {
    private R() {
    }

    public static final class string {
        public static int default_web_client_id = 2131886135;
        public static int gcm_defaultSenderId = 2131886194;
        public static int google_api_key = 2131886197;
        public static int google_app_id = 2131886198;
        public static int google_crash_reporting_api_key = 2131886199;
        public static int google_storage_bucket = 2131886200;
        public static int project_id = 2131886203;

        private string() {
        }
    }

    public static final class style {
        public static int LaunchTheme = 2131951841;
        public static int NormalTheme = 2131951842;
        public static int Ucrop_CropTheme = 2131951992;
        public static int Widget = 2131951993;
        public static int WidgetContainer = 2131952072;
        public static int Widget_ItemRow = 2131952070;
        public static int Widget_PageButton = 2131952071;

        private style() {
        }
    }

    public static final class color {
        public static int notification_color = 2131099775;

        private color() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_adaptive_fore = 2131689473;

        private mipmap() {
        }
    }

    public static final class xml {
        public static int home_widget_provider = 2132082689;

        private xml() {
        }
    }

    public static final class drawable {
        public static int button_bg = 2131230818;
        public static int card_bg = 2131230819;
        public static int circle_white_bg = 2131230820;
        public static int ic_add = 2131230943;
        public static int ic_alert = 2131230944;
        public static int ic_chevron_down = 2131230952;
        public static int ic_chevron_up = 2131230953;
        public static int ic_close_action = 2131230954;
        public static int ic_datacole_logo = 2131230955;
        public static int ic_download = 2131230956;
        public static int ic_event = 2131230957;
        public static int ic_file = 2131230958;
        public static int ic_message = 2131230959;
        public static int ic_message_action = 2131230960;
        public static int ic_notification = 2131230961;
        public static int ic_settings = 2131230962;
        public static int ic_stat_datacole = 2131230963;
        public static int launch_background = 2131230964;
        public static int list_divider = 2131230965;
        public static int widget_bg = 2131231002;
        public static int widget_bg_rounded = 2131231003;
        public static int widget_header_bg = 2131231004;

        private drawable() {
        }
    }

    public static final class layout {
        public static int home_widget = 2131559036;
        public static int list_item_widget = 2131559041;
        public static int widget_item = 2131559655;

        private layout() {
        }
    }

    public static final class raw {
        public static int sound = 2131820546;

        private raw() {
        }
    }

    public static final class id {
        public static int button_next = 2131361874;
        public static int button_prev = 2131361875;
        public static int button_refresh = 2131361876;
        public static int empty_view = 2131361991;
        public static int header = 2131362058;
        public static int header_container = 2131362059;
        public static int item0_body = 2131362077;
        public static int item0_icon = 2131362078;
        public static int item0_root = 2131362079;
        public static int item0_time = 2131362080;
        public static int item0_title = 2131362081;
        public static int item1_body = 2131362082;
        public static int item1_icon = 2131362083;
        public static int item1_root = 2131362084;
        public static int item1_time = 2131362085;
        public static int item1_title = 2131362086;
        public static int item2_body = 2131362087;
        public static int item2_icon = 2131362088;
        public static int item2_root = 2131362089;
        public static int item2_time = 2131362090;
        public static int item2_title = 2131362091;
        public static int item_body = 2131362092;
        public static int item_icon = 2131362093;
        public static int item_subtitle = 2131362094;
        public static int item_time = 2131362095;
        public static int item_title = 2131362096;
        public static int list_item_root = 2131362106;
        public static int logo = 2131362108;
        public static int settings_button = 2131362166;
        public static int widget_root = 2131362247;

        private id() {
        }
    }
}
