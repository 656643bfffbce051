package com.dorraro.mahadevkabhaktstatus;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Ignores every drawer callback; the activity argument is accepted but not kept.
 */
class NoOpDrawerListener implements DrawerLayout.c_2 {

    NoOpDrawerListener(StartingActivity activity) {

    }

    @Override
    public void a(View view, float v) {

    }

    @Override
    public void a(View view) {

    }

    @Override
    public void b(View view) {

    }

    @Override
    public void a(int i) {

    }
}
