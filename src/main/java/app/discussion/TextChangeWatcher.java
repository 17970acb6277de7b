/*
 * Watches InputActivity's body text so formatting carries on while typing. onTextChanged records
 * the changed range, its text, and everything before it. afterTextChanged then scrolls down on a
 * newline, continues a bullet when bullet mode is on, and stretches the bold or italic span over
 * new text. While a selection is active, nothing is done beyond the scroll.
 */
package app.discussion;

import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import com.evveria.ohm_vape.Activity.InputActivity;

public final class TextChangeWatcher implements TextWatcher {
    public String changedText;
    public int changeEnd;
    public int changeStart;
    public String prefixText;
    public final InputActivity activity;

    public TextChangeWatcher(InputActivity inputActivity) {
        this.activity = inputActivity;
        // Empty strings and -1 positions stand for no change recorded yet.
        this.changedText = "";
        this.prefixText = "";
        this.changeStart = -1;
        this.changeEnd = -1;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        final boolean equals = this.changedText.equals("\n");
        final InputActivity activity = this.activity;
        if (equals) {
            // A typed newline scrolls scrollView down by a large offset so the new line stays in
            // view.
            activity.scrollView.scrollTo(0, 10000000);
        }
        if (activity.bodyInput.getSelectionStart() != activity.bodyInput.getSelectionEnd()) {
            return;
        }
        if (activity.bulletOn && this.changedText.equals("\n")) {
            this.prefixText.endsWith("<ul>");
            // The typed newline at changeEnd - 1 is replaced with a line break followed by the
            // bullet prefix.
            editable.replace(this.changeEnd - 1, this.changeEnd, (CharSequence) Html.fromHtml("<br>&#160;&#160;&#8226;&#160;"));
        }
        SpannableStringBuilder builder = (SpannableStringBuilder) editable;
        if (activity.boldOn || activity.italicOn) {
            // spanIndex -1 means no span yet, so the span starts where this change began and then
            // grows to changeEnd on each later change.
            if (activity.spanIndex == -1) {
                activity.spanIndex = this.changeStart;
            }
            InputActivity.applySpan(activity, activity.spanIndex, this.changeEnd);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence input, int start, int before, int count) {
        final String string = input.toString();
        this.changeStart = start;
        // For example, typing "a" at offset 5 gives 5 to 6 and changedText "a"; a deletion has
        // count 0, giving an empty changedText.
        this.changeEnd = start + count;
        this.changedText = string.substring(this.changeStart, this.changeEnd);
        this.prefixText = string.substring(0, this.changeStart);
    }
}
