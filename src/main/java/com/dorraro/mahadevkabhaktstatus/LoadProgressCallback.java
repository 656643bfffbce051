package com.dorraro.mahadevkabhaktstatus;

import android.view.View;
import android.widget.ProgressBar;

class LoadProgressCallback implements d.g.a.j {

        final ProgressBar progressBar_; // target progress widget

        /**
         * The helper argument is not kept. The bar hides only on onSuccess; a() does nothing.
         */
        LoadProgressCallback(PagerActivity.NavigationHelper helper, ProgressBar bar) {
            progressBar_ = bar;
        }

        @Override
        public void onSuccess() {
            progressBar_.setVisibility(View.GONE);
        }

        @Override 
        public void a() {
        }
    }
