/*
 * Gathers stateless helpers that screens call directly: visibility and font changes over view
 * trees, number and HTML text formatting, ImageLoader setup, Google sign-in, camera capture into a
 * cache file and multipart uploads. Sign-in and camera both launch through the activity's
 * activityHelper with an ActivityResultHandler that carries the request code and a kind, so their
 * results return to that handler. Several helpers read the signed-in user from the App's gaUser,
 * which handleGoogleSignInResult replaces after a sign-in.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.Activity.DiskusiActivity;
import com.evveria.ohm_vape.Activity.MainActivity;
import com.evveria.ohm_vape.Activity.RootActivity;
import com.evveria.ohm_vape.App;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.discussion.ActivityResultHandler;
import app.net.ImageLoader;
import app.ui.BackgroundTask;
import model.Discussion;
import model.UserInfo;

/** Static helpers for views, text, images, sign-in, the camera and uploads. */
public final class AppUtils {
    /** Request code of the sign-in screen. */
    public static final int SIGN_IN_REQUEST = 893;
    /** Request code of the camera. */
    public static final int CAMERA_REQUEST = 767;

    /**
     * Captures the double-quoted value of the first src or src_server attribute in each img tag;
     * for <img class="a" src="x.jpg"> group 1 is x.jpg.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src(?:_server)?=\"([^\"]+)\"");

    private AppUtils() {
    }

    // ---- views -------------------------------------------------------------------------------

    /** Sets the visibility only when it differs, so no layout pass is asked for in vain. */
    public static void setVisibilityIfChanged(View view, int visibility) {
        // A null view is ignored, so callers can pass views that were never inflated.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /** Gives a TextView the app's font of its style; other views are left alone. */
    public static void applyAppTypeface(Context context, View view) {
        if (!(view instanceof TextView)) return;
        TextView tv = (TextView) view;
        App app = (App) context.getApplicationContext();
        Typeface current = tv.getTypeface();
        // A TextView without a typeface is treated as normal style.
        int style = current != null ? current.getStyle() : Typeface.NORMAL;
        // Bold wins over italic, so a bold-italic view (style 3, where 3 & BOLD is non-zero) gets
        // fontBold.
        Typeface font = (style & Typeface.BOLD) != 0 ? app.fontBold
                : (style & Typeface.ITALIC) != 0 ? app.fontItalic : app.fontRegular;
        // A font the App does not hold leaves the current typeface in place.
        if (font != null) tv.setTypeface(font);
    }

    /**
     * Walks the tree depth-first; only leaf views get a font, ViewGroups themselves are skipped,
     * and a null group is a no-op.
     */
    public static void applyTypefaceRecursively(Context context, ViewGroup group) {
        if (group == null) return;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                applyTypefaceRecursively(context, (ViewGroup) child);
            } else {
                applyAppTypeface(context, child);
            }
        }
    }

    // ---- text --------------------------------------------------------------------------------

    /** At most two decimals, with a '.' separator: 42.5, 3, 0.33. */
    public static String formatDecimal(double value) {
        // Locale.US fixes '.' as the separator whatever the device locale, and a new formatter is
        // built on each call, so no DecimalFormat is shared between threads.
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /** 999 stays "999", 1500 becomes "1.5K", 2300000 "2.3M". */
    public static String formatCompactCount(int count) {
        // Negative counts also take this branch and print unchanged.
        if (count < 1000) return String.valueOf(count);
        // Values are cut, not rounded: 1999 gives 1.999, cut to 1.9, so "1.9K"; 999999 gives
        // "999.9K", never "1000K" or "1M".
        if (count < 1000000) return formatOneDecimal(count / 1000.0) + "K";
        return formatOneDecimal(count / 1000000.0) + "M";
    }

    private static String formatOneDecimal(double value) {
        // Math.floor on value*10 cuts to one decimal before formatting, and the 0.# pattern drops
        // a trailing zero: 2.0 becomes "2", so 2000 shows as "2K".
        return new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US)).format(Math.floor(value * 10) / 10);
    }

    /**
     * Spans of the HTML; lineBreaks turns plain line breaks into breaks. textSize is the size the
     * text is shown at.
     */
    public static Spanned fromHtmlText(String html, Html.ImageGetter imageGetter, Html.TagHandler tagHandler,
                                       float textSize, boolean lineBreaks) {
        // Null is treated as empty text and gives an empty Spanned.
        if (html == null) html = "";
        // \r\n is folded first so a Windows line break becomes one <br> rather than a stray \r
        // next to a <br>.
        if (lineBreaks) html = html.replace("\r\n", "\n").replace("\n", "<br>");
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler);
    }

    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    /** The server's base URL, from the app's server setting. */
    public static String fetchRemoteText() {
        return App.instance;
    }

    public static <T> T checkNotNull(T value, String message) {
        // Returns its argument so the check can sit inside an expression.
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static int checkAppPermission(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    // ---- images ------------------------------------------------------------------------------

    /**
     * An ImageLoader for url into view, maxWidth wide, square-cropped if asked, with rounded
     * corners and a placeholder resource (0 for none). It starts at once unless deferLoad.
     */
    public static ImageLoader loadImage(ImageView view, String url, int maxWidth, boolean square, int cornerRadius,
                                        int placeholderRes, boolean deferLoad) {
        // With deferLoad the caller can set further options and then call load itself, as
        // loadImageWithBorder does.
        ImageLoader loader = new ImageLoader(url);
        loader.maxWidth = maxWidth;
        loader.square = square;
        loader.cornerRadius = cornerRadius;
        // The context comes from the view, so a null view throws here.
        loader.context = view.getContext();
        if (placeholderRes != 0) {
            loader.placeholder = ContextCompat.getDrawable(view.getContext(), placeholderRes);
        }
        if (!deferLoad) loader.load(view);
        return loader;
    }

    /** As loadImage, with a border of borderWidth pixels in borderColor and no placeholder. */
    public static ImageLoader loadImageWithBorder(ImageView view, String url, int maxWidth, boolean square,
                                                       int cornerRadius, int borderWidth, int borderColor) {
        // Defers loading and passes placeholder 0 so the border fields are set before the single
        // load call below.
        ImageLoader loader = loadImage(view, url, maxWidth, square, cornerRadius, 0, true);
        loader.borderWidth = borderWidth;
        loader.borderColor = borderColor;
        loader.load(view);
        return loader;
    }

    /** Shows the signed-in user's picture, round; the placeholder when there is none (e.g. after sign-out). */
    public static void loadSavedImage(ImageView view) {
        if (view == null) return;
        UserInfo user = ((App) view.getContext().getApplicationContext()).gaUser;
        // A blank or whitespace-only URL counts as missing.
        if (user == null || user.avatarUrl == null || user.avatarUrl.trim().isEmpty()) {
            view.setImageResource(com.evveria.ohm_vape.R.drawable.avatar_placeholder);
            return;
        }
        // Before layout getWidth is 0, so 96 pixels is the smallest size asked for.
        int size = Math.max(view.getWidth(), 96);
        // Profile leaves the size it wants in the tag, where the loader keeps the URL.
        if (view.getTag() instanceof Integer) {
            // The tag is cleared once read, so a later call measures the view again instead of
            // reusing this size.
            size = (Integer) view.getTag();
            view.setTag(null);
        }
        loadImage(view, user.avatarUrl.trim(), size, true, size, 0, false);
    }

    /** Small thumbnails of the discussion's pictures (sale photos, then pictures in the body). */
    public static void bindThumbnails(LinearLayout container, Discussion discussion, int size) {
        ArrayList<String> urls = new ArrayList<>();
        // Listed photos come first, then body images in document order; duplicates are kept.
        if (discussion.imageUrls != null) urls.addAll(discussion.imageUrls);
        if (discussion.body != null) {
            Matcher m = IMG_SRC.matcher(discussion.body);
            while (m.find()) urls.add(m.group(1));
        }
        // Old thumbnails are removed on every call, so rebinding a recycled row does not stack
        // images.
        container.removeAllViews();
        setVisibilityIfChanged(container, urls.isEmpty() ? View.GONE : View.VISIBLE);
        // At most five thumbnails are shown; further URLs are dropped.
        for (int i = 0; i < urls.size() && i < 5; i++) {
            ImageView iv = new ImageView(container.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // The gap after each thumbnail is a quarter of its side, e.g. 12 pixels for size 48.
            lp.setMarginEnd(size / 4);
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(iv);
            // Every .jpg or .png in the URL is rewritten, not only the ending, to ask for the
            // _kecil file; URLs with other extensions load as they are.
            String url = urls.get(i).replace(".jpg", "_kecil.jpg").replace(".png", "_kecil.png");
            // The corner radius is a sixth of the side, e.g. 8 for a 48-pixel thumbnail.
            loadImage(iv, url, size, true, size / 6, 0, false);
        }
    }

    // ---- sign-in -----------------------------------------------------------------------------

    public static GoogleSignInClient createSignInClient(Activity activity) {
        // Only the email scope is added to the default sign-in, which gives the account's id, name
        // and photo.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();
        return GoogleSignIn.getClient(activity, options);
    }

    public static boolean hasSignedInUser(Activity activity) {
        UserInfo user = ((App) activity.getApplication()).gaUser;
        // A user counts as signed in only with a non-blank email.
        return user != null && user.email != null && !user.email.trim().isEmpty();
    }

    /** Opens the sign-in screen; its result comes back to the screen's handler as request 893. */
    public static void launchSignInIntent(Activity activity, GoogleSignInClient client, View progress) {
        if (progress != null) progress.setVisibility(View.VISIBLE);
        // Kind picks the handler's branch for each screen: Detail 0, DiskusiActivity 1,
        // MainActivity 4, anything else -1, tested in that order. The activity must also be a
        // RootActivity, or the cast below throws.
        int kind = activity instanceof Detail ? 0 : activity instanceof DiskusiActivity ? 1
                : activity instanceof MainActivity ? 4 : -1;
        ((RootActivity) activity).activityHelper.launch(client.getSignInIntent(),
                new ActivityResultHandler(SIGN_IN_REQUEST, kind, activity));
    }

    /**
     * The user of a finished sign-in, made the session's user and registered on the server; null
     * when sign-in failed. The picture goes into avatar when one is given; progress is hidden.
     */
    public static UserInfo handleGoogleSignInResult(Activity activity, Task<GoogleSignInAccount> task,
                                                    ImageView avatar, View progress) {
        // The progress view is hidden before the result is checked, so it also disappears when
        // sign-in fails.
        if (progress != null) progress.setVisibility(View.GONE);
        GoogleSignInAccount account;
        try {
            // getResult rethrows a failed or cancelled sign-in as ApiException, which ends in
            // null.
            account = task.getResult(ApiException.class);
        } catch (ApiException e) {
            return null;
        }
        if (account == null) return null;
        App app = (App) activity.getApplication();
        // The session's user object is reused when the email matches, keeping fields the account
        // does not supply, such as id; any other email gets a fresh UserInfo.
        UserInfo user = app.gaUser != null && account.getEmail().equals(app.gaUser.email) ? app.gaUser : new UserInfo();
        user.userId = account.getId();
        user.email = account.getEmail();
        // A missing name or photo becomes an empty string, which loadSavedImage treats as no
        // picture.
        user.name = account.getDisplayName() != null ? account.getDisplayName() : "";
        user.avatarUrl = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "";
        // The session is updated before loadSavedImage runs below, since that method reads the
        // user from app.gaUser.
        app.updateGaSession(user);
        new BackgroundTask(12, app, user).start();
        if (avatar != null) loadSavedImage(avatar);
        return user;
    }

    // ---- camera and uploads ------------------------------------------------------------------

    /** Starts the camera into a new file in the cache; the result comes back as request 767. */
    public static File startCameraCapture(Activity activity) {
        // Photos go to a camera folder in the cache, which mkdirs creates when missing.
        File dir = new File(activity.getCacheDir(), "camera");
        dir.mkdirs();
        // The millisecond clock gives each capture its own file name.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared for the package name plus
        // .fileprovider; the camera app writes through this content URI.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Write permission on the URI lets the camera app store the photo in a file it does not
        // own.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((RootActivity) activity).activityHelper.launch(intent, new ActivityResultHandler(CAMERA_REQUEST, 10, activity));
        // The file is returned at launch, before the photo exists; the caller keeps it to read
        // when the camera result arrives.
        return file;
    }

    /**
     * An upload of the image file at path to the server's ohm/upload.php, sent as fileName for
     * the signed-in user; its id is the path. null when the file is missing.
     */
    public static MultipartUploadRequest buildUploadRequest(Context context, String path, String fileName) {
        // A missing path or one that names a directory gives null before any request is built.
        if (path == null || !new File(path).isFile()) return null;
        UserInfo user = ((App) context.getApplicationContext()).gaUser;
        try {
            MultipartUploadRequest request = new MultipartUploadRequest(context, App.instance + "ohm/upload.php");
            request.addFileToUpload(path, "uploaded_file", fileName);
            // With no signed-in user, user_id 0 is sent.
            request.addParameter("user_id", String.valueOf(user != null ? user.id : 0));
            // With the path as upload id, two uploads of the same file carry the same id.
            request.setUploadID(path);
            return request;
        } catch (Exception e) {
            // A failure while building the request is printed and ends in null, the same as a
            // missing file.
            e.printStackTrace();
            return null;
        }
    }
}
