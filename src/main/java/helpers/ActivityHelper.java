/*
 * Wraps one registered ActivityResultLauncher so that each launch can name its own result handler.
 */
package helpers;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import app.discussion.ActivityResultHandler;

/**
 * Starts a screen for a result and hands that result to the ActivityResultHandler given with the
 * launch. It registers with its activity when built, so it must be built before the activity
 * starts (a field initializer).
 */
public final class ActivityHelper {
    public final ActivityResultLauncher<Intent> launcher;
    /**
     * Replaced on every launch, so a result reaches the handler of the latest launch; if two
     * launches overlap, both results go to that one.
     */
    public ActivityResultHandler handler;

    public ActivityHelper(ActivityResultCaller caller, ActivityResultContract<Intent, ActivityResult> contract) {
        this.launcher = caller.registerForActivityResult(contract, result -> {
            // With no handler set, as in a newly built helper, the result is dropped.
            if (handler != null) handler.handleActivityResult(result);
        });
    }

    public final void launch(Intent intent, ActivityResultHandler handler) {
        this.handler = handler;
        launcher.launch(intent);
    }
}
