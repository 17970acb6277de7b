/*
 * Handles clicks on InputActivity's image and vote item rows, with mode choosing which list is
 * acted on. Mode 0 removes an image from imageContainer along with the matching entries in
 * attachmentUrls, attachmentViews and imageUrls. Other modes delete a vote item or open it for
 * editing, depending on whether view is visible. Each row's position is kept in its tag, so after
 * a removal the remaining tags are renumbered.
 */
package app.discussion;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evveria.ohm_vape.Activity.InputActivity;
import com.evveria.ohm_vape.Activity.InputActivityVoteItem;

import model.VoteItem;

import java.io.Serializable;
import java.util.ArrayList;

public final class VoteItemClickHandler implements View.OnClickListener {
    public final int mode;
    public final Serializable item;
    public final InputActivity activity;
    public final View view;
    public final View tagView;

    public VoteItemClickHandler(InputActivity inputActivity, View view, View view2, Serializable serializable, int i) {
        this.mode = i;
        this.activity = inputActivity;
        this.view = view;
        this.tagView = view2;
        this.item = serializable;
    }

    @Override
    public final void onClick(View view) {
        Serializable item = this.item;
        int i = 0;
        View tagView = this.tagView;
        View view2 = this.view;
        InputActivity inputActivity = this.activity;
        switch (this.mode) {
            case 0: {
                inputActivity.getClass();
                // While view is visible the image is not removed and a toast is shown instead.
                if (view2.getVisibility() == 0) {
                    Toast.makeText(inputActivity, 2131820680, Toast.LENGTH_LONG).show();
                } else {
                    // The row index comes from tagView's tag, but the parallel lists use the url's
                    // position in attachmentUrls, found with indexOf.
                    inputActivity.imageContainer.removeViewAt(((Integer) tagView.getTag()).intValue());
                    ArrayList attachmentUrls = inputActivity.attachmentUrls;
                    if (attachmentUrls.size() > 0) {
                        String attachmentUrl = (String) item;
                        final int index = attachmentUrls.indexOf(attachmentUrl);
                        if (index > -1) {
                            // imageUrls is trimmed at that index only when it has entries.
                            if (inputActivity.imageUrls.size() > 0) {
                                inputActivity.imageUrls.remove(index);
                            }
                            inputActivity.attachmentViews.remove(index);
                            attachmentUrls.remove(index);
                        }
                    }
                    // Renumbering every child keeps tags equal to positions, e.g. removing child 1
                    // of 0, 1, 2 retags the old child 2 as 1.
                    while (i < inputActivity.imageContainer.getChildCount()) {
                        inputActivity.imageContainer.getChildAt(i).setTag(i);
                        ++i;
                    }
                }
                break;
            }
            default: {
                inputActivity.getClass();
                if (view2.getVisibility() == 0) {
                    final int index2 = (int) tagView.getTag();
                    // The same index removes the row view and the matching entry in
                    // discussion.voteItems, so both lists stay aligned.
                    inputActivity.uploadContainer.removeViewAt(index2);
                    inputActivity.discussion.voteItems.remove(index2);
                    // The loop stops one short of the last child, so the final child's tag is not
                    // renumbered.
                    for (int i4 = 0; i4 < inputActivity.uploadContainer.getChildCount() - 1; ++i4) {
                        final View childAt = inputActivity.uploadContainer.getChildAt(i4);
                        if (childAt != null) {
                            childAt.setTag(i4);
                        }
                    }
                    inputActivity.moreButton.setVisibility(0);
                    break;
                }
                // With view not visible, the item opens for editing, carrying the item as
                // vote_item and its row index as urutan.
                final Intent intent = new Intent(inputActivity, InputActivityVoteItem.class);
                intent.putExtra("vote_item", (VoteItem) item);
                intent.putExtra("urutan", (int) tagView.getTag());
                // disabled true is added once voterCount is nonzero.
                if (inputActivity.discussion.voterCount != 0) {
                    intent.putExtra("disabled", true);
                }
                inputActivity.handleResult(6669, intent);
                break;
            }
        }
    }
}
