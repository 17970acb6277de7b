/*
 * Full-screen swipeable viewer for the image strings passed in the "images" extra, opening at the
 * "position" extra (default 0). It closes when the list is missing or empty. It adds a dots
 * indicator only for two or more images and sends title-area clicks to ActionClickListener in mode
 * 2. Unlike the other screens it extends AppCompatActivity directly and inflates its own status
 * bar layout.
 */
package com.evveria.ohm_vape.Activity;

import actions.ActionClickListener;

import app.calc.CachedImagePagerAdapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import com.evveria.ohm_vape.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import ui.ActivityUtils;

public class ImageZoom extends AppCompatActivity
{
    public ViewPager viewPager;
    public View rootView;
    public ArrayList images;
    public int startPosition=0;
    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        overridePendingTransition(R.anim.dialog_slide_up_close, R.anim.dialog_slide_down_close);
        setContentView(R.layout.diskusi_activity_zoom);
        if(getIntent()==null)finish();
        if(!getIntent().hasExtra("images"))finish();
        images=getIntent().getStringArrayListExtra("images");
        startPosition=getIntent().getIntExtra("position",0);
        // An absent or empty list ends here with return, before any view is touched.
        if(images==null || images.size()==0){finish();return;}
        rootView=findViewById(R.id.detail_goodLabelIn);
        viewPager=findViewById(R.id.thread_imgPager);
        CachedImagePagerAdapter pagerAdapter=new CachedImagePagerAdapter(this,getSupportFragmentManager(),images);
        viewPager.setAdapter(pagerAdapter);
        // A single image gets no indicator.
        if(images.size()>1){
            DotsIndicator dotsIndicator = findViewById(R.id.pager_indicator);
            dotsIndicator.setViewPager(viewPager);
        }
        viewPager.setCurrentItem(startPosition);
        ((View)rootView.getParent().getParent()).setOnClickListener(new ActionClickListener(this, 2));
        ActivityUtils.inflateInto(this,(ViewGroup) findViewById(R.id.status_bar), R.layout.status_bar, 1, null);
    }
    @Override
    public final void onBackPressed(){
        super.onBackPressed();
        // The same slide pair as on entry is used on exit.
        overridePendingTransition(R.anim.dialog_slide_up_close,R.anim.dialog_slide_down_close);
    }
}
