/*
 * Handles taps on the signature-change screen: mode 0 submits a pending signature in the
 * background, and every other mode behaves like the back button.
 */
package app.discussion;

import android.os.Handler;
import android.view.View;

import com.evveria.ohm_vape.Activity.signature_change;

import app.ui.BackgroundTask;
import strings.StringUtils;

public final class SignatureClickListener implements View.OnClickListener {

    public final int mode;
    public final signature_change activity;

    public SignatureClickListener(signature_change signatureChange, int i) {

        mode = i;
        activity = signatureChange;

    }

    @Override
    public final void onClick(View view){

        switch (mode){

            case 0: {

                signature_change signatureChange = activity;

                // Submission needs a non-empty pendingSignature and no request in flight. busy is
                // set before BackgroundTask code 10 starts, so repeated taps are ignored until
                // something clears it.
                if (!StringUtils.areEqual(signatureChange.pendingSignature, "") && !signatureChange.busy) {

                    signatureChange.busy = true;
                    signatureChange.cancelButton.setEnabled(false);
                    signatureChange.cancelButton.setEnabled(false);

                    Handler handler = new Handler();
                    new BackgroundTask(signatureChange, handler, 10).start();
                }
                break;
            }
            case 1: {

                activity.onBackPressed();
                break;

            }
            default: {

                activity.onBackPressed();
                break;

            }
        }
    }
}
