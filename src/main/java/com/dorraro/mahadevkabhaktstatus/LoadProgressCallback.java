package com.dorraro.mahadevkabhaktstatus;

import android.view.View;
import android.widget.ProgressBar;

class LoadProgressCallback implements com.squareup.picasso.Callback {

        final ProgressBar progressBar; // target progress widget

        /**
         * The helper argument is not kept. The bar hides only on onSuccess; onError() does nothing.
         */
        LoadProgressCallback(PagerActivity.NavigationHelper helper, ProgressBar bar) {
            progressBar = bar;
        }

        @Override
        public void onSuccess() {
            progressBar.setVisibility(View.GONE);
        }

        @Override 
        public void onError() {
        }
    }
