/*
 * Text watcher that copies the signature field's trimmed text into the activity after every
 * change.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.evveria.ohm_vape.Activity.signature_change;

/**
 * Keeps signature_change.pendingSignature equal to the trimmed text typed into the signature
 * field; the save button acts only while it is not empty.
 */
public final class SignatureWatcher implements TextWatcher {
    public final signature_change activity;

    public SignatureWatcher(signature_change activity) {
        this.activity = activity;
    }

    /**
     * Only the final text matters, so the two earlier callbacks do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs for typed and set text alike; e.g. "  hi " gives "hi", and spaces alone give an
        // empty string.
        activity.pendingSignature = s.toString().trim();
    }
}
