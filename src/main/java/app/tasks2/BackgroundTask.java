/*
 * Runs one background job per thread, picked by an integer type given at construction together
 * with a payload object that each branch casts to the type it needs. The jobs are: sending a URL,
 * saving a draft on a timer, a server check-in with retry and address fallback, a timed splash
 * close, an image download with disk caching, a notification-count poll, a discussion page load,
 * and by default a ping built from a map of query parameters. Results reach the UI by posting
 * runnables to a handler or a view, not by touching views from this thread. The payload's runtime
 * type must match the task type, or the cast in that branch throws ClassCastException.
 */
package app.tasks2;

import app.tasks.RunnableDispatcher;

import app.discussion.ActionRunnable;

import app.util.AppUtils;

import app.feed.ShoutSeenUpdater;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;

import com.google.android.gms.internal.ads_identifier.zzi;
import com.evveria.ohm_vape.Activity.InputActivity;
import com.evveria.ohm_vape.Activity.MainActivity;
import com.evveria.ohm_vape.Activity.RootActivity;
import com.evveria.ohm_vape.Activity.Splash;
import com.evveria.ohm_vape.App;

import app.analytics.Analytics;
import app.result.ResultPoster;
import app.dispatch.TaskRunnable;
import model.UserInfo;
import app.net.ApiRequest;
import app.net.JsonApiClient;
import app.net.ImageLoader;
import app.net.ImageLoadListener;
import app.net.BitmapDelivery;
import app.net.HostVerifier;
import app.calc.DiskusiViewModel;
import app.util2.AppHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Both fields are fixed at construction, so an instance carries exactly one job; the retry path of
 * type 2 starts a fresh instance instead of reusing this one.
 */
public final class BackgroundTask extends Thread {
    /**
     * Picks the branch in run: values 0 through 6 have their own cases, and any other value takes
     * the default ping branch, which expects a Map.
     */
    public final int taskType;
    /**
     * Expected runtime type by taskType: String for 0, InputActivity for 1, MainActivity for 2,
     * Splash for 3, ImageLoader for 4, RootActivity for 5, DiskusiViewModel for 6, and a Map of
     * String keys and values otherwise.
     */
    public final Object taskData;

    /**
     * Arguments come payload first, then type, the reverse of the field order.
     */
    public BackgroundTask(Object obj, int i) {
        this.taskType = i;
        this.taskData = obj;
    }

    @Override
    public final void run() {
        // Stays null except in the image branch, where it takes the loader's handler before the
        // bitmap is posted through it.
        Handler handler = null;
        Object obj = this.taskData;
        switch (this.taskType) {
            case 0:
                // Type 0: passes the string payload to a UrlSender built with a null argument; the
                // branch ends when send returns.
                new UrlSender(null).send((String) obj);
                break;
            case 1:
                // Type 1: the flag is read again only after each 15-second sleep, so after the
                // activity clears canSaveDraft the thread can keep running for up to that long.
                while (((InputActivity) obj).canSaveDraft) {
                    try {
                        Thread.sleep(15000L);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged and the loop goes on, so interrupting this
                        // thread does not stop it.
                        e.printStackTrace();
                    }
                    // A round saves only when draftChecked is true at that moment; otherwise it
                    // just sleeps again.
                    if (((InputActivity) obj).draftChecked) {
                        ((InputActivity) obj).saveDiscussion();
                    }
                }
                break;
            case 2:
                // Type 2: the retry counter lives on the activity, so it carries over to the new
                // tasks that the failure path starts.
                MainActivity mainActivity = (MainActivity) obj;
                if (mainActivity.retryCount > 0) {
                    try {
                        // Linear backoff of 2 seconds per earlier failure: retryCount 3 gives a
                        // 6000 ms wait before this attempt.
                        Thread.sleep(2000 * mainActivity.retryCount);
                    } catch (InterruptedException e2) {
                    }
                }

                // Prefer the known server address, then the stored one, then a freshly fetched one
                String taskResult;
                // While retryCount is 0 to 4, the known addresses are tried first; from the fifth
                // failure on, the address is always fetched remotely.
                if (mainActivity.retryCount < 5) {
                    // The stored serverIP is read only when serverAddress is empty;
                    // serverAddress must be non-null here or equals throws.
                    if (!mainActivity.app.serverAddress.equals("")
                            || (taskResult = (String) AppHelper.readObjectFromFile(mainActivity.app.getApplicationContext(), "serverIP")) == null
                            || taskResult.equals("")) {
                        // Reached when serverAddress is non-empty, or the stored value is null or
                        // empty, in which case an empty serverAddress is taken and falls through
                        // to the remote fetch below.
                        taskResult = mainActivity.app.serverAddress;
                    }
                    if (taskResult == null || taskResult.trim().equals("")) {
                        taskResult = AppUtils.fetchRemoteText();
                    }
                } else {
                    taskResult = AppUtils.fetchRemoteText();
                }
                // auth ends up holding the encoded email and str the encoded token; both stay
                // empty unless a user with a non-blank email exists, so a token is never sent
                // without an email.
                String auth = "";
                String str = "";
                if (mainActivity.app.gaUser == null || mainActivity.app.gaUser.email == null || mainActivity.app.gaUser.email.trim().equals("")) {
                    auth = "";
                } else {
                    String fbt = "";
                    // Comparing against str works as a blank check only because str is still empty
                    // at this point.
                    if (mainActivity.app.gaUser.fbToken != null && !mainActivity.app.gaUser.fbToken.trim().equals(str)) {
                        fbt = Uri.encode(mainActivity.app.gaUser.fbToken, "@#&=*+-_.,:!?()~'%");
                    }
                    str = fbt;
                    auth = Uri.encode(mainActivity.app.gaUser.email, "@#&=*+-_.,:!?()~'%");
                }


                // A -1 default keeps the query valid on first use and lets the later integer
                // comparisons parse; any server id of 1 or more then counts as new.
                if (mainActivity.lastSeenDiscussionId == null) mainActivity.lastSeenDiscussionId = "-1";
                if (mainActivity.lastSeenNotificationId == null) mainActivity.lastSeenNotificationId = "-1";

                // The path is appended straight onto the chosen base address, so that base must
                // already end with a slash; the two id strings go in without encoding.
                JSONObject response = (JSONObject) new JsonApiClient(mainActivity, taskResult + "ohm/cek.php?firebase=" + str + "&user_email=" + auth + "&lastNotificationSeen=" + mainActivity.lastSeenNotificationId + "&LastIDSeen=" + mainActivity.lastSeenDiscussionId, false).fetchJson();
                boolean newDiscussion = false;
                boolean newNotification = false;
                // A missing, empty or status-less response counts as a failure: the counter grows
                // and a new task retries, until the counter reaches 10, after which nothing more
                // is started.
                if (response == null || response.length() == 0 || !response.has("status")) {
                    ++mainActivity.retryCount;
                    if (mainActivity.retryCount < 10) {
                        new BackgroundTask(mainActivity, 2).start();
                    }
                    break;
                } else {
                    try {
                        // Any status other than OK ends the branch with no retry and no result
                        // posted.
                        if (response.getString("status").equals("OK")) {
                            // The address that answered is kept in memory and, only while the
                            // static App.ohm_server is still unset, also saved to the serverIP
                            // file read at the top of this branch.
                            mainActivity.app.serverAddress = taskResult;
                            if (App.ohm_server == null) {
                                App.ohm_server = taskResult;
                                AppHelper.writeObjectToFile("serverIP", mainActivity.app.getApplicationContext(), App.ohm_server);
                            }
                            Analytics.setUserProperty(Locale.getDefault().getLanguage());
                            if (mainActivity.app.realCountry != null && !mainActivity.app.realCountry.trim().equals("")) {
                                Analytics.setUserProperty("country_" + mainActivity.app.realCountry);
                            }
                            // A parsed user with a non-empty email becomes the session user, and
                            // if unregistered, action 0 is posted; an empty email clears the
                            // session and posts action 1; no user object at all clears an existing
                            // gaUser and posts action 2. A user that parses to null changes
                            // nothing.
                            if (response.has("user")) {
                                UserInfo user = AppHelper.parseUser(response.getJSONObject("user"));
                                if (user != null) {
                                    if (!user.email.equals("")) {
                                        mainActivity.userInfo = user;
                                        mainActivity.app.updateGaSession(user);
                                        if (!mainActivity.userInfo.registered) {
                                            mainActivity.handler.post(
                                                    new ActionRunnable(this, 0)

                                            );

                                        }
                                    } else {
                                        mainActivity.userInfo = null;
                                        mainActivity.app.updateGaSession(null);
                                        mainActivity.handler.post(
                                                new ActionRunnable(this, 1)

                                        );

                                    }
                                }
                            } else if (mainActivity.app.gaUser != null) {
                                mainActivity.userInfo = null;
                                mainActivity.app.updateGaSession(null);
                                mainActivity.handler.post(
                                        new ActionRunnable(this, 2)

                                );

                            }

                            // An id is new only when it is positive and above the local one: with
                            // the local -1, an id of 1 or more counts but 0 never does. A
                            // non-numeric local id makes the parse throw, and the catch below then
                            // ends the branch with no result.
                            if (response.has("lastID") && response.getInt("lastID") > 0 && mainActivity.lastSeenDiscussionId != null && response.getInt("lastID") > Integer.parseInt(mainActivity.lastSeenDiscussionId)) {
                                newDiscussion = true;
                            }
                            if (response.has("lastNotifSeenID") && response.getInt("lastNotifSeenID") > 0 && mainActivity.lastSeenNotificationId != null && response.getInt("lastNotifSeenID") > Integer.valueOf(mainActivity.lastSeenNotificationId).intValue()) {
                                newNotification = true;
                            }
                            // The category list is replaced only when the response carries a
                            // categories array.
                            if (response.has("categories") && response.getJSONArray("categories") != null) {
                                ArrayList categoryList = AppHelper.parseCategories(response.getJSONArray("categories"));
                                mainActivity.app.updateCategories(categoryList);
                            }
                            // Posted on the activity's handler, with the whole response and both
                            // flags, and only on the OK path.
                            mainActivity.handler.post(new ResultPoster(this, response, newDiscussion, newNotification));
                            break;
                        } else {
                            break;
                        }
                    } catch (Exception e3) {

                        // Unlike the empty-response case, an exception while reading the response
                        // ends the branch without a retry.
                        e3.printStackTrace();
                        break;
                    }
                }
            // Type 3: waits 200 ms, posts dispatcher action 19 to the splash handler, waits
            // another 600 ms, then finishes the activity from this worker thread.
            case 3:
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e5) {
                    e5.printStackTrace();
                }

                ((Splash) obj).handler.post(new RunnableDispatcher(obj, 19));
                try {
                    Thread.sleep(600L);
                } catch (InterruptedException e6) {
                    e6.printStackTrace();
                }
                ((Splash) obj).finish();
                break;
            case 4:
                // Type 4: downloads the loader's url, delivers the decoded bitmap, then writes a
                // copy into the disk cache.
                ImageLoader imageLoader = (ImageLoader) obj;
                Bitmap bitmap = null;
                String url = imageLoader.url;
                // http.agent is a process-wide system property, so this also changes the default
                // agent for other connections in the process.
                System.setProperty("http.agent", "AppAgent");
                try {
                    URL url2 = new URL(url);
                    boolean zIsHttps = url.startsWith("https:");
                    HttpURLConnection httpURLConnection = zIsHttps ? (HttpsURLConnection) url2.openConnection() : (HttpURLConnection) url2.openConnection();
                    httpURLConnection.setRequestMethod("GET");
                    // Connect and read each time out after 20 seconds; a timeout throws, is caught
                    // below, and leaves bitmap null.
                    httpURLConnection.setReadTimeout(20000);
                    httpURLConnection.setConnectTimeout(20000);
                    httpURLConnection.addRequestProperty("User-Agent", "AppAgent");
                    httpURLConnection.addRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                    httpURLConnection.setDoInput(true);
                    // Cookies held by the WebView CookieManager for this URL are sent with the
                    // request, and any Set-Cookie headers from the reply are stored back into it.
                    String cookie = CookieManager.getInstance().getCookie(httpURLConnection.getURL().toString());

                    CookieManager cookieManager = CookieManager.getInstance();

                    if (cookie != null) {
                        httpURLConnection.setRequestProperty("Cookie", cookie);
                    }

                    Map<String, List<String>> headerFields = httpURLConnection.getHeaderFields();
                    List<String> list = headerFields.get("Set-Cookie");

                    if (list != null) {
                        for (String s : list) {
                            cookieManager.setCookie(httpURLConnection.getURL().toString(), s);
                        }
                    }
                    if (zIsHttps) {
                        ((HttpsURLConnection) httpURLConnection).setHostnameVerifier(new HostVerifier(url));
                        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) httpURLConnection;

                        httpsURLConnection.setSSLSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
                    }
                    httpURLConnection.connect();
                    // Only HTTP 200 is decoded; any other code tells the listener with a null
                    // image and then also reaches the null-bitmap path below.
                    if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        bitmap = imageLoader.decodeBitmap(httpURLConnection);
                    } else {

                        ImageLoadListener listener = imageLoader.listener;
                        if (listener != null) {
                            listener.onImageLoaded(imageLoader.imageView, null);
                        }
                    }
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
                // A failed download or decode posts dispatcher action 24 to the image view, if
                // there is one, and skips the disk cache.
                if (bitmap == null) {

                    View view = imageLoader.imageView;
                    if (view != null) {
                        view.post(new RunnableDispatcher(this, 24));
                    }
                } else {

                    // With a handler, the bitmap goes through it in mode 1; otherwise it is posted
                    // to the view in mode 0; with neither, nothing is delivered but the file is
                    // still written.
                    Handler h2 = imageLoader.handler;
                    if (h2 == null) {
                        View v2 = imageLoader.imageView;
                        if (v2 != null) {
                            v2.post(new BitmapDelivery(this, bitmap, 0));
                        }
                    } else {
                        handler = h2;
                        handler.post(new BitmapDelivery(this, bitmap, 1));
                    }
                    // Either context or imageView must be set, or the next line throws.
                    // getExternalCacheDir returns null when external storage is unavailable; the
                    // file then can't be opened and is not written.
                    if (imageLoader.context == null) {
                        View view2 = imageLoader.imageView;
                        if (view2 != null) {
                            imageLoader.context = view2.getContext();
                        }
                    }
                    // The "images" folder inside the external cache dir, where ImageLoader.load
                    // looks.
                    File file = new File(imageLoader.context.getExternalCacheDir(), "images");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The file name is the sanitized cacheKey, and the append flag is false, so an
                    // earlier file of that name is overwritten.
                    String strSanitizeFileName = AppHelper.sanitizeFileName(imageLoader.cacheKey);
                    File file2 = new File(file, strSanitizeFileName);
                    FileOutputStream fileOutputStream = null;
                    try {
                        try {
                            fileOutputStream = new FileOutputStream(file2, false);
                            // PNG is chosen for rounded corners or when the URL contains png or
                            // gif anywhere; otherwise JPEG at quality 95, which PNG ignores. For
                            // example, cornerRadius 0 with a .jpg URL gives JPEG.
                            bitmap.compress(imageLoader.cornerRadius > 0 ? Bitmap.CompressFormat.PNG : (imageLoader.url.contains("png") || imageLoader.url.contains("gif")) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, fileOutputStream);
                        } catch (Exception e8) {
                            // The partial file is removed; the break leaves the switch, but the
                            // finally block below still closes the stream.
                            file2.delete();

                            // When memory caching is on and the view's tag, minus any _Checked
                            // suffix, still names this URL, the memory key defaults to that URL
                            // plus maxWidth, for example x.png with 300 gives x.png300; a view
                            // that has moved on to another URL is left alone.
                            if (imageLoader.useMemoryCache) {
                                if (imageLoader.imageView != null) {
                                    if (imageLoader.imageView.getTag() != null) {
                                        if (((String) imageLoader.imageView.getTag()).replace("_Checked", "").equals(imageLoader.url)) {
                                            if (imageLoader.memoryKey == null) {
                                                imageLoader.memoryKey = ((String) imageLoader.imageView.getTag()).replace("_Checked", "") + imageLoader.maxWidth;
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        }

                        // Sets the same default memory key as the error path above, this time
                        // after a successful write.
                        if (imageLoader.useMemoryCache) {
                            if (imageLoader.imageView != null) {
                                if (imageLoader.imageView.getTag() != null) {
                                    if (((String) imageLoader.imageView.getTag()).replace("_Checked", "").equals(imageLoader.url)) {
                                        if (imageLoader.memoryKey == null) {
                                            imageLoader.memoryKey = ((String) imageLoader.imageView.getTag()).replace("_Checked", "") + imageLoader.maxWidth;
                                        }
                                    }
                                }
                            }
                        }
                    } finally {
                        // A failure while closing is ignored, so the cache write never throws out
                        // of this branch.
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (Exception ex) { }
                        }

                    }
                }
                break;
            case 5:

                // Type 5: gaEnabled is checked only at the top of each round, so one more poll can
                // still run after it is cleared during the 20-second wait.
                RootActivity rootActivity = (RootActivity) obj;
                if (rootActivity != null) {
                    // Keeps polling the notification count while enabled
                    while (rootActivity.app.gaEnabled) {
                        try {
                            // Each poll waits 20 s.
                            Thread.sleep(20000L);
                        } catch (Exception e9) {
                            e9.printStackTrace();
                        }
                        View navIcon = rootActivity.navIcon;
                        // A non-null tag on the nav icon's parent skips the request for this
                        // round, and the loop waits again.
                        if (navIcon != null && ((View) navIcon.getParent()).getTag() != null) {
                            continue;
                        }

                        // The last seen id falls back to the stored localLastNotificationSeen
                        // value and then to -1; whatever is chosen stays on the app for later
                        // rounds.
                        if (rootActivity.app.lastSeenNotificationId == null)
                            rootActivity.app.lastSeenNotificationId = (String) AppHelper.readObjectFromFile(rootActivity.app, "localLastNotificationSeen");
                        if (rootActivity.app.lastSeenNotificationId == null) rootActivity.app.lastSeenNotificationId = "-1";
                        JSONObject countResponse = (JSONObject) new JsonApiClient(rootActivity.getApplicationContext(), "ohm/newNotifCount.php?last_seen_notif=" + rootActivity.app.lastSeenNotificationId + "&last_shout_notified=" + rootActivity.app.lastSeenShout + "&last_req=" + ((App) rootActivity.getApplication()).lastUpdateTime, false).fetchJson();
                        // A missing response, or one without status or notif_count, just leads to
                        // the next round.
                        if (countResponse != null && countResponse.length() != 0 && countResponse.has("status") && countResponse.has("notif_count")) {
                            try {
                                if (countResponse.getString("status").equals("OK")) {
                                    String shout_seen = "";
                                    int shout_time = -1;
                                    int notif_count = countResponse.getInt("notif_count");
                                    // shout_time is read only together with shout_seen; if it is
                                    // missing, getInt throws and the empty catch skips the rest of
                                    // the round.
                                    if (countResponse.has("shout_seen")) {
                                        shout_seen = countResponse.getString("shout_seen");
                                        shout_time = countResponse.getInt("shout_time");
                                    }
                                    // Reports only when the count is positive or a shout is
                                    // present: with the icon, the update is posted to it; without
                                    // it, only a positive count sets notifyEnabled.
                                    if (notif_count > 0 || countResponse.has("shout_seen")) {
                                        if (navIcon != null) {
                                            navIcon.post(new ShoutSeenUpdater(notif_count, rootActivity, shout_seen, shout_time));
                                        } else {
                                            if (notif_count > 0) {
                                                rootActivity.app.notifyEnabled = true;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ee) {    }
                        }

                    }
                }
                break;
            case 6:
                // Type 6: the value of refreshSignal is used as the Context, and the query takes
                // currentId as the last loaded id and pageIndex as the category id.
                DiskusiViewModel diskusiViewModel = (DiskusiViewModel) obj;
                JsonApiClient jsonApiClient = new JsonApiClient((Context) diskusiViewModel.refreshSignal.getValue(), "ohm/diskusi.php?last_id_loaded=" + diskusiViewModel.currentId.getValue() + "&category_id=" + diskusiViewModel.pageIndex.getValue(), false);
                Context context = (Context) diskusiViewModel.refreshSignal.getValue();
                // The same context goes on the client and its request, and the request gets the
                // app's language only when the context is non-null.
                jsonApiClient.context = context;
                ApiRequest apiRequest = jsonApiClient.request;
                if (apiRequest != null) {
                    apiRequest.context = context;
                    if (context != null) {
                        apiRequest.language = ((App) context.getApplicationContext()).language;
                    }
                }
                JSONArray jSONArray = (JSONArray) jsonApiClient.fetchJson();
                ((List) diskusiViewModel.filteredList.getValue()).clear();
                diskusiViewModel.handler.post(new TaskRunnable(this, jSONArray, 29, false));
                return;
            default:
                // Default: adds one query parameter per map entry to a fixed base URL, with
                // Uri.Builder encoding keys and values; each value is cast to String.
                Uri.Builder builderAppendQueryParameter = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
                for (String str3 : (Set<String>) ((Map) obj).keySet()) {
                    builderAppendQueryParameter.appendQueryParameter(str3, (String) ((Map) obj).get(str3));
                }
                String string = builderAppendQueryParameter.build().toString();
                try {
                    // zzb is called before the request and zza in the outer finally, so the two
                    // calls stay paired even when the request fails.
                    zzi.zzb(263);
                    HttpURLConnection httpURLConnection2 = (HttpURLConnection) new URL(string).openConnection();
                    try {
                        // Reading the response code sends the default GET request; the body is
                        // never read.
                        int responseCode = httpURLConnection2.getResponseCode();
                        // Any code outside 200 to 299 is only logged as a warning; the connection
                        // is disconnected in every case.
                        if (responseCode < 200 || responseCode >= 300) {
                            // The builder capacity is the URL length plus the fixed text length,
                            // only a sizing hint.
                            StringBuilder sb = new StringBuilder(String.valueOf(string).length() + 65);
                            sb.append("Received non-success response code ");
                            sb.append(responseCode);
                            sb.append(" from pinging URL: ");
                            sb.append(string);
                            Log.w("HttpUrlPinger", sb.toString());
                        }
                    } finally {
                        httpURLConnection2.disconnect();
                    }
                } catch (IndexOutOfBoundsException e11) {
                    String strValueOf2 = String.valueOf(e11.getMessage());
                    StringBuilder sb3 = new StringBuilder(String.valueOf(string).length() + 32 + strValueOf2.length());
                    sb3.append("Error while parsing ping URL: ");
                    sb3.append(string);
                    sb3.append(". ");
                    sb3.append(strValueOf2);
                    Log.w("HttpUrlPinger", sb3.toString(), e11);
                } catch (IOException | RuntimeException e10) {
                    String strValueOf = String.valueOf(e10.getMessage());
                    StringBuilder sb2 = new StringBuilder(String.valueOf(string).length() + 27 + strValueOf.length());
                    sb2.append("Error while pinging URL: ");
                    sb2.append(string);
                    sb2.append(". ");
                    sb2.append(strValueOf);
                    Log.w("HttpUrlPinger", sb2.toString(), e10);
                } finally {
                    zzi.zza();
                }

                break;
        }
    }
}
