/*
 * Click handler whose kind fixes its action on the vote-option editor: leave, pick an image
 * through the activity's result launcher, or save the fields into a VoteItem and leave.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.evveria.ohm_vape.Activity.InputActivityVoteItem;
import com.evveria.ohm_vape.Activity.insert_photo_options;

import app.discussion.ActivityResultHandler;
import model.VoteItem;

/**
 * Clicks of InputActivityVoteItem: 0 close, 1 the caption (closes too), 2 the image (picks a photo
 * or link, request requestCode), 3 save: the option is built from the fields and returned.
 */
public final class InputClickListener implements View.OnClickListener {
    public final InputActivityVoteItem activity;
    public final int kind;

    public InputClickListener(InputActivityVoteItem activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                activity.activityDelegate.launch(new Intent(activity, insert_photo_options.class),
                        new ActivityResultHandler(activity.requestCode, 3, activity));
                break;
            case 3:
                // An option being edited is updated in place rather than replaced.
                VoteItem item = activity.voteItem != null ? activity.voteItem : new VoteItem();
                item.title = activity.titleInput.getText().toString().trim();
                item.description = activity.bodyInput.getText().toString().trim();
                Object image = activity.voteImage.getTag();
                // The image source lives in the image view's tag; with no tag the option gets an
                // empty string.
                item.imageUrl = image != null ? image.toString() : "";
                activity.voteItem = item;
                // isEditing is set before leaving, while voteItem already holds the result.
                activity.isEditing = true;
                activity.onBackPressed();
                break;
            // Kinds 0, 1 and any other value all just leave the screen.
            default:
                activity.onBackPressed();
        }
    }
}
