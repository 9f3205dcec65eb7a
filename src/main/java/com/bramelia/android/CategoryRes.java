/*
 * Maps category and font resource names to int ids, as compile-time constants that javac copies
 * into each class that reads them, so callers must be rebuilt after an id changes. The 16 ids run
 * from 0x7f0e0000 to 0x7f0e000f with no gaps, and here id order matches name order, from
 * catagories_en at entry 0 to fontFace at 0x000f.
 */
package com.bramelia.android;

/**
 * Resource ids for categories and fonts
 *
 */
public final class CategoryRes {
  public static final int catagories_en = 0x7f0e0000;
  public static final int catagories_en_inter = 0x7f0e0001;
  public static final int catagories_en_kids = 0x7f0e0002;
  public static final int catagories_en_police = 0x7f0e0003;
  public static final int catagories_ids_en = 0x7f0e0004;
  public static final int catagories_ids_en_inter = 0x7f0e0005;
  public static final int catagories_ids_en_kids = 0x7f0e0006;
  public static final int catagories_ids_en_police = 0x7f0e0007;
  public static final int catagories_ids_my = 0x7f0e0008;
  public static final int catagories_ids_my_police = 0x7f0e0009;
  public static final int catagories_my = 0x7f0e000a;
  public static final int catagories_my_inter = 0x7f0e000b;
  public static final int catagories_my_kids = 0x7f0e000c;
  public static final int catagories_my_police = 0x7f0e000d;
  public static final int fontAlign = 0x7f0e000e;
  public static final int fontFace = 0x7f0e000f;
}
