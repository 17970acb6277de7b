/*
 * Hosts the discussion section. onCreate binds the header views, loads the saved image into the
 * logo, lets ActivityUtils.prepare set up the rest and builds a Google sign-in client. When
 * started with an "img_cache" file path, it decodes that bitmap into an overlay and animates it
 * out over 500 ms. On back it saves the header as an image file and returns its name, plus the
 * login flag, to the caller.
 */
package com.evveria.ohm_vape.Activity;

import app.tasks.RunnableDispatcher;

import app.anim.AnimInterpolator;

import app.discussion.ActivityAnimationListener;
import app.discussion.ActivityResultHandler;

import app.util.AppUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evveria.ohm_vape.R;

import app.calc.DiskusiPagerAdapter;

import app.util2.AppHelper;

import ui.ActivityUtils;

public class DiskusiActivity extends RootActivity
{
    public static final int DEFAULT_MODE=0;
    public ViewPager viewPager;
    public DiskusiPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public View accountView;
    public View containerView;
    public ImageView logoImage;
    public GoogleSignInClient signInClient;
    public boolean loggedIn=false;
    public int pageIndex=0;
    public int tabIndex=0;
    public ImageView thumbImage;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diskusi_activity);
        setupLayout();
        logoImage=findViewById(R.id.logo_img);
        accountView =findViewById(R.id.main_account);
        viewPager=findViewById(R.id.diskusi_pager);
        containerView = findViewById(R.id.main_container);

        // thumb image
        AppUtils.loadSavedImage(logoImage);

        ActivityUtils.prepare(this);

        Intent intent=getIntent();
        // True only when the intent exists and carries "img_cache".
        if(!(intent==null || !intent.hasExtra("img_cache"))){
            thumbImage=findViewById(R.id.logo_img_after);
            Bitmap myBitmap=BitmapFactory.decodeFile(getIntent().getStringExtra("img_cache"));
            thumbImage.setImageBitmap(myBitmap);

            // dialog_slide_down is shortened to 500 ms with a custom interpolator, and the
            // listener in mode 1 receives its events.
            Animation fadeOut=AnimationUtils.loadAnimation(this, R.anim.dialog_slide_down);
            fadeOut.setInterpolator(new AnimInterpolator(1));
            fadeOut.setDuration(500);
            thumbImage.startAnimation(fadeOut);
            fadeOut.setAnimationListener(new ActivityAnimationListener(this, 1));
        }

        signInClient=AppUtils.createSignInClient(this);
        // no disclaimer record stored yet
        if(AppHelper.readObjectFromFile(this, "disclaim_")==null)
            logoImage.postDelayed(new RunnableDispatcher(this,0xd),1500L);
    }

    @Override
    public final void onStart(){
        super.onStart();
        // check logout behavior
        if(app!=null && app.logoutFlag){
            // A logout recorded through App.updateGaSession(null) sets logoutFlag; the logo is
            // then reloaded and the screen closes itself through onBackPressed.
            AppUtils.loadSavedImage(logoImage);
            onBackPressed();
        }
    }

    @Override
    public final void onBackPressed(){
        View headerView = findViewById(R.id.detail_discuss);
        // saveViewAsImage stores the header view and returns the name sent back as "img_cache",
        // the same extra this activity reads on start.
        String cacheName=AppHelper.saveViewAsImage(getApplicationContext(),"DiskusiActivity",headerView);

        Intent intent=new Intent();
        if(loggedIn)intent.putExtra("login", loggedIn);
        intent.putExtra("img_cache", cacheName);
        // -1 is Activity.RESULT_OK; "login" is added only when loggedIn is true.
        setResult(-1, intent);
        super.onBackPressed();
        // The screen leaves with no transition animation.
        overridePendingTransition(0, 0);
    }

    // After a sign-in the avatar in the logo is reloaded.
    public final void refreshUserViews(){
        AppUtils.loadSavedImage(logoImage);
    }

    public final void handleResult(int requestCode, Intent data){
        // Wraps the request code in a handler with mode 1 and passes it, with the data, to
        // activityHelper.
        ActivityResultHandler resultHandler=new ActivityResultHandler(requestCode,1,this);
        activityHelper.launch(data, resultHandler);
    }
}
