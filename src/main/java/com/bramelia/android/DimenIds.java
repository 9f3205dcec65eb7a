/*
 * Holds named int constants in two constant-only classes; DimenIds here has fields and no methods,
 * so code elsewhere reads a value by naming it. Every field is public, static, final and set from
 * an int literal, which makes it a compile-time constant: the compiler copies the number into each
 * class that uses it, and the constant can serve as a switch case label. Fields are listed
 * alphabetically by name, but their values do not rise in that order, so declaration order says
 * nothing about numeric order.
 */
package com.bramelia.android;

/**
 * The class has no explicit constructor, so Java supplies a public no-argument one; being final,
 * it cannot be subclassed. Because callers hold copies of the numbers, changing a value here only
 * takes effect in classes that are compiled again.
 */
public final class DimenIds {
    /**
     * The abc_ prefix groups many fields, and their values are scattered rather than in a run. For
     * example, this field is 2131427341 while the next one is 2131427329, so sorting by name and
     * sorting by value give different orders.
     */
    public static final int abc_action_bar_content_inset_material = 2131427341;
    public static final int abc_action_bar_default_height_material = 2131427329;
    public static final int abc_action_bar_default_padding_end_material = 2131427342;
    public static final int abc_action_bar_default_padding_start_material = 2131427343;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131427365;
    public static final int abc_action_bar_overflow_padding_end_material = 2131427366;
    public static final int abc_action_bar_overflow_padding_start_material = 2131427367;
    public static final int abc_action_bar_progress_bar_size = 2131427330;
    public static final int abc_action_bar_stacked_max_height = 2131427368;
    public static final int abc_action_bar_stacked_tab_max_width = 2131427369;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131427370;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131427371;
    public static final int abc_action_button_min_height_material = 2131427372;
    public static final int abc_action_button_min_width_material = 2131427373;
    public static final int abc_action_button_min_width_overflow_material = 2131427374;
    /**
     * This field holds the smallest value in the class, 2131427328. Any check that assumes a range
     * for DimenIds values must take this field as its lower bound.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131427328;
    public static final int abc_button_inset_horizontal_material = 2131427375;
    public static final int abc_button_inset_vertical_material = 2131427376;
    public static final int abc_button_padding_horizontal_material = 2131427377;
    public static final int abc_button_padding_vertical_material = 2131427378;
    public static final int abc_config_prefDialogWidth = 2131427333;
    public static final int abc_control_corner_material = 2131427379;
    public static final int abc_control_inset_material = 2131427380;
    public static final int abc_control_padding_material = 2131427381;
    public static final int abc_dialog_fixed_height_major = 2131427334;
    public static final int abc_dialog_fixed_height_minor = 2131427335;
    public static final int abc_dialog_fixed_width_major = 2131427336;
    public static final int abc_dialog_fixed_width_minor = 2131427337;
    public static final int abc_dialog_list_padding_vertical_material = 2131427382;
    public static final int abc_dialog_min_width_major = 2131427338;
    public static final int abc_dialog_min_width_minor = 2131427339;
    public static final int abc_dialog_padding_material = 2131427383;
    public static final int abc_dialog_padding_top_material = 2131427384;
    /**
     * Two fields that share a name apart from a trailing _dark or _light are separate constants
     * with their own values. Here they are 2131427385 and 2131427386, and nothing links one to the
     * other.
     */
    public static final int abc_disabled_alpha_material_dark = 2131427385;
    public static final int abc_disabled_alpha_material_light = 2131427386;
    public static final int abc_dropdownitem_icon_width = 2131427387;
    public static final int abc_dropdownitem_text_padding_left = 2131427388;
    public static final int abc_dropdownitem_text_padding_right = 2131427389;
    public static final int abc_edit_text_inset_bottom_material = 2131427390;
    public static final int abc_edit_text_inset_horizontal_material = 2131427391;
    public static final int abc_edit_text_inset_top_material = 2131427392;
    public static final int abc_floating_window_z = 2131427393;
    public static final int abc_list_item_padding_horizontal_material = 2131427394;
    public static final int abc_panel_menu_list_width = 2131427395;
    public static final int abc_search_view_preferred_width = 2131427396;
    public static final int abc_search_view_text_min_width = 2131427340;
    public static final int abc_seekbar_track_background_height_material = 2131427397;
    public static final int abc_seekbar_track_progress_height_material = 2131427398;
    public static final int abc_select_dialog_padding_start_material = 2131427399;
    public static final int abc_switch_padding = 2131427361;
    public static final int abc_text_size_body_1_material = 2131427400;
    public static final int abc_text_size_body_2_material = 2131427401;
    public static final int abc_text_size_button_material = 2131427402;
    public static final int abc_text_size_caption_material = 2131427403;
    public static final int abc_text_size_display_1_material = 2131427404;
    public static final int abc_text_size_display_2_material = 2131427405;
    public static final int abc_text_size_display_3_material = 2131427406;
    public static final int abc_text_size_display_4_material = 2131427407;
    public static final int abc_text_size_headline_material = 2131427408;
    public static final int abc_text_size_large_material = 2131427409;
    public static final int abc_text_size_medium_material = 2131427410;
    public static final int abc_text_size_menu_material = 2131427411;
    public static final int abc_text_size_small_material = 2131427412;
    public static final int abc_text_size_subhead_material = 2131427413;
    public static final int abc_text_size_subtitle_material_toolbar = 2131427331;
    public static final int abc_text_size_title_material = 2131427414;
    public static final int abc_text_size_title_material_toolbar = 2131427332;
    /**
     * Fields without the abc_ prefix continue the alphabetical listing. Their values also fill
     * gaps between the abc_ values, so one prefix does not hold one block of numbers.
     */
    public static final int action_bar_offset = 2131427415;
    public static final int activity_horizontal_margin = 2131427364;
    public static final int activity_margin = 2131427344;
    public static final int activity_vertical_margin = 2131427416;
    /**
     * The beacon_ and booklist_ fields are plain constants like all the others. A new field can go
     * anywhere in the class, because no code here depends on position or order.
     */
    public static final int beacon_list_horizontalSpacing = 2131427345;
    public static final int beacon_list_verticalSpacing = 2131427346;
    public static final int beacon_toolbar_extended = 2131427417;
    public static final int booklist_drawer_cover_height = 2131427418;
    public static final int booklist_drawer_profileicon = 2131427419;
    public static final int booklist_drawer_width = 2131427347;
    public static final int booklist_home_toolbar_extended = 2131427420;
    public static final int booklist_mylibrary_addbook_searchview_width = 2131427421;
    public static final int booklist_mylibrary_addtab_small = 2131427422;
    public static final int booklist_mylibrary_addtab_small_padding = 2131427423;
    public static final int booklist_mylibrary_cell_cover_height = 2131427424;
    public static final int booklist_mylibrary_cell_cover_width = 2131427425;
    public static final int booklist_mylibrary_cell_height = 2131427426;
    public static final int booklist_mylibrary_cell_padding = 2131427427;
    public static final int booklist_mylibrary_cell_width = 2131427428;
    public static final int booklist_mylibrary_toppadding = 2131427429;
    public static final int booklist_notificationicon_large = 2131427430;
    public static final int booklist_recent_cell_gap = 2131427431;
    public static final int booklist_recent_cell_height = 2131427432;
    public static final int booklist_recent_cell_width = 2131427433;
    public static final int button_margin = 2131427434;
    /**
     * The com_ prefixed fields are further plain int constants, and most of them are sequential
     * values from 2131427435 upward. As with every field here, a name is only a key for its
     * number, and this class attaches no further meaning to it.
     */
    public static final int com_facebook_likeboxcountview_border_radius = 2131427435;
    public static final int com_facebook_likeboxcountview_border_width = 2131427436;
    public static final int com_facebook_likeboxcountview_caret_height = 2131427437;
    public static final int com_facebook_likeboxcountview_caret_width = 2131427438;
    public static final int com_facebook_likeboxcountview_text_padding = 2131427439;
    public static final int com_facebook_likeboxcountview_text_size = 2131427440;
    public static final int com_facebook_likeview_edge_padding = 2131427441;
    public static final int com_facebook_likeview_internal_padding = 2131427442;
    public static final int com_facebook_likeview_text_size = 2131427443;
    public static final int com_facebook_profilepictureview_preset_size_large = 2131427444;
    public static final int com_facebook_profilepictureview_preset_size_normal = 2131427445;
    public static final int com_facebook_profilepictureview_preset_size_small = 2131427446;
    public static final int com_facebook_share_button_compound_drawable_padding = 2131427447;
    public static final int com_facebook_share_button_padding_bottom = 2131427448;
    public static final int com_facebook_share_button_padding_left = 2131427449;
    public static final int com_facebook_share_button_padding_right = 2131427450;
    public static final int com_facebook_share_button_padding_top = 2131427451;
    public static final int com_facebook_share_button_text_size = 2131427452;
    public static final int com_facebook_tooltip_horizontal_padding = 2131427453;
    public static final int common_dynamicgridview_overlap = 2131427454;
    public static final int common_fab_margin = 2131427348;
    public static final int common_search_padding = 2131427455;
    public static final int common_statusbar_height = 2131427456;
    /**
     * darwer_ and drawer_ are two distinct prefixes that both appear in this class. Fields under
     * one cannot stand in for fields under the other, since each name carries its own value:
     * darwer_header_height is 2131427457 and drawer_header_profile is 2131427479.
     */
    public static final int darwer_header_height = 2131427457;
    public static final int darwer_margin_vertical = 2131427458;
    public static final int design_appbar_elevation = 2131427459;
    public static final int design_fab_border_width = 2131427460;
    public static final int design_fab_content_size = 2131427461;
    public static final int design_fab_elevation = 2131427462;
    public static final int design_fab_size_mini = 2131427463;
    public static final int design_fab_size_normal = 2131427464;
    public static final int design_fab_translation_z_pressed = 2131427465;
    public static final int design_navigation_elevation = 2131427466;
    public static final int design_navigation_icon_padding = 2131427467;
    public static final int design_navigation_icon_size = 2131427468;
    public static final int design_navigation_max_width = 2131427469;
    public static final int design_navigation_padding_bottom = 2131427470;
    public static final int design_navigation_padding_top_default = 2131427362;
    public static final int design_navigation_separator_vertical_padding = 2131427471;
    public static final int design_snackbar_action_inline_max_width = 2131427349;
    public static final int design_snackbar_background_corner_radius = 2131427350;
    public static final int design_snackbar_elevation = 2131427472;
    public static final int design_snackbar_extra_spacing_horizontal = 2131427351;
    public static final int design_snackbar_max_width = 2131427352;
    public static final int design_snackbar_min_width = 2131427353;
    public static final int design_snackbar_padding_horizontal = 2131427473;
    public static final int design_snackbar_padding_vertical = 2131427474;
    public static final int design_snackbar_padding_vertical_2lines = 2131427354;
    public static final int design_snackbar_text_size = 2131427475;
    public static final int design_tab_max_width = 2131427476;
    public static final int design_tab_min_width = 2131427355;
    /**
     * These names match abc_disabled_alpha_material_dark and _light apart from the prefix, yet
     * their values differ: 2131427477 here against 2131427385 there. Code must name the exact
     * field it means.
     */
    public static final int disabled_alpha_material_dark = 2131427477;
    public static final int disabled_alpha_material_light = 2131427478;
    public static final int drawer_header_profile = 2131427479;
    public static final int drawer_header_subtitle_height = 2131427480;
    public static final int drawer_margin_horizontal = 2131427356;
    public static final int fab_marginFix = 2131427363;
    public static final int highlight_alpha_material_colored = 2131427481;
    public static final int highlight_alpha_material_dark = 2131427482;
    public static final int highlight_alpha_material_light = 2131427483;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131427484;
    public static final int mr_media_route_controller_art_max_height = 2131427357;
    public static final int notification_large_icon_height = 2131427485;
    public static final int notification_large_icon_width = 2131427486;
    public static final int notification_subtext_size = 2131427487;
    /**
     * The reader_ fields are also spread out in value, 2131427488 and 2131427489 next to
     * 2131427358, 2131427359 and 2131427360. Two constants that sit side by side in the source may
     * therefore be far apart numerically.
     */
    public static final int reader_dialogfragment_child_padding = 2131427488;
    public static final int reader_dialogfragment_gap = 2131427489;
    public static final int reader_margin = 2131427358;
    public static final int reader_sidetouch = 2131427359;
    public static final int reader_swipe_dist = 2131427490;
    public static final int reader_swipe_edge = 2131427360;
    public static final int reader_toptouch = 2131427491;
    public static final int showcase_radius = 2131427492;
    public static final int showcase_radius_inner = 2131427493;
    public static final int showcase_radius_outer = 2131427494;
    public static final int text_padding = 2131427495;
    public static final int toolbar_extended = 2131427496;
    public static final int toolbar_height = 2131427497;
    /**
     * This field holds the largest value in the class, 2131427498. With the smallest at
     * 2131427328, every DimenIds value lies in that span.
     */
    public static final int toolbar_viewpager_height = 2131427498;

}
