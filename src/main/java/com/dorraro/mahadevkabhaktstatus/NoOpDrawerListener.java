/*
 * A DrawerLayout.DrawerListener whose callbacks are all empty, so attaching it reacts to no drawer
 * event; the constructor ignores the activity passed in.
 */
package com.dorraro.mahadevkabhaktstatus;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

class NoOpDrawerListener implements DrawerLayout.DrawerListener {

    NoOpDrawerListener(StartingActivity activity) {

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
