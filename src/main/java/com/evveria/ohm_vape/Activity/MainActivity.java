/*
 * Main tabbed home screen. onCreate links a ViewPager backed by TabPagerAdapter to a TabLayout and
 * wires the toolbar buttons to click listeners chosen by index. It also loads the cached avatar
 * and last-seen ids from files and starts background tasks for the country and user info. onStart
 * either handles a pending logout, by resetting the avatar, hiding the nav icon and signing the
 * Google account out, or copies the Firebase user's name, uid and photo URL into a UserInfo saved
 * to file. In either case it then shows any interstitial that has finished loading.
 */
package com.evveria.ohm_vape.Activity;

import app.tasks2.BackgroundTask;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.discussion.ActivityResultHandler;
import app.discussion.MainActivityAdCallback;
import app.discussion.ClickHandler;
import app.discussion.MainActivityClickListener;
import app.discussion.PagerSelectionHandler;
import listeners.StartupRunnable;

import app.util.AppUtils;

import model.UserInfo;

import app.feed.CountryFetcher;

import app.calc.TabPagerAdapter;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import com.google.android.gms.auth.api.Auth;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.tabs.TabLayout;
import com.evveria.ohm_vape.R;

import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;

import com.google.firebase.auth.internal.FirebaseUserImpl;
import com.google.firebase.auth.internal.UserData;

import ui.ActivityUtils;

import app.util2.AppHelper;

import com.google.android.gms.ads.AdRequest;

/**
 * Main tabbed screen. It registers itself as app.mainActivity in onStart and onResume and clears
 * that in onPause and onStop.
 */
public class MainActivity extends RootActivity {
    public View rootView, shoutButton, leftButton, menuButton;
    public ImageView logoImage, profileImage;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * currentTab 0 is the first tab. From any other tab, onBackPressed returns to it before
     * letting the activity close.
     */
    public int currentTab = 0, retryCount = 0;
    public TabPagerAdapter pagerAdapter;
    public GoogleSignInClient signInClient;
    public final Handler handler = new Handler();
    /**
     * When this is non-null in onStart, the ad is shown and a new load attempt starts.
     */
    public InterstitialAd loadedAd;
    public TextView badgeText;
    /**
     * Replaced in onCreate by values read from files; the casts require each file to hold a String
     * or null.
     */
    public String lastSeenDiscussionId = "", lastSeenNotificationId = "";
    public UserInfo userInfo;
    public static final int NO_FLAGS2 = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(0, R.anim.input_out);
        setContentView(R.layout.root_main_activity);
        rootView = findViewById(R.id.rootView);
        logoImage = findViewById(R.id.smallLogo);
        leftButton = findViewById(R.id.leftButton);
        shoutButton = findViewById(R.id.shoutButton);
        profileImage = findViewById(R.id.imageButton);
        menuButton = findViewById(R.id.menuButton);
        badgeText = findViewById(R.id.badgeText);
        // The ad load is attempted once per onCreate, before the pager is built.
        loadInterstitialAd();
        pagerAdapter = new TabPagerAdapter(this, this.getSupportFragmentManager());
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        tabLayout = findViewById(R.id.tab);
        // setupWithViewPager builds the tabs from the adapter and keeps tabs and pages in sync;
        // PagerSelectionHandler with index 1 is added on top of that link.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new PagerSelectionHandler(this, 1));
        menuButton.setOnClickListener(new MainActivityClickListener(this,0));
        shoutButton.setOnClickListener(new MainActivityClickListener(this,1));
        leftButton.setOnClickListener(new ClickHandler(this,2));
        ((View) profileImage.getParent()).setOnClickListener(new MainActivityClickListener(this, 2));
        AppUtils.loadSavedImage(profileImage);
        signInClient = AppUtils.createSignInClient(this);
        lastSeenDiscussionId = (String) AppHelper.readObjectFromFile(this, "lastIDSeenDiskusi");
        lastSeenNotificationId = (String) AppHelper.readObjectFromFile(this, "localLastNotificationSeen");
        String realc = app.realCountry;
        // The country lookup runs only when realCountry is null or blank.
        if (realc == null || realc.trim().equals("")) {
            final Context cTX = this.getApplicationContext();
            CountryFetcher cAF = new CountryFetcher(cTX, 0);
            cAF.start();
        }
        BackgroundTask getRealInfo = new BackgroundTask(this,2);
        getRealInfo.start();

        // StartupRunnable is posted through the root view, so it runs on the UI thread 2000 ms
        // after onCreate.
        rootView.postDelayed(new StartupRunnable(this, 0), 2000);
    }

    /**
     * Users with status 1 or higher open ShoutActivity with a snapshot of the current screen.
     * Anyone else, including when gaUser is null, gets the Google sign-in flow with the loading
     * panel.
     */
    public static void openShoutOrLogin(MainActivity v) {
        if (v.app.gaUser != null && v.app.gaUser.status >= 1) {
            // The root view is saved as an image under the name "ohm_main", and the returned value
            // travels as the "img_cache" extra.
            String cache = AppHelper.saveViewAsImage(v.getApplicationContext(), "ohm_main", v.rootView);
            Intent intent = new Intent(v, ShoutActivity.class);
            intent.putExtra("img_cache", cache);
            // 993 is the request code that launchForResult wraps in an ActivityResultHandler.
            v.launchForResult(993, intent);
            v.overridePendingTransition(0, 0);
            ((ImageView) v.shoutButton).clearColorFilter();
        } else {
            AppUtils.launchSignInIntent(v, v.signInClient, v.findViewById(R.id.loadingPanel));
        }
    }

    // Loads an interstitial on roughly one call in three
    public final void loadInterstitialAd() {
        ActivityUtils.prepare(this);
        // nextInt(3) gives 0 to 2, so rand is 1 to 3 and only rand == 2 goes on to load. prepare
        // still runs on every call.
        int rand = new Random().nextInt(3) + 1;
        if (rand != 2) return;
        final String adDiscussion = "ca-app-pub-0000000000000000/0000000000";
        final AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, adDiscussion, adRequest, new MainActivityAdCallback(this));
    }

    public final void launchForResult(int requestCode, Intent intent) {
        // The request code is wrapped in an ActivityResultHandler with index 4, and the launch
        // goes through the activityHelper inherited from RootActivity.
        ActivityResultHandler onActivityNow = new ActivityResultHandler(requestCode, 4, this);
        activityHelper.launch(intent, onActivityNow);
    }

    @Override
    public final void onBackPressed() {
        // From any tab other than the first, back selects tab 0 instead of closing. A tab with no
        // parent layout throws IllegalArgumentException.
        if (this.currentTab > 0) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(0);
            if (tab != null) {
                TabLayout parent = tab.parent;
                if (parent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                parent.selectTab(tab, true);
            }
        } else super.onBackPressed();
    }

    @Override
    public final void onPause() {
        if (this.app != null) this.app.mainActivity = null;
        super.onPause();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.app != null) {
            // The flag is reset first, so the logout cleanup runs once per request.
            if (this.app.logoutFlag) {
                this.app.logoutFlag = false;
                AppUtils.loadSavedImage(profileImage);
                // After a logout, the nav icon's container is hidden.
                View v = findViewById(R.id.navIcon);
                ((View) (v.getParent())).setVisibility(View.GONE);
                // Rebuild the default sign-in options and sign the Google account out
                GoogleSignInOptions defaultOptions = GoogleSignInOptions.v;
                new HashSet<>();
                new HashMap<>();
                Preconditions.checkNotNull(defaultOptions);
                // Works on a copy of the default options' scope set, so the changes below do not
                // touch the shared default object.
                HashSet<Scope> scopes = new HashSet<>(defaultOptions.b);
                boolean idTokenRequested = defaultOptions.d;
                String serverClientId = defaultOptions.r;
                Account account = defaultOptions.c;
                String hostedDomain = defaultOptions.s;
                HashMap extensions = GoogleSignInOptions.r(defaultOptions.t);
                String logSessionId = defaultOptions.u;
                scopes.add(GoogleSignInOptions.x);
                scopes.add(GoogleSignInOptions.w);
                if (scopes.contains(GoogleSignInOptions.A)) {
                    Scope excludedScope = GoogleSignInOptions.z;
                    if (scopes.contains(excludedScope)) {
                        scopes.remove(excludedScope);
                    }
                }
                if (idTokenRequested && (account == null || !scopes.isEmpty())) {
                    scopes.add(GoogleSignInOptions.y);
                }
                // The rebuilt options carry the adjusted scopes plus the copied account, token
                // flag, server id, domain, extensions and session values. signOut is called on a
                // fresh client built from them.
                GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, idTokenRequested,
                        defaultOptions.e, defaultOptions.f, serverClientId, hostedDomain, extensions, logSessionId);
                new GoogleSignInClient(this, Auth.GOOGLE_SIGN_IN_API, options, new ApiExceptionMapper()).signOut();
            } else if (this.app.auth != null) {
                // With no pending logout, the Firebase user held by auth, if any, is copied into
                // the cached UserInfo.
                FirebaseUser u = this.app.auth.f;
                if (u != null) {
                    String name = ((FirebaseUserImpl) u).profile.displayName;
                    final FirebaseUserImpl impl = (FirebaseUserImpl) u;
                    UserData profile = impl.profile;
                    String photoUrlString = profile.photoUrlString;
                    // photoUri is parsed from photoUrlString once and stored back on the profile,
                    // so later reads reuse it.
                    if (!TextUtils.isEmpty(photoUrlString) && profile.photoUri == null) {
                        profile.photoUri = Uri.parse(photoUrlString);
                    }
                    Uri uri = profile.photoUri;
                    // A missing photo becomes an empty avatarUrl rather than null.
                    String photoUrl = uri == null ? "" : uri.toString();
                    String email = ((FirebaseUserImpl) u).profile.email;
                    final UserInfo current = this.app.gaUser;
                    // An existing gaUser is updated in place, so its other fields survive. A newly
                    // created UserInfo is only written to the file and is not assigned to
                    // app.gaUser.
                    UserInfo userInfo = current != null ? current : new UserInfo();
                    userInfo.name = name;
                    userInfo.userId = profile.uid;
                    userInfo.avatarUrl = photoUrl;
                    // The updated user is saved under the file name "GAing".
                    AppHelper.writeObjectToFile("GAing", this.app.getApplicationContext(), userInfo);
                }
            }
            // Registration happens after the logout or profile work, in both branches.
            this.app.mainActivity = this;
            if (loadedAd != null) {
                // After showing, a new load is attempted, which again goes ahead on only one call
                // in three.
                loadedAd.show(this);
                loadInterstitialAd();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.app != null) this.app.mainActivity = this;
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.app != null) this.app.mainActivity = null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
