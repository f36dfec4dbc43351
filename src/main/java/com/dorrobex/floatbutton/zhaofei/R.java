package com.dorrobex.floatbutton.zhaofei;

public final class R {
    public static final class anim {
        public static final int image_animation = 2130968578;
        public static final int image_enlarge = 2130968579;
        public static final int image_small = 2130968580;
    }

    public static final class attr {
        public static final int font = 2130771975;
        public static final int fontProviderAuthority = 2130771968;
        public static final int fontProviderCerts = 2130771971;
        public static final int fontProviderFetchStrategy = 2130771972;
        public static final int fontProviderFetchTimeout = 2130771973;
        public static final int fontProviderPackage = 2130771969;
        public static final int fontProviderQuery = 2130771970;
        public static final int fontStyle = 2130771974;
        public static final int fontWeight = 2130771976;
        public static final int freezesAnimation = 2130771979;
        public static final int gifSource = 2130771977;
        public static final int isOpaque = 2130771978;
        public static final int loopCount = 2130771980;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131165184;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131296256;
        public static final int notification_icon_bg_color = 2131296258;
        public static final int notification_material_background_media_default_color = 2131296259;
        public static final int primary_text_default_material_dark = 2131296260;
        public static final int ripple_material_light = 2131296261;
        public static final int secondary_text_default_material_dark = 2131296262;
        public static final int secondary_text_default_material_light = 2131296263;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131230727;
        public static final int compat_button_inset_vertical_material = 2131230728;
        public static final int compat_button_padding_horizontal_material = 2131230729;
        public static final int compat_button_padding_vertical_material = 2131230730;
        public static final int compat_control_corner_material = 2131230731;
        public static final int notification_action_icon_size = 2131230732;
        public static final int notification_action_text_size = 2131230733;
        public static final int notification_big_circle_margin = 2131230734;
        public static final int notification_content_margin_start = 2131230724;
        public static final int notification_large_icon_height = 2131230735;
        public static final int notification_large_icon_width = 2131230736;
        public static final int notification_main_column_padding_top = 2131230725;
        public static final int notification_media_narrow_margin = 2131230726;
        public static final int notification_right_icon_size = 2131230737;
        public static final int notification_right_side_padding_top = 2131230723;
        public static final int notification_small_icon_background_padding = 2131230738;
        public static final int notification_small_icon_size_as_large = 2131230739;
        public static final int notification_subtext_size = 2131230740;
        public static final int notification_top_pad = 2131230741;
        public static final int notification_top_pad_large_text = 2131230742;
    }

    public static final class drawable {
        public static final int float_btn_icon = 2130837505;
        public static final int notification_action_background = 2130837536;
        public static final int notification_bg = 2130837537;
        public static final int notification_bg_low = 2130837538;
        public static final int notification_bg_low_normal = 2130837539;
        public static final int notification_bg_low_pressed = 2130837540;
        public static final int notification_bg_normal = 2130837541;
        public static final int notification_bg_normal_pressed = 2130837542;
        public static final int notification_icon_background = 2130837543;
        public static final int notification_template_icon_bg = 2130837594;
        public static final int notification_template_icon_low_bg = 2130837595;
        public static final int notification_tile_bg = 2130837544;
        public static final int notify_panel_notification_icon_bg = 2130837545;
    }

    public static final class id {
        public static final int action0 = 2131427467;
        public static final int action_container = 2131427464;
        public static final int action_divider = 2131427471;
        public static final int action_image = 2131427465;
        public static final int action_text = 2131427466;
        public static final int actions = 2131427481;
        public static final int async = 2131427334;
        public static final int blocking = 2131427335;
        public static final int cancel_action = 2131427468;
        public static final int chronometer = 2131427476;
        public static final int end_padder = 2131427483;
        public static final int forever = 2131427336;
        public static final int glide_custom_view_target_tag = 2131427328;
        public static final int icon = 2131427478;
        public static final int icon_group = 2131427482;
        public static final int info = 2131427477;
        public static final int italic = 2131427337;
        public static final int iv_floatbtn = 2131427401;
        public static final int left = 2131427399;
        public static final int line1 = 2131427329;
        public static final int line3 = 2131427330;
        public static final int media_actions = 2131427470;
        public static final int normal = 2131427338;
        public static final int notification_background = 2131427479;
        public static final int notification_main_column = 2131427473;
        public static final int notification_main_column_container = 2131427472;
        public static final int right = 2131427400;
        public static final int right_icon = 2131427480;
        public static final int right_side = 2131427474;
        public static final int status_bar_latest_event_content = 2131427469;
        public static final int text = 2131427331;
        public static final int text2 = 2131427332;
        public static final int time = 2131427475;
        public static final int title = 2131427333;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131492864;
        public static final int status_bar_notification_info_maxnum = 2131492865;
    }

    public static final class layout {
        public static final int float_button_view = 2130903061;
        public static final int notification_action = 2130903083;
        public static final int notification_action_tombstone = 2130903084;
        public static final int notification_media_action = 2130903085;
        public static final int notification_media_cancel_action = 2130903086;
        public static final int notification_template_big_media = 2130903087;
        public static final int notification_template_big_media_custom = 2130903088;
        public static final int notification_template_big_media_narrow = 2130903089;
        public static final int notification_template_big_media_narrow_custom = 2130903090;
        public static final int notification_template_custom_big = 2130903091;
        public static final int notification_template_icon_group = 2130903092;
        public static final int notification_template_lines_media = 2130903093;
        public static final int notification_template_media = 2130903094;
        public static final int notification_template_media_custom = 2130903095;
        public static final int notification_template_part_chronometer = 2130903096;
        public static final int notification_template_part_time = 2130903097;
    }

    public static final class string {
        public static final int app_name = 2131099664;
        public static final int status_bar_notification_info_overflow = 2131099648;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131361792;
        public static final int TextAppearance_Compat_Notification_Info = 2131361793;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131361794;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131361804;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131361805;
        public static final int TextAppearance_Compat_Notification_Media = 2131361795;
        public static final int TextAppearance_Compat_Notification_Time = 2131361796;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131361797;
        public static final int TextAppearance_Compat_Notification_Title = 2131361798;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131361799;
        public static final int Widget_Compat_NotificationActionContainer = 2131361800;
        public static final int Widget_Compat_NotificationActionText = 2131361801;
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973};
        public static final int FontFamilyFont_font = 1;
        public static final int[] FontFamilyFont = new int[]{2130771974, 2130771975, 2130771976};
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] GifTextureView = new int[]{2130771977, 2130771978};
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int[] GifView = new int[]{2130771979, 2130771980};
        public static final int GifView_freezesAnimation = 0;
        public static final int GifView_loopCount = 1;
    }
}
