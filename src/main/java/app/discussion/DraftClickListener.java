/*
 * Runs when the user accepts the saved draft; the kind argument is not kept.
 */
package app.discussion;

import android.view.View;

import com.evveria.ohm_vape.Activity.InputActivity;

import java.util.ArrayList;

import model.Discussion;

/**
 * The draft banner of a new post (kind 0): fills the form from the saved draft, hides the banner
 * and lets autosave start.
 */
public final class DraftClickListener implements View.OnClickListener {
    public final InputActivity activity;
    public final Discussion draft;

    public DraftClickListener(int kind, InputActivity activity, Discussion draft) {
        this.activity = activity;
        this.draft = draft;
    }

    @Override
    public final void onClick(View view) {
        InputActivity activity = this.activity;
        activity.discussion = draft;
        // A draft without category ids gets a new empty list, so selectedIds is not set to null
        // here.
        activity.selectedIds = draft.categoryIds != null ? draft.categoryIds : new ArrayList();
        // The form is restored only after the draft and its categories have been assigned.
        activity.restoreDiscussion();
        // The sale fields (price, condition, photos) are refilled by the payment section.
        if (activity.discussionType == 4) {
            activity.setupPaymentSection();
        }
        activity.draftBanner.setVisibility(View.GONE);
        // draftChecked is set last, after the form and the sale section are filled.
        activity.draftChecked = true;
    }
}
