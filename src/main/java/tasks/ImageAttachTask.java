/*
 * Runnable that hides the progress view it was given at construction; hiding is idempotent, so a
 * second run changes nothing.
 */
package tasks;

import android.view.View;

import com.evveria.ohm_vape.Activity.InputActivity;

/**
 * Posted when a sale photo's thumbnail (an image already on the web) has loaded in InputActivity
 * (kind 1): its progress view is hidden.
 */
public final class ImageAttachTask implements Runnable {
    public final View progressView;

    public ImageAttachTask(InputActivity activity, View progressView, String url, int kind) {
        this.progressView = progressView;
    }

    @Override
    public final void run() {
        progressView.setVisibility(View.GONE);
    }
}
