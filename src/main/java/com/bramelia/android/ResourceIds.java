/*
 * Holds integer identifiers as public static final int fields for other code to refer to by name
 * instead of by raw number. There are no methods, and the fields are fixed once the class is
 * initialized. Two kinds of field sit side by side. Fields given a value in their declaration are
 * compile-time constants, copied into each class that reads them when that class is compiled.
 * Fields declared blank get their value in the static block at the end, and are read at runtime,
 * which first makes the JVM initialize this class and run that block once.
 */
package com.bramelia.android;

/**
 * Being final, the class cannot be subclassed. With no declared constructor the compiler supplies
 * a public no-argument one, but an instance holds nothing, because every field is static.
 */
public final class ResourceIds {
  /**
   * A constant expression. It can be a case label in a switch, and javac copies 0x7f1000e7 into
   * each reading class. If this value changes, every reader must be recompiled, or it keeps using
   * the old number.
   */
  public static final int FrameLayout1=0x7f1000e7;

  public static final int action0=0x7f100104;

  public static final int action_bar=0x7f100086;

  /**
   * At 0x7f100000, this is the smallest value in the class. In decimal it is 2131755008 (127 *
   * 16777216 + 1048576), which is the form a log line shows when the int is concatenated into a
   * string.
   */
  public static final int action_bar_activity_content=0x7f100000;

  public static final int action_bar_container=0x7f100085;

  public static final int action_bar_root=0x7f100081;

  public static final int action_bar_spinner=0x7f100001;

  public static final int action_bar_subtitle=0x7f100067;

  public static final int action_bar_title=0x7f100066;

  public static final int action_context_bar=0x7f100087;

  public static final int action_divider=0x7f100108;

  public static final int action_menu_divider=0x7f100002;

  public static final int action_menu_presenter=0x7f100003;

  public static final int action_mode_bar=0x7f100083;

  public static final int action_mode_bar_stub=0x7f100082;

  public static final int action_mode_close_button=0x7f100068;

  public static final int activity_chooser_view_content=0x7f100069;

  public static final int adjust_height=0x7f100037;

  public static final int adjust_width=0x7f100038;

  public static final int alertTitle=0x7f100075;

  public static final int always=0x7f10003c;

  public static final int art=0x7f1000fb;

  public static final int automatic=0x7f100061;

  /**
   * A blank final, so it is not a constant expression. A switch cannot name it as a case label,
   * and code that matches on it has to compare with if/else. Its value, 0x7f10016c, is assigned in
   * the static block, and javac rejects the class if that assignment is missing or repeated.
   */
  public static final int beacon_menu_refresh;

  public static final int beacon_menu_search;

  public static final int beginning=0x7f100035;

  public static final int book_now=0x7f10004d;

  /**
   * Of the booklist_drawer fields, only booklist_drawer_menu_main and booklist_drawer_menu_others
   * have inline values. A switch over this group can use those two as cases but none of the
   * others, which all wait for the static block.
   */
  public static final int booklist_drawer_logout_menu_deactivate;

  public static final int booklist_drawer_logout_menu_logout;

  public static final int booklist_drawer_menu_about;

  public static final int booklist_drawer_menu_beacon;

  public static final int booklist_drawer_menu_guide;

  public static final int booklist_drawer_menu_help;

  public static final int booklist_drawer_menu_home;

  /**
   * Inline constant 0x7f10016d, which is 2131755373 in decimal. It falls between
   * beacon_menu_refresh (0x7f10016c) and booklist_drawer_menu_home (0x7f10016e), both assigned in
   * the static block, so the numeric sequence interleaves both kinds of field.
   */
  public static final int booklist_drawer_menu_main=0x7f10016d;

  public static final int booklist_drawer_menu_mylibrary;

  /**
   * Inline, like booklist_drawer_menu_main. It takes 0x7f100173, while
   * booklist_drawer_menu_scanner (0x7f100172) and booklist_drawer_menu_guide (0x7f100174) on
   * either side of it are blank finals.
   */
  public static final int booklist_drawer_menu_others=0x7f100173;

  public static final int booklist_drawer_menu_scanner;

  public static final int booklist_drawer_menu_store;

  /**
   * Every booklist_home field is a blank final. None of them is inlined into readers, so changing
   * one of their assignments in the static block takes effect after recompiling only this class.
   */
  public static final int booklist_home_fragment_button_recent;

  public static final int booklist_home_fragment_button_recommended;

  public static final int booklist_home_fragment_layout_emptyRecent;

  public static final int booklist_home_fragment_layout_recommended;

  public static final int booklist_home_fragment_recyclerView_recommended;

  public static final int booklist_home_fragment_recyvlerView_recent;

  public static final int booklist_home_menu_refresh;

  public static final int booklist_home_menu_search;

  /**
   * In the booklist_info_activity group, only this field and booklist_info_activity_textview_by
   * are constant expressions. The other eight take their values in the static block.
   */
  public static final int booklist_info_activity_button_getbook=0x7f1000a9;

  public static final int booklist_info_activity_imageview_cover;

  public static final int booklist_info_activity_layout_root;

  public static final int booklist_info_activity_textview_author;

  public static final int booklist_info_activity_textview_by=0x7f1000a8;

  public static final int booklist_info_activity_textview_category;

  public static final int booklist_info_activity_textview_isbn;

  public static final int booklist_info_activity_textview_publisher;

  public static final int booklist_info_activity_textview_title;

  public static final int booklist_info_activity_textview_type;

  public static final int booklist_info_activity_webview_synopsis;

  /**
   * Blank final, assigned 0x7f1000b0. That is one above booklist_item_root (0x7f1000af), which is
   * inline, so numeric neighbours do not share the same kind of declaration.
   */
  public static final int booklist_item_container;

  public static final int booklist_item_imageView_options;

  public static final int booklist_item_imageView_status;

  public static final int booklist_item_imageview_cover;

  public static final int booklist_item_layout_book;

  /**
   * Inline, along with booklist_item_layout_titles and booklist_item_root. These three are the
   * only constant expressions among the booklist_item fields.
   */
  public static final int booklist_item_layout_options=0x7f1000b8;

  public static final int booklist_item_layout_titles=0x7f1000b5;

  public static final int booklist_item_menu_about;

  public static final int booklist_item_menu_cancel;

  public static final int booklist_item_menu_getBook;

  public static final int booklist_item_menu_remove;

  public static final int booklist_item_menu_removeRecent;

  public static final int booklist_item_progressBar_status;

  /**
   * 0x7f1000af is 2131755183 in decimal. It is the lowest of the booklist_item values; the group's
   * other values run up to 0x7f1000bb and its menu entries reach 0x7f10017f.
   */
  public static final int booklist_item_root=0x7f1000af;

  public static final int booklist_item_searchview_addbook;

  public static final int booklist_item_textView_author;

  public static final int booklist_item_textView_cover;

  public static final int booklist_item_textView_title;

  public static final int booklist_mylibrary_menu_refresh;

  public static final int booklist_mylibrary_menu_removetab;

  public static final int booklist_mylibrary_menu_search;

  /**
   * Blank final, set to 0x7f100193 in the static block. This is the highest of the
   * booklist_mylibrary values.
   */
  public static final int booklist_mylibrary_selectmode_menu_delete;

  /**
   * From here on, plain inline constants need no static initialization. They are readable as soon
   * as any class referencing them is compiled, even before this class is loaded.
   */
  public static final int bottom=0x7f100020;

  public static final int box_count=0x7f10005d;

  public static final int button=0x7f10005e;

  public static final int buttonPanel=0x7f100070;

  public static final int buttons=0x7f100101;

  public static final int buyButton=0x7f10004a;

  public static final int buy_now=0x7f10004e;

  public static final int buy_with=0x7f10004f;

  public static final int buy_with_google=0x7f100050;

  public static final int camera_preview=0x7f1000f2;

  public static final int cancel_action=0x7f100105;

  public static final int cast_notification_id=0x7f100004;

  public static final int center=0x7f100021;

  public static final int center_horizontal=0x7f100022;

  public static final int center_vertical=0x7f100023;

  public static final int checkbox=0x7f10007e;

  public static final int chronometer=0x7f10010b;

  public static final int classic=0x7f100054;

  public static final int clip_horizontal=0x7f10002f;

  public static final int clip_vertical=0x7f100030;

  public static final int collapseActionView=0x7f10003d;

  public static final int com_facebook_body_frame=0x7f1000be;

  public static final int com_facebook_button_xout=0x7f1000c0;

  public static final int com_facebook_fragment_container=0x7f1000bc;

  public static final int com_facebook_login_activity_progress_bar=0x7f1000bd;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer=0x7f1000c2;

  public static final int com_facebook_tooltip_bubble_view_text_body=0x7f1000c1;

  public static final int com_facebook_tooltip_bubble_view_top_pointer=0x7f1000bf;

  /**
   * Every common_ field, including the whole filter and sort set, is a blank final. Code that
   * dispatches on a selected id from this set cannot use switch case labels for it.
   */
  public static final int common_menu_filter;

  public static final int common_menu_sort;

  /**
   * Numeric order does not follow declaration order. filterby_accounting is 0x7f100182, while
   * filterby_all, declared just after it, is 0x7f10014f. Comparing these numbers therefore does
   * not reproduce the alphabetical order of the names.
   */
  public static final int common_sort_menu_filterby_accounting;

  public static final int common_sort_menu_filterby_all;

  public static final int common_sort_menu_filterby_art;

  public static final int common_sort_menu_filterby_autobiography;

  public static final int common_sort_menu_filterby_business;

  public static final int common_sort_menu_filterby_chicklit;

  public static final int common_sort_menu_filterby_children;

  public static final int common_sort_menu_filterby_christianity;

  public static final int common_sort_menu_filterby_classics;

  public static final int common_sort_menu_filterby_comics;

  /**
   * 0x7f100181 is assigned to this field in the static block. It sits one below
   * filterby_accounting (0x7f100182), which puts these two ahead of the rest of the 0x7f100182 to
   * 0x7f100190 run.
   */
  public static final int common_sort_menu_filterby_downloaded;

  public static final int common_sort_menu_filterby_engineering;

  public static final int common_sort_menu_filterby_family;

  public static final int common_sort_menu_filterby_finance;

  public static final int common_sort_menu_filterby_france;

  public static final int common_sort_menu_filterby_general_academics;

  public static final int common_sort_menu_filterby_general_novels;

  public static final int common_sort_menu_filterby_history;

  public static final int common_sort_menu_filterby_home;

  public static final int common_sort_menu_filterby_indonesian;

  public static final int common_sort_menu_filterby_islam;

  public static final int common_sort_menu_filterby_language;

  public static final int common_sort_menu_filterby_law;

  public static final int common_sort_menu_filterby_lifestyle;

  public static final int common_sort_menu_filterby_magazine;

  public static final int common_sort_menu_filterby_mandarin;

  public static final int common_sort_menu_filterby_motivation;

  public static final int common_sort_menu_filterby_parenting;

  public static final int common_sort_menu_filterby_pet;

  public static final int common_sort_menu_filterby_politics;

  public static final int common_sort_menu_filterby_recipe;

  public static final int common_sort_menu_filterby_religion;

  public static final int common_sort_menu_filterby_romance;

  public static final int common_sort_menu_filterby_school;

  public static final int common_sort_menu_filterby_science;

  public static final int common_sort_menu_filterby_sports;

  public static final int common_sort_menu_filterby_teen;

  public static final int common_sort_menu_filterby_tots;

  public static final int common_sort_menu_filterby_travel;

  public static final int common_sort_menu_filterby_truecrime;

  public static final int common_sort_menu_filterby_wedding;

  /**
   * The three sortby fields take 0x7f10016b, 0x7f100169 and 0x7f10016a, which are consecutive
   * values in a different order from their names.
   */
  public static final int common_sort_menu_sortby_author;

  public static final int common_sort_menu_sortby_recent;

  public static final int common_sort_menu_sortby_title;

  public static final int contentPanel=0x7f100076;

  public static final int custom=0x7f10007c;

  public static final int customPanel=0x7f10007b;

  public static final int decor_content_parent=0x7f100084;

  public static final int default_activity_button=0x7f10006c;

  public static final int default_control_frame=0x7f1000fa;

  public static final int dgv_wobble_tag=0x7f100005;

  public static final int disableHome=0x7f100013;

  public static final int disconnect=0x7f100102;

  public static final int display_always=0x7f100062;

  public static final int donate_with=0x7f100051;

  public static final int donate_with_google=0x7f100052;

  /**
   * All drawer_ fields are inline constants, unlike the booklist_drawer menu fields. Each of them
   * can serve as a case label.
   */
  public static final int drawer_container_appbarlayout=0x7f1000ca;

  public static final int drawer_container_layoout_root=0x7f1000c9;

  public static final int drawer_container_tablayout=0x7f10014b;

  public static final int drawer_container_toolbar=0x7f1000cb;

  public static final int drawer_content_layout_main=0x7f1000c3;

  public static final int drawer_header_imagebutton_options=0x7f1000cf;

  public static final int drawer_header_imageview_profile=0x7f1000cd;

  public static final int drawer_header_layout_root=0x7f1000cc;

  public static final int drawer_header_textview_email=0x7f1000d0;

  public static final int drawer_header_textview_name=0x7f1000ce;

  public static final int drawer_layout_content=0x7f1000c7;

  public static final int drawer_layout_navigation=0x7f1000c8;

  public static final int drawer_layout_root=0x7f1000c6;

  public static final int edit_query=0x7f100088;

  public static final int end=0x7f100024;

  public static final int end_padder=0x7f100110;

  public static final int enterAlways=0x7f10001a;

  public static final int enterAlwaysCollapsed=0x7f10001b;

  /**
   * Blank final assigned 0x7f10013b, the value just above
   * reader_fragment_reflowable_layout_loading (0x7f10013a).
   */
  public static final int ereader_progressbar_textView;

  public static final int exitUntilCollapsed=0x7f10001c;

  public static final int expand_activities_button=0x7f10006a;

  public static final int expanded_menu=0x7f10007d;

  public static final int fill=0x7f100031;

  public static final int fill_horizontal=0x7f100032;

  public static final int fill_vertical=0x7f100025;

  public static final int fixed=0x7f100041;

  public static final int floating_action_button_bottom=0x7f1000d6;

  public static final int floating_action_button_top=0x7f1000d5;

  /**
   * All fragment_ fields are inline. Their values are not contiguous: fragment_base_layout_appbar
   * is 0x7f100095, while fragment_base_layout_root is 0x7f1000d1.
   */
  public static final int fragment_base_imageview_toolbar=0x7f100097;

  public static final int fragment_base_layout_appbar=0x7f100095;

  public static final int fragment_base_layout_collapsing=0x7f100096;

  public static final int fragment_base_layout_extra=0x7f10009a;

  public static final int fragment_base_layout_root=0x7f1000d1;

  public static final int fragment_base_overlay_toolbar=0x7f100098;

  public static final int fragment_base_tablayout=0x7f10009d;

  public static final int fragment_base_tablayout_expanded=0x7f10009c;

  public static final int fragment_base_textview_title=0x7f100099;

  public static final int fragment_base_toolbar=0x7f10009b;

  public static final int fragment_list_progressbar=0x7f1000d4;

  public static final int fragment_list_recyclerview=0x7f1000d2;

  public static final int fragment_list_textview_empty=0x7f1000d3;

  public static final int fragment_scroll_NestedScrollView=0x7f1000d7;

  public static final int fragment_viewpager_progressbar=0x7f1000da;

  public static final int fragment_viewpager_textview_empty=0x7f1000d9;

  public static final int fragment_viewpager_viewpager=0x7f1000d8;

  public static final int google_wallet_classic=0x7f100055;

  public static final int google_wallet_grayscale=0x7f100056;

  public static final int google_wallet_monochrome=0x7f100057;

  public static final int grayscale=0x7f100058;

  public static final int holo_dark=0x7f100044;

  public static final int holo_light=0x7f100045;

  public static final int home=0x7f100006;

  public static final int homeAsUp=0x7f100014;

  public static final int hybrid=0x7f100039;

  public static final int icon=0x7f10006e;

  public static final int ifRoom=0x7f10003e;

  public static final int image=0x7f10006b;

  public static final int info=0x7f10010f;

  public static final int inline=0x7f100060;

  public static final int item_touch_helper_previous_elevation=0x7f100007;

  public static final int large=0x7f100064;

  public static final int left=0x7f100026;

  public static final int line1=0x7f100109;

  public static final int line3=0x7f10010d;

  public static final int listMode=0x7f100010;

  public static final int list_item=0x7f10006d;

  /**
   * Most login_ fields are blank finals. Only login_button_newuser and login_newuser_layout are
   * inline constant expressions.
   */
  public static final int login_accounts_item_imageView;

  public static final int login_accounts_item_name;

  public static final int login_adfragment_imageview;

  public static final int login_button_accounts;

  public static final int login_button_facebook;

  public static final int login_button_facebookdummy;

  /**
   * Inline 0x7f1000e1, which is 2131755233 in decimal. Its neighbours login_edittext_password
   * (0x7f1000e0) and login_button_signin (0x7f1000e2) only get their values when the static block
   * runs.
   */
  public static final int login_button_newuser=0x7f1000e1;

  public static final int login_button_signin;

  public static final int login_edittext_password;

  public static final int login_edittext_username;

  public static final int login_layout_altlogin;

  public static final int login_newuser_button_clear;

  public static final int login_newuser_button_signup;

  public static final int login_newuser_edittext_contact;

  public static final int login_newuser_edittext_email;

  public static final int login_newuser_edittext_fullname;

  public static final int login_newuser_edittext_password;

  public static final int login_newuser_edittext_username;

  /**
   * Inline 0x7f1000e9. It is one below login_newuser_toolbar (0x7f1000ea), the first of the blank
   * login_newuser fields that run up to 0x7f1000f1.
   */
  public static final int login_newuser_layout=0x7f1000e9;

  public static final int login_newuser_toolbar;

  public static final int login_textview_or;

  public static final int login_viewpager_ad;

  public static final int logo_only=0x7f100053;

  /**
   * Every value in the class starts with the byte 0x7f. That keeps each one below
   * Integer.MAX_VALUE (0x7fffffff), so all of them are positive ints.
   */
  public static final int match_parent=0x7f10004c;

  public static final int media_actions=0x7f100107;

  public static final int media_route_control_frame=0x7f1000f9;

  public static final int media_route_list=0x7f1000f5;

  public static final int media_route_volume_layout=0x7f1000ff;

  public static final int media_route_volume_slider=0x7f100100;

  public static final int messenger_send_button=0x7f1000f4;

  public static final int middle=0x7f100036;

  public static final int mini=0x7f100034;

  public static final int monochrome=0x7f100059;

  public static final int multiply=0x7f10002a;

  public static final int never=0x7f10003f;

  public static final int never_display=0x7f100063;

  public static final int none=0x7f100015;

  public static final int normal=0x7f100011;

  public static final int open_graph=0x7f10005a;

  public static final int page=0x7f10005b;

  public static final int parallax=0x7f10001e;

  public static final int parentPanel=0x7f100072;

  public static final int pin=0x7f10001f;

  public static final int play_pause=0x7f1000fc;

  public static final int production=0x7f100046;

  public static final int progress_circular=0x7f100008;

  public static final int progress_horizontal=0x7f100009;

  public static final int radio=0x7f100080;

  /**
   * Blank final. Among the reader_fragment_fixed fields, every one is assigned in the static
   * block. By contrast, the reflowable set has two inline members.
   */
  public static final int reader_fragment_fixed_imageView_bookmark;

  public static final int reader_fragment_fixed_imageView_bookmarkLeft;

  public static final int reader_fragment_fixed_layout_bookmark;

  public static final int reader_fragment_fixed_layout_bookmarkLeft;

  public static final int reader_fragment_fixed_layout_loading;

  public static final int reader_fragment_fixed_webview;

  /**
   * The three button_theme fields are blank, while the matching layout_theme fields are inline.
   * For example, layout_themeBlack is 0x7f100131 and button_themeBlack is 0x7f100132.
   */
  public static final int reader_fragment_font_button_themeBlack;

  public static final int reader_fragment_font_button_themeSepia;

  public static final int reader_fragment_font_button_themeWhite;

  /**
   * The font imageView fields are constant expressions. The seekBar, spinner and textView fields
   * of the same font group are assigned in the static block.
   */
  public static final int reader_fragment_font_imageView_align=0x7f100125;

  public static final int reader_fragment_font_imageView_face=0x7f100123;

  public static final int reader_fragment_font_imageView_size_bigger=0x7f100128;

  public static final int reader_fragment_font_imageView_size_smaller=0x7f100127;

  public static final int reader_fragment_font_imageView_space_bigger=0x7f10012c;

  public static final int reader_fragment_font_imageView_space_smaller=0x7f10012b;

  public static final int reader_fragment_font_layout_root;

  /**
   * 0x7f100131 is 2131755313 in decimal. The three layout_theme values (0x7f10012f, 0x7f100131,
   * 0x7f100133) each sit one below their button_theme counterparts.
   */
  public static final int reader_fragment_font_layout_themeBlack=0x7f100131;

  public static final int reader_fragment_font_layout_themeSepia=0x7f100133;

  public static final int reader_fragment_font_layout_themeWhite=0x7f10012f;

  public static final int reader_fragment_font_seekBar_size;

  public static final int reader_fragment_font_seekbar_space;

  public static final int reader_fragment_font_spinner_align;

  public static final int reader_fragment_font_spinner_face;

  public static final int reader_fragment_font_textView_size;

  public static final int reader_fragment_font_textView_space;

  public static final int reader_fragment_reflowable_imageView_bookmark;

  /**
   * Inline, whereas reader_fragment_fixed_imageView_bookmarkLeft is blank. The same suffix is
   * declared differently in the two groups, so only this one can be a case label.
   */
  public static final int reader_fragment_reflowable_imageView_bookmarkLeft=0x7f100139;

  public static final int reader_fragment_reflowable_layout_bookmark;

  public static final int reader_fragment_reflowable_layout_bookmarkLeft=0x7f100138;

  public static final int reader_fragment_reflowable_layout_loading;

  public static final int reader_fragment_reflowable_webview;

  public static final int reader_fragment_toc_fragment_item_imageView_indicator;

  public static final int reader_fragment_toc_fragment_item_textView_page;

  public static final int reader_fragment_toc_fragment_item_textView_title;

  public static final int reader_fragment_toc_fragment_listview;

  public static final int reader_fragment_toc_layout;

  public static final int reader_fragment_toc_tabs;

  public static final int reader_fragment_toc_viewpager;

  public static final int reader_imageButton_toc;

  public static final int reader_imageview_loadingCover;

  public static final int reader_layout_bottomBar;

  public static final int reader_layout_loading;

  /**
   * The only inline reader_layout field. The other reader_layout fields and reader_viewpager
   * (0x7f100112) take their values in the static block.
   */
  public static final int reader_layout_root=0x7f100111;

  public static final int reader_layout_topBar;

  public static final int reader_menu_aboutbook;

  public static final int reader_menu_textSettings;

  public static final int reader_progressbar_loading;

  public static final int reader_seekbar;

  public static final int reader_textView_seekbar;

  public static final int reader_toolbar;

  public static final int reader_viewimage_imageView;

  public static final int reader_viewimage_layout_zoomView;

  public static final int reader_viewpager;

  public static final int right=0x7f100027;

  public static final int route_name=0x7f1000f7;

  public static final int sandbox=0x7f100047;

  public static final int satellite=0x7f10003a;

  /**
   * All three scanner_ fields are blank finals. They get 0x7f100196, 0x7f100145 and 0x7f100146.
   */
  public static final int scanner_menu_info;

  public static final int scanner_scannerView;

  public static final int scanner_toolbar;

  public static final int screen=0x7f10002b;

  public static final int scroll=0x7f10001d;

  public static final int scrollIndicatorDown=0x7f10007a;

  public static final int scrollIndicatorUp=0x7f100077;

  public static final int scrollView=0x7f100078;

  public static final int scrollable=0x7f100042;

  public static final int search_badge=0x7f10008a;

  public static final int search_bar=0x7f100089;

  public static final int search_button=0x7f10008b;

  public static final int search_close_btn=0x7f100090;

  public static final int search_edit_frame=0x7f10008c;

  public static final int search_go_btn=0x7f100092;

  /**
   * The four search_item fields are blank finals, assigned in the range 0x7f100147 to 0x7f10014a.
   */
  public static final int search_item_imageView_cover;

  public static final int search_item_layout_root;

  public static final int search_item_textView_author;

  public static final int search_item_textView_title;

  public static final int search_mag_icon=0x7f10008d;

  public static final int search_plate=0x7f10008e;

  /**
   * The only blank search_ field outside search_item. Its value, 0x7f10008f (2131755151), falls
   * between the inline search_plate (0x7f10008e) and search_close_btn (0x7f100090).
   */
  public static final int search_src_text;

  public static final int search_voice_btn=0x7f100093;

  public static final int select_dialog_listview=0x7f100094;

  public static final int selectionDetails=0x7f10004b;

  public static final int settings=0x7f1000f8;

  public static final int shortcut=0x7f10007f;

  public static final int showCustom=0x7f100016;

  public static final int showHome=0x7f100017;

  public static final int showTitle=0x7f100018;

  public static final int showcase_button=0x7f10000a;

  public static final int showcase_sub_text=0x7f10000b;

  public static final int showcase_title_text=0x7f10000c;

  public static final int slide=0x7f100033;

  public static final int small=0x7f100065;

  public static final int snackbar_action=0x7f1000c5;

  public static final int snackbar_text=0x7f1000c4;

  public static final int spacer=0x7f100071;

  public static final int split_action_bar=0x7f10000d;

  public static final int src_atop=0x7f10002c;

  public static final int src_in=0x7f10002d;

  public static final int src_over=0x7f10002e;

  public static final int standard=0x7f10005f;

  public static final int start=0x7f100028;

  public static final int status_bar_latest_event_content=0x7f100106;

  public static final int stop=0x7f100103;

  public static final int strict_sandbox=0x7f100048;

  public static final int submit_area=0x7f100091;

  public static final int subtitle=0x7f1000fe;

  public static final int tabMode=0x7f100012;

  public static final int terrain=0x7f10003b;

  public static final int test=0x7f100049;

  public static final int text=0x7f10010e;

  public static final int text2=0x7f10010c;

  public static final int textSpacerNoButtons=0x7f100079;

  public static final int text_wrapper=0x7f1000fd;

  public static final int time=0x7f10010a;

  public static final int title=0x7f10006f;

  public static final int title_bar=0x7f1000f6;

  public static final int title_template=0x7f100074;

  public static final int toolbar=0x7f10014c;

  public static final int top=0x7f100029;

  public static final int topPanel=0x7f100073;

  public static final int unknown=0x7f10005c;

  public static final int up=0x7f10000e;

  public static final int useLogo=0x7f100019;

  public static final int view_finder_view=0x7f1000f3;

  public static final int view_offset_helper=0x7f10000f;

  public static final int withText=0x7f100040;

  /**
   * Last inline field. Everything declared without an initializer above must be assigned in the
   * static block that follows.
   */
  public static final int wrap_content=0x7f100043;
  static {
    // Runs once, when the JVM initializes this class. Until then the blank fields hold 0. Reading
    // one of them from another class first triggers initialization, so outside readers only see
    // the values assigned here. No statement here reads another field, so the order of the
    // assignments does not change any result.
    beacon_menu_refresh=0x7f10016c;
    beacon_menu_search=0x7f10014d;
    // Both logout menu fields are set here: deactivate to 0x7f100178 and logout to 0x7f100177.
    booklist_drawer_logout_menu_deactivate=0x7f100178;
    booklist_drawer_logout_menu_logout=0x7f100177;
    booklist_drawer_menu_about=0x7f100176;
    booklist_drawer_menu_beacon=0x7f100171;
    booklist_drawer_menu_guide=0x7f100174;
    booklist_drawer_menu_help=0x7f100175;
    booklist_drawer_menu_home=0x7f10016e;
    booklist_drawer_menu_mylibrary=0x7f10016f;
    booklist_drawer_menu_scanner=0x7f100172;
    booklist_drawer_menu_store=0x7f100170;
    booklist_home_fragment_button_recent=0x7f10009e;
    booklist_home_fragment_button_recommended=0x7f1000a2;
    booklist_home_fragment_layout_emptyRecent=0x7f1000a0;
    booklist_home_fragment_layout_recommended=0x7f1000a1;
    booklist_home_fragment_recyclerView_recommended=0x7f1000a3;
    booklist_home_fragment_recyvlerView_recent=0x7f10009f;
    booklist_home_menu_refresh=0x7f10017a;
    booklist_home_menu_search=0x7f100179;
    // The info activity values assigned here run from 0x7f1000a4 to 0x7f1000ae. The two inline
    // members of the group, textview_by (0x7f1000a8) and button_getbook (0x7f1000a9), fill gaps in
    // that run.
    booklist_info_activity_imageview_cover=0x7f1000a5;
    booklist_info_activity_layout_root=0x7f1000a4;
    booklist_info_activity_textview_author=0x7f1000a7;
    booklist_info_activity_textview_category=0x7f1000ad;
    booklist_info_activity_textview_isbn=0x7f1000ac;
    booklist_info_activity_textview_publisher=0x7f1000ab;
    booklist_info_activity_textview_title=0x7f1000a6;
    booklist_info_activity_textview_type=0x7f1000ae;
    booklist_info_activity_webview_synopsis=0x7f1000aa;
    booklist_item_container=0x7f1000b0;
    booklist_item_imageView_options=0x7f1000b9;
    booklist_item_imageView_status=0x7f1000ba;
    booklist_item_imageview_cover=0x7f1000b3;
    booklist_item_layout_book=0x7f1000b2;
    booklist_item_menu_about=0x7f10017f;
    booklist_item_menu_cancel=0x7f10017d;
    booklist_item_menu_getBook=0x7f10017b;
    booklist_item_menu_remove=0x7f10017c;
    booklist_item_menu_removeRecent=0x7f10017e;
    booklist_item_progressBar_status=0x7f1000bb;
    booklist_item_searchview_addbook=0x7f1000b1;
    booklist_item_textView_author=0x7f1000b7;
    booklist_item_textView_cover=0x7f1000b4;
    booklist_item_textView_title=0x7f1000b6;
    // 0x7f100191 is 2131755409 in decimal. The mylibrary menu values here are 0x7f100191,
    // 0x7f100192, 0x7f100180 and 0x7f100193.
    booklist_mylibrary_menu_refresh=0x7f100191;
    booklist_mylibrary_menu_removetab=0x7f100192;
    booklist_mylibrary_menu_search=0x7f100180;
    booklist_mylibrary_selectmode_menu_delete=0x7f100193;
    common_menu_filter=0x7f10014e;
    common_menu_sort=0x7f100168;
    // These assignments follow the alphabetical declaration order. Their values jump between the
    // 0x7f10014f to 0x7f100168 run and the 0x7f100181 to 0x7f100190 run.
    common_sort_menu_filterby_accounting=0x7f100182;
    common_sort_menu_filterby_all=0x7f10014f;
    common_sort_menu_filterby_art=0x7f100150;
    common_sort_menu_filterby_autobiography=0x7f100151;
    common_sort_menu_filterby_business=0x7f100152;
    common_sort_menu_filterby_chicklit=0x7f100153;
    common_sort_menu_filterby_children=0x7f100154;
    common_sort_menu_filterby_christianity=0x7f100183;
    common_sort_menu_filterby_classics=0x7f100155;
    common_sort_menu_filterby_comics=0x7f100156;
    common_sort_menu_filterby_downloaded=0x7f100181;
    common_sort_menu_filterby_engineering=0x7f100184;
    common_sort_menu_filterby_family=0x7f100157;
    common_sort_menu_filterby_finance=0x7f100158;
    common_sort_menu_filterby_france=0x7f100185;
    common_sort_menu_filterby_general_academics=0x7f100159;
    common_sort_menu_filterby_general_novels=0x7f10015a;
    common_sort_menu_filterby_history=0x7f10015b;
    common_sort_menu_filterby_home=0x7f100186;
    common_sort_menu_filterby_indonesian=0x7f100187;
    common_sort_menu_filterby_islam=0x7f100188;
    common_sort_menu_filterby_language=0x7f100189;
    common_sort_menu_filterby_law=0x7f10018a;
    common_sort_menu_filterby_lifestyle=0x7f10015c;
    common_sort_menu_filterby_magazine=0x7f10018b;
    common_sort_menu_filterby_mandarin=0x7f10018c;
    common_sort_menu_filterby_motivation=0x7f10015d;
    common_sort_menu_filterby_parenting=0x7f10015e;
    common_sort_menu_filterby_pet=0x7f10018d;
    common_sort_menu_filterby_politics=0x7f10015f;
    common_sort_menu_filterby_recipe=0x7f100160;
    common_sort_menu_filterby_religion=0x7f100161;
    common_sort_menu_filterby_romance=0x7f100162;
    common_sort_menu_filterby_school=0x7f10018e;
    common_sort_menu_filterby_science=0x7f10018f;
    common_sort_menu_filterby_sports=0x7f100163;
    common_sort_menu_filterby_teen=0x7f100164;
    common_sort_menu_filterby_tots=0x7f100190;
    common_sort_menu_filterby_travel=0x7f100165;
    common_sort_menu_filterby_truecrime=0x7f100166;
    common_sort_menu_filterby_wedding=0x7f100167;
    common_sort_menu_sortby_author=0x7f10016b;
    common_sort_menu_sortby_recent=0x7f100169;
    common_sort_menu_sortby_title=0x7f10016a;
    // Each field must be assigned exactly once. Adding a new blank declaration without an
    // assignment here, or assigning a field twice, fails compilation.
    ereader_progressbar_textView=0x7f10013b;
    login_accounts_item_imageView=0x7f1000db;
    login_accounts_item_name=0x7f1000dc;
    login_adfragment_imageview=0x7f1000e8;
    login_button_accounts=0x7f1000df;
    login_button_facebook=0x7f1000e5;
    login_button_facebookdummy=0x7f1000e6;
    login_button_signin=0x7f1000e2;
    login_edittext_password=0x7f1000e0;
    login_edittext_username=0x7f1000de;
    login_layout_altlogin=0x7f1000e4;
    login_newuser_button_clear=0x7f1000f0;
    login_newuser_button_signup=0x7f1000f1;
    login_newuser_edittext_contact=0x7f1000ef;
    login_newuser_edittext_email=0x7f1000ee;
    login_newuser_edittext_fullname=0x7f1000ed;
    login_newuser_edittext_password=0x7f1000ec;
    login_newuser_edittext_username=0x7f1000eb;
    login_newuser_toolbar=0x7f1000ea;
    login_textview_or=0x7f1000e3;
    login_viewpager_ad=0x7f1000dd;
    // The reader_fragment_fixed values run from 0x7f10011c to 0x7f100121, one for each of the six
    // blank declarations.
    reader_fragment_fixed_imageView_bookmark=0x7f10011e;
    reader_fragment_fixed_imageView_bookmarkLeft=0x7f100120;
    reader_fragment_fixed_layout_bookmark=0x7f10011d;
    reader_fragment_fixed_layout_bookmarkLeft=0x7f10011f;
    reader_fragment_fixed_layout_loading=0x7f100121;
    reader_fragment_fixed_webview=0x7f10011c;
    reader_fragment_font_button_themeBlack=0x7f100132;
    reader_fragment_font_button_themeSepia=0x7f100134;
    reader_fragment_font_button_themeWhite=0x7f100130;
    reader_fragment_font_layout_root=0x7f100122;
    reader_fragment_font_seekBar_size=0x7f10012a;
    reader_fragment_font_seekbar_space=0x7f10012e;
    reader_fragment_font_spinner_align=0x7f100126;
    reader_fragment_font_spinner_face=0x7f100124;
    reader_fragment_font_textView_size=0x7f100129;
    reader_fragment_font_textView_space=0x7f10012d;
    // Only two reflowable fields are assigned here with bookmark in the name. The bookmarkLeft
    // pair already has inline values 0x7f100139 and 0x7f100138.
    reader_fragment_reflowable_imageView_bookmark=0x7f100137;
    reader_fragment_reflowable_layout_bookmark=0x7f100136;
    reader_fragment_reflowable_layout_loading=0x7f10013a;
    reader_fragment_reflowable_webview=0x7f100135;
    reader_fragment_toc_fragment_item_imageView_indicator=0x7f100142;
    reader_fragment_toc_fragment_item_textView_page=0x7f100141;
    reader_fragment_toc_fragment_item_textView_title=0x7f100140;
    reader_fragment_toc_fragment_listview=0x7f10013f;
    reader_fragment_toc_layout=0x7f10013c;
    reader_fragment_toc_tabs=0x7f10013d;
    reader_fragment_toc_viewpager=0x7f10013e;
    reader_imageButton_toc=0x7f100116;
    reader_imageview_loadingCover=0x7f10011b;
    reader_layout_bottomBar=0x7f100115;
    reader_layout_loading=0x7f100119;
    reader_layout_topBar=0x7f100113;
    // The reader menu values, 0x7f100195 and 0x7f100194, sit near the top of the class's range,
    // just below scanner_menu_info (0x7f100196).
    reader_menu_aboutbook=0x7f100195;
    reader_menu_textSettings=0x7f100194;
    reader_progressbar_loading=0x7f10011a;
    reader_seekbar=0x7f100118;
    reader_textView_seekbar=0x7f100117;
    reader_toolbar=0x7f100114;
    reader_viewimage_imageView=0x7f100144;
    reader_viewimage_layout_zoomView=0x7f100143;
    reader_viewpager=0x7f100112;
    // scanner_menu_info, at 0x7f100196, is the largest value in the class.
    scanner_menu_info=0x7f100196;
    scanner_scannerView=0x7f100145;
    scanner_toolbar=0x7f100146;
    search_item_imageView_cover=0x7f100148;
    search_item_layout_root=0x7f100147;
    search_item_textView_author=0x7f10014a;
    search_item_textView_title=0x7f100149;
    // The last assignment. When the block finishes, every blank final holds its value and the
    // class is initialized.
    search_src_text=0x7f10008f;
  }
}
