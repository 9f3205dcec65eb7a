/*
 * Maps each bool resource name to its int id, as compile-time constants that javac copies into
 * every caller. The ten ids run from 0x7f0a0000 to 0x7f0a0009 without gaps, but name order differs
 * from id order: abc_allow_stacked_button_bar is entry 0.
 */
package com.bramelia.android;

/**
 * Resource ids for bools
 *
 */
public final class BoolRes {
  public static final int abc_action_bar_embed_tabs = 0x7f0a0003;
  public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f0a0001;
  public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f0a0005;
  public static final int abc_allow_stacked_button_bar = 0x7f0a0000;
  public static final int abc_config_actionMenuItemAllCaps = 0x7f0a0006;
  public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f0a0002;
  public static final int abc_config_closeDialogWhenTouchOutside = 0x7f0a0007;
  public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f0a0008;
  public static final int isWhiteLabel = 0x7f0a0009;
  public static final int portrait_only = 0x7f0a0004;
}
