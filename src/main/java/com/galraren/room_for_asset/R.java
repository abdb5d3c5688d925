package com.galraren.room_for_asset;

public final class R {
    private R() {}

    public static final class attr {
        public static final int font = 2130968933;
        public static final int fontProviderAuthority = 2130968935;
        public static final int fontProviderCerts = 2130968936;
        public static final int fontProviderFetchStrategy = 2130968937;
        public static final int fontProviderFetchTimeout = 2130968938;
        public static final int fontProviderPackage = 2130968939;
        public static final int fontProviderQuery = 2130968940;
        public static final int fontStyle = 2130968941;
        public static final int fontWeight = 2130968943;

        private attr() {}
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099846;
        public static final int notification_icon_bg_color = 2131099847;
        public static final int ripple_material_light = 2131099860;
        public static final int secondary_text_default_material_light = 2131099863;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165270;
        public static final int compat_button_inset_vertical_material = 2131165271;
        public static final int compat_button_padding_horizontal_material = 2131165272;
        public static final int compat_button_padding_vertical_material = 2131165273;
        public static final int compat_control_corner_material = 2131165274;
        public static final int notification_action_icon_size = 2131165552;
        public static final int notification_action_text_size = 2131165553;
        public static final int notification_big_circle_margin = 2131165554;
        public static final int notification_content_margin_start = 2131165555;
        public static final int notification_large_icon_height = 2131165556;
        public static final int notification_large_icon_width = 2131165557;
        public static final int notification_main_column_padding_top = 2131165558;
        public static final int notification_media_narrow_margin = 2131165559;
        public static final int notification_right_icon_size = 2131165560;
        public static final int notification_right_side_padding_top = 2131165561;
        public static final int notification_small_icon_background_padding = 2131165562;
        public static final int notification_small_icon_size_as_large = 2131165563;
        public static final int notification_subtext_size = 2131165564;
        public static final int notification_top_pad = 2131165565;
        public static final int notification_top_pad_large_text = 2131165566;

        private dimen() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230887;
        public static final int notification_bg = 2131230888;
        public static final int notification_bg_low = 2131230889;
        public static final int notification_bg_low_normal = 2131230890;
        public static final int notification_bg_low_pressed = 2131230891;
        public static final int notification_bg_normal = 2131230892;
        public static final int notification_bg_normal_pressed = 2131230893;
        public static final int notification_icon_background = 2131230894;
        public static final int notification_template_icon_bg = 2131230895;
        public static final int notification_template_icon_low_bg = 2131230896;
        public static final int notification_tile_bg = 2131230897;
        public static final int notify_panel_notification_icon_bg = 2131230898;

        private drawable() {}
    }

    public static final class id {
        public static final int action_container = 2131296317;
        public static final int action_divider = 2131296319;
        public static final int action_image = 2131296323;
        public static final int action_text = 2131296337;
        public static final int actions = 2131296339;
        public static final int async = 2131296351;
        public static final int blocking = 2131296360;
        public static final int chronometer = 2131296387;
        public static final int forever = 2131296468;
        public static final int icon = 2131296492;
        public static final int icon_group = 2131296493;
        public static final int info = 2131296502;
        public static final int italic = 2131296505;
        public static final int line1 = 2131296519;
        public static final int line3 = 2131296520;
        public static final int normal = 2131296596;
        public static final int notification_background = 2131296597;
        public static final int notification_main_column = 2131296598;
        public static final int notification_main_column_container = 2131296599;
        public static final int right_icon = 2131296642;
        public static final int right_side = 2131296643;
        public static final int text = 2131296723;
        public static final int text2 = 2131296724;
        public static final int time = 2131296747;
        public static final int title = 2131296748;

        private id() {}
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361812;

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action = 2131492989;
        public static final int notification_action_tombstone = 2131492990;
        public static final int notification_template_custom_big = 2131492991;
        public static final int notification_template_icon_group = 2131492992;
        public static final int notification_template_part_chronometer = 2131492993;
        public static final int notification_template_part_time = 2131492994;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131755040;
        public static final int status_bar_notification_info_overflow = 2131755187;

        private string() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820906;
        public static final int TextAppearance_Compat_Notification_Info = 2131820907;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820908;
        public static final int TextAppearance_Compat_Notification_Time = 2131820909;
        public static final int TextAppearance_Compat_Notification_Title = 2131820910;
        public static final int Widget_Compat_NotificationActionContainer = 2131821142;
        public static final int Widget_Compat_NotificationActionText = 2131821143;

        private style() {}
    }

    public static final class styleable {
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        static {
            FontFamily = new int[]{2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968933, 2130968941, 2130968942, 2130968943, 2130969435};
        }

        private styleable() {}
    }
}
