/*
 * Input screen for entering or editing one vote item, made up of a title, a description and an
 * optional image. onCreate reads the "urutan", "disabled" and "vote_item" extras. A passed
 * VoteItem pre-fills the fields and switches the caption and button to their editing strings.
 * Clicks go to InputClickListener instances told apart by an index. A back press plays an exit
 * animation whose end is handled by ActivityAnimationListener.
 */
package com.evveria.ohm_vape.Activity;

import app.discussion.ActivityAnimationListener;
import listeners.InputClickListener;

import app.util.AppUtils;

import model.VoteItem;

import helpers.ActivityHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import com.evveria.ohm_vape.R;

import base.BaseActivity;

import app.util2.AppHelper;

public class InputActivityVoteItem extends BaseActivity {
    public final int requestCode = 984;
    public View rootView, closeButton, contentPanel, imagePanel;
    public EditText bodyInput, titleInput;
    public TextView captionText, descriptionText;
    public Button submitButton;
    public ImageView voteImage;
    public boolean isInitialized = false;
    public VoteItem voteItem;
    /**
     * Stays -1 when the intent has no "urutan" extra, so -1 marks that no position was passed.
     */
    public int position = -1;
    public boolean hasVoteItem = false, isEditing = false, isDisabled = false;
    public static final int NO_FLAGS = 0;
    public final ActivityHelper activityDelegate = new ActivityHelper(this, new ActivityResultContracts.StartActivityForResult());

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setBackgroundDrawable(null);
        // Plays input_in as this screen enters; 0 means no exit animation for the screen
        // underneath.
        overridePendingTransition(R.anim.input_in, 0);
        setContentView(R.layout.input_activity_vote_item);
        rootView = findViewById(R.id.voteItemRoot);
        closeButton = rootView.findViewById(R.id.back);
        captionText = rootView.findViewById(R.id.caption);
        imagePanel = rootView.findViewById(R.id.voteItemImagePanel);
        voteImage = rootView.findViewById(R.id.voteImage);
        descriptionText = rootView.findViewById(R.id.description);
        submitButton = rootView.findViewById(R.id.doneButton);
        bodyInput = rootView.findViewById(R.id.body);
        titleInput = rootView.findViewById(R.id.voteTitle);
        contentPanel = findViewById(R.id.contentPanel);
        // Runs after every view above is looked up, so the typeface reaches the whole root tree.
        AppUtils.applyTypefaceRecursively(this, (ViewGroup) rootView);
        if (getIntent() != null) {
            if (getIntent().hasExtra("urutan")) {
                position = getIntent().getIntExtra("urutan", 0);
            }
            if (getIntent().hasExtra("disabled")) {
                isDisabled = getIntent().getBooleanExtra("disabled", false);
            }
            if (getIntent().hasExtra("vote_item")) {
                hasVoteItem = true;
                // The extra must hold a VoteItem or null, or the cast throws. hasVoteItem is
                // already true even if the item turns out null.
                voteItem = (VoteItem) getIntent().getSerializableExtra("vote_item");
                if (voteItem != null) {
                    // The image panel is shown only for a non-blank URL, and the URL is kept in
                    // the image view's tag before loading starts.
                    if (voteItem.getImageUrl() != null && !voteItem.getImageUrl().trim().equals("")) {
                        AppUtils.setVisibilityIfChanged(imagePanel, View.VISIBLE);
                        voteImage.setTag(voteItem.getImageUrl());
                        loadImage(voteItem.getImageUrl());
                        captionText.setText(R.string.edit_vote_item);
                    }
                    // A non-blank title also makes the image panel visible, even when no image URL
                    // was passed.
                    if (voteItem.title != null && !voteItem.title.trim().equals("")) {
                        AppUtils.setVisibilityIfChanged(imagePanel, View.VISIBLE);
                        titleInput.setText(voteItem.title);
                        captionText.setText(R.string.edit_vote_item);
                    }
                    // Runs for any non-null item. An item with a blank title and no image still
                    // gets the save label, while the caption keeps its layout text.
                    bodyInput.setText(voteItem.description);
                    submitButton.setText(R.string.save_changes);
                }
            }
        }
        Animation in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.input_parent_in);
        rootView.startAnimation(in);
        // The second argument picks which action the shared listener runs. Close and caption use 0
        // and 1 and stay active even in disabled mode.
        closeButton.setOnClickListener(new InputClickListener(this, 0));
        captionText.setOnClickListener(new InputClickListener(this, 1));
        // In disabled mode the image and the submit button get no listener and every input is
        // switched off, so the screen becomes read-only.
        if (!isDisabled) {
            voteImage.setOnClickListener(new InputClickListener(this, 2));
            submitButton.setOnClickListener(new InputClickListener(this, 3));
            AppHelper.disableTouch(voteImage);
        } else {
            submitButton.setEnabled(false);
            titleInput.setEnabled(false);
            bodyInput.setEnabled(false);
        }

        AppHelper.disableTouch(captionText);
    }

    // Remote and bundled paths go through the image loader, local files are decoded directly
    public final void loadImage(String path) {
        // path must be non-null because startsWith is called on it; onCreate only passes a URL it
        // has already checked as non-blank.
        if (path.startsWith("http") || path.startsWith("ohm/")) {
            AppUtils.loadImage(voteImage, path,
                    AppHelper.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.input_activity_normal_buttons_size),
                    false, 0, 0, false);
        } else {
            // The decode width is the screen width minus one button size. For example, 1080 px
            // minus 144 px gives 936 px.
            Bitmap preview = AppHelper.decodeSampledBitmap(path, AppHelper.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.input_activity_normal_buttons_size));
            voteImage.setImageBitmap(preview);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // Focus is dropped from both inputs before the exit animation starts.
        bodyInput.clearFocus();
        titleInput.clearFocus();
        Animation out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.input_parent_out);
        // 200 ms replaces whatever duration the animation resource defines.
        out.setDuration(200);
        rootView.startAnimation(out);
        // The listener is attached right after the start; index 2 selects what
        // ActivityAnimationListener does when the animation ends.
        out.setAnimationListener(new ActivityAnimationListener(this, 2));
    }
}
