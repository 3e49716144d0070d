/*
 * Keeps its host activity so Glide loads follow that activity and show() can refuse to open once
 * the activity is finishing or destroyed. setImageUrl switches between the image and the spinner,
 * with exactly one of them visible.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;

/**
 * Full-screen loading dialog of a game page: a spinner, or an image the page names.
 */
public class LoadingV2Dialog extends Dialog {
    private final Activity activity;
    private final ImageView imageView;
    private final View progressView;

    public LoadingV2Dialog(Activity activity) {
        super(activity, R.style.BusinessLoadingDialog);
        this.activity = activity;
        setContentView(R.layout.business_loading_v2_dialog);
        imageView = findViewById(R.id.loading_v2_image);
        progressView = findViewById(R.id.loading_v2_progress);
    }

    public void setImageUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        } else {
            // Glide.with(activity) ties the load to the activity's lifecycle, so the load stops
            // when the activity is destroyed.
            Glide.with(activity).load(imageUrl).into(imageView);
            imageView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        // Adding a window for a finishing or destroyed activity throws a
        // WindowManager.BadTokenException, so the call is dropped instead.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // A second dismiss, or a dismiss before show, does nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
