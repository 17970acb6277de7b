/*
 * Shows one VoteItem from the "vote_item" extra beside the "about" text: title, date, a percentage
 * bar, a stats line and an optional image. The activity finishes at once when the extra is
 * missing, the item is null, or the about text is blank. Clicks go to VoteItemClickListener with
 * code 0 for the comment area, 1 for the dismiss area and 2 for the image. busy blocks back
 * entirely. commentShown and directComment decide whether back collapses the comment panel or
 * leaves the screen, and changed decides whether counts are returned.
 */
package com.evveria.ohm_vape.Activity;

import com.evveria.ohm_vape.R;

import androidx.core.widget.TextViewCompat;

import app.discussion.VoteItemAnimationListener;
import app.discussion.VoteItemClickListener;

import app.util2.AppHelper;

import model.VoteItem;

import ui.ActivityUtils;

import app.util.AppUtils;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Voting page
 */
public class VoteItemDetail extends RootActivity {
    public static final int NONE;

    public VoteItem voteItem = new VoteItem();
    public String aboutText = "";

    public ProgressBar progressBar;
    public TextView nameView;
    public TextView statsView;
    public View commentArea;
    public View dismissArea;
    public TextView dateView;
    public EditText commentInput;
    public View detailPanel;
    public ImageView imageView;

    public TextView aboutView;
    /**
     * Read from the "urutan" extra with -1 as the default there, and echoed back unchanged in the
     * result.
     */
    public int urutan = 1;
    public boolean disableClick;
    /**
     * Starts at -1 and is returned as "reply_last_id" only when changed is true.
     */
    public int reply_lastid = -1;

    public boolean commentShown = false;
    /**
     * When false, back sets no result, so the caller receives nothing from this screen.
     */
    public boolean changed = false;
    public int jumlahPemberiSuara = 0;
    public int jumlahPemberiSuaraBaru = 0;
    public boolean directComment = false;
    public String filteredComment = "";
    public boolean busy = false;
    public int user_id_diskusi = -1;

    /**
     * -1 means not yet measured. It is filled once, and only when an image is shown.
     */
    public int screenHeight = -1;

    static {
        NONE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This check runs before setContentView, so no view is looked up when the activity bails
        // out.
        if (getIntent() == null || !getIntent().hasExtra("vote_item")) {
            finish();

            return;
        }

        directComment = this.getIntent().getBooleanExtra("direct_to_comment", false);
        // With disabled_click, both areas are dimmed to 0.5 alpha and disabled, and their click
        // listeners are never attached.
        disableClick = this.getIntent().getBooleanExtra("disabled_click", false);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        overridePendingTransition(R.anim.fade, 0);

        setContentView(R.layout.activity_vote_detail);

        aboutText = this.getIntent().getStringExtra("about");
        voteItem = (VoteItem) this.getIntent().getSerializableExtra("vote_item");

        user_id_diskusi = getIntent().getIntExtra("diskusi_user_id", -1);
        urutan = getIntent().getIntExtra("urutan", -1);

        // A null item, or about text that is null or only whitespace, ends the activity after the
        // layout is already inflated.
        if (voteItem == null || aboutText == null || aboutText.trim().equals("")) {
            finish();

            return;
        }

        aboutView = findViewById(R.id.aboutView);
        nameView = findViewById(R.id.titleView);
        dateView = findViewById(R.id.dateView);
        commentArea = findViewById(R.id.commentArea);

        dismissArea = findViewById(R.id.dismissArea);
        if (disableClick) {
            dismissArea.setEnabled(false);
            commentArea.setEnabled(false);
            dismissArea.setAlpha(0.5f);
            commentArea.setAlpha(0.5f);
        }

        progressBar = findViewById(R.id.progressBar);
        statsView = findViewById(R.id.statsView);
        imageView = findViewById(R.id.imageView);
        commentInput = findViewById(R.id.commentInput);
        detailPanel = findViewById(R.id.detailBackground);

        // Text auto-sizing is only applied on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(aboutView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(nameView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(dateView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }

        //Apply typeface
        AppUtils.applyAppTypeface(this, aboutView);
        AppUtils.applyAppTypeface(this, nameView);
        AppUtils.applyAppTypeface(this, commentArea);
        AppUtils.applyAppTypeface(this, dismissArea);
        AppUtils.applyAppTypeface(this, dateView);
        AppUtils.applyAppTypeface(this, commentInput);

        // Direct-comment mode hides the detail panel and opens the comment panel at once.
        // Otherwise the appear animation plays on the first child of detailPanel's first child.
        if (directComment) {
            detailPanel.setVisibility(View.GONE);
            revealCommentPanel();

        } else {
            ViewGroup overlayView = (ViewGroup) ((ViewGroup) detailPanel).getChildAt(0);
            View panelView = overlayView.getChildAt(0);

            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.appear);
            panelView.startAnimation(animation);
        }

        // Runs before the vote_detail layout is inflated into voteDetailContainer with code 1.
        ActivityUtils.prepare(this);

        //Build detail vote
        ActivityUtils.inflateInto(this, (ViewGroup) findViewById(R.id.voteDetailContainer), R.layout.vote_detail, 1, null);

        //Set display
        aboutView.setText(aboutText);
        nameView.setText(voteItem.title);

        // The cast truncates, so 66.7 fills the bar to 66, while the text line shows the formatted
        // decimal.
        progressBar.setProgress((int) voteItem.percent);
        progressBar.setProgressDrawable(getResources().getDrawable(voteItem.getProgressDrawableId()));

        dateView.setText(voteItem.dateText);
        // Joins the formatted percent, "% - ", three string resources, the vote count and the
        // voter total into one line ending in "vaper".
        statsView.setText(AppUtils.formatDecimal(voteItem.percent) + "% - " +
                getResources().getString(R.string.detailvalue9) + " " + getResources().getString(R.string.detailvalue8) +
                " " + voteItem.votes + " " + getResources().getString(R.string.detailvalue10) +
                " " + voteItem.voterTotal + " vaper");

        // The image shows only if the URL is non-blank, starts with "ohm/" or "http", and does not
        // end in "/". For example, "ohm/a.jpg" passes but "ohm/dir/" is rejected.
        if (voteItem.getImageUrl() != null && !voteItem.getImageUrl().trim().isEmpty() &&
                (voteItem.getImageUrl().startsWith("ohm/") || voteItem.getImageUrl().startsWith("http")) &&
                !voteItem.getImageUrl().toLowerCase(Locale.getDefault()).endsWith("/")) {

            // Two-thirds of the screen width, using integer division: 1080 gives 720, and 1000
            // gives 1000 - 333 = 667.
            int maxWidth = AppHelper.getScreenWidth(this);
            maxWidth -= AppHelper.getScreenWidth(this) / 3;

            AppUtils.loadImage(imageView, voteItem.getImageUrl().trim(), maxWidth, false,
                    0, android.R.color.transparent, false);
            ((View) imageView.getParent()).setVisibility(View.VISIBLE);

            if (screenHeight == -1) screenHeight = AppHelper.getScreenHeight(this);

            imageView.setOnClickListener(new VoteItemClickListener(this, 2));
            AppHelper.disableTouch(imageView);
        }

        if (!disableClick) {
            commentArea.setOnClickListener(new VoteItemClickListener(this, 0));
            dismissArea.setOnClickListener(new VoteItemClickListener(this, 1));
        }
    }

    /**
     * Marks the comment panel open and plays detailcommenting_scale on detailPanel, with
     * fill-after so the end state stays. It then fades voteBackgroundView in over 200 ms.
     * dismissArea is enabled here whatever disableClick set earlier, and commentArea stays
     * disabled.
     */
    public final void revealCommentPanel() {
        commentShown = true;
        commentArea.setEnabled(false);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.detailcommenting_scale);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        detailPanel.startAnimation(animation);

        View backgroundView = findViewById(R.id.voteBackgroundView);
        backgroundView.setVisibility(View.VISIBLE);
        animation = AnimationUtils.loadAnimation(this, R.anim.appear);

        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setDuration(200);
        backgroundView.startAnimation(animation);

        dismissArea.setEnabled(true);
        commentArea.setEnabled(false);
    }

    @Override
    public final void onBackPressed() {
        // While busy, back is ignored completely.
        if (busy) return;

        // With the comment panel open outside direct mode, back only collapses it; no result is
        // set and the activity stays.
        if (commentShown && !directComment) {
            commentShown = false;
            hideDetailPanel(false);
            return;
        }

        // Returns both voter counts, the filtered comment, the last reply id and urutan.
        if (changed) {
            Intent intent = new Intent();
            intent.putExtra("vote_item_voter_count", jumlahPemberiSuara);
            intent.putExtra("all_voter_count", jumlahPemberiSuaraBaru);
            intent.putExtra("filtered_comment", filteredComment);
            intent.putExtra("reply_last_id", reply_lastid);
            intent.putExtra("urutan", urutan);
            setResult(RESULT_OK, intent);
        }

        // In direct mode the activity is not finished here. hideDetailPanel(true) runs instead,
        // and what follows the fade is left to VoteItemAnimationListener.
        if (!directComment) {
            super.onBackPressed();
            this.overridePendingTransition(0, R.anim.shinkon);
        } else {
            hideDetailPanel(true);
        }
    }

    /**
     * Hides the background view immediately, then plays the fadein animation on it for 200 ms at
     * bottom z-order with fill-after. The listener receives endFade and the view, and decides what
     * happens when the fade ends.
     */
    public final void hideDetailPanel(final boolean endFade) {
        final View backgroundView = findViewById(R.id.voteBackgroundView);
        backgroundView.setVisibility(View.GONE);

        //Animasi halaman dihilangkan
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fadein);
        animation.setZAdjustment(Animation.ZORDER_BOTTOM);

        animation.setFillEnabled(true);
        animation.setFillBefore(false);
        animation.setFillAfter(true);
        animation.setDuration(200);
        animation.setAnimationListener(new VoteItemAnimationListener(this, endFade, backgroundView));
        backgroundView.startAnimation(animation);
    }
}
