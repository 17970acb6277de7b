/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor stores a
 * target and a kind, and onClick casts target to the type that kind expects before acting on it.
 * Kinds 0 to 8 handle these actions: changing a Detail screen's layout, validating and submitting
 * a new discussion form, opening DiskusiActivity over a saved image of the main screen, opening
 * notifications, following a post's link, opening a list item's detail, clearing a text field,
 * toggling a state controller and showing or hiding a password. If target has the wrong type for
 * its kind, the cast throws ClassCastException.
 */
package app.discussion;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.Activity.DiskusiActivity;
import com.evveria.ohm_vape.Activity.InputActivity;
import com.evveria.ohm_vape.Activity.MainActivity;
import com.evveria.ohm_vape.Activity.Notification;
import com.evveria.ohm_vape.Activity.RootActivity;

import app.calc.DiskusiFragment;
import app.detail.reply.ItemViewHolder;
import app.detail.reply.ResultsAdapter;
import app.ui.BackgroundTask;
import app.util2.AppHelper;
import model.Discussion;
import app.callbacks.AdapterRunnable;
import textfield.PasswordToggleController;
import textfield.StateController;
import textfield.ToggleController;

import java.io.Serializable;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick and must match target's runtime type; for example, kind 4
     * needs a DetailHeaderHolder.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Hides the image's parent, clears the image's tag and dims it to half opacity,
                // then swaps loginButton out for actionView and footerView.
                Detail detail = (Detail) this.target;
                ((View) detail.imageView.getParent()).setVisibility(View.GONE);
                detail.imageView.setTag(null);
                detail.imageView.setAlpha(0.5f);
                detail.actionView.setVisibility(View.VISIBLE);
                detail.loginButton.setVisibility(View.GONE);
                detail.footerView.setVisibility(View.VISIBLE);
                break;
            case 1:
                final InputActivity inputActivity = (InputActivity) this.target;
                // While an upload runs, the click only shows a short toast (duration 0) and
                // submits nothing.
                if (inputActivity.uploadInProgress) {
                    Toast.makeText(inputActivity, 2131820680, 0).show();
                } else {
                    // The Discussion is created on the first submit and reused afterwards, so
                    // fields set by an earlier failed attempt stay on it.
                    if (inputActivity.discussion == null) {
                        inputActivity.discussion = new Discussion();
                    }
                    // Checks run in a fixed order: categories, title length, contact link, body
                    // length, upload count, then type 4 price and images. The first failure shows
                    // its long toast (duration 1) and stops.
                    if (inputActivity.selectedIds == null || inputActivity.selectedIds.size() == 0) {
                        Toast.makeText(inputActivity, 2131820606, 1).show();
                    } else {
                        SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) inputActivity.bodyInput.getText();
                        String trim = inputActivity.titleInput.getText().toString().trim();
                        String trim2 = inputActivity.contactInput.getText().toString().trim();
                        // The title must be at least 5 characters after trimming: "Hi" (2) fails
                        // and "Hello" (5) passes.
                        if (trim.length() < 5) {
                            Toast.makeText(inputActivity, 2131820902, 1).show();
                        } else if (trim2.length() <= 0 || (trim2.startsWith("http") && !trim2.contains(" ") && trim2.contains("."))) {
                            // The trimmed body must reach minBodyLength, except for type 3.
                            if (inputActivity.discussionType != 3 && spannableStringBuilder.toString().trim().length() < inputActivity.minBodyLength) {
                                Toast.makeText(inputActivity, 2131820644, 1).show();
                            } else if (inputActivity.discussionType != 3 || inputActivity.uploadContainer.getChildCount() >= 3) {
                                if (inputActivity.discussionType == 4) {
                                    // Type 4 needs a non-blank String tag on amountInput and at
                                    // least one image URL. Either failure returns directly.
                                    if (inputActivity.amountInput.getTag() == null || ((String) inputActivity.amountInput.getTag()).trim().equals("")) {
                                        Toast.makeText(inputActivity, 2131820574, 1).show();
                                        return;
                                    } else if (inputActivity.imageUrls.size() == 0) {
                                        Toast.makeText(inputActivity, 2131820941, 1).show();
                                        return;
                                    } else {
                                        // The tag is parsed as an int, so a non-numeric tag throws
                                        // NumberFormatException here.
                                        inputActivity.discussion.price = Integer.parseInt((String) inputActivity.amountInput.getTag());
                                        Discussion discussion = inputActivity.discussion;
                                        discussion.imageUrls = inputActivity.imageUrls;
                                        // condition is 0 when optionAView's tag is true and 1 when
                                        // it is false. The tag must be a non-null Boolean or the
                                        // cast or unboxing fails.
                                        discussion.condition = 1 ^ (((Boolean) inputActivity.optionAView.getTag()).booleanValue() ? 1 : 0);
                                    }
                                }
                                // Html.toHtml keeps the body's spans as HTML. The title is then
                                // title-cased and the trimmed contact becomes the link.
                                String html = Html.toHtml(spannableStringBuilder);
                                Discussion discussion2 = inputActivity.discussion;
                                discussion2.categoryIds = inputActivity.selectedIds;
                                discussion2.setType(inputActivity.discussionType);
                                inputActivity.discussion.title = AppHelper.toTitleCase(trim);
                                inputActivity.discussion.body = html;
                                inputActivity.discussion.link = trim2;
                                // The form is disabled and BackgroundTask kind 5 started only
                                // while isFormDisabled is false. The new Handler is bound to the
                                // calling UI thread's looper.
                                if (!inputActivity.isFormDisabled) {
                                    inputActivity.setFormEnabled(false);
                                    new BackgroundTask(inputActivity, new Handler(), 5).start();
                                }
                            } else {
                                Toast.makeText(inputActivity, 2131820940, 1).show();
                            }
                        } else {
                            Toast.makeText(inputActivity, 2131820892, 1).show();
                        }
                    }
                }
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) this.target;
                // Saves the main screen's rootView as an image under "ohm_main" and passes the
                // returned value as "img_cache", then launches with request code 993 and no
                // transition animation.
                String saveViewAsImage = AppHelper.saveViewAsImage(mainActivity.getApplicationContext(), "ohm_main", mainActivity.rootView);
                Intent intent = new Intent(mainActivity, DiskusiActivity.class);
                intent.putExtra("img_cache", saveViewAsImage);
                mainActivity.launchForResult(993, intent);
                mainActivity.overridePendingTransition(0, 0);
                ((ImageView) mainActivity.leftButton).clearColorFilter();
                return;
            case 3:
                RootActivity rootActivity = (RootActivity) this.target;
                rootActivity.startActivity(new Intent(rootActivity.getApplicationContext(), Notification.class));
                return;
            case 4:
                DetailHeaderHolder detailHeaderHolder = (DetailHeaderHolder) this.target;
                String str = detailHeaderHolder.item.link;
                // Opens the post's link with ACTION_VIEW, parsed as it is. If no activity can
                // handle it, startActivity throws ActivityNotFoundException.
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(str));
                detailHeaderHolder.activity.startActivity(intent2);
                return;
            case 5:
                ItemViewHolder itemViewHolder = (ItemViewHolder) this.target;
                // Disables the click target at once so repeat taps are ignored, and posts
                // AdapterRunnable kind 9 on it to run 1000 ms later.
                itemViewHolder.clickTarget.setEnabled(false);
                itemViewHolder.clickTarget.postDelayed(new AdapterRunnable(itemViewHolder, 9), 1000L);
                ResultsAdapter resultsAdapter = itemViewHolder.adapter;
                Intent intent3 = new Intent(resultsAdapter.activity, Detail.class);
                // container's tag must hold the Integer list position. That position picks the
                // item and is also sent as "list_diskusi_position".
                int intValue = ((Integer) itemViewHolder.container.getTag()).intValue();
                intent3.putExtra("Diskusi", (Serializable) resultsAdapter.items.get(intValue));
                intent3.putExtra("list_diskusi_position", intValue);
                // The adapter's fragment must be a DiskusiFragment. Its sharedHelper launches
                // Detail, and ActivityResultHandler kind 11 receives the result.
                DiskusiFragment diskusiFragment = (DiskusiFragment) resultsAdapter.fragment;
                diskusiFragment.sharedHelper.launch(intent3, new ActivityResultHandler(diskusiFragment, 11));
                return;
            case 6:
                ToggleController toggleController = (ToggleController) this.target;
                // With no EditText nothing happens. Otherwise any text is cleared and the
                // controller's state is refreshed.
                EditText editText = toggleController.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    toggleController.refreshState();
                }
                return;
            case 7:
                ((StateController) this.target).toggleState();
                return;
            case 8:
                PasswordToggleController passwordToggle = (PasswordToggleController) this.target;
                TextView textView = passwordToggle.textView;
                if (textView != null) {
                    // Changing the transformation method resets the displayed text, which can move
                    // the cursor. The selection end is therefore read first and restored when it
                    // is not negative.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggle.textView;
                    // If a password transform is present it is removed, which shows the text. Any
                    // other transform, or none, is replaced by the password transform, which hides
                    // it.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggle.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggle.textView.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordToggle.textView.setSelection(selectionEnd);
                    }
                    passwordToggle.refreshState();
                }
                return;
            default:
                ((MaterialDatePicker) this.target).getSelection();
                throw null;
        }
    }
}
