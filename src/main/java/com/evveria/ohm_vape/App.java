/*
 * Holds process-wide state for the app. onCreate initializes Firebase, the SecureConfig store and
 * the server URLs. It then restores the signed-in user, its Firebase token, the last seen shout
 * number and the category list from files written through AppHelper. Activities read and write the
 * public fields directly. updateGaSession and updateCategories keep the in-memory values and their
 * files in step. On devices below API 21, attachBaseContext installs MultiDex first.
 */
package com.evveria.ohm_vape;

import config.SecureConfig;

import app.ui.KindSizedBitmapCache;

import model.Category;
import model.UserInfo;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.evveria.ohm_vape.Activity.MainActivity;

import androidx.multidex.MultiDex;
import compat.NotificationChannelHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import net.gotev.uploadservice.UploadServiceConfig;

import app.util2.AppHelper;


public class App extends Application
{
    public static String sharedText;
    public static SecureConfig   localStore;
    /** Server base URL, ending in "/", from the shipped setting R.string.server_url. */
    public static String instance;
    /** The server address cek.php last confirmed; null until then. */
    public static String ohm_server;
    /** Country lookup URL, from the shipped setting R.string.country_lookup_url. */
    public static String countryLookupUrl;
    public static KindSizedBitmapCache bitmapCache;
    /**
     * Built once per process; later calls return at once. Example: a 256 MB heap limit is 262144
     * KB, giving a cache of 26214 KB.
     */
    public static void initBitmapCache(){
        if(bitmapCache!=null)return;
        //Get the maximum available memory in Kb
        final int maxMemory=(int)(Runtime.getRuntime().maxMemory()/1024);
        //Use 1/10th available memory for this memory cache
        final int cacheSize=maxMemory/10;
        bitmapCache=new KindSizedBitmapCache(cacheSize, 0);
    }

    /**
     * Cached category list; when onCreate builds it fresh, index 0 is the default "Semua" entry
     * with id 0.
     */
    public ArrayList categories;
    public int lastCategoryId=0;
    public String language;
    public NotificationChannel notificationChannel;

    public final ArrayList pendingList=new ArrayList<>();
    public final ArrayList sessionList=new ArrayList<>();
    public Typeface fontRegular;
    public Typeface fontBold;
    public Typeface fontItalic;
    public FirebaseApp firebaseInstance;
    public boolean gaReady=false;
    public UserInfo gaUser =new UserInfo();
    public MainActivity mainActivity;
    public boolean gaEnabled=true;
    public boolean gaSynced=false;
    public String realCountry="";
    public FirebaseAuth auth;
    public String fbToken;
    public boolean notifyEnabled=false;

    public String lastSeenNotificationId;
    public String serverAddress="";

    /**
     * Set in this class only by updateGaSession(null); DiskusiActivity.onStart checks it to close
     * itself.
     */
    public boolean logoutFlag=false;
    public int lastSeenShout=0;
    public long lastUpdateTime=0;

    /**
     * Merges a fresh category list into categories. An id above lastCategoryId is appended.
     * Otherwise item i is compared with cached item i+1 and replaces it when its name, tag or
     * active flag differs, unless the cached id is 0. Example: lastCategoryId 5 and incoming ids 3
     * and 6 check id 3 against categories[1], append id 6 and leave lastCategoryId at 6.
     */
    public final void updateCategories(ArrayList list){
        // An empty list leaves both the list and lastCategoryId unchanged and writes nothing.
        if(list.size()==0)return;

        for(int i = 0; i< list.size(); i++){
            if(((Category) list.get(i)).id > lastCategoryId){
                categories.add(list.get(i));
            }else{
                if(((Category) categories.get(i+1)).id != 0){
                    if(!((Category) categories.get(i+1)).name.equals(((Category) list.get(i)).name) ||
                            !((Category) categories.get(i+1)).tag.equals(((Category) list.get(i)).tag) ||
                    ((Category) categories.get(i+1)).active != ((Category) list.get(i)).active){
                        categories.set(i+1, list.get(i));
                    }
                }
            }
        }
        lastCategoryId=((Category) list.get(list.size()-1)).id;
        //update cache
        AppHelper.writeObjectToFile("categories",this,categories);
    }
    /**
     * Saves or clears the signed-in user. A non-null user gets the current fbToken when that is
     * not blank and is written to "GAing". It turns gaEnabled and gaSynced on only when no user
     * was held before, or that user's userId was blank, and the new one is verified. Null writes
     * null to both "GAing" and "fbToken", turns both flags off and raises logoutFlag.
     */
    public final void updateGaSession(UserInfo userInfo){
        if(userInfo !=null){
            if (fbToken != null && !fbToken.trim().equals("")) userInfo.fbToken =fbToken;

            AppHelper.writeObjectToFile("GAing",getApplicationContext(), userInfo);
            if ((gaUser ==null || gaUser.userId.trim().equals("")) && userInfo.verified){
                gaEnabled=true;
                gaSynced=true;
            }
        }else {
            AppHelper.writeObjectToFile("GAing", getApplicationContext(), null);
            AppHelper.writeObjectToFile("fbToken", getApplicationContext(), null);

            gaEnabled=false;
            gaSynced=false;
            logoutFlag=true;
        }
        // Assigned last so the check above still sees the previous user.
        gaUser = userInfo;
    }

    @Override
    public final void attachBaseContext(Context base){
        super.attachBaseContext(base);
        Log.i("MultiDex", "Installing application");
        // ART (API 21+) loads secondary dex files itself.
        if(Build.VERSION.SDK_INT >= 21){
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        }else {
            // Below API 21, MultiDex is installed here; any failure is rethrown as a
            // RuntimeException, so the app does not start.
            try{
                ApplicationInfo applicationInfo;
                try{
                    applicationInfo=getApplicationInfo();
                }catch (RuntimeException e){
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo=null;
                }
                // Without ApplicationInfo, the install is skipped rather than failing.
                if(applicationInfo==null){
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                MultiDex.install(this);
            }catch (Exception e){
                Log.e("MultiDex", "MultiDex installation failure", e);
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    @Override
    public final void onCreate(){
        super.onCreate();
        // init the SDK
        firebaseInstance=FirebaseApp.initializeApp(getApplicationContext());
        // Kept in a static field and created only when absent.
        if(localStore==null)localStore=new SecureConfig(getApplicationContext());
        instance=getString(R.string.server_url);
        countryLookupUrl=getString(R.string.country_lookup_url);

        String real = (String) AppHelper.readObjectFromFile(getApplicationContext(),"real_country");
        if(real!=null)realCountry=real;

        // null when no user was saved; the block below then skips the Firebase auth and token
        // restore.
        gaUser =(UserInfo) AppHelper.readObjectFromFile(this,"GAing");
        if(gaUser !=null){
            auth  = FirebaseAuth.getInstance(this.firebaseInstance);
            //restore fb token
            fbToken = (String) AppHelper.readObjectFromFile(getApplicationContext(),"fbToken");
            if(fbToken !=null)gaUser.fbToken =fbToken;

            if(realCountry!=null && !realCountry.trim().equals("")){
            }

            String lastSeen_ = (String) AppHelper.readObjectFromFile(this,"last_seen_shout");
            // The saved shout number is stored as a String and parsed here.
            if(lastSeen_!=null)lastSeenShout=Integer.parseInt(lastSeen_);

            gaSynced=true;
        }
        // A missing or unverified user turns both flags off, even after the block above set
        // gaSynced.
        if(gaUser ==null || !gaUser.verified ){
            gaEnabled=false;
            gaSynced=false;
        }

        // Falls back to a one-item list with the default category when nothing is cached; either
        // way lastCategoryId comes from the last entry.
        categories=(ArrayList)AppHelper.readObjectFromFile(this,"categories");
        if(categories==null){
            categories=new ArrayList();
            Category first=new Category();
            first.id=0;
            first.active=true;
            first.name="Semua";
            first.tag="Recents";
            categories.add(first);
        }
        lastCategoryId=((Category) categories.get(categories.size()-1)).id;

        int currentApiVersion = Build.VERSION.SDK_INT;
        Locale systemLocale;
        // From Android N the configuration holds a locale list, and the first entry is used.
        if(currentApiVersion >= Build.VERSION_CODES.N) systemLocale =getResources().getConfiguration().getLocales().get(0);
        else systemLocale = getResources().getConfiguration().locale;
        // Display name of the language in the default locale, for example "English".
        language = systemLocale.getDisplayLanguage();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist from Android O; on older versions this is skipped and
            // notificationChannel stays null.
            notificationChannel = NotificationChannelHelper.createChannel();
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
        }

        UploadServiceConfig.initialize(this, "OHM_UPLOAD", false);
    }
}
