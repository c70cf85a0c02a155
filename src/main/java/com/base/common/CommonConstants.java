/*
 * Holds app-wide constant settings. They include the 45-second wait passed to the probe
 * controller, the drawer profile-image switch, and story text alignment mapped onto
 * android.view.Gravity values.
 */
package com.base.common;

import android.view.Gravity;

public class CommonConstants {

    public static final int AD_WAIT_IN_SEC = 45;

    public static final int ALIGN_CENTER_HORIZONTAL = Gravity.CENTER_HORIZONTAL;
    public static final boolean SHOW_PROFILER_IMAGE = false;
    public static final boolean ASSET_CHRONOLOGICAL_REVERSE_ORDER = false;
    public static final boolean ASSET_DIVIDER_BY_2_CHRONOLOGICAL_REVERSE_ORDER =false ;
    public static final boolean REQUIRED_INTERNET_CONNECTION=false;
    public static final int SPINNER_VISIVLE_ITEM_NUM=5;
    public static final boolean SPINNER_TEXT_PAGE_COUNTER=true;

    //align
    public static final int ALIGN_LEFT = Gravity.LEFT;
    public static final int ALIGN_RIGHT = Gravity.RIGHT;
    /**
     * Story text is left-aligned. Switching to ALIGN_RIGHT or ALIGN_CENTER_HORIZONTAL changes it
     * through Gravity.
     */
    public static final int ALIGNMENT_STORY_TEXT = ALIGN_LEFT;
}
