/*
 * Runs one deferred action, picked by mode, against a target whose type depends on that mode. The
 * value field is the extra integer argument: a percentage, list position, notification id or
 * request flag. The three-argument constructor takes value, mode and target in that order. The
 * list constructor always uses mode 7. Because run casts target to the type its mode expects, a
 * mode paired with the wrong target throws ClassCastException.
 */
package app.discussion;

import android.content.Intent;

import androidx.work.impl.foreground.SystemForegroundService;

import app.detail.reply.ShoutAdapter;
import app.feed.ShoutSender;
import app.util.AppUtils;
import app.util2.AppHelper;

import app.exec.ExecutorHolder;

import com.evveria.ohm_vape.Activity.DiskusiActivity;
import com.evveria.ohm_vape.Activity.InputActivity;
import com.evveria.ohm_vape.Activity.InputActivityVoteItem;
import com.evveria.ohm_vape.Activity.ShoutActivity;
import com.evveria.ohm_vape.Activity.insert_photo_options;

import app.callbacks.BannerCallback;

import androidx.core.content.res.ResourcesCompat;

import model.ShoutPost;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DeferredActionTask implements Runnable {
    /**
     * Selects the branch of run; modes 0 to 8 have their own case and any other number falls to
     * the calendar branch.
     */
    public final int mode;
    /**
     * Its runtime type must match what run casts it to for this mode.
     */
    public final Object target;
    public final int value;

    /**
     * Arguments come as value, mode, target, which is not the order the fields are declared in.
     */
    public DeferredActionTask(final int value, final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    /**
     * Fixes mode 7 and stores a new ArrayList copy of the checked list, so later changes to the
     * caller's list do not change which callbacks run; the Throwable argument is not stored.
     */
    public DeferredActionTask(final List list, final int i, final Throwable t) {
        this.mode = 7;
        AppUtils.checkNotNull(list, "initCallbacks cannot be null");
        this.target = new ArrayList<>(list);
        this.value = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Opens InputActivity through handleResult with request code 9980, passing value
                // as the discussion type and the activity's current tabIndex as category id.
                final int n = 9980;
                final DiskusiActivity diskusiActivity = (DiskusiActivity) this.target;
                final Intent intent = new Intent(diskusiActivity, InputActivity.class);
                intent.putExtra("discussion_tipe", this.value);
                intent.putExtra("category_id", diskusiActivity.tabIndex);
                diskusiActivity.handleResult(n, intent);
                break;
            }
            case 1: {
                final int n2 = 0;
                // Shows value as a percentage, e.g. 40 becomes "40%", then makes descriptionText
                // visible (0 is View.VISIBLE).
                final ExecutorHolder executorHolder = (ExecutorHolder) this.target;
                ((InputActivityVoteItem) executorHolder.target).descriptionText.setText((CharSequence) (this.value + "%"));
                AppUtils.setVisibilityIfChanged(((InputActivityVoteItem) executorHolder.target).descriptionText, n2);
                break;
            }
            case 2: {
                final int n3 = 0;
                // Same as mode 1, but it writes the percentage into ShoutActivity's titleView.
                final BannerCallback bannerCallback = (BannerCallback) this.target;
                ((ShoutActivity) bannerCallback.target).titleView.setText((CharSequence) (this.value + "%"));
                AppUtils.setVisibilityIfChanged(((ShoutActivity) bannerCallback.target).titleView, n3);
                break;
            }
            case 3: {
                final insert_photo_options insert_photo_options = (insert_photo_options) this.target;
                // photoUrl starts as the file's absolute path, or an empty string when there is no
                // photo file.
                final File photoFile = insert_photo_options.photoFile;
                final int rotation = AppHelper.getRotation(insert_photo_options);
                String photoUrl;
                if (photoFile != null) {
                    photoUrl = photoFile.getAbsolutePath();
                } else {
                    photoUrl = "";
                }
                // Value 767 loads the bitmap rotated by the activity's rotation, then splits the
                // thumbnail path string on "###" and keeps its second part, so that string must
                // hold at least one separator.
                if (this.value == 767) {
                    final String absolutePath = photoFile.getAbsolutePath();
                    final float n4 = (float) rotation;
                    AppHelper.loadRotatedBitmap(insert_photo_options, absolutePath, n4, true);
                    final String[] split = AppHelper.getThumbnailPath(insert_photo_options, photoUrl, n4).split("###");
                    photoUrl = split[1];
                }
                else {
                    // Other values copy the photo to a file named after the current millisecond
                    // time plus ".jpg" under the cache dir's temps folder; if the copy throws,
                    // photoUrl keeps the original path.
                    final String string = insert_photo_options.getCacheDir().getAbsolutePath() + "/SAMPLEAPP_DEV/temps/";
                    try {
                        photoUrl = AppHelper.copyToDirectory(new File(photoUrl), System.currentTimeMillis() + ".jpg", string).getAbsolutePath();
                    }
                    catch (final Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // The result is stored on the activity before onBackPressed closes it.
                insert_photo_options.photoUrl = photoUrl;
                insert_photo_options.onBackPressed();
                break;
            }
            case 4: {
                // The FontCallback is the target of the BannerCallback. A null callback is
                // ignored.
                final ResourcesCompat.FontCallback itemCallback = (ResourcesCompat.FontCallback) ((BannerCallback) this.target).target;
                if (itemCallback != null) {
                    itemCallback.onFontRetrievalFailed(this.value);
                    break;
                }
                break;
            }
            case 5: {
                // Copies text and id from the sender's shout onto the adapter item at position
                // value, sets its state to 1, then redraws only that row.
                final ShoutSender shoutSender = (ShoutSender) this.target;
                final ShoutAdapter listener = shoutSender.listener;
                final ShoutPost shout = shoutSender.shout;
                final ShoutPost shoutPost = (ShoutPost) listener.items.get(this.value);
                shoutPost.text = shout.text;
                shoutPost.id = shout.id;
                shoutPost.state = 1;
                listener.notifyItemChanged(this.value);
                break;
            }
            // value is the id of the notification to cancel.
            case 6: {
                ((SystemForegroundService) this.target).cancelNotification(this.value);
                break;
            }
            case 7: {
                final ArrayList list = (ArrayList) this.target;
                int i = 0;
                final int size = list.size();
                // Value 1 calls onInitialized on each copied callback in list order; any other
                // value calls no callback method.
                if (this.value != 1) {
                    for (; i < size; ++i) {
                        ((androidx.emoji2.text.EmojiCompat.InitCallback) list.get(i)).getClass();
                    }
                } else {
                    for (; i < size; ++i) {
                        ((androidx.emoji2.text.EmojiCompat.InitCallback) list.get(i)).onInitialized();
                    }
                }
                break;
            }
            case 8: {
                ((com.google.android.gms.common.api.internal.F_2) this.target).h(this.value);
                break;
            }
            // Any unlisted mode treats target as a MaterialCalendar and smooth-scrolls its months
            // RecyclerView to position value.
            default: {
                ((androidx.recyclerview.widget.RecyclerView) ((com.google.android.material.datepicker.MaterialCalendar) this.target).requireView().findViewById(com.google.android.material.R.id.mtrl_calendar_months)).smoothScrollToPosition(this.value);
                break;
            }
        }
    }
}
