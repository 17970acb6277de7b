/*
 * Shows the disclaimer as a transparent, dialog-style screen. onCreate puts the popup into its
 * loading state, starts a BackgroundTask in mode 4 with a main-thread Handler, and sends title bar
 * clicks to ActionClickListener in mode 1. setLoadingState looks up the popup and its two inner
 * views lazily and, while loading, shows one of them depending on startTime.
 */
package com.evveria.ohm_vape.Activity;

import actions.ActionClickListener;

import app.ui.BackgroundTask;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evveria.ohm_vape.R;

public class Disclaimer extends RootActivity
{
    public static final int DEFAULT_MODE=0;
    /**
     * -2 skips the loading step in onCreate. While loading, -1 shows the agree view, and any other
     * value shows the close view instead.
     */
    public long startTime=-1;
    public View contentView;
    public TextView contentText;
    public View agreeView;
    public View closeView;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        overridePendingTransition(R.anim.dialog_slide_up_close, R.anim.dialog_slide_down_close);
        setContentView(R.layout.diskusi_disclaim);
        setupLayout();
        contentText=findViewById(R.id.discus_hdrText);

        // progressbar
        if(startTime!=-2){
            setLoadingState(true);

            Handler handler=new Handler();
            BackgroundTask blackgroundTask=new BackgroundTask(this, handler, 4);
            blackgroundTask.start();
        }
        // Onclick
        ((View) findViewById(R.id.detail_goodLabelIn).getParent().getParent()).setOnClickListener(new ActionClickListener(this, 1));
    }

    public final void setLoadingState(boolean loading){
        // The views are fetched on the first call only and reused afterwards.
        if (contentView == null) {
            contentView = findViewById(R.id.popup);
            agreeView = contentView.findViewById(R.id.detail_msgThumb);
            closeView = contentView.findViewById(R.id.detail_msgThumbIn);
        }

        if(loading){
            contentView.setVisibility(View.VISIBLE);
            if(startTime !=-1){
                agreeView.setVisibility(View.GONE);
                closeView.setVisibility(View.VISIBLE);
            } else {
                // Show the button
                agreeView.setVisibility(View.VISIBLE);
                closeView.setVisibility(View.GONE);
            }
        } else {
            // Hiding the popup hides both inner views with it, whichever was showing.
            contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed(){
        super.onBackPressed();// default behavior
        overridePendingTransition(R.anim.dialog_slide_up_close,R.anim.dialog_slide_down_close);
    }
}
