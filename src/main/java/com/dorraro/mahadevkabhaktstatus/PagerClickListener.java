/*
 * Image click listener that stores a PagerActivity.NavigationHelper and, on each click, calls
 * animateNavButtons on that helper's activity.
 */
package com.dorraro.mahadevkabhaktstatus;

import android.view.View;

class PagerClickListener implements View.OnClickListener {
    final PagerActivity.NavigationHelper navigator;

    PagerClickListener(PagerActivity.NavigationHelper navHelper) {
        navigator = navHelper;
    }

    @Override
    public void onClick(View v) {
        navigator.activity.animateNavButtons();
    }
}
