package com.ixdetec.bqmmsdk.resourceutil;

import com.ixdetec.baseframe.utils.DensityUtil2;

/**
 * Sizes of the views built in code, and the page positions the keyboard shares between its pages.
 */
public class ResourceDimens {

    /**
     * Side of a page indicator dot.
     */
    public static int RADIO_SIZE = DensityUtil2.dpToPx(6);
    public static int indicatorSize = RADIO_SIZE;
    public static int pointSize = RADIO_SIZE;

    /**
     * Side padding of keyboard pages; set when the SDK starts.
     */
    public static int padding;

    /**
     * A start page equal to this flag opens the page last seen, SAVED_PAGE.
     */
    public static final int RESTORE_PAGE_FLAG = -1;
    public static int SAVED_PAGE;

    public static int selectedPage;
    public static int selectedIndex;
    public static int selectedTabPosition;
    public static int currentPage;
    public static int recommendPage;
}
