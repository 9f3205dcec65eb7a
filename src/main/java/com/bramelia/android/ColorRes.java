/*
 * Maps each color resource name to its integer id. Every constant is a compile-time int, so javac
 * copies the value into each class that reads it, and changing an id here has no effect on
 * already-compiled callers until they are rebuilt. All 286 ids share the 0x7f0f prefix, and their
 * low 16 bits cover 0x0000 to 0x011d with one constant per value, so the set is contiguous. Names
 * run in sorted character order rather than in id order.
 */
package com.bramelia.android;

/**
 * Resource ids for colors
 *
 */
public final class ColorRes {
  /**
   * The capitalized color names come first and take ids in the same order as their names: 143
   * names, with AliceBlue at entry 0 through YellowGreen at 0x008e, which is 142.
   */
  public static final int AliceBlue = 0x7f0f0000;
  public static final int AntiqueWhite = 0x7f0f0001;
  public static final int Aqua = 0x7f0f0002;
  public static final int Aquamarine = 0x7f0f0003;
  public static final int Azure = 0x7f0f0004;
  public static final int Beige = 0x7f0f0005;
  public static final int Bisque = 0x7f0f0006;
  public static final int Black = 0x7f0f0007;
  public static final int BlanchedAlmond = 0x7f0f0008;
  public static final int Blue = 0x7f0f0009;
  public static final int BlueViolet = 0x7f0f000a;
  public static final int Brown = 0x7f0f000b;
  public static final int BurlyWood = 0x7f0f000c;
  public static final int CadetBlue = 0x7f0f000d;
  public static final int Chartreuse = 0x7f0f000e;
  public static final int Chocolate = 0x7f0f000f;
  public static final int Coral = 0x7f0f0010;
  public static final int CornflowerBlue = 0x7f0f0011;
  public static final int Cornsilk = 0x7f0f0012;
  public static final int Crimson = 0x7f0f0013;
  public static final int Cyan = 0x7f0f0014;
  public static final int DarkBlue = 0x7f0f0015;
  public static final int DarkCyan = 0x7f0f0016;
  public static final int DarkGoldenrod = 0x7f0f0017;
  public static final int DarkGray = 0x7f0f0018;
  public static final int DarkGreen = 0x7f0f0019;
  public static final int DarkKhaki = 0x7f0f001a;
  public static final int DarkMagenta = 0x7f0f001b;
  public static final int DarkOliveGreen = 0x7f0f001c;
  public static final int DarkOrange = 0x7f0f001d;
  public static final int DarkOrchid = 0x7f0f001e;
  public static final int DarkRed = 0x7f0f001f;
  public static final int DarkSalmon = 0x7f0f0020;
  public static final int DarkSeaGreen = 0x7f0f0021;
  public static final int DarkSlateBlue = 0x7f0f0022;
  public static final int DarkSlateGray = 0x7f0f0023;
  public static final int DarkTurquoise = 0x7f0f0024;
  public static final int DarkViolet = 0x7f0f0025;
  public static final int DeepPink = 0x7f0f0026;
  public static final int DeepSkyBlue = 0x7f0f0027;
  public static final int DimGray = 0x7f0f0028;
  public static final int DodgerBlue = 0x7f0f0029;
  /**
   * Facebook sits among the capitalized color names because the list is sorted character by
   * character: 'Fa' comes after 'Do' and before 'Fi', which gives it entry 0x002a, between
   * DodgerBlue at 0x0029 and FireBrick at 0x002b.
   */
  public static final int Facebook = 0x7f0f002a;
  public static final int FireBrick = 0x7f0f002b;
  public static final int FloralWhite = 0x7f0f002c;
  public static final int ForestGreen = 0x7f0f002d;
  public static final int Fuchsia = 0x7f0f002e;
  public static final int Gainsboro = 0x7f0f002f;
  public static final int GhostWhite = 0x7f0f0030;
  public static final int Gold = 0x7f0f0031;
  public static final int Goldenrod = 0x7f0f0032;
  public static final int Gray = 0x7f0f0033;
  public static final int Green = 0x7f0f0034;
  public static final int GreenYellow = 0x7f0f0035;
  public static final int Honeydew = 0x7f0f0036;
  public static final int HotPink = 0x7f0f0037;
  public static final int IndianRed = 0x7f0f0038;
  public static final int Indigo = 0x7f0f0039;
  public static final int Ivory = 0x7f0f003a;
  public static final int Khaki = 0x7f0f003b;
  public static final int Lavender = 0x7f0f003c;
  public static final int LavenderBlush = 0x7f0f003d;
  public static final int LawnGreen = 0x7f0f003e;
  public static final int LemonChiffon = 0x7f0f003f;
  public static final int LightBlue = 0x7f0f0040;
  public static final int LightCoral = 0x7f0f0041;
  public static final int LightCyan = 0x7f0f0042;
  /**
   * LightGoldenrodYellow comes before LightGreen and LightGrey because 'o' sorts before 'r', and
   * LightGreen comes before LightGrey because 'e' sorts before 'y'; the ids 0x0043, 0x0044 and
   * 0x0045 follow that order.
   */
  public static final int LightGoldenrodYellow = 0x7f0f0043;
  public static final int LightGreen = 0x7f0f0044;
  public static final int LightGrey = 0x7f0f0045;
  public static final int LightPink = 0x7f0f0046;
  public static final int LightSalmon = 0x7f0f0047;
  public static final int LightSeaGreen = 0x7f0f0048;
  /**
   * LightSepia is placed by spelling, after LightSeaGreen ('Sea' before 'Sep') and before
   * LightSkyBlue. Every id is written out literally, so a new constant needs its own unused value;
   * the highest id used in this class is 0x011d.
   */
  public static final int LightSepia = 0x7f0f0049;
  public static final int LightSkyBlue = 0x7f0f004a;
  public static final int LightSlateGray = 0x7f0f004b;
  public static final int LightSteelBlue = 0x7f0f004c;
  public static final int LightYellow = 0x7f0f004d;
  public static final int Lime = 0x7f0f004e;
  public static final int LimeGreen = 0x7f0f004f;
  public static final int Linen = 0x7f0f0050;
  public static final int Magenta = 0x7f0f0051;
  public static final int Maroon = 0x7f0f0052;
  public static final int MediumAquamarine = 0x7f0f0053;
  public static final int MediumBlue = 0x7f0f0054;
  public static final int MediumOrchid = 0x7f0f0055;
  public static final int MediumPurple = 0x7f0f0056;
  public static final int MediumSeaGreen = 0x7f0f0057;
  public static final int MediumSlateBlue = 0x7f0f0058;
  public static final int MediumSpringGreen = 0x7f0f0059;
  public static final int MediumTurquoise = 0x7f0f005a;
  public static final int MediumVioletRed = 0x7f0f005b;
  public static final int MidnightBlue = 0x7f0f005c;
  public static final int MintCream = 0x7f0f005d;
  public static final int MistyRose = 0x7f0f005e;
  public static final int Moccasin = 0x7f0f005f;
  /**
   * NavajoWhite precedes Navy because 'j' sorts before 'y', and their ids 0x0060 and 0x0061 keep
   * that order.
   */
  public static final int NavajoWhite = 0x7f0f0060;
  public static final int Navy = 0x7f0f0061;
  public static final int OldLace = 0x7f0f0062;
  public static final int Olive = 0x7f0f0063;
  public static final int OliveDrab = 0x7f0f0064;
  public static final int Orange = 0x7f0f0065;
  public static final int OrangeRed = 0x7f0f0066;
  public static final int Orchid = 0x7f0f0067;
  public static final int PaleGoldenrod = 0x7f0f0068;
  public static final int PaleGreen = 0x7f0f0069;
  public static final int PaleTurquoise = 0x7f0f006a;
  public static final int PaleVioletRed = 0x7f0f006b;
  public static final int PapayaWhip = 0x7f0f006c;
  public static final int PeachPuff = 0x7f0f006d;
  public static final int Peru = 0x7f0f006e;
  public static final int Pink = 0x7f0f006f;
  public static final int Plum = 0x7f0f0070;
  public static final int PowderBlue = 0x7f0f0071;
  public static final int Purple = 0x7f0f0072;
  public static final int Red = 0x7f0f0073;
  public static final int RosyBrown = 0x7f0f0074;
  public static final int RoyalBlue = 0x7f0f0075;
  public static final int SaddleBrown = 0x7f0f0076;
  public static final int Salmon = 0x7f0f0077;
  public static final int SandyBrown = 0x7f0f0078;
  public static final int SeaGreen = 0x7f0f0079;
  public static final int Seashell = 0x7f0f007a;
  /**
   * Sepia, entry 0x007b, sits between Seashell ('Sea') and Sienna ('Si') under the same character
   * ordering as the rest of this block.
   */
  public static final int Sepia = 0x7f0f007b;
  public static final int Sienna = 0x7f0f007c;
  public static final int Silver = 0x7f0f007d;
  public static final int SkyBlue = 0x7f0f007e;
  public static final int SlateBlue = 0x7f0f007f;
  public static final int SlateGray = 0x7f0f0080;
  public static final int Snow = 0x7f0f0081;
  public static final int SpringGreen = 0x7f0f0082;
  public static final int SteelBlue = 0x7f0f0083;
  public static final int Tan = 0x7f0f0084;
  public static final int Teal = 0x7f0f0085;
  public static final int Thistle = 0x7f0f0086;
  public static final int Tomato = 0x7f0f0087;
  public static final int Turquoise = 0x7f0f0088;
  public static final int Violet = 0x7f0f0089;
  public static final int Wheat = 0x7f0f008a;
  public static final int White = 0x7f0f008b;
  public static final int WhiteSmoke = 0x7f0f008c;
  public static final int Yellow = 0x7f0f008d;
  public static final int YellowGreen = 0x7f0f008e;
  /**
   * The lowercase names begin here; in ASCII every uppercase letter sorts before 'a', which is why
   * they follow YellowGreen. This name and the next take 0x010e and 0x010f, past the end of the
   * rest of the list. Sixteen constants in this lowercase part hold 0x010e to 0x011d, in name
   * order among themselves, while all the other lowercase constants continue upward from 0x008f.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f0f010e;
  public static final int abc_background_cache_hint_selector_material_light = 0x7f0f010f;
  public static final int abc_color_highlight_material = 0x7f0f0110;
  /**
   * abc_input_method_navigation_guard picks the main sequence back up at 0x008f, one past
   * YellowGreen's 0x008e, even though the line just above already used 0x0110.
   */
  public static final int abc_input_method_navigation_guard = 0x7f0f008f;
  public static final int abc_primary_text_disable_only_material_dark = 0x7f0f0111;
  public static final int abc_primary_text_disable_only_material_light = 0x7f0f0112;
  public static final int abc_primary_text_material_dark = 0x7f0f0113;
  public static final int abc_primary_text_material_light = 0x7f0f0114;
  /**
   * abc_search_url_text takes 0x0115 from the late block, while its three suffixed variants below
   * resume the main sequence at 0x0090, 0x0091 and 0x0092, so a search by id cannot assume that
   * neighboring names have neighboring ids.
   */
  public static final int abc_search_url_text = 0x7f0f0115;
  public static final int abc_search_url_text_normal = 0x7f0f0090;
  public static final int abc_search_url_text_pressed = 0x7f0f0091;
  public static final int abc_search_url_text_selected = 0x7f0f0092;
  public static final int abc_secondary_text_material_dark = 0x7f0f0116;
  public static final int abc_secondary_text_material_light = 0x7f0f0117;
  /**
   * accent_material_dark follows every abc_ name because 'abc' sorts before 'acc', and it
   * continues the main sequence at 0x0093, right after the three abc_search_url_text_ variants.
   */
  public static final int accent_material_dark = 0x7f0f0093;
  public static final int accent_material_light = 0x7f0f0094;
  public static final int background_dark = 0x7f0f0095;
  public static final int background_floating_material_dark = 0x7f0f0096;
  public static final int background_floating_material_light = 0x7f0f0097;
  public static final int background_light = 0x7f0f0098;
  public static final int background_material_dark = 0x7f0f0099;
  public static final int background_material_light = 0x7f0f009a;
  public static final int black_overlay = 0x7f0f009b;
  public static final int booklist_drawer = 0x7f0f009c;
  public static final int bright_foreground_disabled_material_dark = 0x7f0f009d;
  public static final int bright_foreground_disabled_material_light = 0x7f0f009e;
  public static final int bright_foreground_inverse_material_dark = 0x7f0f009f;
  public static final int bright_foreground_inverse_material_light = 0x7f0f00a0;
  public static final int bright_foreground_material_dark = 0x7f0f00a1;
  public static final int bright_foreground_material_light = 0x7f0f00a2;
  public static final int button_material_dark = 0x7f0f00a3;
  public static final int button_material_light = 0x7f0f00a4;
  /**
   * The com_facebook_ colors occupy 13 consecutive entries, 0x00a5 to 0x00b1, ending at
   * com_facebook_share_button_text_color.
   */
  public static final int com_facebook_blue = 0x7f0f00a5;
  public static final int com_facebook_button_background_color = 0x7f0f00a6;
  public static final int com_facebook_button_background_color_disabled = 0x7f0f00a7;
  public static final int com_facebook_button_background_color_pressed = 0x7f0f00a8;
  public static final int com_facebook_button_like_background_color_selected = 0x7f0f00a9;
  public static final int com_facebook_button_login_silver_background_color = 0x7f0f00aa;
  public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f0f00ab;
  public static final int com_facebook_button_send_background_color = 0x7f0f00ac;
  public static final int com_facebook_button_send_background_color_pressed = 0x7f0f00ad;
  public static final int com_facebook_likeboxcountview_border_color = 0x7f0f00ae;
  public static final int com_facebook_likeboxcountview_text_color = 0x7f0f00af;
  public static final int com_facebook_likeview_text_color = 0x7f0f00b0;
  public static final int com_facebook_share_button_text_color = 0x7f0f00b1;
  /**
   * common_action_bar_splitter through common_signin_btn_light_text_pressed run from 0x00b2 to
   * 0x00bb; the two lines after them jump to 0x0118 and 0x0119, and the design_ names then resume
   * at 0x00bc.
   */
  public static final int common_action_bar_splitter = 0x7f0f00b2;
  public static final int common_signin_btn_dark_text_default = 0x7f0f00b3;
  public static final int common_signin_btn_dark_text_disabled = 0x7f0f00b4;
  public static final int common_signin_btn_dark_text_focused = 0x7f0f00b5;
  public static final int common_signin_btn_dark_text_pressed = 0x7f0f00b6;
  public static final int common_signin_btn_default_background = 0x7f0f00b7;
  public static final int common_signin_btn_light_text_default = 0x7f0f00b8;
  public static final int common_signin_btn_light_text_disabled = 0x7f0f00b9;
  public static final int common_signin_btn_light_text_focused = 0x7f0f00ba;
  public static final int common_signin_btn_light_text_pressed = 0x7f0f00bb;
  public static final int common_signin_btn_text_dark = 0x7f0f0118;
  public static final int common_signin_btn_text_light = 0x7f0f0119;
  /**
   * The seven design_fab_ colors take 0x00bc to 0x00c2, and the snackbar and text input entries
   * then take 0x00c3 and 0x00c4.
   */
  public static final int design_fab_shadow_end_color = 0x7f0f00bc;
  public static final int design_fab_shadow_mid_color = 0x7f0f00bd;
  public static final int design_fab_shadow_start_color = 0x7f0f00be;
  public static final int design_fab_stroke_end_inner_color = 0x7f0f00bf;
  public static final int design_fab_stroke_end_outer_color = 0x7f0f00c0;
  public static final int design_fab_stroke_top_inner_color = 0x7f0f00c1;
  public static final int design_fab_stroke_top_outer_color = 0x7f0f00c2;
  public static final int design_snackbar_background_color = 0x7f0f00c3;
  public static final int design_textinput_error_color = 0x7f0f00c4;
  public static final int dim_foreground_disabled_material_dark = 0x7f0f00c5;
  public static final int dim_foreground_disabled_material_light = 0x7f0f00c6;
  public static final int dim_foreground_material_dark = 0x7f0f00c7;
  public static final int dim_foreground_material_light = 0x7f0f00c8;
  public static final int foreground_material_dark = 0x7f0f00c9;
  public static final int foreground_material_light = 0x7f0f00ca;
  /**
   * googleplus follows foreground_material_light because 'g' sorts after 'f', and its id 0x00cb is
   * one more than that entry's 0x00ca.
   */
  public static final int googleplus = 0x7f0f00cb;
  public static final int highlighted_text_material_dark = 0x7f0f00cc;
  public static final int highlighted_text_material_light = 0x7f0f00cd;
  public static final int hint_foreground_material_dark = 0x7f0f00ce;
  public static final int hint_foreground_material_light = 0x7f0f00cf;
  /**
   * Sorting is by characters, not numbers, so material_grey_50 lands between 300 and 600 because
   * '5' follows '3'. Its id 0x00d7 still matches its position, so the ids here track text order
   * rather than the numeric grey level.
   */
  public static final int material_blue_grey_800 = 0x7f0f00d0;
  public static final int material_blue_grey_900 = 0x7f0f00d1;
  public static final int material_blue_grey_950 = 0x7f0f00d2;
  public static final int material_deep_teal_200 = 0x7f0f00d3;
  public static final int material_deep_teal_500 = 0x7f0f00d4;
  public static final int material_grey_100 = 0x7f0f00d5;
  public static final int material_grey_300 = 0x7f0f00d6;
  public static final int material_grey_50 = 0x7f0f00d7;
  public static final int material_grey_600 = 0x7f0f00d8;
  public static final int material_grey_800 = 0x7f0f00d9;
  public static final int material_grey_850 = 0x7f0f00da;
  public static final int material_grey_900 = 0x7f0f00db;
  /**
   * midGray follows material_grey_900 because 'i' sorts after 'a'; its lowercase first letter is
   * what places it here instead of among capitalized colors such as DimGray and Gray.
   */
  public static final int midGray = 0x7f0f00dc;
  public static final int primary = 0x7f0f00dd;
  public static final int primary_dark = 0x7f0f00de;
  public static final int primary_dark_material_dark = 0x7f0f00df;
  public static final int primary_dark_material_light = 0x7f0f00e0;
  public static final int primary_dark_transparent = 0x7f0f00e1;
  /**
   * primary_dark_transparentextra sorts directly after primary_dark_transparent because a string
   * that extends another sorts after it, and the ids 0x00e1 and 0x00e2 follow the same order.
   */
  public static final int primary_dark_transparentextra = 0x7f0f00e2;
  public static final int primary_material_dark = 0x7f0f00e3;
  public static final int primary_material_light = 0x7f0f00e4;
  public static final int primary_text_default_material_dark = 0x7f0f00e5;
  public static final int primary_text_default_material_light = 0x7f0f00e6;
  public static final int primary_text_disabled_material_dark = 0x7f0f00e7;
  public static final int primary_text_disabled_material_light = 0x7f0f00e8;
  public static final int reader_highlight_blue = 0x7f0f00e9;
  public static final int reader_highlight_green = 0x7f0f00ea;
  public static final int reader_highlight_orange = 0x7f0f00eb;
  public static final int reader_highlight_purple = 0x7f0f00ec;
  /**
   * The ripple_ and secondary_ names continue without a gap: 0x00ed and 0x00ee here, then 0x00ef
   * for secondary.
   */
  public static final int ripple_material_dark = 0x7f0f00ed;
  public static final int ripple_material_light = 0x7f0f00ee;
  public static final int secondary = 0x7f0f00ef;
  public static final int secondary_dark = 0x7f0f00f0;
  public static final int secondary_dark_transparent = 0x7f0f00f1;
  public static final int secondary_text_default_material_dark = 0x7f0f00f2;
  public static final int secondary_text_default_material_light = 0x7f0f00f3;
  public static final int secondary_text_disabled_material_dark = 0x7f0f00f4;
  public static final int secondary_text_disabled_material_light = 0x7f0f00f5;
  public static final int secondary_trasparent = 0x7f0f00f6;
  public static final int selector_white_selected = 0x7f0f00f7;
  public static final int selector_white_unselected = 0x7f0f00f8;
  public static final int switch_thumb_disabled_material_dark = 0x7f0f00f9;
  public static final int switch_thumb_disabled_material_light = 0x7f0f00fa;
  /**
   * switch_thumb_material_dark and switch_thumb_material_light hold 0x011a and 0x011b from the
   * late block, which is why the switch_thumb_normal_ pair after them drops back to 0x00fb and
   * 0x00fc.
   */
  public static final int switch_thumb_material_dark = 0x7f0f011a;
  public static final int switch_thumb_material_light = 0x7f0f011b;
  public static final int switch_thumb_normal_material_dark = 0x7f0f00fb;
  public static final int switch_thumb_normal_material_light = 0x7f0f00fc;
  /**
   * transparent_black and the three viewfinder_ entries take 0x00fd to 0x0100, the point where the
   * main sequence passes 0x00ff into a third hex digit.
   */
  public static final int transparent_black = 0x7f0f00fd;
  public static final int viewfinder_border = 0x7f0f00fe;
  public static final int viewfinder_laser = 0x7f0f00ff;
  public static final int viewfinder_mask = 0x7f0f0100;
  /**
   * The wallet_ colors from here through wallet_link_text_light fill 0x0101 to 0x010d, the last
   * entry of the main sequence; 0x010e is the first entry of the late block, used near the top of
   * the lowercase names.
   */
  public static final int wallet_bright_foreground_disabled_holo_light = 0x7f0f0101;
  public static final int wallet_bright_foreground_holo_dark = 0x7f0f0102;
  public static final int wallet_bright_foreground_holo_light = 0x7f0f0103;
  public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f0f0104;
  public static final int wallet_dim_foreground_holo_dark = 0x7f0f0105;
  public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f0f0106;
  public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f0f0107;
  public static final int wallet_highlighted_text_holo_dark = 0x7f0f0108;
  public static final int wallet_highlighted_text_holo_light = 0x7f0f0109;
  public static final int wallet_hint_foreground_holo_dark = 0x7f0f010a;
  public static final int wallet_hint_foreground_holo_light = 0x7f0f010b;
  public static final int wallet_holo_blue_light = 0x7f0f010c;
  public static final int wallet_link_text_light = 0x7f0f010d;
  /**
   * The final two wallet_ names take 0x011c and 0x011d, the highest ids in the class, and close
   * the 16-entry late block that began at abc_background_cache_hint_selector_material_dark.
   */
  public static final int wallet_primary_text_holo_light = 0x7f0f011c;
  public static final int wallet_secondary_text_holo_dark = 0x7f0f011d;
}
