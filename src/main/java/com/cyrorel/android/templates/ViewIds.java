/*
 * Maps view names to int ids for findViewById lookups. ScrollActivity and ScrollFragment find
 * their NestedScrollView through fragment_scroll_NestedScrollView, and ViewPagerFragment finds its
 * pager, tab layouts, toolbar views and empty-state views through the fragment_base_ and
 * fragment_viewpager_ ids. Fields set at their declaration are compile-time constants, copied into
 * calling classes when those compile; the blank finals set in the static block are read at run
 * time once the class is initialized. findViewById returns null when the searched hierarchy has no
 * view with the id, so a value that does not match the inflated layout surfaces at the caller as a
 * NullPointerException or a failed cast.
 */
package com.cyrorel.android.templates;

/**
 * Every field is public static final int; changing a value set at its declaration needs every
 * class that reads it to be recompiled, because the old value is inlined there.
 */
public final class ViewIds {

    /**
     * Set at declaration, so it is a constant expression and can serve as a switch case label,
     * unlike the fields assigned in the static block.
     */
    public static final int item_touch_helper_previous_elevation = 2131755015;

    /**
     * Values need not be consecutive or follow declaration order; a lookup depends only on the
     * value matching the id the inflated layout gives the view.
     */
    public static final int custom = 2131755132;
    public static final int expanded_menu = 2131755133;
    public static final int checkbox = 2131755134;
    public static final int radio = 2131755136;

    public static final int media_actions = 2131755271;

    public static final int end_padder = 2131755280;

    public static final int action_divider = 2131755272;

    public static final int submit_area = 2131755153;

    public static final int search_voice_btn = 2131755155;

    // Assigned in the static initializer below
    public static final int fragment_base_layout_root;
    /**
     * Left blank here; Java requires each blank static final to be assigned exactly once by the
     * end of the static initializer, so deleting its assignment below is a compile error.
     */
    public static final int drawer_layout_root;
    public static final int drawer_layout_navigation;
    public static final int drawer_layout_content;
    public static final int drawer_header_layout_root;
    public static final int drawer_header_imageview_profile;
    public static final int drawer_header_textview_name;
    public static final int drawer_header_textview_email;
    public static final int drawer_header_imagebutton_options;

    public static final int snackbar_text = 2131755204;
    public static final int snackbar_action = 2131755205;

    /**
     * The drawer_container_ group is set at declaration, unlike the drawer_layout_ and
     * drawer_header_ groups, so these values are inlined into callers while those are read at run
     * time.
     */
    public static final int drawer_container_layoout_root = 2131755209;
    public static final int drawer_content_layout_main = 2131755203;
    public static final int drawer_container_appbarlayout = 2131755210;
    public static final int drawer_container_toolbar = 2131755211;
    public static final int drawer_container_tablayout = 2131755339;

    /**
     * ViewPagerFragment.configureCollapsingLayout resizes the view with
     * fragment_base_layout_appbar, casts fragment_base_layout_collapsing to
     * CollapsingToolbarLayout, shows fragment_base_overlay_toolbar and sets an image on
     * fragment_base_imageview_toolbar.
     */
    public static final int fragment_base_layout_appbar;
    public static final int fragment_base_layout_collapsing;
    public static final int fragment_base_imageview_toolbar;
    /**
     * ViewPagerFragment.setPageTitle writes to the TextView with this id only when collapsing is
     * true; otherwise it sets the toolbar title instead.
     */
    public static final int fragment_base_textview_title;
    public static final int fragment_base_overlay_toolbar;
    public static final int fragment_base_layout_extra;

    public static final int fragment_base_toolbar;
    /**
     * setupViewPager picks fragment_base_tablayout_expanded when collapsing is already true and
     * fragment_base_tablayout otherwise, casts either one to TabLayout and makes only that one
     * visible.
     */
    public static final int fragment_base_tablayout_expanded;
    public static final int fragment_base_tablayout;

    public static final int fragment_list_recyclerview;
    public static final int fragment_list_textview_empty;
    public static final int fragment_list_progressbar;

    public static final int floating_action_button_top;
    public static final int floating_action_button_bottom;

    /**
     * ScrollActivity and ScrollFragment both cast the view with this id to NestedScrollView before
     * adding their extra layout, so the layout must give this id to a NestedScrollView.
     */
    public static final int fragment_scroll_NestedScrollView;

    /**
     * ViewPagerFragment.onViewInflated looks up the textview_empty and progressbar ids and passes
     * those views to bindViewPager; setupViewPager casts the viewpager id's view to ViewPager.
     */
    public static final int fragment_viewpager_viewpager;
    public static final int fragment_viewpager_textview_empty;
    public static final int fragment_viewpager_progressbar;

    /**
     * The constants from here to the static block are set at their declaration, so any id added in
     * this run is inlined into callers as well.
     */
    public static final int action0 = 2131755268;
    public static final int action_bar = 2131755142;
    public static final int action_bar_activity_content = 2131755008;
    public static final int action_bar_container = 2131755141;
    public static final int action_bar_root = 2131755137;
    public static final int action_bar_spinner = 2131755009;
    public static final int action_bar_subtitle = 2131755111;
    public static final int action_bar_title = 2131755110;
    public static final int action_context_bar = 2131755143;
    public static final int action_menu_divider = 2131755010;
    public static final int action_menu_presenter = 2131755011;
    public static final int action_mode_bar = 2131755139;
    public static final int action_mode_bar_stub = 2131755138;
    public static final int action_mode_close_button = 2131755112;
    public static final int activity_chooser_view_content = 2131755113;
    public static final int alertTitle = 2131755125;
    public static final int always = 2131755068;
    public static final int beginning = 2131755061;
    public static final int bottom = 2131755040;
    public static final int buttonPanel = 2131755120;
    public static final int cancel_action = 2131755269;
    public static final int center = 2131755041;
    public static final int center_horizontal = 2131755042;
    public static final int center_vertical = 2131755043;
    public static final int chronometer = 2131755275;
    public static final int clip_horizontal = 2131755055;
    public static final int clip_vertical = 2131755056;
    public static final int collapseActionView = 2131755069;
    public static final int contentPanel = 2131755126;
    public static final int customPanel = 2131755131;
    public static final int decor_content_parent = 2131755140;
    public static final int default_activity_button = 2131755116;
    public static final int disableHome = 2131755027;
    public static final int edit_query = 2131755144;
    public static final int end = 2131755044;
    public static final int enterAlways = 2131755034;
    public static final int enterAlwaysCollapsed = 2131755035;
    public static final int exitUntilCollapsed = 2131755036;
    public static final int expand_activities_button = 2131755114;
    public static final int fill = 2131755057;
    public static final int fill_horizontal = 2131755058;
    public static final int fill_vertical = 2131755045;
    public static final int fixed = 2131755073;
    public static final int home = 2131755014;
    public static final int homeAsUp = 2131755028;
    public static final int icon = 2131755118;
    public static final int ifRoom = 2131755070;
    public static final int image = 2131755115;
    public static final int info = 2131755279;
    public static final int left = 2131755046;
    public static final int line1 = 2131755273;
    public static final int line3 = 2131755277;
    public static final int listMode = 2131755024;
    public static final int list_item = 2131755117;
    public static final int middle = 2131755062;
    public static final int mini = 2131755060;
    public static final int multiply = 2131755050;
    public static final int never = 2131755071;
    public static final int none = 2131755029;
    public static final int normal = 2131755025;
    public static final int parallax = 2131755038;
    public static final int parentPanel = 2131755122;
    public static final int pin = 2131755039;
    public static final int progress_circular = 2131755016;
    public static final int progress_horizontal = 2131755017;
    public static final int right = 2131755047;
    public static final int screen = 2131755051;
    public static final int scroll = 2131755037;
    public static final int scrollIndicatorDown = 2131755130;
    public static final int scrollIndicatorUp = 2131755127;
    public static final int scrollView = 2131755128;
    public static final int scrollable = 2131755074;
    public static final int search_badge = 2131755146;
    public static final int search_bar = 2131755145;
    public static final int search_button = 2131755147;
    public static final int search_close_btn = 2131755152;
    public static final int search_edit_frame = 2131755148;
    public static final int search_go_btn = 2131755154;
    public static final int search_mag_icon = 2131755149;
    public static final int search_plate = 2131755150;
    public static final int search_src_text = 2131755151;
    public static final int select_dialog_listview = 2131755156;
    public static final int shortcut = 2131755135;
    public static final int showCustom = 2131755030;
    public static final int showHome = 2131755031;
    public static final int showTitle = 2131755032;
    public static final int spacer = 2131755121;
    public static final int split_action_bar = 2131755021;
    public static final int src_atop = 2131755052;
    public static final int src_in = 2131755053;
    public static final int src_over = 2131755054;
    public static final int start = 2131755048;
    public static final int status_bar_latest_event_content = 2131755270;
    public static final int tabMode = 2131755026;
    public static final int text = 2131755278;
    public static final int text2 = 2131755276;
    public static final int textSpacerNoButtons = 2131755129;
    public static final int time = 2131755274;
    public static final int title = 2131755119;
    public static final int title_template = 2131755124;
    public static final int top = 2131755049;
    public static final int topPanel = 2131755123;
    public static final int up = 2131755022;
    public static final int useLogo = 2131755033;
    public static final int view_offset_helper = 2131755023;
    public static final int withText = 2131755072;
    public static final int wrap_content = 2131755075;

    static {
        // Runs once, when the class is initialized, for example on the first read of one of the
        // blank finals; reading a constant set at declaration does not trigger it.
        drawer_header_imagebutton_options = 2131755215;
        drawer_header_imageview_profile = 2131755213;
        drawer_header_layout_root = 2131755212;
        drawer_header_textview_email = 2131755216;
        drawer_header_textview_name = 2131755214;
        drawer_layout_content = 2131755207;
        drawer_layout_navigation = 2131755208;
        drawer_layout_root = 2131755206;
        floating_action_button_bottom = 2131755222;
        floating_action_button_top = 2131755221;
        fragment_base_imageview_toolbar = 2131755159;
        fragment_base_layout_appbar = 2131755157;
        fragment_base_layout_collapsing = 2131755158;
        fragment_base_layout_extra = 2131755162;
        fragment_base_layout_root = 2131755217;
        fragment_base_overlay_toolbar = 2131755160;
        fragment_base_tablayout = 2131755165;
        fragment_base_tablayout_expanded = 2131755164;
        fragment_base_textview_title = 2131755161;
        fragment_base_toolbar = 2131755163;
        fragment_list_progressbar = 2131755220;
        fragment_list_recyclerview = 2131755218;
        fragment_list_textview_empty = 2131755219;
        fragment_scroll_NestedScrollView = 2131755223;
        fragment_viewpager_progressbar = 2131755226;
        fragment_viewpager_textview_empty = 2131755225;
        // setupViewPager looks this id up again on every call and stores the view in the public
        // viewPager field, which linkTabsToPager then dereferences.
        fragment_viewpager_viewpager = 2131755224;
    }
}
