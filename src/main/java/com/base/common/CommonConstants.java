package com.base.common;

/**
 * AD_WAIT_IN_SEC is passed to createProbe in MainActivity.
 */
public class CommonConstants {

    public static final int AD_WAIT_IN_SEC = 45;

    /**
     * These alignment values equal android.view.Gravity's CENTER_HORIZONTAL (1), LEFT (3) and
     * RIGHT (5).
     */
    public static final int ALIGN_CENTER_HORIZONTAL = 1;
    public static final boolean SHOW_PROFILER_IMAGE = false;
    public static final boolean ASSET_CHRONOLOGICAL_REVERSE_ORDER = false;
    public static final boolean ASSET_DIVIDER_BY_2_CHRONOLOGICAL_REVERSE_ORDER =false ;
    public static final boolean REQUIRED_INTERNET_CONNECTION=false;
    public static final int SPINNER_VISIVLE_ITEM_NUM=5;
    public static final boolean SPINNER_TEXT_PAGE_COUNTER=true;

    //align
    public static final int ALIGN_LEFT = 3;
    public static final int ALIGN_RIGHT = 5;
    public static final int ALIGNMENT_STORY_TEXT = 3;
}
