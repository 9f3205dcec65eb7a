/*
 * Supplies one int id per string resource as static final fields of a final class that has no
 * methods, so other code refers to each string by field name rather than by raw number. Values
 * reach the fields in two ways: most are set inline where declared, and the rest are declared
 * blank and set in the static initializer at the end of the class. Taken together, the 293 fields
 * use every value from 2131296256 through 2131296548 exactly once, with no gaps and no repeats.
 * The values for a single name group are often split between the declarations and the static
 * initializer.
 */
package com.bramelia.android;

/**
 * Ids of the string resources.
 */
public final class ResourceIds2 {

    /**
     * The abc_ fields hold the 19 consecutive lowest values, 2131296256 through 2131296274, in the
     * order they are declared. Because they are set inline with constant expressions, they are
     * compile-time constants: other classes copy the number into their own code when compiled, so
     * changing a value here only affects code that is recompiled.
     */
    public static final int abc_action_bar_home_description = 2131296256;
    public static final int abc_action_bar_home_description_format = 2131296257;
    public static final int abc_action_bar_home_subtitle_description_format = 2131296258;
    public static final int abc_action_bar_up_description = 2131296259;
    public static final int abc_action_menu_overflow_description = 2131296260;
    public static final int abc_action_mode_done = 2131296261;
    public static final int abc_activity_chooser_view_see_all = 2131296262;
    public static final int abc_activitychooserview_choose_application = 2131296263;
    public static final int abc_capital_off = 2131296264;
    public static final int abc_capital_on = 2131296265;
    public static final int abc_search_hint = 2131296266;
    public static final int abc_searchview_description_clear = 2131296267;
    public static final int abc_searchview_description_query = 2131296268;
    public static final int abc_searchview_description_search = 2131296269;
    public static final int abc_searchview_description_submit = 2131296270;
    public static final int abc_searchview_description_voice = 2131296271;
    public static final int abc_shareactionprovider_share_with = 2131296272;
    public static final int abc_shareactionprovider_share_with_application = 2131296273;
    public static final int abc_toolbar_collapse_description = 2131296274;
    /**
     * From accept (2131296324) up to 2131296548, values follow the alphabetical order of the
     * names. Lower-valued fields, such as the com_facebook_ and common_google_play_services_
     * entries, sit between them by name but are not part of that run.
     */
    public static final int accept = 2131296324;
    public static final int app_id = 2131296325;
    public static final int app_name = 2131296326;
    public static final int appbar_scrolling_view_behavior = 2131296327;
    public static final int auth_google_play_services_client_facebook_display_name = 2131296328;
    public static final int auth_google_play_services_client_google_display_name = 2131296329;
    /**
     * This is the first blank final in the class. Java requires each one to be assigned exactly
     * once in the static initializer before the class finishes loading. Such a field is not a
     * constant variable, so other classes read it at run time, and reading it first initializes
     * this class. It also cannot be used as a switch case label or an annotation value.
     */
    public static final int beacon_borrow_sucess;
    public static final int beacon_guide_msg;
    public static final int beacon_guide_title;
    /**
     * The value sequence runs across both places where values are set. beacon_guide_title gets
     * 2131296332 in the static initializer, this field gets 2131296333 here, and beacon_notice
     * gets 2131296334 back in the initializer. To see which numbers are taken, check both the
     * declarations and the initializer.
     */
    public static final int beacon_menu_info = 2131296333;
    public static final int beacon_notice;
    public static final int beacon_notification_msg;
    public static final int beacon_notification_title;
    public static final int beacon_spinner_text = 2131296337;
    public static final int beacon_textview_beaconoff_text;
    public static final int beacon_textview_bluetoothoff_text;
    public static final int beacon_textview_empty_text;
    public static final int beacon_textview_scaning_text;
    public static final int beacon_title;
    /**
     * The booklist_ group spans 2131296343 through 2131296402 without a break. Only some of its
     * fields are inline constants; the others get their values in the static initializer.
     */
    public static final int booklist_bookinfo_activity_button_getbook = 2131296343;
    public static final int booklist_borrow_loading;
    public static final int booklist_dowanloading;
    public static final int booklist_download_cancelled;
    public static final int booklist_download_deleted;
    public static final int booklist_download_ready;
    public static final int booklist_download_unable;
    public static final int booklist_drawer_about = 2131296350;
    public static final int booklist_drawer_deactivate = 2131296351;
    public static final int booklist_drawer_features = 2131296352;
    public static final int booklist_drawer_guide = 2131296353;
    public static final int booklist_drawer_help = 2131296354;
    /**
     * The drawer entries show the split: about through help are inline (2131296350 to 2131296354),
     * home is 2131296355 from the initializer, logout is inline at 2131296356, mylibrary and
     * scanner come from the initializer, and store is inline at 2131296359.
     */
    public static final int booklist_drawer_home;
    public static final int booklist_drawer_logout = 2131296356;
    public static final int booklist_drawer_mylibrary;
    public static final int booklist_drawer_scanner;
    public static final int booklist_drawer_store = 2131296359;
    public static final int booklist_edittext_addbook_hint = 2131296360;
    public static final int booklist_expired;
    public static final int booklist_home_by = 2131296362;
    public static final int booklist_home_recent_button_text;
    public static final int booklist_home_recent_guide_msg;
    public static final int booklist_home_recent_guide_title;
    public static final int booklist_home_recent_textview_empty = 2131296366;
    public static final int booklist_home_recent_title;
    public static final int booklist_home_recommended_button_text = 2131296368;
    public static final int booklist_home_recommended_title = 2131296369;
    public static final int booklist_home_store_title = 2131296370;
    /**
     * All eight addtab and custom_remove fields are blank finals. They take the consecutive values
     * 2131296371 through 2131296378 in the static initializer, and
     * booklist_mylibrary_edittext_addbooks continues the sequence inline at 2131296379.
     */
    public static final int booklist_mylibrary_addtab_create;
    public static final int booklist_mylibrary_addtab_failed_empty;
    public static final int booklist_mylibrary_addtab_failed_exist;
    public static final int booklist_mylibrary_addtab_hint;
    public static final int booklist_mylibrary_addtab_title;
    public static final int booklist_mylibrary_custom_remove_msg1;
    public static final int booklist_mylibrary_custom_remove_msg2;
    public static final int booklist_mylibrary_custom_remove_title;
    public static final int booklist_mylibrary_edittext_addbooks = 2131296379;
    public static final int booklist_mylibrary_empty_borrowed;
    public static final int booklist_mylibrary_empty_custome;
    public static final int booklist_mylibrary_empty_filter;
    public static final int booklist_mylibrary_empty_purchased;
    public static final int booklist_mylibrary_selectmode_title;
    public static final int booklist_mylibrary_tab_guide_msg;
    public static final int booklist_mylibrary_tab_guide_title;
    public static final int booklist_mylibrary_textview_nobooksfound = 2131296387;
    public static final int booklist_mylibrary_textview_nocover = 2131296388;
    public static final int booklist_options_about = 2131296389;
    public static final int booklist_options_cancel = 2131296390;
    public static final int booklist_options_removedownload = 2131296391;
    public static final int booklist_options_removerecent = 2131296392;
    public static final int booklist_tab_add = 2131296393;
    /**
     * The tab fields alternate between the two ways of being set: add is 2131296393 inline,
     * borrowed is 2131296394 from the initializer, downloaded is 2131296395 inline, and purchased,
     * remove, remove_msg and remove_msg2 take 2131296396 through 2131296399 in the initializer.
     */
    public static final int booklist_tab_borrowed;
    public static final int booklist_tab_downloaded = 2131296395;
    public static final int booklist_tab_purchased;
    public static final int booklist_tab_remove;
    public static final int booklist_tab_remove_msg;
    public static final int booklist_tab_remove_msg2;
    public static final int booklist_update_failed = 2131296400;
    public static final int booklist_update_failed_msg;
    public static final int booklist_update_loading = 2131296402;
    /**
     * The cast_notification_ fields take 2131296403 through 2131296405. The
     * com_facebook_like_button_ entries below continue that run at 2131296406.
     */
    public static final int cast_notification_connected_message = 2131296403;
    public static final int cast_notification_connecting_message = 2131296404;
    public static final int cast_notification_disconnect = 2131296405;
    /**
     * Within com_facebook_, declaration order does not match value order. For example,
     * loginview_log_in_button is 2131296319 and belongs to the low run that ends at 2131296323,
     * while loginview_log_in_button_long, declared right after it, is 2131296408 in the upper run.
     */
    public static final int com_facebook_image_download_unknown_error = 2131296314;
    public static final int com_facebook_internet_permission_error_message = 2131296315;
    public static final int com_facebook_internet_permission_error_title = 2131296316;
    public static final int com_facebook_like_button_liked = 2131296406;
    public static final int com_facebook_like_button_not_liked = 2131296407;
    public static final int com_facebook_loading = 2131296317;
    public static final int com_facebook_loginview_cancel_action = 2131296318;
    public static final int com_facebook_loginview_log_in_button = 2131296319;
    public static final int com_facebook_loginview_log_in_button_long = 2131296408;
    public static final int com_facebook_loginview_log_out_action = 2131296320;
    public static final int com_facebook_loginview_log_out_button = 2131296321;
    public static final int com_facebook_loginview_logged_in_as = 2131296322;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131296323;
    public static final int com_facebook_send_button_text = 2131296409;
    public static final int com_facebook_share_button_text = 2131296410;
    public static final int com_facebook_tooltip_default = 2131296411;
    /**
     * common_about (2131296412) and common_addsearch_hint (2131296413) come from the initializer.
     * common_by follows inline at 2131296414, so the common_ group starts directly after the last
     * com_facebook_ value, 2131296411.
     */
    public static final int common_about;
    public static final int common_addsearch_hint;
    /**
     * The three common_android_wear_ fields hold 2131296275 through 2131296277, which continues
     * the abc_ run below accept rather than the common_ values nearby.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131296275;
    public static final int common_android_wear_update_text = 2131296276;
    public static final int common_android_wear_update_title = 2131296277;
    public static final int common_by = 2131296414;
    public static final int common_cancel;
    public static final int common_custom;
    public static final int common_downloading;
    public static final int common_error_msg;
    public static final int common_error_title;
    public static final int common_filter = 2131296420;
    public static final int common_filterby = 2131296421;
    public static final int common_filterby_accounting = 2131296422;
    /**
     * common_filterby_all is 2131296423 from the initializer, between accounting at 2131296422 and
     * art at 2131296424, which are both inline. So all, unlike its neighbours, cannot appear in a
     * switch case label. The filters from art to wedding are 39 consecutive inline values ending
     * at 2131296462.
     */
    public static final int common_filterby_all;
    public static final int common_filterby_art = 2131296424;
    public static final int common_filterby_autobiography = 2131296425;
    public static final int common_filterby_business = 2131296426;
    public static final int common_filterby_chicklit = 2131296427;
    public static final int common_filterby_children = 2131296428;
    public static final int common_filterby_christianity = 2131296429;
    public static final int common_filterby_classics = 2131296430;
    public static final int common_filterby_comics = 2131296431;
    public static final int common_filterby_downloadedonly = 2131296432;
    public static final int common_filterby_engineering = 2131296433;
    public static final int common_filterby_family = 2131296434;
    public static final int common_filterby_finance = 2131296435;
    public static final int common_filterby_france = 2131296436;
    public static final int common_filterby_general_academics = 2131296437;
    public static final int common_filterby_general_novels = 2131296438;
    public static final int common_filterby_history = 2131296439;
    public static final int common_filterby_home = 2131296440;
    public static final int common_filterby_indonesian = 2131296441;
    public static final int common_filterby_islam = 2131296442;
    public static final int common_filterby_language = 2131296443;
    public static final int common_filterby_law = 2131296444;
    public static final int common_filterby_lifestyle = 2131296445;
    public static final int common_filterby_magazine = 2131296446;
    public static final int common_filterby_mandarin = 2131296447;
    public static final int common_filterby_motivation = 2131296448;
    public static final int common_filterby_parenting = 2131296449;
    public static final int common_filterby_pet = 2131296450;
    public static final int common_filterby_politics = 2131296451;
    public static final int common_filterby_recipe = 2131296452;
    public static final int common_filterby_religion = 2131296453;
    public static final int common_filterby_romance = 2131296454;
    public static final int common_filterby_school = 2131296455;
    public static final int common_filterby_science = 2131296456;
    public static final int common_filterby_sports = 2131296457;
    public static final int common_filterby_teen = 2131296458;
    public static final int common_filterby_tots = 2131296459;
    public static final int common_filterby_travel = 2131296460;
    public static final int common_filterby_truecrime = 2131296461;
    public static final int common_filterby_wedding = 2131296462;
    /**
     * The 26 common_google_play_services_ fields take 2131296278 through 2131296303 in declaration
     * order, filling the space between the wear entries and common_open_on_phone.
     */
    public static final int common_google_play_services_api_unavailable_text = 2131296278;
    public static final int common_google_play_services_enable_button = 2131296279;
    public static final int common_google_play_services_enable_text = 2131296280;
    public static final int common_google_play_services_enable_title = 2131296281;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131296282;
    public static final int common_google_play_services_install_button = 2131296283;
    public static final int common_google_play_services_install_text_phone = 2131296284;
    public static final int common_google_play_services_install_text_tablet = 2131296285;
    public static final int common_google_play_services_install_title = 2131296286;
    public static final int common_google_play_services_invalid_account_text = 2131296287;
    public static final int common_google_play_services_invalid_account_title = 2131296288;
    public static final int common_google_play_services_needs_enabling_title = 2131296289;
    public static final int common_google_play_services_network_error_text = 2131296290;
    public static final int common_google_play_services_network_error_title = 2131296291;
    public static final int common_google_play_services_notification_needs_update_title = 2131296292;
    public static final int common_google_play_services_notification_ticker = 2131296293;
    public static final int common_google_play_services_sign_in_failed_text = 2131296294;
    public static final int common_google_play_services_sign_in_failed_title = 2131296295;
    public static final int common_google_play_services_unknown_issue = 2131296296;
    public static final int common_google_play_services_unsupported_text = 2131296297;
    public static final int common_google_play_services_unsupported_title = 2131296298;
    public static final int common_google_play_services_update_button = 2131296299;
    public static final int common_google_play_services_update_text = 2131296300;
    public static final int common_google_play_services_update_title = 2131296301;
    public static final int common_google_play_services_updating_text = 2131296302;
    public static final int common_google_play_services_updating_title = 2131296303;
    public static final int common_imageview_description = 2131296463;
    public static final int common_isbn = 2131296464;
    /**
     * common_loading, common_notice, common_notsupported and common_ok are blank and get
     * 2131296465 through 2131296468. common_isbn above is 2131296464 and common_publisher below is
     * 2131296469, both inline.
     */
    public static final int common_loading;
    public static final int common_notice;
    public static final int common_notsupported;
    public static final int common_ok;
    /**
     * common_open_on_phone is 2131296304, which belongs to the low run and not to the
     * 2131296465–2131296489 range used by the surrounding common_ fields.
     */
    public static final int common_open_on_phone = 2131296304;
    public static final int common_publisher = 2131296469;
    public static final int common_read;
    public static final int common_refresh = 2131296471;
    public static final int common_refreshing;
    public static final int common_remove;
    public static final int common_retry;
    public static final int common_search = 2131296475;
    public static final int common_search_hint;
    public static final int common_search_title = 2131296477;
    public static final int common_showguide = 2131296478;
    public static final int common_signin_button_text = 2131296479;
    public static final int common_signin_button_text_long = 2131296480;
    public static final int common_sorry;
    public static final int common_sort = 2131296482;
    public static final int common_sortby = 2131296483;
    public static final int common_sortby_author = 2131296484;
    public static final int common_sortby_title = 2131296485;
    public static final int common_success;
    public static final int common_type = 2131296487;
    public static final int common_unsuccess;
    public static final int common_yes;
    /**
     * The create_calendar_, decline and drawer_ fields are all inline and hold 2131296490 through
     * 2131296494, picking up right after common_yes (2131296489).
     */
    public static final int create_calendar_message = 2131296490;
    public static final int create_calendar_title = 2131296491;
    public static final int decline = 2131296492;
    public static final int drawer_close = 2131296493;
    public static final int drawer_open = 2131296494;
    /**
     * guide (2131296495) and the six login_authenticate_ fields (2131296496 through 2131296501)
     * are all set in the static initializer. login_button_clear_text then resumes inline at
     * 2131296502.
     */
    public static final int guide;
    public static final int login_authenticate_error_field;
    public static final int login_authenticate_error_full;
    public static final int login_authenticate_error_invalid;
    public static final int login_authenticate_error_server;
    public static final int login_authenticate_error_title;
    public static final int login_authenticate_loading;
    public static final int login_button_clear_text = 2131296502;
    public static final int login_button_fblogin_text = 2131296503;
    public static final int login_button_newuser = 2131296504;
    public static final int login_button_signin_text = 2131296505;
    /**
     * login_button_signup_text is 2131296506 from the initializer, between
     * login_button_signin_text (2131296505) and login_deactivate_loading (2131296507), which is
     * also from the initializer.
     */
    public static final int login_button_signup_text;
    public static final int login_deactivate_loading;
    public static final int login_deactivate_msg;
    public static final int login_deactivate_title;
    public static final int login_edittext_contact_hint = 2131296510;
    public static final int login_edittext_email_hint = 2131296511;
    public static final int login_edittext_fullname_hint = 2131296512;
    public static final int login_edittext_password_enter;
    public static final int login_edittext_password_hint = 2131296514;
    public static final int login_edittext_username_enter;
    public static final int login_edittext_username_hint = 2131296516;
    public static final int login_logout_msg;
    public static final int login_logout_title;
    public static final int login_newuser_error_email;
    public static final int login_newuser_error_range;
    public static final int login_newuser_success_msg;
    public static final int login_textview_or_text = 2131296522;
    public static final int login_title_login = 2131296523;
    public static final int login_title_newuser = 2131296524;
    /**
     * The mr_ group is split across both value runs. mr_media_route_button_content_description
     * through mr_media_route_controller_disconnect, plus the system and user route names, are at
     * 2131296306 through 2131296311. The pause, play, settings and stop controller entries are at
     * 2131296525 through 2131296528.
     */
    public static final int messenger_send_button_text = 2131296305;
    public static final int mr_media_route_button_content_description = 2131296306;
    public static final int mr_media_route_chooser_searching = 2131296307;
    public static final int mr_media_route_chooser_title = 2131296308;
    public static final int mr_media_route_controller_disconnect = 2131296309;
    public static final int mr_media_route_controller_pause = 2131296525;
    public static final int mr_media_route_controller_play = 2131296526;
    public static final int mr_media_route_controller_settings_description = 2131296527;
    public static final int mr_media_route_controller_stop = 2131296528;
    public static final int mr_system_route_name = 2131296310;
    public static final int mr_user_route_category_name = 2131296311;
    public static final int navigation_drawer_close = 2131296529;
    public static final int navigation_drawer_open = 2131296530;
    /**
     * ok (2131296531) and common_ok (2131296468) are separate fields with different values, so
     * using one in place of the other refers to a different string resource.
     */
    public static final int ok = 2131296531;
    public static final int reader_fontsetting_title = 2131296532;
    public static final int reader_menu_aboutbook = 2131296533;
    public static final int reader_menu_toc = 2131296534;
    public static final int reader_title_read = 2131296535;
    /**
     * The reader_toc_ fields (2131296536 to 2131296538) and the first four scanner_ fields
     * (2131296539 to 2131296542) are blank. scanner_textview_scanning is inline at 2131296543.
     */
    public static final int reader_toc_bookmarks;
    public static final int reader_toc_chapters;
    public static final int reader_toc_notes;
    public static final int scanner_fail_msg;
    public static final int scanner_fail_title;
    public static final int scanner_info_msg;
    public static final int scanner_info_title;
    public static final int scanner_textview_scanning = 2131296543;
    /**
     * status_bar_notification_info_overflow (2131296312) and wallet_buy_button_place_holder
     * (2131296313) end the low run, just before com_facebook_image_download_unknown_error at
     * 2131296314.
     */
    public static final int status_bar_notification_info_overflow = 2131296312;
    /**
     * store_book_link (2131296544) and store_link (2131296545) come from the initializer, the two
     * picture entries are inline at 2131296546 and 2131296547, and store_search_link takes the
     * highest value in the class, 2131296548.
     */
    public static final int store_book_link;
    public static final int store_link;
    public static final int store_picture_message = 2131296546;
    public static final int store_picture_title = 2131296547;
    public static final int store_search_link;
    /**
     * This is the last field declared, but its value, 2131296313, is near the bottom of the range.
     * The declaration order says nothing about which number is highest.
     */
    public static final int wallet_buy_button_place_holder = 2131296313;

    static {
        // Assigns every blank final declared above, in ascending order of value. If a blank final
        // is left unassigned here, or assigned twice, the class does not compile. Reading any of
        // these fields from another class first runs this block.
        beacon_borrow_sucess = 2131296330;
        beacon_guide_msg = 2131296331;
        beacon_guide_title = 2131296332;
        beacon_notice = 2131296334;
        beacon_notification_msg = 2131296335;
        beacon_notification_title = 2131296336;
        beacon_textview_beaconoff_text = 2131296338;
        beacon_textview_bluetoothoff_text = 2131296339;
        beacon_textview_empty_text = 2131296340;
        beacon_textview_scaning_text = 2131296341;
        beacon_title = 2131296342;
        booklist_borrow_loading = 2131296344;
        booklist_dowanloading = 2131296345;
        booklist_download_cancelled = 2131296346;
        booklist_download_deleted = 2131296347;
        booklist_download_ready = 2131296348;
        booklist_download_unable = 2131296349;
        // The three booklist_drawer_ assignments, 2131296355, 2131296357 and 2131296358, fill the
        // numbers that the inline drawer declarations leave out.
        booklist_drawer_home = 2131296355;
        booklist_drawer_mylibrary = 2131296357;
        booklist_drawer_scanner = 2131296358;
        booklist_expired = 2131296361;
        booklist_home_recent_button_text = 2131296363;
        booklist_home_recent_guide_msg = 2131296364;
        booklist_home_recent_guide_title = 2131296365;
        booklist_home_recent_title = 2131296367;
        booklist_mylibrary_addtab_create = 2131296371;
        booklist_mylibrary_addtab_failed_empty = 2131296372;
        booklist_mylibrary_addtab_failed_exist = 2131296373;
        booklist_mylibrary_addtab_hint = 2131296374;
        booklist_mylibrary_addtab_title = 2131296375;
        booklist_mylibrary_custom_remove_msg1 = 2131296376;
        booklist_mylibrary_custom_remove_msg2 = 2131296377;
        booklist_mylibrary_custom_remove_title = 2131296378;
        booklist_mylibrary_empty_borrowed = 2131296380;
        booklist_mylibrary_empty_custome = 2131296381;
        booklist_mylibrary_empty_filter = 2131296382;
        booklist_mylibrary_empty_purchased = 2131296383;
        booklist_mylibrary_selectmode_title = 2131296384;
        booklist_mylibrary_tab_guide_msg = 2131296385;
        booklist_mylibrary_tab_guide_title = 2131296386;
        booklist_tab_borrowed = 2131296394;
        booklist_tab_purchased = 2131296396;
        booklist_tab_remove = 2131296397;
        booklist_tab_remove_msg = 2131296398;
        booklist_tab_remove_msg2 = 2131296399;
        booklist_update_failed_msg = 2131296401;
        // The common_ assignments jump from 2131296419 to 2131296423 because the filter entries
        // between them are set inline.
        common_about = 2131296412;
        common_addsearch_hint = 2131296413;
        common_cancel = 2131296415;
        common_custom = 2131296416;
        common_downloading = 2131296417;
        common_error_msg = 2131296418;
        common_error_title = 2131296419;
        common_filterby_all = 2131296423;
        common_loading = 2131296465;
        common_notice = 2131296466;
        common_notsupported = 2131296467;
        common_ok = 2131296468;
        common_read = 2131296470;
        common_refreshing = 2131296472;
        common_remove = 2131296473;
        common_retry = 2131296474;
        common_search_hint = 2131296476;
        common_sorry = 2131296481;
        common_success = 2131296486;
        common_unsuccess = 2131296488;
        common_yes = 2131296489;
        // guide and the login_ assignments run from 2131296495 to 2131296521. The numbers skipped
        // here, such as 2131296502 through 2131296505 and 2131296510 through 2131296512, belong to
        // inline login_ fields.
        guide = 2131296495;
        login_authenticate_error_field = 2131296496;
        login_authenticate_error_full = 2131296497;
        login_authenticate_error_invalid = 2131296498;
        login_authenticate_error_server = 2131296499;
        login_authenticate_error_title = 2131296500;
        login_authenticate_loading = 2131296501;
        login_button_signup_text = 2131296506;
        login_deactivate_loading = 2131296507;
        login_deactivate_msg = 2131296508;
        login_deactivate_title = 2131296509;
        login_edittext_password_enter = 2131296513;
        login_edittext_username_enter = 2131296515;
        login_logout_msg = 2131296517;
        login_logout_title = 2131296518;
        login_newuser_error_email = 2131296519;
        login_newuser_error_range = 2131296520;
        login_newuser_success_msg = 2131296521;
        // The reader_toc_ and scanner_ assignments take the consecutive values 2131296536 through
        // 2131296542.
        reader_toc_bookmarks = 2131296536;
        reader_toc_chapters = 2131296537;
        reader_toc_notes = 2131296538;
        scanner_fail_msg = 2131296539;
        scanner_fail_title = 2131296540;
        scanner_info_msg = 2131296541;
        scanner_info_title = 2131296542;
        store_book_link = 2131296544;
        store_link = 2131296545;
        // This is the final assignment and the largest value, so the combined values of inline and
        // initializer fields reach exactly 2131296548.
        store_search_link = 2131296548;
    }
}
