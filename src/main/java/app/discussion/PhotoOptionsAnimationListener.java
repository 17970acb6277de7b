package app.discussion;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;

import com.evveria.ohm_vape.Activity.insert_photo_options;

/**
 * Animation end handling for insert_photo_options:
 *
 * - kind 0: posts follow-up work to the camera button after a short delay.
 * - other kinds: returns the chosen photo path, if any, and finishes the screen.
 */
public final class PhotoOptionsAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public final insert_photo_options screen;

    public PhotoOptionsAnimationListener(insert_photo_options screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (kind) {
            case 0:
                // The follow-up runs 500 ms after the animation ends.
                screen.cameraButton.postDelayed(new PermissionRequestTask(this, 7), 500);
                break;
            default:
                // A null or blank photoUrl sets no result, so the caller gets RESULT_CANCELED.
                if (screen.photoUrl != null && !screen.photoUrl.trim().equals("")) {  //a path was chosen: return it to the caller
                    Intent intent = new Intent();
                    intent.putExtra("path",screen.photoUrl);
                    screen.setResult(Activity.RESULT_OK, intent);
                }
                screen.finish();
                // The 0 enter animation leaves only the exit animation.
                screen.overridePendingTransition(0, 2130771998);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
