/*
 * Shows one discussion thread as a dialog-style screen. The Discussion serialized in the "Diskusi"
 * intent extra becomes the first row of a RecyclerView, which addItems builds lazily. While a
 * spinner is shown, a BackgroundTask in mode 3 is started. The public fields are shared state that
 * listeners, the adapter and the task, all built with this activity, read and write. On back, if
 * changed is set, the updated counts go back to the caller through the activity result.
 */
package com.evveria.ohm_vape.Activity;

import app.ui.BackgroundTask;

import app.discussion.ClickHandler;
import app.discussion.DetailTitleBarClickListener;
import app.discussion.ListScrollListener;

import app.util.AppUtils;

import app.detail.reply.DetailReplyAdapter;

import model.Discussion;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveria.ohm_vape.R;

import java.util.ArrayList;

import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;

import app.util2.AppHelper;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class Detail extends RootActivity
{
    public static final int DEFAULT_MODE =0;
    // views
    public View headerView;
    public ImageView imageView;
    public View actionView;
    // data
    public Discussion discussion;
    public GoogleSignInClient authHelper;
    public View loginButton;

    public int replyPosition =-1;
    public boolean loadingShown=false;
    public boolean showLikes=false;
    public boolean showReply=false;
    public int listPosition =-1;
    public boolean showOwner=false;
    public boolean fromThreadStart=false;

    /**
     * Stays -1 unless the intent carries "from_notification"; onBackPressed then reports only a
     * "seen" flag instead of the counts.
     */
    public int fromNotification=-1;
    public MultipartUploadRequest uploadRequest;
    public boolean changed=false;
    public boolean loggedIn=false;
    public String imagePath ="";
    public RecyclerView recyclerView;
    public DetailReplyAdapter adapter;
    public View loadingView;
    public View loginView;
    public View footerView;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        overridePendingTransition(R.anim.dialog_slide_up_close, R.anim.dialog_slide_down_close);
        setContentView(R.layout.diskusi_detail);
        setupLayout();

        // Extract Diskusi items
        Intent dataIntent=getIntent();
        if(dataIntent==null)finish();
        if(!dataIntent.hasExtra("Diskusi")){finish();return;}
        // Only the presence of the extra counts; its value is never read.
        if(dataIntent.hasExtra("fromThreadStart"))fromThreadStart=true;
        if(dataIntent.hasExtra("from_notification"))this.fromNotification=dataIntent.getIntExtra("from_notification", -1);

        discussion=(Discussion) dataIntent.getSerializableExtra("Diskusi");
        // The caller's list index, -1 when absent, is echoed back unchanged in the result.
        listPosition=dataIntent.getIntExtra("list_diskusi_position",-1);
        headerView=findViewById(R.id.detail_discuss);
        TextView headerTextView= headerView.findViewById(R.id.msg_threadTextIn);
        headerTextView.setText(discussion.title);

        final View detail_goodLabelIn=findViewById(R.id.detail_goodLabelIn);

        ((View)detail_goodLabelIn.getParent().getParent()).setOnClickListener(new DetailTitleBarClickListener(this, 0));

        // repying
        if(fromThreadStart){
            // The reply bar under the title is made visible and clickable only when the screen was
            // opened with "fromThreadStart".
            final View detail_replyTextIn=findViewById(R.id.detail_replyTextIn);
            ((View)detail_replyTextIn.getParent()).setOnClickListener(new DetailTitleBarClickListener(this, 1));
            ((View)detail_replyTextIn.getParent()).setVisibility(View.VISIBLE);
        }

        // Display the Diskusi item
        ArrayList list=new ArrayList<>();
        list.add(discussion);
        // On this first call recyclerView is still null, so addItems builds the list, layout
        // manager and adapter around this one-item list. Once the adapter exists, -2 would mean
        // append.
        addItems(list,-2);
        // A replyPosition of -2 skips showing the spinner and starting the background task.
        if(replyPosition!=-2){
            setLoading(true);

            // Created on the main thread, so this Handler posts back to the UI thread;
            // BackgroundTask receives it together with mode 3.
            Handler handler =new Handler();
            BackgroundTask blackgroundTask=new BackgroundTask(this,handler,3);
            blackgroundTask.start();
        }

        // Initiate the googleHelper object
        authHelper=AppUtils.createSignInClient(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps the tapped view in loginView and passes the "popup" view to the sign-in launcher as
     * its progress indicator, together with the client built in onCreate.
     */
    public void goLoginGoogle(View view) {
        loginView = view; // store the action view
        View progress = findViewById(R.id.popup);
        AppUtils.launchSignInIntent(this, authHelper, progress);
    }

    @Override
    public final void onBackPressed(){
        // Nothing is returned unless changed is true; otherwise the caller gets no result intent.
        if(changed){
            Intent intent=new Intent();
            intent.putExtra("list_diskusi_position",listPosition);
            // Opened from a list, the view count is always sent, while likes, replies and the
            // whole Discussion are sent only when their show flags are set. Example: showLikes
            // true and the others false gives list_diskusi_position, count_view and count_likes.
            // Opened from a notification, only "seen" is sent.
            if(fromNotification==-1){
                intent.putExtra("count_view",discussion.viewCount);
                if(showLikes)intent.putExtra("count_likes",discussion.likeCount);
                if(showReply)intent.putExtra("count_reply",discussion.replyCount);
                if(showOwner)intent.putExtra("diskusi",discussion);
            }else {
                intent.putExtra("seen",true);
            }
            setResult(Activity.RESULT_OK, intent);
        }

        super.onBackPressed();// the default behavior
        overridePendingTransition(R.anim.dialog_slide_up_close,R.anim.dialog_slide_down_close);
    }

    public static void loadImage(Detail context, String url){
        // A url not starting with "http" is decoded as a local file path, sampled to about screen
        // width / 1.6; a 1080 px wide screen gives 675. Remote urls go through AppUtils.loadImage
        // with that width cast to int.
        if(!url.startsWith("http")){
            Bitmap bitmap = AppHelper.decodeSampledBitmap(url,AppHelper.getScreenWidth(context)/1.6f);
            context.imageView.setImageBitmap(bitmap);
        }else {
            AppUtils.loadImage(context.imageView, url, (int)(AppHelper.getScreenWidth(context)/1.6f), false, 0, 0, false);
        }
    }

    public static void bindLoginButton(Detail context){
        // The tag doubles as a once-only marker. The first call sets it to true and attaches the
        // listener; later calls do nothing.
        if(context.loginButton.getTag()==null){
            context.loginButton.setTag(true);
            context.loginButton.setOnClickListener(new ClickHandler(context, 0));// login google
            AppHelper.disableTouch(context.loginButton);
        }
    }

    /**
     * case_ picks the insert index into the adapter's list: -2 appends, -1 inserts at the front,
     * and any other value is used as the index. The first call, while recyclerView is null,
     * instead builds the view and adapter from newItems and ignores case_.
     */
    public final void addItems(ArrayList newItems, int case_){
        // Check recycler view
        if(recyclerView==null){
            recyclerView=findViewById(R.id.detail_recyclerView);
            recyclerView.setHasFixedSize(false);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter=new DetailReplyAdapter(this,newItems);
            adapter.recyclerView=recyclerView;
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new ListScrollListener(this, 0));

        }else {
            ArrayList items =adapter.items;
            // Example: with 3 items, case_ -2 gives pos 3 and case_ -1 gives pos 0, so a batch of
            // 2 is announced as inserted at 3..4 or 0..1.
            int pos=case_==-2 ?items.size():case_;

            if(pos==-1){pos=0;}
            items.addAll(pos,newItems);
            // Range notification lets the item animator animate only the new rows rather than
            // rebinding the whole list.
            adapter.notifyItemRangeInserted(pos, newItems.size());// notify
        }
    }

    /**
     * Looks up the spinner view once and keeps loadingShown matching its visibility.
     */
    public final void setLoading(boolean loading){
        if(loadingView==null)loadingView=findViewById(R.id.detail_prog2);

        if(loading){
            loadingView.setVisibility(View.VISIBLE);
            loadingShown=true;
        }else {
            loadingView.setVisibility(View.GONE);
            loadingShown =false;
        }
    }
}
