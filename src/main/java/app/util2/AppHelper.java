/*
 * Collects static helpers with no shared state: Java-serialised objects in the app's files folder,
 * string encoding and formatting, display metrics, bitmap decoding, scaling, rotation and saving,
 * and the parsers that turn the server's JSON into model objects. Bitmap helpers build on each
 * other: loadRotatedBitmap and getThumbnailPath go through decodeScaledBitmap, which first decodes
 * at a sampled size with decodeSampledBitmap, and every JPEG write goes through writeJpeg. The
 * parsers read fields leniently through flag and text, so absent or JSON null values become
 * defaults, while a missing id throws JSONException.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import app.feed.TouchAlphaListener;
import model.Category;
import model.Discussion;
import model.AttachedItem;
import model.Reply;
import model.ShoutPost;
import model.UserInfo;
import model.VoteItem;

/**
 * Static helpers: object files, text, bitmaps, screen and the JSON parsers of the server's
 * users, categories, discussions, replies and shouts.
 */
public final class AppHelper {

    private AppHelper() {
    }

    // ---- object files ------------------------------------------------------------------------

    /** The object stored under name, or null when there is none or it can't be read. */
    public static Object readObjectFromFile(Context context, String name) {
        // Names resolve inside getFilesDir, so object files live in the app's own storage.
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // Any failure, from a corrupt file to a stored class that no longer matches, yields
            // null, which callers cannot tell apart from no file.
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    /** Stores object under name; null deletes the stored one. */
    public static void writeObjectToFile(String name, Context context, Object object) {
        File file = new File(context.getFilesDir(), name);
        if (object == null) {
            // The result of delete is ignored, so a missing file is not an error.
            file.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            // The object and everything it references must be Serializable; otherwise the
            // NotSerializableException, an IOException, is only printed.
            out.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ---- text --------------------------------------------------------------------------------

    public static String encodeBase64(String text) {
        // NO_WRAP keeps the result on one line with no trailing newline.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeBase64(String text) {
        // DEFAULT decoding accepts line breaks in the input; text that is not Base64 throws
        // IllegalArgumentException.
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String gunzipToString(byte[] data) throws IOException {
        // Input that is not gzip throws from the GZIPInputStream constructor as an IOException.
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }

    /** Each word starts upper case: "hello world SM-G991" becomes "Hello World SM-G991". */
    public static String toTitleCase(String text) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder(text.length());
        boolean start = true;
        for (char c : text.toCharArray()) {
            // Only the first character of a word changes; the rest keep their case, so SM-G991
            // stays as it is.
            sb.append(start ? Character.toUpperCase(c) : c);
            // Any whitespace starts a new word, so the character after a tab or newline is raised
            // too.
            start = Character.isWhitespace(c);
        }
        return sb.toString();
    }

    /** A name safe for a file: every character outside letters, digits, '.', '_' and '-' becomes '_'. */
    public static String sanitizeFileName(String name) {
        // A null name gives an empty string; "my photo(1).jpg" becomes "my_photo_1_.jpg".
        return name == null ? "" : name.replaceAll("[^a-zA-Z0-9._-]", "_");
    }

    public static String htmlToPlainText(String html) {
        if (html == null) return "";
        // Tags are dropped and entities decoded; each img leaves an object-replacement character
        // in the text.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    /** Host of a URL, without a leading "www."; the text itself when it has no host. */
    public static String getHostFromUrl(String url) {
        if (url == null) return "";
        String host = Uri.parse(url.trim()).getHost();
        if (host == null) {
            host = Uri.parse("http://" + url.trim()).getHost();
        }
        if (host == null) return url;
        return host.startsWith("www.") ? host.substring(4) : host;
    }

    /** "5 minutes ago" style text for a time in milliseconds. */
    public static String formatRelativeTime(Context context, long time) {
        long now = System.currentTimeMillis();
        // A future time is clamped to now, so a server clock ahead of the device never shows a
        // time still to come.
        if (time > now) time = now;
        // Minute resolution reports anything under a minute as 0 minutes; FORMAT_ABBREV_RELATIVE
        // shortens the unit names.
        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    // ---- screen and views --------------------------------------------------------------------

    private static DisplayMetrics metrics(Context context) {
        // Width and height follow the current orientation, so they swap when the screen turns.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** The longest side, in pixels, that a picked or captured photo keeps. */
    public static int getMaxImageSize(Context context) {
        DisplayMetrics dm = metrics(context);
        // Capped at 1280, else the larger screen side: 1080x2400 gives 1280, 480x800 gives 800.
        return Math.min(1280, Math.max(dm.widthPixels, dm.heightPixels));
    }

    /** Degrees a photo taken in the current display orientation is turned by. */
    public static int getRotation(Activity activity) {
        // A device held in its natural orientation (ROTATION_0) gives 90; ROTATION_90 falls
        // through to 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return 90;
            case Surface.ROTATION_180:
                return 270;
            case Surface.ROTATION_270:
                return 180;
            default:
                return 0;
        }
    }

    /** Dims the view while it is pressed; its click listener stays. */
    public static void disableTouch(View view) {
        // setOnTouchListener replaces any touch listener the view already had.
        view.setOnTouchListener(new TouchAlphaListener(0));
    }

    /** -2 when the list shows its last item, else the last visible position. */
    public static int getScrollState(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // -1 means the position can't be known: there is no linear layout manager or no adapter.
        if (!(lm instanceof LinearLayoutManager) || recyclerView.getAdapter() == null) return -1;
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        // With 10 items, last visible 9 gives -2 and last visible 6 gives 6; an empty list also
        // gives -2, because -1 >= -1.
        return last >= recyclerView.getAdapter().getItemCount() - 1 ? -2 : last;
    }

    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard when hidden and hides it when shown; with no input service nothing
        // happens.
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /** The sign-in screen's result as a finished task. */
    public static Task<GoogleSignInAccount> getSignInResultTask(Intent data) {
        // The returned task has already completed, so its result can be read at once, as
        // handleGoogleSignInResult does.
        return GoogleSignIn.getSignedInAccountFromIntent(data);
    }

    // ---- bitmaps and files -------------------------------------------------------------------

    /** Decodes the file at a power-of-two sample size that keeps it at least maxWidth wide. */
    public static Bitmap decodeSampledBitmap(String path, float maxWidth) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // A bounds-only decode reads just the size; outWidth is -1 when the file can't be decoded,
        // which leaves the sample at 1.
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        if (maxWidth > 0) {
            while (opts.outWidth / (sample * 2) >= maxWidth) sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        // Returns null when the file is missing or is not an image.
        return BitmapFactory.decodeFile(path, opts);
    }

    /** The file scaled so that its longest side is at most maxSize; square crops it to the centre. */
    public static Bitmap decodeScaledBitmap(Context context, String path, int maxSize, boolean square) {
        // Sampling compares only width, so a portrait image may still be taller than maxSize; the
        // scaling below bounds the longest side.
        Bitmap src = decodeSampledBitmap(path, maxSize);
        if (src == null) return null;
        int w = src.getWidth(), h = src.getHeight();
        if (square) {
            int side = Math.min(w, h);
            // Centre crop: 2000x1500 gives a 1500 side starting at x 250, y 0.
            src = Bitmap.createBitmap(src, (w - side) / 2, (h - side) / 2, side, side);
            w = h = side;
        }
        // Never upscales: a 1500 side with maxSize 270 gives scale 0.18 and a 270x270 result,
        // while an image already within maxSize is returned as decoded.
        float scale = Math.min(1f, maxSize / (float) Math.max(w, h));
        if (scale >= 1f) return src;
        return Bitmap.createScaledBitmap(src, Math.round(w * scale), Math.round(h * scale), true);
    }

    /** The file turned by degrees; save writes it back over the file as JPEG. */
    public static Bitmap loadRotatedBitmap(Context context, String path, float degrees, boolean save) {
        // The photo is first limited to getMaxImageSize on its longest side, so saving also
        // shrinks the file on disk.
        Bitmap src = decodeScaledBitmap(context, path, getMaxImageSize(context), false);
        if (src == null) return null;
        Bitmap out = src;
        // Multiples of 360 skip the matrix; -90 and 270 both rotate, while 0 or 360 return the
        // scaled bitmap.
        if (degrees % 360 != 0) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            out = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
        }
        if (save) {
            // The original file is overwritten at quality 90; a failed write is ignored and the
            // rotated bitmap is still returned.
            writeJpeg(out, 90, new File(path));
        }
        return out;
    }

    /** Writes a small copy of the photo beside it: "thumbnail path###photo path". */
    public static String getThumbnailPath(Context context, String path, float degrees) {
        // The thumbnail side is a quarter of the screen width, cropped square: a 1080-pixel-wide
        // screen gives 270.
        Bitmap thumb = decodeScaledBitmap(context, path, getScreenWidth(context) / 4, true);
        File photo = new File(path);
        // The thumbnail sits beside the photo, named thumb_ plus the photo's name, and replaces an
        // older file of that name.
        File thumbFile = new File(photo.getParentFile(), "thumb_" + photo.getName());
        if (thumb != null) writeJpeg(thumb, 80, thumbFile);
        // The joined path is returned even when decoding failed and no thumbnail was written.
        return thumbFile.getAbsolutePath() + "###" + path;
    }

    public static File copyToDirectory(File source, String name, String directory) throws IOException {
        File dir = new File(directory);
        // A file of the same name in the directory is overwritten.
        dir.mkdirs();
        File target = new File(dir, name);
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
        return target;
    }

    /**
     * Saves the bitmap as JPEG in the cache's temps folder, where HtmlImageGetter looks for
     * images; returns its path, or "" on failure.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, int quality, String name) {
        // mkdirs creates the nested folders on first use; a file already there with this name is
        // overwritten.
        File dir = new File(context.getCacheDir(), "DEMOAPP_STUDIO/temps");
        dir.mkdirs();
        File file = new File(dir, name);
        // A null bitmap or a failed write gives the empty string, never null.
        return bitmap != null && writeJpeg(bitmap, quality, file) ? file.getAbsolutePath() : "";
    }

    /** Draws the view into a PNG in the cache folder; returns its path, or "" on failure. */
    public static String saveViewAsImage(Context context, String name, View view) {
        // A view that has not been laid out has zero size, so nothing is drawn and "" is returned.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return "";
        // ARGB_8888 keeps transparency, which the PNG preserves.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The name is sanitised and .png appended: "my chart" becomes my_chart.png.
        File file = new File(context.getCacheDir(), sanitizeFileName(name) + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    private static boolean writeJpeg(Bitmap bitmap, int quality, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            // compress returns false when encoding fails; an IOException from opening or closing
            // the file also gives false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    // ---- JSON parsers ------------------------------------------------------------------------

    private static boolean flag(JSONObject o, String key, boolean def) {
        // opt returns null for an absent key and JSONObject.NULL for an explicit null; both give
        // def.
        Object v = o.opt(key);
        if (v == null || v == JSONObject.NULL) return def;
        if (v instanceof Boolean) return (Boolean) v;
        String s = v.toString().trim();
        // Strings and numbers count as true only when they read 1 or true in any case, so 2, yes
        // and 1.0 are false.
        return s.equals("1") || s.equalsIgnoreCase("true");
    }

    private static String text(JSONObject o, String key) {
        // isNull is checked first because optString would turn a JSON null into the text "null";
        // absent or null gives "".
        return o.isNull(key) ? "" : o.optString(key, "");
    }

    /** A user: id, uid, name, email, picture, city, sign, admin, verified, registered, can_post, confirm_vote, status. */
    public static UserInfo parseUser(JSONObject o) {
        if (o == null) return null;
        UserInfo u = new UserInfo();
        // Numeric fields default to 0 when absent or not numeric.
        u.id = o.optInt("id");
        u.userId = text(o, "uid");
        u.name = text(o, "name");
        u.email = text(o, "email");
        u.avatarUrl = text(o, "picture");
        u.city = text(o, "city");
        u.signature = text(o, "sign");
        u.isAdmin = flag(o, "admin", false);
        u.verified = flag(o, "verified", false);
        u.registered = flag(o, "registered", false);
        // can_post alone defaults to true, so a user sent without the field may post.
        u.canPost = flag(o, "can_post", true);
        u.confirmVote = flag(o, "confirm_vote", false);
        u.status = o.optInt("status");
        return u;
    }

    /** Categories: id, name (Indonesian), tag (English). */
    public static ArrayList<Category> parseCategories(JSONArray array) throws JSONException {
        ArrayList<Category> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            Category c = new Category();
            // getInt makes id required: one category without it fails the whole list with
            // JSONException.
            c.id = o.getInt("id");
            c.name = text(o, "name");
            c.tag = text(o, "tag");
            list.add(c);
        }
        return list;
    }

    /**
     * A discussion: id, tipe, judul, desc, sumber, categories [int], images_sale [url], price,
     * kondisi, symbol_currency, votes [vote item], user {user}, time (ms), view_count, like_count,
     * reply_count, voter_count, liked, voted, vote_selected, closed, closed_note, pinned, verified,
     * removed, page_id (paging cursor; id when absent), like_id.
     * A vote item: vote_id, vote_what, vote_desc, vote_image, vote_urutan, voter_count, comment.
     */
    public static Discussion parseDiscussion(JSONObject o) throws JSONException {
        Discussion d = new Discussion();
        // id is the only required field; every other field falls back to a default.
        d.id = o.getInt("id");
        d.setType(o.optInt("tipe", 1));
        d.title = text(o, "judul");
        d.body = text(o, "desc");
        d.link = text(o, "sumber");
        JSONArray cats = o.optJSONArray("categories");
        if (cats != null) {
            // A non-numeric category entry throws and fails the whole discussion.
            for (int i = 0; i < cats.length(); i++) d.categoryIds.add(cats.getInt(i));
        }
        JSONArray images = o.optJSONArray("images_sale");
        if (images != null) {
            for (int i = 0; i < images.length(); i++) d.imageUrls.add(images.getString(i));
        }
        d.price = o.optInt("price");
        d.condition = o.optInt("kondisi");
        d.currency = text(o, "symbol_currency");
        d.viewCount = o.optInt("view_count");
        d.likeCount = o.optInt("like_count");
        d.replyCount = o.optInt("reply_count");
        d.voterCount = o.optInt("voter_count");
        JSONArray votes = o.optJSONArray("votes");
        if (votes != null) {
            for (int i = 0; i < votes.length(); i++) {
                JSONObject v = votes.getJSONObject(i);
                VoteItem item = new VoteItem();
                // A vote item without vote_id gets -1, and one without vote_urutan takes its index
                // in the array.
                item.id = v.optInt("vote_id", -1);
                item.discussionId = d.id;
                item.title = text(v, "vote_what");
                item.description = text(v, "vote_desc");
                item.imageUrl = text(v, "vote_image");
                item.position = v.optInt("vote_urutan", i);
                item.votes = v.optInt("voter_count");
                item.comment = text(v, "comment");
                // Runs after voter_count has been read above, so each item receives the
                // discussion's total.
                item.updateTotal(d.voterCount);
                d.voteItems.add(item);
            }
        }
        JSONObject user = o.optJSONObject("user");
        // Without a user object the discussion gets an empty UserInfo, so d.user is never null.
        d.user = user != null ? parseUser(user) : new UserInfo();
        d.time = o.optLong("time");
        d.liked = flag(o, "liked", false);
        d.voted = flag(o, "voted", false);
        d.selectedVote = text(o, "vote_selected");
        d.closed = flag(o, "closed", false);
        d.closedNote = text(o, "closed_note");
        d.pinned = flag(o, "pinned", false);
        d.verified = flag(o, "verified", false);
        d.removed = flag(o, "removed", false);
        // Without page_id the discussion's own id serves as the paging cursor.
        d.pageId = o.optLong("page_id", d.id);
        d.likeId = o.optInt("like_id");
        return d;
    }

    /**
     * The discussions of a list reply; an entry that is no discussion stands as null, which the
     * lists show as an ad row (as BackgroundTask 8 does with notifications).
     */
    public static ArrayList<Discussion> parseDiscussions(JSONArray array) {
        ArrayList<Discussion> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                // Each entry is parsed on its own: one that is not an object or lacks an id
                // becomes null in its place, and later entries still parse.
                list.add(parseDiscussion(array.getJSONObject(i)));
            } catch (JSONException e) {
                list.add(null);
            }
        }
        return list;
    }

    /**
     * A reply: id, diskusi_id, parent_id, parent_user_id, user {user}, comment, image, time (ms),
     * like_count, liked, child_count, vote_what (the author's poll choice), depth, verified, hidden,
     * highlighted, has_more, urutan and brothers (where and how many more replies to it load),
     * children [reply].
     */
    public static Reply parseComment(JSONObject o) throws JSONException {
        Reply r = new Reply();
        r.id = o.getInt("id");
        r.discussionId = o.optInt("diskusi_id");
        r.parentId = o.optInt("parent_id");
        r.parentUserId = o.optInt("parent_user_id");
        JSONObject user = o.optJSONObject("user");
        r.user = user != null ? parseUser(user) : new UserInfo();
        r.text = text(o, "comment");
        String image = text(o, "image");
        // An empty image becomes null, unlike the other text fields, which stay empty strings.
        r.imageUrl = image.isEmpty() ? null : image;
        r.time = o.optLong("time");
        r.likeCount = o.optInt("like_count");
        r.liked = flag(o, "liked", false);
        r.childCount = o.optInt("child_count");
        r.voteText = text(o, "vote_what");
        r.depth = o.optInt("depth");
        r.verified = flag(o, "verified", false);
        r.hidden = flag(o, "hidden", false);
        r.highlighted = flag(o, "highlighted", false);
        r.hasMore = flag(o, "has_more", false);
        r.loadOffset = o.optInt("urutan");
        r.loadLimit = o.optInt("brothers");
        return r;
    }

    /** The replies in list order; each reply's children follow it, one level deeper than parent. */
    public static ArrayList<Reply> parseComments(JSONArray array, Reply parent) throws JSONException {
        ArrayList<Reply> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            // For nested replies the depth and parent from the JSON are replaced; top-level
            // replies keep the values they were sent with.
            Reply r = parseComment(o);
            if (parent != null) {
                r.depth = parent.depth + 1;
                r.parentId = parent.id;
            }
            // A reply is added before its children, giving a depth-first flat list: A, then A's
            // children in order, then B.
            list.add(r);
            JSONArray children = o.optJSONArray("children");
            if (children != null && children.length() > 0) {
                // Children are kept on the reply as well as flattened into the returned list, so
                // each nested reply appears in both.
                r.childReplies = parseComments(children, r);
                list.addAll(r.childReplies);
            }
        }
        return list;
    }

    /**
     * A shout: id, type (1 chat), message, image, time (ms), mine (sent by the signed-in user),
     * user {user}, attached {attached_id, attached_type, message, image, time, user}.
     */
    public static ShoutPost parseMessage(JSONObject o) throws JSONException {
        ShoutPost s = new ShoutPost();
        s.id = o.getInt("id");
        // Type defaults to 1 when absent.
        s.type = o.optInt("type", 1);
        s.text = text(o, "message");
        String image = text(o, "image");
        s.imageUrl = image.isEmpty() ? null : image;
        s.time = o.optLong("time");
        s.outgoing = flag(o, "mine", false);
        s.state = 1;
        JSONObject user = o.optJSONObject("user");
        s.user = user != null ? parseUser(user) : new UserInfo();
        JSONObject a = o.optJSONObject("attached");
        if (a != null) {
            AttachedItem n = new AttachedItem();
            // An attached item without attached_id gets -1; its other fields follow the same
            // defaults as the shout's.
            n.id = a.optInt("attached_id", -1);
            n.type = a.optInt("attached_type");
            n.text = text(a, "message");
            String img = text(a, "image");
            n.imageUrl = img.isEmpty() ? null : img;
            n.time = a.optLong("time");
            JSONObject au = a.optJSONObject("user");
            n.user = au != null ? parseUser(au) : new UserInfo();
            s.reply = n;
        }
        return s;
    }
}
