/*
 * Holds ten named int constants in MenuIds, a class with no methods. Unlike DimenIds, the values
 * here rise by exactly one per field in declaration order.
 */
package com.bramelia.android;

public final class MenuIds {

    /**
     * Values run without gaps from 2131820544 to 2131820553, one per field. A new field can keep
     * that pattern only by taking the next unused number.
     */
    public static final int beacon_menu = 2131820544;
    public static final int booklist_drawer_menu = 2131820545;
    public static final int booklist_drawer_menu_logout = 2131820546;
    public static final int booklist_drawer_menu_whitelabel = 2131820547;
    public static final int booklist_home_menu = 2131820548;
    public static final int booklist_item_menu = 2131820549;
    public static final int booklist_mylibrary_menu = 2131820550;
    public static final int booklist_mylibrary_selectmode_menu = 2131820551;
    public static final int reader_menu = 2131820552;
    public static final int scanner_menu = 2131820553;
}
