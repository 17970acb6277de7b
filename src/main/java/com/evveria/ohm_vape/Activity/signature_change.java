/*
 * Lets the signed-in user edit their signature. onCreate takes the cached user from App.gaUser,
 * fills the text field with its signature, attaches a SignatureWatcher, and applies the app
 * typeface to every view under rootview. Three buttons get a SignatureClickListener each. While
 * busy is set, back is ignored; otherwise onBackPressed plays a 200 ms exit animation and hands
 * its end to ActivityAnimationListener with code 9.
 */
package com.evveria.ohm_vape.Activity;

import app.discussion.ActivityAnimationListener;
import app.discussion.SignatureClickListener;

import app.util.AppUtils;

import listeners.SignatureWatcher;

import model.UserInfo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.evveria.ohm_vape.App;
import com.evveria.ohm_vape.R;

public class signature_change extends RootActivity {
    public View rootView, cancelButton, backButton, saveButton;
    public EditText signatureEdit;
    public UserInfo cachedUser;
    /**
     * Only read in onBackPressed here, where true makes back do nothing, so the screen cannot be
     * left halfway through a save.
     */
    public boolean busy = false;
    public boolean initialized = false;
    public String pendingSignature = "", signatureText = "";

    public static final int resultOk = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() == null){
            finish();
        }
        // The transparent background is replaced by null straight away, so the window draws no
        // background of its own behind the layout.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setBackgroundDrawable(null);
        overridePendingTransition(2130771996, 0);

        setContentView(2131492910);
        // The user comes from the application object. When no user is cached, the screen closes.
        this.cachedUser = ((App)getApplication()).gaUser;
        if (this.cachedUser == null) {
            finish();
            return;
        }
        this.rootView = findViewById(R.id.rootview);
        // cancel_button goes back (code 1) and clean_signature saves (code 0).
        this.cancelButton = rootView.findViewById(R.id.cancel_button);
        this.signatureEdit = (EditText) rootView.findViewById(R.id.setSignature);
        this.saveButton = rootView.findViewById(R.id.clean_signature);
        this.backButton = findViewById(R.id.back_button);
        // The text is set before the watcher is attached, so filling in the stored signature does
        // not reach SignatureWatcher; only the user's edits do.
        this.signatureEdit.setText(cachedUser.signature);
        this.signatureEdit.addTextChangedListener(new SignatureWatcher(this));
        // This runs after every view is bound, so the typeface reaches all the views under
        // rootView, including the edit field and both buttons inside it.
        AppUtils.applyTypefaceRecursively(this,(ViewGroup) rootView);
        Animation showAnim = AnimationUtils.loadAnimation(getApplicationContext(), 2130772019);
        rootView.startAnimation(showAnim);
        // Listener codes: 0 save, 1 cancel, 2 back.
        this.saveButton.setOnClickListener(new SignatureClickListener(this,0));
        this.cancelButton.setOnClickListener(new SignatureClickListener(this,1));
        this.backButton.setOnClickListener(new SignatureClickListener(this,2));
    }

    @Override
    public final void onBackPressed() {
        if (this.busy)return;

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), 2130772018);
        // setDuration overrides whatever duration the animation resource defines, so the exit
        // always takes 200 ms.
        animation.setDuration(200);
        rootView.startAnimation(animation);
        // The listener is attached after startAnimation, but the animation only advances on later
        // frames of the UI thread, so its end callback is still delivered.
        animation.setAnimationListener(new ActivityAnimationListener(this, 9));
    }
}
