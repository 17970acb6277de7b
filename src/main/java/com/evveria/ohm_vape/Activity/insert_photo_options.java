/*
 * Shows a dialog for picking a photo source. Clicks go to PhotoOptionsClickListener: 0 for
 * dismiss, 1 for back, 2 for camera, 3 for file, 4 for link, and 5 for done. Code 4 is attached
 * only when links are enabled. The URL field's editor action goes to EditorActionListener code 1.
 * Back in link mode returns to the button row; otherwise it fades out and hands off to
 * PhotoOptionsAnimationListener code 1. Permission results with code 767 start a camera capture,
 * and results with code 453 enable or disable the file and camera buttons.
 */
package com.evveria.ohm_vape.Activity;

import com.evveria.ohm_vape.R;

import app.discussion.EditorActionListener;
import app.discussion.PhotoOptionsAnimationListener;
import app.discussion.PhotoOptionsClickListener;

import app.util2.AppHelper;

import app.util.AppUtils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

/**
 * Picks a photo source from camera, file or link; back and the dismiss area close it. The
 * "url_enabled" extra can turn the link option off.
 */
public class insert_photo_options extends RootActivity {
    public static final int NONE;

    public View rootView;
    public View backButton;
    public View fileButton;
    public View cameraButton;
    public View dismissArea;
    public View linkButton;

    public View urlPanel;
    public View doneButton;
    public EditText urlInput;

    public boolean urlEnabled = true;
    /**
     * While true, back closes the link panel instead of the dialog.
     */
    public boolean urlMode = false;
    public String photoUrl = "";
    /**
     * Holds the file returned by startCameraCapture after the camera permission is granted.
     */
    public File photoFile;

    static {
        NONE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() == null) finish();

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setBackgroundDrawable(null);

        overridePendingTransition(R.anim.fade, 0);

        setContentView(R.layout.activity_insert_photo);

        rootView = findViewById(R.id.rootView);
        dismissArea = rootView.findViewById(R.id.dialog_dismiss_area);

        cameraButton = rootView.findViewById(R.id.cameraButton);
        fileButton = rootView.findViewById(R.id.fileButton);
        linkButton = rootView.findViewById(R.id.linkButton);

        urlPanel = rootView.findViewById(R.id.linkPanel);
        urlInput = rootView.findViewById(R.id.linkInput);
        doneButton = rootView.findViewById(R.id.doneButton);

        dismissArea = rootView.findViewById(R.id.dialog_dismiss_area);
        backButton = findViewById(R.id.backButton);

        // The default stays true both when the extra is missing and when it is present without a
        // boolean value.
        if (getIntent().hasExtra("url_enabled")) {
            urlEnabled = getIntent().getBooleanExtra("url_enabled", true);
        }

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.appear);
        rootView.startAnimation(animation);
        animation.setAnimationListener(new PhotoOptionsAnimationListener(this, 0));

        dismissArea.setOnClickListener(new PhotoOptionsClickListener(this, 0));
        backButton.setOnClickListener(new PhotoOptionsClickListener(this, 1));

        cameraButton.setOnClickListener(new PhotoOptionsClickListener(this, 2));
        fileButton.setOnClickListener(new PhotoOptionsClickListener(this, 3));

        if (urlEnabled) {
            linkButton.setOnClickListener(new PhotoOptionsClickListener(this, 4));
        } else {
            // A disabled link button is only dimmed; with no listener attached, taps do nothing.
            linkButton.setAlpha(0.5f);
        }

        doneButton.setOnClickListener(new PhotoOptionsClickListener(this, 5));
        AppHelper.disableTouch(doneButton);

        urlInput.setOnEditorActionListener(new EditorActionListener(this, 1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Toggles the file and camera buttons together, at alpha 1.0 or 0.4; the link button is left
     * as it is.
     */
    public final void setControlsEnabled(boolean value) {
        fileButton.setEnabled(value);
        cameraButton.setEnabled(value);

        fileButton.setAlpha(value ? 1.0f : 0.4f);
        cameraButton.setAlpha(value ? 1.0f : 0.4f);
    }

    @Override
    public final void onBackPressed() {
        if (urlMode) {
            ((ViewGroup) cameraButton.getParent()).setVisibility(View.VISIBLE);
            urlPanel.setVisibility(View.GONE);
            urlMode = false;

        } else {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
            animation.setDuration(200);
            rootView.startAnimation(animation);
            animation.setAnimationListener(new PhotoOptionsAnimationListener(this, 1));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked; an empty array, as from a cancelled request,
        // counts as denied.
        if (requestCode == 767) {
            //Izin diberikan: mulai ambil foto dengan kamera
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                photoFile = AppUtils.startCameraCapture(this);
            } else {
                Toast.makeText(this, R.string.no_photo_permission, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 453) {
            // A denial shows a toast and then disables the buttons. For example, an empty result
            // array gives both the toast and disabled controls.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.need_photo_access, Toast.LENGTH_LONG).show();
            }

            setControlsEnabled(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        } else {
            // Any other request code goes to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
