/*
 * Shows the signed-in user's profile from app.gaUser: name, signature, saved avatar and a set of
 * menu rows. Each row gets a ProfileMenuClickListener told apart by an index from 0 to 5. For the
 * liked and my-discussions rows, the listener sits on the row's parent view. With no cached user,
 * the screen finishes at once.
 */
package com.evveria.ohm_vape.Activity;

import app.discussion.ProfileMenuClickListener;

import app.util.AppUtils;

import model.UserInfo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveria.ohm_vape.App;
import com.evveria.ohm_vape.R;

import ui.ActivityUtils;

import app.util2.AppHelper;

public class Profile extends RootActivity {
    public UserInfo ui;
    public ImageView avatarImage;
    public TextView bioText, nameText;
    public View disclaimerButton, myDiscussionsButton, likedButton, deleteAccountButton, signatureButton;
    public static final int NO_FLAGS5 = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        overridePendingTransition(R.anim.result_in, R.anim.result_out);
        setContentView(R.layout.profile_activity);
        bindNavIcon();
        // Read once at creation. A null user finishes the screen and returns before any view is
        // looked up.
        this.ui = ((App) getApplication()).gaUser;
        if (this.ui == null) {
            finish();
            return;
        }
        nameText = findViewById(R.id.name);
        bioText = findViewById(R.id.bio_text);
        avatarImage = findViewById(R.id.imageButton);
        myDiscussionsButton = findViewById(R.id.setting_bio);
        likedButton = findViewById(R.id.setting_photo);
        signatureButton = findViewById(R.id.aboutButton);
        disclaimerButton = findViewById(R.id.settingsButton);
        deleteAccountButton = findViewById(R.id.contactButton);
        // The account item layout is inflated into the logout container before typefaces are
        // applied, so it also gets the app typeface.
        ActivityUtils.inflateInto(this, (ViewGroup) findViewById(R.id.logoutButton), R.layout.account_chooser_item, 1, null);
        AppUtils.applyTypefaceRecursively(this, (ViewGroup) findViewById(R.id.rootView));
        nameText.setText(this.ui.name);

        // ui.signature must be non-null. A blank signature keeps the layout's default text.
        if (!this.ui.signature.trim().equals("")) bioText.setText(this.ui.signature);
        // The tag is a quarter of the screen width (1080 px gives 270) and is set before
        // loadSavedImage runs.
        avatarImage.setTag(AppHelper.getScreenWidth(this) / 4);
        AppUtils.loadSavedImage(avatarImage);
        ((View) likedButton.getParent()).setOnClickListener(new ProfileMenuClickListener(this, 0));
        AppHelper.disableTouch((View) likedButton.getParent());
        ((View) myDiscussionsButton.getParent()).setOnClickListener(new ProfileMenuClickListener(this, 1));
        AppHelper.disableTouch((View) myDiscussionsButton.getParent());
        signatureButton.setOnClickListener(new ProfileMenuClickListener(this, 2));
        AppHelper.disableTouch(signatureButton);
        disclaimerButton.setOnClickListener(new ProfileMenuClickListener(this, 3));
        AppHelper.disableTouch(disclaimerButton);
        ((View) findViewById(R.id.closeIcon).getParent().getParent()).setOnClickListener(new ProfileMenuClickListener(this, 4));
        AppHelper.disableTouch(deleteAccountButton);
        deleteAccountButton.setOnClickListener(new ProfileMenuClickListener(this, 5));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The transition is set after closing, matching the one in onCreate.
        overridePendingTransition(R.anim.result_in, R.anim.result_out);
    }
}
