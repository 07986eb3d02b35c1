/*
 * Keeps the dot indicator in step with the ViewPager of emoji pages by checking the dot at the
 * selected page's index; the fragment builds one dot for each grid page.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.support.v4.view.ViewPager;

class PagePickerListener implements ViewPager.OnPageChangeListener {
    final FacePageFragment outer;

    PagePickerListener(FacePageFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        outer.radioButtons[arg0].setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
