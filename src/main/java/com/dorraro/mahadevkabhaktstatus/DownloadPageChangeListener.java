/*
 * Writes each newly selected page position into the activity's currentIndex. PagerActivity uses
 * currentIndex to name saved files. Only selection is handled here.
 */
package com.dorraro.mahadevkabhaktstatus;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps currentIndex on the page shown.
 */
class DownloadPageChangeListener implements ViewPager.OnPageChangeListener {

    final DownloadImageActivity activity;

    DownloadPageChangeListener(DownloadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
    }
}
