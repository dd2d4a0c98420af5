/*
 * Gives names to fixed integer constants so other code can refer to them by name. The class
 * computes and checks nothing, so each constant is exactly the literal written here. Values rise
 * by one from entry to entry, following the order of the names, except for one gap near the end.
 * No value repeats.
 */
package app.core;

/**
 * All 159 constants are public static final compile-time constants, so Java copies their values
 * into the code that uses them; that code must be recompiled after any value here changes.
 */
public final class StringIds {

    /**
     * aa takes the lowest value, 2131689472, and theme at 2131689630 is 158 above it, which
     * matches its place in the list plus the one skipped value.
     */
    public static final int aa = 2131689472;
    public static final int abc_action_bar_home_description = 2131689473;
    public static final int abc_action_bar_up_description = 2131689474;
    public static final int abc_action_menu_overflow_description = 2131689475;
    public static final int abc_action_mode_done = 2131689476;
    /**
     * abc_activity_chooser_view_see_all comes before abc_activitychooserview_choose_application
     * because the underscore sorts before lowercase letters, so the order of names is by character
     * code.
     */
    public static final int abc_activity_chooser_view_see_all = 2131689477;
    public static final int abc_activitychooserview_choose_application = 2131689478;
    public static final int abc_capital_off = 2131689479;
    public static final int abc_capital_on = 2131689480;
    public static final int abc_menu_alt_shortcut_label = 2131689481;
    public static final int abc_menu_ctrl_shortcut_label = 2131689482;
    public static final int abc_menu_delete_shortcut_label = 2131689483;
    public static final int abc_menu_enter_shortcut_label = 2131689484;
    public static final int abc_menu_function_shortcut_label = 2131689485;
    public static final int abc_menu_meta_shortcut_label = 2131689486;
    public static final int abc_menu_shift_shortcut_label = 2131689487;
    public static final int abc_menu_space_shortcut_label = 2131689488;
    public static final int abc_menu_sym_shortcut_label = 2131689489;
    public static final int abc_prepend_shortcut_label = 2131689490;
    public static final int abc_search_hint = 2131689491;
    public static final int abc_searchview_description_clear = 2131689492;
    public static final int abc_searchview_description_query = 2131689493;
    public static final int abc_searchview_description_search = 2131689494;
    public static final int abc_searchview_description_submit = 2131689495;
    public static final int abc_searchview_description_voice = 2131689496;
    public static final int abc_shareactionprovider_share_with = 2131689497;
    public static final int abc_shareactionprovider_share_with_application = 2131689498;
    public static final int abc_toolbar_collapse_description = 2131689499;
    public static final int about = 2131689500;
    public static final int ad_attribution = 2131689501;
    public static final int ad_icon = 2131689502;
    public static final int ad_media = 2131689503;
    public static final int add_to_favorites = 2131689504;
    public static final int all = 2131689505;
    public static final int alphabetic_order = 2131689506;
    public static final int app_name = 2131689507;
    public static final int appbar_scrolling_view_behavior = 2131689508;
    public static final int audio = 2131689509;
    public static final int because_of = 2131689510;
    public static final int bottom_sheet_behavior = 2131689511;
    public static final int cancel = 2131689512;
    public static final int character_counter_content_description = 2131689513;
    public static final int character_counter_overflowed_content_description = 2131689514;
    public static final int character_counter_pattern = 2131689515;
    public static final int chip_text = 2131689516;
    public static final int clear_search_text = 2131689517;
    public static final int clear_text_end_icon_content_description = 2131689518;
    public static final int contactdev_hint = 2131689519;
    public static final int contactus = 2131689520;
    public static final int daily_reading = 2131689521;
    public static final int daily_reading_hint = 2131689522;
    public static final int daily_reading_label = 2131689523;
    public static final int dark_theme = 2131689524;
    public static final int donate = 2131689525;
    public static final int donate_attr = 2131689526;
    public static final int donate_btn_txt = 2131689527;
    public static final int donate_promo = 2131689528;
    public static final int donate_title = 2131689529;
    public static final int enter_search = 2131689530;
    public static final int error_icon_content_description = 2131689531;
    public static final int exit = 2131689532;
    public static final int exit_question = 2131689533;
    public static final int exposed_dropdown_menu_content_description = 2131689534;
    public static final int fab_transformation_scrim_behavior = 2131689535;
    public static final int fab_transformation_sheet_behavior = 2131689536;
    public static final int favorite = 2131689537;
    public static final int favorite_songs = 2131689538;
    public static final int favourites = 2131689539;
    public static final int favourites_first = 2131689540;
    public static final int filter_by = 2131689541;
    public static final int fminus = 2131689542;
    public static final int follow_us = 2131689543;
    public static final int fplus = 2131689544;
    public static final int get_intouch = 2131689545;
    public static final int hide_bottom_view_on_scroll_behavior = 2131689546;
    public static final int icon_content_description = 2131689547;
    public static final int info_text = 2131689548;
    public static final int invitefriend_hint = 2131689549;
    public static final int item_view_role_description = 2131689550;
    public static final int large_spacing_between_lines = 2131689551;
    public static final int light_theme = 2131689552;
    public static final int list = 2131689553;
    public static final int list_item_icon = 2131689554;
    /**
     * Constants with different prefixes are not grouped apart: the material_ entries fall between
     * list_item_icon and medium_spacing_between_lines only because 'a' sorts before 'e'.
     */
    public static final int material_clock_display_divider = 2131689555;
    public static final int material_clock_toggle_content_description = 2131689556;
    public static final int material_hour_selection = 2131689557;
    public static final int material_hour_suffix = 2131689558;
    public static final int material_minute_selection = 2131689559;
    public static final int material_minute_suffix = 2131689560;
    public static final int material_slider_range_end = 2131689561;
    public static final int material_slider_range_start = 2131689562;
    public static final int material_timepicker_am = 2131689563;
    public static final int material_timepicker_hour = 2131689564;
    public static final int material_timepicker_minute = 2131689565;
    public static final int material_timepicker_pm = 2131689566;
    public static final int material_timepicker_select_time = 2131689567;
    public static final int medium_spacing_between_lines = 2131689568;
    public static final int more = 2131689569;
    /**
     * The mtrl_ entries follow more because "mo" sorts before "mt", and each still adds exactly
     * one to the value before it.
     */
    public static final int mtrl_badge_numberless_content_description = 2131689570;
    public static final int mtrl_chip_close_icon_content_description = 2131689571;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131689572;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131689573;
    public static final int mtrl_picker_a11y_next_month = 2131689574;
    public static final int mtrl_picker_a11y_prev_month = 2131689575;
    public static final int mtrl_picker_announce_current_selection = 2131689576;
    public static final int mtrl_picker_cancel = 2131689577;
    public static final int mtrl_picker_confirm = 2131689578;
    public static final int mtrl_picker_date_header_selected = 2131689579;
    public static final int mtrl_picker_date_header_title = 2131689580;
    public static final int mtrl_picker_date_header_unselected = 2131689581;
    public static final int mtrl_picker_day_of_week_column_header = 2131689582;
    public static final int mtrl_picker_invalid_format = 2131689583;
    public static final int mtrl_picker_invalid_format_example = 2131689584;
    public static final int mtrl_picker_invalid_format_use = 2131689585;
    public static final int mtrl_picker_invalid_range = 2131689586;
    public static final int mtrl_picker_navigate_to_year_description = 2131689587;
    public static final int mtrl_picker_out_of_range = 2131689588;
    public static final int mtrl_picker_range_header_only_end_selected = 2131689589;
    public static final int mtrl_picker_range_header_only_start_selected = 2131689590;
    public static final int mtrl_picker_range_header_selected = 2131689591;
    public static final int mtrl_picker_range_header_title = 2131689592;
    public static final int mtrl_picker_range_header_unselected = 2131689593;
    public static final int mtrl_picker_save = 2131689594;
    public static final int mtrl_picker_text_input_date_hint = 2131689595;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131689596;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131689597;
    public static final int mtrl_picker_text_input_day_abbr = 2131689598;
    public static final int mtrl_picker_text_input_month_abbr = 2131689599;
    public static final int mtrl_picker_text_input_year_abbr = 2131689600;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131689601;
    public static final int mtrl_picker_toggle_to_day_selection = 2131689602;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131689603;
    public static final int mtrl_picker_toggle_to_year_selection = 2131689604;
    /**
     * A lookup by value finds a name only between 2131689472 and 2131689631. Within that range,
     * 2131689626 has no constant here.
     */
    public static final int no_results = 2131689605;
    public static final int notification_channel_description = 2131689606;
    public static final int ok = 2131689607;
    public static final int password_toggle_content_description = 2131689608;
    public static final int path_password_eye = 2131689609;
    public static final int path_password_eye_mask_strike_through = 2131689610;
    public static final int path_password_eye_mask_visible = 2131689611;
    public static final int path_password_strike_through = 2131689612;
    public static final int perm_rationale = 2131689613;
    public static final int preferences = 2131689614;
    public static final int rate = 2131689615;
    public static final int rating = 2131689616;
    public static final int search = 2131689617;
    public static final int search_icon = 2131689618;
    public static final int search_menu_title = 2131689619;
    public static final int settings = 2131689620;
    public static final int share = 2131689621;
    public static final int share_song = 2131689622;
    public static final int small_spacing_between_lines = 2131689623;
    public static final int spacing = 2131689624;
    public static final int status_bar_notification_info_overflow = 2131689625;
    /**
     * supportus is 2131689627, two above status_bar_notification_info_overflow at 2131689625, so
     * 2131689626 belongs to no name in this class; the step of one resumes from here through
     * titles.
     */
    public static final int supportus = 2131689627;
    public static final int text_size = 2131689628;
    public static final int text_size_num = 2131689629;
    public static final int theme = 2131689630;
    /**
     * titles holds the highest value, 2131689631.
     */
    public static final int titles = 2131689631;

}
