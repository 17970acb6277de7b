/*
 * Runs one deferred action, picked by an integer kind, on two untyped arguments that run() casts
 * to whatever that kind expects. The constructors only store the kind and the two objects. Most
 * kinds do one short job: they handle an upload response or a picked image path for a screen,
 * start a WorkManager worker or collect its result, read frames from a connection until it ends,
 * load ad preferences under a lock, or update a list or view. An int with no case of its own falls
 * to default, which expects a JSONArray and a task whose taskData is a DiskusiViewModel. Kind 6
 * can repost the same instance, and kind 8 passes the instance itself to the reader.
 */
package app.dispatch;

import app.tasks.AdsConfig;
import app.tasks.LayoutHost;

import adutil.AdLogger;
import adutil.AdPrefsManagerImpl;

import http2.ConnectionCallback;
import http2.ConnectionReader;

import app.discussion.BackgroundRequestThread;
import app.discussion.ListScrollListener;

import app.util.AppUtils;
import androidx.work.ListenableWorker;
import androidx.work.Logger;

import worker.WorkerWrapper;

import okhttp3.internal.Util;

import recreation.ActivityRecreator;
import recreation.FieldHolder;

import host.ActivityRef;
import host.CallbackListener;

import androidx.core.content.res.ResourcesCompat;

import app.tasks2.JsonLogger;

import app.detail.DetailHolder;

import app.ui.BackgroundTask;

import app.detail.reply.DetailReplyAdapter;
import app.detail.reply.ReplyViewHolder;
import app.detail.reply.TopicAdapter;

import html.image.ImageFetchTask;

import androidx.core.util.Consumer;

import model.Discussion;

import app.calc.DiskusiViewModel;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import scheduling.WorkDelayTracker;

import app.exec.ExecutorHolder;

import app.callbacks.BannerCallback;

import wrapper.ViewFactory;
import wrapper.ViewSpec;

import app.util2.AppHelper;

import androidx.core.widget.TextViewCompat;

import androidx.recyclerview.widget.DefaultItemAnimator;

import tagging.JsClickInterface;
import tagging.SignalTask;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.security.NetworkSecurityPolicy;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Worker;

import com.google.android.gms.internal.ads.zzawp;
import com.google.android.gms.internal.ads.zzbdq;
import com.google.android.gms.internal.ads.zzbdz;
import com.google.android.gms.internal.ads.zzcbb;
import com.google.android.gms.internal.ads.zzdpx;
import com.google.android.gms.internal.ads.zzduh;
import com.google.android.gms.internal.ads.zzfgm;
import com.google.android.gms.internal.ads.zzgee;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.Activity.Disclaimer;
import com.evveria.ohm_vape.Activity.InputActivityVoteItem;
import com.evveria.ohm_vape.Activity.Search;
import com.evveria.ohm_vape.Activity.ShoutActivity;
import com.evveria.ohm_vape.Activity.VoteItemDetail;
import com.evveria.ohm_vape.App;
import com.evveria.ohm_vape.R;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import net.gotev.uploadservice.UploadRequest;
import net.gotev.uploadservice.network.ServerResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Runs one of several small tasks, selected by kind, on its two arguments.
public final class TaskRunnable implements Runnable {
    /**
     * Chooses the branch in run(). A value that matches no case runs the default branch, so a
     * mistyped kind does not fail at once; it tries to cast its arguments as a JSONArray and a
     * task.
     */
    public final int kind;
    /**
     * The meaning and required type of first depend on kind. A wrong type is found only when run()
     * casts it, as a ClassCastException.
     */
    public final Object first;
    /**
     * The same applies to second. Several kinds expect a wrapper here, such as BackgroundTask,
     * BannerCallback or ExecutorHolder, whose payload or target field holds the screen being
     * updated.
     */
    public final Object second;

    /**
     * General form: kind first, then the two objects in field order.
     */
    public TaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The arguments land swapped against their order here: the view goes into first and the
     * behavior into second, which is how the kind 6 branch casts them.
     */
    public TaskRunnable(SwipeDismissBehavior behavior, View view, boolean flag) {
        kind = 6;
        second = behavior;
        first = view;
    }

    /**
     * Takes second before first and kind third, the reverse of the general constructor. Callers
     * must keep this order, or the casts in run() fail.
     */
    public TaskRunnable(Object second, Object first, int kind, boolean flag) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Only one branch runs per call. Branches that return early also end run(), because no code
     * follows the switch.
     */
    @Override public final void run() {
        switch (kind) {
            case 12: {
                // A missing extra gives null, and an extra of only spaces counts as blank; in both
                // cases nothing after the assignment runs.
                String pathR = ((Intent) first).getStringExtra("path");
                Detail detail = (Detail) second;
                detail.imagePath = pathR;
                // detail.imagePath is assigned first, even when the extra is null or blank. An
                // http path is shown as is and tagged on the image view. A local path is uploaded
                // only if its extension matches, in any case, so "B.PNG" is uploaded too.
                if ( pathR != null && !pathR.trim().equals("") ) {
                    if ( detail.imagePath.startsWith("http") ) {
                        Detail.loadImage( detail, detail.imagePath );
                        detail.imageView.setTag( detail.imagePath );
                    } else {
                        // only image files are uploaded
                        String extensionPath = detail.imagePath.toLowerCase();
                        if (extensionPath.endsWith(".jpg") || extensionPath.endsWith(".jpeg") ||
                            extensionPath.endsWith(".png") || extensionPath.endsWith(".gif")) {
                            // The file name is the text after the last '/'. "/sdcard/a/B.PNG"
                            // gives "B.PNG", and a path with no '/' is used whole.
                            String[] filepathArr = detail.imagePath.split("/");
                            String fileNameR = filepathArr[filepathArr.length-1];
                            // The request is stored on detail before the null check, so a failed
                            // build leaves detail.uploadRequest null.
                            detail.uploadRequest =
                                AppUtils.buildUploadRequest(
                                    detail,
                                    detail.imagePath,
                                    fileNameR
                                );

                            // Returning here skips the preview, the subscription and making the
                            // image's parent visible.
                            if (detail.uploadRequest == null)
                                return;
                            Detail.loadImage( detail, detail.imagePath );
                            DetailHolder fieldHolder = new DetailHolder( detail, 8);
                            // detail is passed as both of the first two subscription arguments,
                            // with the new holder as the third.
                            detail.uploadRequest.subscribe(detail, detail, fieldHolder );
                            // Set only after the subscription exists, so a local file whose
                            // request could not be built never sets this flag.
                            detail.loggedIn = true;
                        } else
                            return;
                    }
                    ((View)detail.imageView.getParent()).setVisibility(View.VISIBLE);
                }
                break;
            }
            case 25:
                // If the wrapper's future is already cancelled, the worker is never started and
                // nothing is reported.
                if (!((WorkerWrapper)second).future.isCancelled()) {
                    // get() blocks until the future in first completes. If that future failed or
                    // was cancelled, its exception reaches the catch and is stored on the
                    // wrapper's future, so startWork is never called.
                    try {
                        ((ListenableFuture)first).get();
                        Logger.get().debug(
                            WorkerWrapper.TAG,
                            "Starting work for " + ((WorkerWrapper)second).workSpec.workerClassName
                        );
                        WorkerWrapper workerWrapper = (WorkerWrapper)second;
                        // setFuture links the wrapper's future to the future that startWork
                        // returns, so the wrapper completes with the worker's own outcome.
                        workerWrapper.future.setFuture(workerWrapper.worker.startWork());
                    } catch (Throwable th) {
                        ((WorkerWrapper)second).future.setException( th );
                    }
                }
                break;
            case 23: {
                // getForegroundInfo runs on the current thread. Any throwable goes into the future
                // rather than out of run(), so a waiter on foregroundResult always gets a value or
                // an exception.
                SettableFuture foregroundResult = (SettableFuture)first;
                try {
                    foregroundResult.set(((Worker)second).getForegroundInfo());
                } catch (Throwable th2) {
                    foregroundResult.setException(th2);
                }
                break;
            }
            case 8: {
                // Reads the preface, then frames until nextFrame returns false, passing this
                // runnable to both calls. Each of the three exits closes the connection with its
                // own pair of codes and then closes the reader quietly.
                ConnectionCallback connection = (ConnectionCallback)second;
                ConnectionReader reader = (ConnectionReader)first;
                try {
                    reader.readPreface(this);
                    // The loop has no body: nextFrame does the work, and false ends the loop
                    // normally.
                    while (reader.nextFrame(false, this)) {
                    }
                } catch (IOException ioException) {
                    // An I/O failure is handed to close along with the exception, and run()
                    // returns without rethrowing it.
                    connection.close(2, 2, ioException);
                    Util.closeQuietly(reader);
                    return;
                } catch (Throwable th) {
                    // Any other throwable closes with no cause attached and is then rethrown to
                    // the caller of run().
                    connection.close(3, 3, null);
                    Util.closeQuietly(reader);
                    throw th;
                }
                // Reached only when the frame loop ends normally.
                connection.close(1, 9, null);
                Util.closeQuietly(reader);
                break;
            }
            case 9: {
                JsClickInterface jsInterface = (JsClickInterface)first;
                // second must be a URL string. The URI built from it is opened even when rewriting
                // it fails.
                Uri uri = Uri.parse( ((String)second) );
                try {
                    zzbdq flag = zzbdz.zzlF;
                    // Chooses which rewriter is used. The parser is used only when this flag is on
                    // and the interface has a parser; otherwise signalAppender rewrites the URI.
                    boolean useParser = (Boolean)AdsConfig.instance.flags.zza(flag);
                    Context context = jsInterface.context;
                    WebView webView = jsInterface.webView;
                    zzfgm parser = jsInterface.clickParser;
                    if (useParser && parser != null)
                        uri = parser.zza(uri, context, webView, null);
                    else
                        uri = jsInterface.signalAppender.zza(uri, context, webView, null);
                } catch (zzawp e ) {
                    // Only zzawp is caught here. The failure is logged and reported, uri keeps its
                    // parsed value, and the click still opens that URI below.
                    JsonLogger.warn("Failed to append the click signal to URL: ", e );
                    AdRuntime.INSTANCE.errorReporter.zzw(e, "TaggingLibraryJsInterface.recordClick");
                }
                // Opens the rewritten URI, or the original one if rewriting threw zzawp.
                jsInterface.urlOpener.zzc(uri.toString(),null);
                break;
            }
            case 10: {
                SignalTask signalTask = (SignalTask)first;
                // Only the array's first element is read, so an empty array throws here. A null
                // element sets nothing, and resultFuture is left as it was.
                zzdpx signals = ((zzdpx[])second)[0];
                if (signals != null) {
                    signalTask.resultFuture.zzb(zzgee.zzh(signals));
                }
                break;
            }
            case 11: {
                // The payload must be a Detail. The items are added before loading is turned off,
                // so the loading state clears only after the list has the new items.
                BackgroundTask detailTask = (BackgroundTask)second;
                ((Detail) detailTask.payload).addItems((ArrayList)first, -2);
                ((Detail) detailTask.payload).setLoading(false);
                break;
            }
            case 7: {
                // Points the manager at the "admob" preferences file and reloads its fields under
                // prefsManager.lock. Each read uses the field's current value as the default, so a
                // key missing from the file keeps the value the field had before.
                AdPrefsManagerImpl prefsManager = (AdPrefsManagerImpl) first;
                Context context = (Context)second;
                // Admob Shared Preferences
                SharedPreferences adSharedPreferences = context.getSharedPreferences("admob", Context.MODE_PRIVATE);
                SharedPreferences.Editor adSharedPreferencesEditor = adSharedPreferences.edit();
                try {
                    Object lockObj = prefsManager.lock;
                    // Holding the manager's lock while swapping preferences and editor means other
                    // code that takes the same lock never sees a half-loaded state.
                    synchronized (lockObj) {
                        prefsManager.preferences = adSharedPreferences;
                        prefsManager.editor = adSharedPreferencesEditor;
                        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                        prefsManager.useHttps = prefsManager.preferences.getBoolean("use_https", prefsManager.useHttps);
                        prefsManager.contentUrlOptedOut =
                            prefsManager.preferences.getBoolean(
                                "content_url_opted_out",
                                prefsManager.contentUrlOptedOut
                            );
                        prefsManager.contentUrlHashes =
                            prefsManager.preferences.getString(
                                "content_url_hashes",
                                prefsManager.contentUrlHashes
                            );
                        prefsManager.gadIdless = prefsManager.preferences.getBoolean("gad_idless", prefsManager.gadIdless);
                        prefsManager.contentVerticalOptedOut =
                                prefsManager.preferences.getBoolean(
                                    "content_vertical_opted_out",
                                        prefsManager.contentVerticalOptedOut
                                );
                        prefsManager.contentVerticalHashes =
                                prefsManager.preferences.getString(
                                        "content_vertical_hashes",
                                        prefsManager.contentVerticalHashes
                                );
                        prefsManager.versionCode = prefsManager.preferences.getInt("version_code", prefsManager.versionCode);
                        // appSettings is rebuilt from its stored JSON string and timestamp. Each
                        // one falls back to the value held by the previous settings object.
                        String string = prefsManager.preferences.getString("app_settings_json", prefsManager.appSettings.zzc());
                        long aLong = prefsManager.preferences.getLong("app_settings_last_update_ms", prefsManager.appSettings.zza());
                        zzcbb appSettings = new zzcbb(string, aLong);
                        prefsManager.appSettings = appSettings;
                        prefsManager.appLastBackgroundTimeMs =
                                prefsManager.preferences.getLong(
                                        "app_last_background_time_ms",
                                        prefsManager.appLastBackgroundTimeMs
                                );
                        prefsManager.requestInSessionCount =
                                prefsManager.preferences.getInt(
                                        "request_in_session_count",
                                        prefsManager.requestInSessionCount
                                );
                        prefsManager.firstAdReqTimeMs =
                                prefsManager.preferences.getLong(
                                        "first_ad_req_time_ms",
                                        prefsManager.firstAdReqTimeMs
                                );
                        prefsManager.neverPoolSlots =
                                prefsManager.preferences.getStringSet(
                                        "never_pool_slots",
                                        prefsManager.neverPoolSlots
                                );
                        prefsManager.displayCutout =
                                prefsManager.preferences.getString(
                                        "display_cutout",
                                        prefsManager.displayCutout
                                );
                        prefsManager.appMeasurementNpa =
                                prefsManager.preferences.getInt(
                                        "app_measurement_npa",
                                        prefsManager.appMeasurementNpa
                                );
                        prefsManager.sdAppMeasureNpa =
                                prefsManager.preferences.getInt(
                                        "sd_app_measure_npa",
                                        prefsManager.sdAppMeasureNpa
                                );
                        prefsManager.sdAppMeasureNpaTs =
                                prefsManager.preferences.getLong(
                                        "sd_app_measure_npa_ts",
                                        prefsManager.sdAppMeasureNpaTs
                                );
                        prefsManager.inspectorInfo =
                                prefsManager.preferences.getString(
                                        "inspector_info",
                                        prefsManager.inspectorInfo
                                );
                        prefsManager.linkedDevice =
                                prefsManager.preferences.getBoolean(
                                        "linked_device",
                                        prefsManager.linkedDevice
                                );
                        prefsManager.linkedAdUnit =
                                prefsManager.preferences.getString(
                                        "linked_ad_unit",
                                        prefsManager.linkedAdUnit
                                );
                        prefsManager.inspectorUiStorage =
                                prefsManager.preferences.getString(
                                        "inspector_ui_storage",
                                        prefsManager.inspectorUiStorage
                                );
                        prefsManager.gdprApplies =
                                prefsManager.preferences.getString(
                                        "IABTCF_gdprApplies",
                                        prefsManager.gdprApplies);
                        prefsManager.purposeConsents =
                                prefsManager.preferences.getString(
                                        "IABTCF_PurposeConsents",
                                        prefsManager.purposeConsents
                                );
                        prefsManager.tcString =
                                prefsManager.preferences.getString(
                                        "IABTCF_TCString",
                                        prefsManager.tcString
                                );
                        prefsManager.gadHasConsentForCookies =
                                prefsManager.preferences.getInt(
                                        "gad_has_consent_for_cookies",
                                        prefsManager.gadHasConsentForCookies
                                );
                        // A missing key gives "{}" and so an empty object. Stored text that is not
                        // valid JSON is logged, and nativeAdvancedSettings keeps its previous
                        // value.
                        try {
                            prefsManager.nativeAdvancedSettings =
                                new JSONObject(
                                    prefsManager.preferences.getString(
                                        "native_advanced_settings",
                                        "{}"
                                    )
                                );
                        } catch (JSONException jsonException) {
                            JsonLogger.error("Could not convert native advanced settings to json object", jsonException );
                        }
                        // Called while the lock is still held, and only after every field has
                        // loaded; a throwable earlier on skips it.
                        prefsManager.onPreferencesLoaded();
                        return;
                    }
                } catch (Throwable th) {
                    // Any throwable from the loading, including one from onPreferencesLoaded, is
                    // reported and logged. Both this path and the success path return, so control
                    // never falls through into kind 5.
                    AdRuntime.INSTANCE.errorReporter.zzw(th, "AdSharedPreferenceManagerImpl.initializeOnBackgroundThread");
                    AdLogger.logException("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", th);
                    return;
                }
            }
            // Sets the window background of the activity behind the reference's listener to the
            // drawable in second.
            case 5:
                ((CallbackListener)((ActivityRef)first).listener).activity.getWindow().setBackgroundDrawable(((Drawable)second));
                break;
            case 22:
                ((Consumer)first).accept(second);
                break;
            case 2:
                ((FieldHolder)first).token = second;
                break;
            case 3:
                ((Application)first).unregisterActivityLifecycleCallbacks((FieldHolder)second);
                break;
            case 26: {
                String tag = (String) first;
                WorkerWrapper worker = (WorkerWrapper)second;
                try {
                    // get() blocks until the worker's future completes. A null result is only
                    // logged as a failure and leaves worker.result unchanged.
                    ListenableWorker.Result listenableResult = (ListenableWorker.Result) worker.future.get();
                    if(listenableResult == null)
                        Logger.get().error(WorkerWrapper.TAG, worker.workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                    else {
                        Logger.get().debug(WorkerWrapper.TAG, worker.workSpec.workerClassName + " returned a " + listenableResult + ".");
                        worker.result = listenableResult;
                    }
                } catch( CancellationException cancellationException ) {
                    // Logged at info level, only when the logger's level lets info through
                    Logger.get().info(WorkerWrapper.TAG, tag + " was cancelled", cancellationException);
                } catch (InterruptedException | ExecutionException failure ) {
                    // An ExecutionException carries the exception the work threw; an interrupt
                    // while waiting is logged the same way.
                    Logger.get().error(WorkerWrapper.TAG, tag + " failed because it threw an exception/error", failure);
                } finally {
                    // Runs on every outcome, even for a throwable that no catch here handles, so
                    // the wrapper always learns that the work finished.
                    worker.onWorkFinished();
                }
                break;
            }
            case 0: {
                // elapsedRealtime counts from boot and does not jump with wall-clock changes. If
                // second was read from the same clock, the difference is the elapsed time: 10_000
                // then 10_250 records 250 ms.
                long jElapsedRealtime = SystemClock.elapsedRealtime();
                zzduh zzduhVar = (zzduh) first;
                long longValue = ((Long)second).longValue();
                TimingRecorder.record(zzduhVar, "cld_r", jElapsedRealtime - longValue);
                break;
            }
            case 20: {
                // Clears the busy, comment and changed state, shows the message only when it is
                // not null, and then leaves the screen through onBackPressed.
                VoteItemDetail voteDetail = (VoteItemDetail) ((BackgroundTask)second).payload;
                voteDetail.busy = false;
                voteDetail.changed = true;
                voteDetail.commentShown = false;
                String cMsg = (String) first;
                if ( cMsg != null )
                    Toast.makeText( voteDetail, cMsg, Toast.LENGTH_LONG).show();
                ((VoteItemDetail) ((BackgroundTask)second).payload).onBackPressed();
                break;
            }
            case 19: {
                // The title is hidden and reset to "0" before the response is looked at, so every
                // outcome below starts from the same view state.
                AppUtils.setVisibilityIfChanged(((ShoutActivity)((BannerCallback)second).target).titleView, View.GONE);
                ((ShoutActivity)((BannerCallback)second).target).titleView.setText("0");
                String respRespStrR = ((ServerResponse)first).getBodyString();
                // An empty body, bad JSON or a missing or non-"OK" status is a failed upload: the
                // preview tag is cleared and an error toast is shown. A non-empty body is decoded
                // before parsing. An "OK" status without an "image" key leaves the tag as it was.
                boolean uploadFailed = true;
                if ( !respRespStrR.isEmpty() ) {
                    // The raw body is replaced by its decoded form before it is parsed.
                    respRespStrR = App.localStore.decode( respRespStrR );
                    try {
                        JSONObject rMainR = new JSONObject(respRespStrR);
                        if ( rMainR.has("status") && rMainR.getString("status").equals("OK")) {
                            uploadFailed = false;
                            if ( rMainR.has("image") ) {
                                ((ShoutActivity)((BannerCallback)second).target).photoPreview.setTag(rMainR.getString("image"));
                                AppUtils.setVisibilityIfChanged(((ShoutActivity)((BannerCallback)second).target).titleView, View.GONE);
                            }
                        }
                    } catch ( Exception ignored ) {}
                }
                // A response whose status is exactly "OK" counts as a success; any other status
                // text, such as "ok", counts as a failure.
                if ( uploadFailed ) {
                    ((ShoutActivity)((BannerCallback)second).target).photoPreview.setTag(null);
                    Toast.makeText( ((ShoutActivity)((BannerCallback)second).target).photoPreview.getContext(), R.string.error_upload, Toast.LENGTH_LONG).show();
                    AppUtils.setVisibilityIfChanged(((ShoutActivity)((BannerCallback)second).target).titleView, View.GONE);
                }
                break;
            }
            case 18: {
                // Both http and local paths show the preview, but only a local path builds an
                // upload; an http path is shown and nothing more.
                String pathR18 = ((Intent)first).getStringExtra("path");
                String[] pathArr;
                if ( pathR18 != null && !pathR18.trim().isEmpty() ) {
                    if ( pathR18.startsWith("http") ) {
                        ShoutActivity.showAttachmentPreview( (ShoutActivity)second, pathR18 );
                    } else {
                        ShoutActivity.showAttachmentPreview( (ShoutActivity)second, pathR18 );
                        // The file name is the last '/' segment of the path, as in the Detail
                        // flow.
                        pathArr = pathR18.split("/");
                        UploadRequest uploadServiceR = AppUtils.buildUploadRequest(
                                (ShoutActivity)second ,
                                pathR18,
                                pathArr[pathArr.length-1]
                        );
                        // A file gone before the upload is built gives no request and nothing is
                        // uploaded.
                        if (uploadServiceR == null)
                            break;
                        ((ShoutActivity)second).reloadOnResume = true;
                        // The activity is passed twice, with a BannerCallback that wraps it. Kind
                        // 19 expects this shape: a BannerCallback whose target is a ShoutActivity.
                        uploadServiceR.subscribe( (ShoutActivity) second, (ShoutActivity) second, new BannerCallback( (ShoutActivity)second ) );
                    }
                }
                break;
            }
            // The reply field takes focus before the keyboard is toggled, so the forced keyboard
            // opens for that field.
            case 24:
                ((ReplyViewHolder)(first)).replyInput.requestFocus();
                ((InputMethodManager)(
                        ((DetailReplyAdapter)second).detail.getSystemService(Context.INPUT_METHOD_SERVICE)
                )).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                break;
            case 21: {
                Typeface font = (Typeface) second;
                // Casting a null target does not throw. The null check below then returns without
                // calling back, so no font is delivered in that case.
                ResourcesCompat.FontCallback itemCallback = (ResourcesCompat.FontCallback) ((BannerCallback) first).target;
                if (itemCallback == null) {
                    return;
                }
                itemCallback.onFontRetrieved(font);
                break;
            }
            // Loading is turned off first. Uniform auto-sizing is applied only on API 26 and
            // above; the HTML text is then set on every version.
            case 13:
                ((Disclaimer)((BackgroundTask)second).payload).setLoadingState(false);
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(((Disclaimer)((BackgroundTask)second).payload).contentText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                // first must be the HTML string. It is turned into styled text with the sizing
                // arguments shown before being set on contentText.
                Spanned sp = AppUtils.fromHtmlText((String)first, null, null, 24f, true);
                ((Disclaimer)((BackgroundTask)second).payload).contentText.setText(sp);
                break;
            case 1: {
                LayoutHost layoutHost = (LayoutHost)first;
                ViewSpec spec = (ViewSpec) second;
                // The spec is unwrapped to a View and appended as the last child of the host's
                // container.
                View bannerView = (View) ViewFactory.unwrap(spec);
                layoutHost.container.addView(bannerView);
                break;
            }
            case 17: {
                ArrayList items = (ArrayList)first;
                Search vSearch = (Search)((BackgroundRequestThread)second).payload;
                // A null resultList marks the first batch: the list, its layout manager and the
                // adapter are built once, with this batch as the adapter's data.
                if ( vSearch.resultList == null ) {
                    vSearch.resultList = (RecyclerView) vSearch.findViewById( R.id.result_list );
                    vSearch.resultList.setHasFixedSize( false );
                    vSearch.resultList.setItemAnimator( new DefaultItemAnimator() );
                    LinearLayoutManager layoutManager = new LinearLayoutManager( vSearch, LinearLayoutManager.VERTICAL, false );
                    vSearch.resultList.setLayoutManager( layoutManager );
                    vSearch.resultAdapter = new TopicAdapter( vSearch, items );
                    vSearch.resultList.setAdapter( vSearch.resultAdapter );
                    // The paging scroll listener is added only when the first batch holds more
                    // than 2 items. A first batch of 2 or fewer never gets one, because later
                    // batches take the else path.
                    if ( items.size() > 2 ) {
                        vSearch.resultList.addOnScrollListener( new ListScrollListener( vSearch, 3 ) );
                    }
                } else {
                    TopicAdapter adapter = vSearch.resultAdapter;
                    ArrayList adapterItems = adapter.items;
                    int size = adapterItems.size();
                    adapterItems.addAll( items );
                    // Later batches are appended, and only the new range is reported. With 10
                    // items held and 5 added, this calls notifyItemRangeInserted(10, 5).
                    adapter.notifyItemRangeInserted( size, items.size() );
                }
                // Loading is hidden and the search box enabled again after either path, first
                // batch or later.
                vSearch.showLoading(false);
                vSearch.searchInput.setEnabled(true);
                break;
            }
            case 6: {
                // While the drag helper is still settling, this same runnable reposts itself for
                // the next animation frame. Reposting stops once the helper is null or settling
                // ends. The three-argument constructor fixes kind 6 for this step. The helper is
                // package-private in SwipeDismissBehavior; getDragState is its public read of the
                // helper's state.
                if (((SwipeDismissBehavior)second).getDragState() == SwipeDismissBehavior.STATE_SETTLING) {
                    ((View)first).postOnAnimation(this);
                }
                break;
            }
            case 4:
                try {
                    // performStopWithReason is used when it was found, passing false and a reason
                    // string; otherwise the two-argument performStop is used.
                    Method m = ActivityRecreator.performStopWithReason;
                    Object activity = second;
                    Object activityThread = first;
                    if (m != null)
                        m.invoke(activityThread, activity, false, "AppCompat recreation");
                    else
                        ActivityRecreator.performStop.invoke(activityThread, activity, false);
                } catch (RuntimeException stopException) {
                    // An exception thrown from the activity's own stop is passed on, others are ignored
                    if (stopException.getClass() == RuntimeException.class &&
                            stopException.getMessage() != null &&
                            stopException.getMessage().startsWith("Unable to stop"))
                        throw stopException;
                } catch (Throwable th) {
                    // Any other throwable, such as a reflective access failure, is logged and
                    // swallowed, so the recreation goes on.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                }
                break;
            case 28: {
                WorkSpec workSpec = (WorkSpec)first;
                // Logs the work id, then hands the spec to the scheduler held by the tracker in
                // second.
                Logger.get().debug(WorkDelayTracker.TAG, "Scheduling work " + workSpec.id);
                ((WorkDelayTracker)second).scheduler.schedule(workSpec);
                break;
            }
            case 27: {
                ImageFetchTask fetchTask = (ImageFetchTask) second;
                // The drawable is applied at its intrinsic width and height. Android gives -1 for
                // a drawable with no intrinsic size, and that value is passed on unchanged.
                fetchTask.getter.applyDrawable(
                    (Drawable)first,
                    fetchTask.holder,
                    ((Drawable)first).getIntrinsicWidth(),
                    ((Drawable)first).getIntrinsicHeight(),
                    false,
                    fetchTask.url
                );
                break;
            }

            case 16: {
                ExecutorHolder fieldHolder = (ExecutorHolder) second;
                // Hides the description and resets it to "0" before the response is read, as kind
                // 19 does for its own screen.
                AppUtils.setVisibilityIfChanged(((InputActivityVoteItem)fieldHolder.target).descriptionText, View.GONE);
                ((InputActivityVoteItem)fieldHolder.target).descriptionText.setText("0");
                // The body is read as one string; an empty one skips parsing and is treated as a
                // failure below.
                String respRespStrR = ((ServerResponse) first).getBodyString();
                // A non-empty body is decoded by App.localStore before parsing. Bad JSON or a
                // missing or non-"OK" status is a failed upload, as an empty body is. An "OK"
                // status without an "image" key leaves voteImage's tag unchanged.
                boolean uploadFailed = true;
                if ( !respRespStrR.isEmpty() ) {
                    respRespStrR = App.localStore.decode( respRespStrR );
                    try {
                        JSONObject respRespR = new JSONObject(respRespStrR);
                        if ( respRespR.has("status") && respRespR.getString("status").equals("OK")) {
                            uploadFailed = false;
                            if ( respRespR.has("image") ) {
                                ((InputActivityVoteItem)fieldHolder.target).voteImage.setTag(respRespR.getString("image"));
                                AppUtils.setVisibilityIfChanged(((InputActivityVoteItem)fieldHolder.target).descriptionText, View.GONE);
                            }
                        }
                    } catch ( Exception ignored ) {}
                }
                // On failure the image tag is cleared, so a stale value from an earlier upload is
                // not kept.
                if ( uploadFailed ) {
                    // empty, unreadable or refused response: the upload failed
                    ((InputActivityVoteItem)fieldHolder.target).voteImage.setTag(null);
                    Toast.makeText( ((InputActivityVoteItem)fieldHolder.target).voteImage.getContext(),
                            R.string.error_upload,
                            Toast.LENGTH_LONG).show();
                    AppUtils.setVisibilityIfChanged(((InputActivityVoteItem)fieldHolder.target).descriptionText, View.GONE);
                }
                break;
            }

            case 15: {
                // Unlike kind 18, an http path is also stored as voteImage's tag. A local path
                // gets its tag only from the upload response.
                String path = ((Intent) first).getStringExtra("path");
                String[] filepathArr;
                if ( path != null && !path.trim().equals("") ) {
                    if ( path.startsWith("http") ) {
                        ((InputActivityVoteItem) second).loadImage( path );
                        ((InputActivityVoteItem) second).voteImage.setTag( path );
                    } else {
                        ((InputActivityVoteItem) second).loadImage( path );
                        // The upload's file name is the last '/' segment, as in kinds 12 and 18.
                        filepathArr = path.split( "/" );
                        UploadRequest uploadServiceR = AppUtils.buildUploadRequest(
                                (InputActivityVoteItem) second,
                                path,
                                filepathArr[filepathArr.length-1]
                        );
                        // A file gone before the upload is built gives no request and nothing is
                        // uploaded.
                        if (uploadServiceR == null)
                            break;
                        ((InputActivityVoteItem) second).isInitialized = true;
                        // Kind 16 expects this shape: an ExecutorHolder whose target is an
                        // InputActivityVoteItem.
                        uploadServiceR.subscribe( (InputActivityVoteItem) second,
                                (InputActivityVoteItem) second,
                                new ExecutorHolder((InputActivityVoteItem)second) );
                    }
                }
                break;
            }
            case 14:
                ((View) first).setVisibility(View.GONE);
                ((View) second).findViewById( R.id.content_html ).setVisibility( View.VISIBLE );
                break;
            // Also runs for any kind with no case of its own.
            default: {
                JSONArray json = (JSONArray)first;
                app.tasks2.BackgroundTask task = ((app.tasks2.BackgroundTask)second);
                // A null or empty array ends loading and marks the list as having no discussions
                // at all.
                if ( json != null && json.length() != 0 ) {
                    // If parsing gives no discussions, only loading is turned off; the lists and
                    // currentId stay as they were.
                    ArrayList<Discussion> items = AppHelper.parseDiscussions(json);
                    if ( !items.isEmpty() ) {
                        DiskusiViewModel diskusiViewModel = (DiskusiViewModel)task.taskData;
                        if ( items.size() != 0 ) {
                            ((List) diskusiViewModel.diskusiList.getValue()).addAll( items );
                            diskusiViewModel.filteredList.setValue( items );
                        }
                        ((DiskusiViewModel)task.taskData).isLoading.postValue(Boolean.FALSE);
                        if (((Long) ((DiskusiViewModel) task.taskData).currentId.getValue()).longValue() == -1L) {
                            // First load: store the id of the first unflagged discussion as the last one seen.
                            diskusiViewModel = (DiskusiViewModel) task.taskData;
                            if (((Long) diskusiViewModel.currentId.getValue()).longValue() == -1L) {
                                for ( int dIdx = 0; dIdx < items.size() ; dIdx++ ) {
                                    if ( !items.get(dIdx).pinned ) {
                                        // Writes the id of the first unpinned discussion. For
                                        // [pinned id 5, id 7] it writes "7". If every item is
                                        // pinned, nothing is written.
                                        AppHelper.writeObjectToFile(
                                                "lastIDSeenDiskusi",
                                                (Context) diskusiViewModel.refreshSignal.getValue(),
                                                String.valueOf(items.get(dIdx).id )
                                        );
                                        break;
                                    }
                                }
                            }
                        }
                        diskusiViewModel = (DiskusiViewModel)task.taskData;
                        // the last non-null discussion becomes the current id
                        for ( int index = items.size() - 1; index >= 0; index-- ) {
                            Discussion diskusi = items.get( index );
                            // Null entries are skipped. If every entry is null, currentId keeps -1
                            // or its previous value.
                            if ( diskusi == null) continue;
                            // Stores pageId, not id. The id in currentId drives the first-load
                            // check above and the -2 marker in the empty branch.
                            diskusiViewModel.currentId.setValue(diskusi.pageId);
                            break;
                        }
                    } else {
                        ((DiskusiViewModel)task.taskData).isLoading.postValue(Boolean.FALSE);
                    }
                } else {
                    ((DiskusiViewModel)task.taskData).isLoading.postValue(Boolean.FALSE);
                    ((DiskusiViewModel)task.taskData).currentId.postValue(-2L); // -2 if no discussion at all
                }
            }
        }
    }
}
