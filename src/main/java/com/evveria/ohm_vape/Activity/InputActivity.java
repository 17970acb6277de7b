/*
 * An Android screen for writing a new discussion post or editing one, in one of several types.
 * Types 3 and 4 add extra panels: type 3 has a list of vote items, and type 4 has a price, a
 * condition choice and images. onCreate binds the views and reads the "diskusi" and
 * "discussion_tipe" intent extras to choose edit mode and per-type limits. It then wires listeners
 * that are handler objects given this activity, and either restores the edited discussion or
 * offers a draft saved under "disc_" plus the type. Those handlers share the public fields, such
 * as boldOn, italicOn, styleSpan, spanIndex, selectedIds, imageUrls and the attachment lists, so
 * changing a field's meaning affects them too.
 */
package com.evveria.ohm_vape.Activity;

import app.input.InputHolder;

import layout.LayoutRunnable;
import common.ThumbnailLoadListener;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.tasks2.BackgroundTask;

import app.discussion.ActivityResultHandler;
import app.discussion.AmountTextWatcher;
import app.discussion.ClickHandler;
import listeners.DelayedRunnable;
import app.discussion.DraftClickListener;
import app.discussion.FocusChangeHandler;
import app.discussion.FormatClickHandler;
import app.discussion.ImageLoadCallback;
import app.discussion.LongClickTagHandler;
import app.discussion.ScrollTask;
import app.discussion.SelectClickHandler;
import app.discussion.TextChangeWatcher;
import app.discussion.VoteItemClickHandler;

import app.util.AppUtils;

import app.util2.AppHelper;

import html.image.HtmlImageGetter;

import app.net.ImageLoader;

import model.Category;
import model.Discussion;
import model.VoteItem;

import app.feed.TouchAlphaListener;

import json.StyleSpans;

import androidx.core.widget.TextViewCompat;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.evveria.ohm_vape.App;
import com.evveria.ohm_vape.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Objects;

import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;

import strings.StringUtils;

public class InputActivity extends RootActivity {
   public static final int DEFAULT_STATE = 0;
   public View actionBar;
   /**
    * Span that applySpan sets on the body text; applySpan resets it to null when applying it
    * fails.
    */
   public StyleSpan styleSpan;
   public boolean italicOn = false;
   public Button actionButton;
   public EditText amountInput;
   public View italicButton;
   public EditText contactInput;
   public View draftBanner;
   public EditText bodyInput;
   public ViewGroup rootContainer;
   public View bulletButton;
   public ViewGroup categoryContainer;
   public View boldButton;
   public TextView hintLabel;
   public View footerView;
   public TextView titleLabel;
   public HtmlImageGetter imageGetter;
   public ViewGroup imageContainer;
   public EditText titleInput;
   public View submitButton;
   public Discussion discussion;
   public boolean boldOn = false;
   public View optionAView;
   public View optionBView;
   public View paymentPanel;
   public View mediaButton;
   public View moreButton;
   public ViewGroup uploadContainer;
   public LayoutInflater inflater;
   /**
    * Index of the active style span; -1 means none, which is the value applySpan restores after a
    * failure.
    */
   public int spanIndex = -1;
   public String pendingText = "";
   public boolean uploadInProgress = false;
   public boolean canAddMedia = true;
   public boolean bulletOn = false;
   public final StyleSpans styleSpans = new StyleSpans();
   /**
    * Stays -1 unless the "discussion_tipe" extra is present; values 1 to 4 choose the limits set
    * in onCreate and the draft file name.
    */
   public int discussionType = -1;
   public boolean isFormDisabled = false;
   public boolean hasResult = false;
   /**
    * Replaced in onCreate per type: 0 for type 1, 20 for types 2 and 4, 10 for type 3.
    */
   public int minBodyLength = 10;
   public boolean isEditing = false;
   public int insertedCount = 0;
   public boolean canSaveDraft = true;
   public boolean draftChecked = false;
   /**
    * Category ids whose chips populateCategories shows as selected; when editing, onCreate
    * replaces this list with the discussion's own list.
    */
   public ArrayList selectedIds = new ArrayList();
   public String placeholder = "";
   public String currencySymbol = "";
   public String currencyLabel = "";
   /**
    * Parallel to attachmentUrls: addAttachmentView adds to both lists, so each index holds one
    * thumbnail's progress bar and its URL.
    */
   public final ArrayList attachmentViews = new ArrayList();
   public final ArrayList attachmentUrls = new ArrayList();
   /**
    * Saved into the draft only for type 4; setupPaymentSection points this field at the
    * discussion's own list object.
    */
   public ArrayList imageUrls = new ArrayList();
   /**
    * -1 until the first attachment is added; after that it holds a quarter of the screen width in
    * pixels.
    */
   public int thumbnailSize = -1;
   public int cursorPosition = 0;
   /**
    * Empty until a local attachment path contains the cache placeholder; then it holds the app
    * cache directory plus the temps subfolder.
    */
   public String cacheFolderPath = "";
   public NestedScrollView scrollView;

   /**
    * Sets styleSpan over the range [start, end) of the body text. Any exception from the cast or
    * from setSpan, such as a range outside the text, clears the span state so a later edit does
    * not reuse it, and replays a pending gallery or camera click.
    */
   public static void applySpan(InputActivity activity, int start, int end) {
      try {
         // The cast assumes the body's Editable is a SpannableStringBuilder; if it is not, the
         // ClassCastException is handled by the catch below.
         SpannableStringBuilder text = (SpannableStringBuilder)activity.bodyInput.getText();
         StyleSpan span = activity.styleSpan;
         if (span != null) {
            // Flags 0 are passed to setSpan, so the span takes the default behaviour at its edges.
            text.setSpan(span, start, end, 0);
         }
      } catch (Exception e) {
         activity.spanIndex = -1;
         activity.styleSpan = null;
         // Calls the bold and italic buttons' click listeners again for whichever style is still
         // marked on.
         if (activity.boldOn) {
            activity.boldButton.callOnClick();
         }

         if (activity.italicOn) {
            activity.italicButton.callOnClick();
         }
      }

   }

   /**
    * Builds one vote-item row and inserts it into uploadContainer. A non-negative index inserts
    * the row at that position; with overrideMode set, the row already at that index is removed
    * first, so the new row replaces it. A negative index appends the row just before the
    * container's last child.
    */
   public final void addUploadItem(final VoteItem item, int index, boolean overrideMode) {
      if (item != null) {
         // The inflater is created lazily because this method can run before populateCategories
         // has set it.
         if (this.inflater == null) {
            this.inflater = this.getLayoutInflater();
         }

         View itemView = this.inflater.inflate(2131493045, null);
         TextView nameText = (TextView)itemView.findViewById(2131297039);
         TextView amountText = (TextView)itemView.findViewById(2131296479);
         final ImageView thumbnail = (ImageView)itemView.findViewById(2131296603);
         ProgressBar progress = (ProgressBar)itemView.findViewById(2131297027);
         TextView percentText = (TextView)itemView.findViewById(2131297026);
         final View tag = itemView.findViewById(2131296629);
         nameText.setText(item.title);
         AppUtils.applyAppTypeface(this, nameText);
         if (Build.VERSION.SDK_INT >= 26) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(nameText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
         }

         // A blank description hides its text view; otherwise any line breaks are flattened to
         // spaces so the row stays on one line.
         if (item.description != null && !item.description.trim().equals("")) {
            amountText.setText(item.description.replace("\n", " "));
            if (Build.VERSION.SDK_INT >= 26) {
               TextViewCompat.setAutoSizeTextTypeWithDefaults(amountText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            }

            AppUtils.applyAppTypeface(this, amountText);
         } else {
            amountText.setVisibility(View.GONE);
         }

         // The percent is truncated to an int for the progress bar, while the label below keeps
         // the decimal form.
         progress.setProgress((int)item.percent);
         if (item.getProgressDrawableId() != -1) {
            progress.setProgressDrawable(ResourcesCompat.getDrawable(progress.getResources(), item.getProgressDrawableId(), null));
         }

         // The label is the formatted percent followed by the vote count in parentheses.
         percentText.setText(AppUtils.formatDecimal(item.percent) + "% (" + item.votes + ")");
         if (index > -1) {
            if (overrideMode) {
               try {
                  this.uploadContainer.removeViewAt(index);
               } catch (Exception e) {
               }
            }

            // The row's tag records its position, so click handlers can find the row by index.
            itemView.setTag(index);
            this.uploadContainer.addView(itemView, index);
         } else {
            // When index is -1 or the item has no position, the item gets the current child count
            // as its position. The row's tag is one less than that count. Example: two rows plus
            // the last child make 3 children, so position is 3, the tag is 2 and the row goes in
            // at index 2. If index is below -1 and the item already has a position, the negative
            // index is kept as the tag.
            if (index == -1 || item.position == -1) {
               index = this.uploadContainer.getChildCount();
               item.setPosition(index);
               --index;
            }

            itemView.setTag(index);
            this.uploadContainer.addView(itemView, this.uploadContainer.getChildCount() - 1);
         }

         if (item.getImageUrl() != null && !item.getImageUrl().trim().equals("")) {
            // Loads the small "_kecil" variant at a tenth of the screen width, so "x.jpg" becomes
            // "x_kecil.jpg" and "x.png" becomes "x_kecil.png".
            ImageLoader imgLoader = AppUtils.loadImage(thumbnail, item.getImageUrl().replace(".jpg", "_kecil.jpg").replace(".png", "_kecil.png"), AppHelper.getScreenWidth(this) / 10, false, 0, 0, true);
            imgLoader.handler = thumbnail.getHandler();
            imgLoader.load(thumbnail);
            imgLoader.listener = new ThumbnailLoadListener(thumbnail, 6);
         } else {
            thumbnail.setVisibility(View.GONE);
         }

         itemView.setOnClickListener(new VoteItemClickHandler(this, tag, itemView, item, 1));
         // Long-press handling is attached only while the discussion has no voters; once anyone
         // has voted, that child view is hidden instead.
         if (this.discussion.voterCount == 0) {
            itemView.setOnLongClickListener(new LongClickTagHandler(this, itemView, tag));
         } else {
            itemView.findViewById(2131296628).setVisibility(View.GONE);
         }

         // With seven children in the container, the more button is hidden, so no further rows can
         // be added from it.
         if (this.uploadContainer.getChildCount() == 7) {
            this.moreButton.setVisibility(View.GONE);
         }

      }
   }

   /**
    * Adds one attachment thumbnail to imageContainer, placed before its last child. It records the
    * thumbnail's progress bar and URL in the parallel lists. Remote URLs load asynchronously, and
    * the progress bar stays visible until ImageLoadCallback handles the load. Local paths are
    * decoded at once and their progress bar is hidden. Returns the inflated thumbnail view.
    */
   public final View addAttachmentView(String url) {
      View thumbView = this.inflater.inflate(2131492916, null);
      // The tag is the index the view is about to occupy. Example: if the container holds only its
      // last child, the tag is 0 and the view is inserted at 0.
      thumbView.setTag(this.imageContainer.getChildCount() - 1);
      View removeBtn = thumbView.findViewById(2131296823);
      ImageView imageView = (ImageView)thumbView.findViewById(2131296609);
      View progressBar = thumbView.findViewById(2131296793);
      removeBtn.setOnClickListener(new VoteItemClickHandler(this, progressBar, thumbView, url, 0));
      imageView.setOnClickListener(new SelectClickHandler(this, imageView, url, 1));
      this.imageContainer.addView(thumbView, this.imageContainer.getChildCount() - 1);
      this.attachmentViews.add(progressBar);
      this.attachmentUrls.add(url);
      // The image view's tag starts as the original URL; for own-server images it is replaced
      // below by the thumbnail URL.
      imageView.setTag(url);
      if (url.startsWith("http")) {
         String imageUrl = url;

         if (this.thumbnailSize == -1) {
            this.thumbnailSize = AppHelper.getScreenWidth(this) / 4;
         }

         // Own server images are loaded through their small thumbnail variant
         if (url.contains(App.instance) || url.startsWith("ohm/")) {
            imageUrl = url.replace(".jpg", "_kecil.jpg").replace(".png", "_kecil.png");
            if (imageUrl.startsWith("ohm")) imageUrl = strings.StringUtils.append(new StringBuilder(), App.instance, imageUrl);

            imageView.setTag(imageUrl);
         }

         final ImageLoader loader = AppUtils.loadImage(imageView, imageUrl, this.thumbnailSize, false, 0, 0, true);
         loader.listener = new ImageLoadCallback(this, imageView, progressBar, url);
         loader.load(imageView);
      } else {
         if (this.thumbnailSize == -1) {
            this.thumbnailSize = AppHelper.getScreenWidth(this) / 4;
         }

         // A path saved with the cache placeholder is made concrete here, with the folder path
         // worked out only the first time it is needed.
         if (url.contains("__CACHE_FOLDER__")) {
            if (this.cacheFolderPath.equals("")) {
               this.cacheFolderPath = this.getCacheDir().getAbsolutePath() + "/OHMVAPE_EVVERIA/temps/";
            }

            url = url.replace("__CACHE_FOLDER__", this.cacheFolderPath);
         }

         // The bitmap is decoded on the calling thread, sampled down toward the thumbnail size.
         imageView.setImageBitmap(AppHelper.decodeSampledBitmap(url, this.thumbnailSize));
         progressBar.setVisibility(View.GONE);
      }

      removeBtn.setOnTouchListener(new TouchAlphaListener(0));
      // ScrollTask runs 300 ms later, giving the new view time to be laid out first.
      thumbView.postDelayed(new ScrollTask(this, 0), 300L);
      return thumbView;
   }

   /**
    * Hands the result data to the inherited activityHelper together with an ActivityResultHandler
    * that carries the event code.
    */
   public final void handleResult(int event, Intent data) {
      ActivityResultHandler resultHandler = new ActivityResultHandler(event, 2, this);
      this.activityHelper.launch(data, resultHandler);
   }

   /**
    * Stores the current form as the local draft for this type. When editing, it writes into the
    * existing discussion object; otherwise it uses a new one. Nothing is written once canSaveDraft
    * is false.
    */
   public final void saveDiscussion() {
      if (this.canSaveDraft) {
         Discussion draft = this.discussion != null ? this.discussion : new Discussion();
         draft.setType(this.discussionType);
         String title = this.titleInput.getText().toString().trim();
         // The body is saved as HTML, so bold, italic and image spans survive being restored later
         // through appendHtml.
         String content = Html.toHtml((SpannableStringBuilder)this.bodyInput.getText());
         String contact = this.contactInput.getText().toString().trim();
         draft.title = AppHelper.toTitleCase(title);
         draft.body = content;
         draft.link = contact;
         // Type 4 fields are copied only for type 4. The condition is set to 1 only when option
         // B's Boolean tag is true; otherwise the draft keeps its existing condition.
         if (this.discussionType == 4) {
            if ((Boolean)this.optionBView.getTag()) {
               draft.condition = 1;
            }

            if (this.amountInput.getTag() != null) {
               // The amount is read from the input's tag rather than its text. A tag that is not a
               // whole number makes Integer.valueOf throw NumberFormatException.
               String amountStr = (String)this.amountInput.getTag();
               if (amountStr != null && !amountStr.trim().equals("")) {
                  draft.price = Integer.valueOf(amountStr);
               }
            }

            draft.imageUrls = this.imageUrls;
         }

         draft.categoryIds = this.selectedIds;
         // The key is "disc_" plus the type, for example "disc_4", which is the same name onCreate
         // reads to offer the draft.
         AppHelper.writeObjectToFile("disc_" + this.discussionType, this, draft);
      }

   }

   /**
    * Adds one chip per category to categoryContainer without clearing it first, so callers that
    * rebuild the chips must remove the old views before calling.
    */
   public final void populateCategories() {
      if (this.inflater == null) {
         this.inflater = this.getLayoutInflater();
      }

      // The loop starts at 1, so the first category in the list never gets a chip.
      for(int i = 1; i < this.app.categories.size(); ++i) {
         View chip = this.inflater.inflate(2131492925, null);
         TextView chipText = (TextView)chip.findViewById(2131296411);
         chip.setTag(((Category)this.app.categories.get(i)).id);
         // Each chip wraps its content and gets a right margin from a dimension resource.
         ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
         params.setMargins(0, 0, this.getResources().getDimensionPixelOffset(2131165352), 0);
         chip.setLayoutParams(params);
         String label;
         // Any spelling of "indonesia" or "indonesian", in any letter case, shows the category
         // name; every other language shows its tag.
         if (!this.app.language.equalsIgnoreCase("indonesia") && !this.app.language.equalsIgnoreCase("Indonesia") && !this.app.language.equals("indonesian") && !this.app.language.equalsIgnoreCase("Indonesian")) {
            label = ((Category)this.app.categories.get(i)).tag;
         } else {
            label = ((Category)this.app.categories.get(i)).name;
         }

         chipText.setText(label);
         chip.setOnClickListener(new SelectClickHandler(this, chipText, chip, 0));
         // A chip is preselected when its category id is in selectedIds, and its text view's tag
         // is set to true so that selection can be read back later.
         if (this.selectedIds.size() > 0 && this.selectedIds.indexOf(((Category)this.app.categories.get(i)).id) > -1) {
            chip.setSelected(true);
            chipText.setTag(true);
         }

         this.categoryContainer.addView(chip);
      }

   }

   /**
    * Switches all the form inputs and buttons together; disabled buttons are dimmed to 30 percent
    * alpha. isFormDisabled is also read by onBackPressed, which ignores back presses while the
    * form is off.
    */
   public final void setFormEnabled(boolean enabled) {
      this.contactInput.setEnabled(enabled);
      this.titleInput.setEnabled(enabled);
      this.bodyInput.setEnabled(enabled);
      this.italicButton.setEnabled(enabled);
      this.boldButton.setEnabled(enabled);
      this.mediaButton.setEnabled(enabled);
      this.submitButton.setEnabled(enabled);
      this.bulletButton.setEnabled(enabled);
      this.submitButton.setAlpha(enabled ? 1.0F : 0.3F);
      this.mediaButton.setAlpha(enabled ? 1.0F : 0.3F);
      this.boldButton.setAlpha(enabled ? 1.0F : 0.3F);
      this.italicButton.setAlpha(enabled ? 1.0F : 0.3F);
      this.bulletButton.setAlpha(enabled ? 1.0F : 0.3F);
      this.isFormDisabled = !enabled;
   }

   /**
    * Appends rather than replaces body text, and makes a new image getter on each call. The image
    * getter's width comes from the layout params, which may hold a match-parent or wrap-content
    * constant instead of a pixel size.
    */
   public final void appendHtml(String text, boolean escaped) {
      this.imageGetter = new HtmlImageGetter(this.bodyInput);
      this.imageGetter.quality = 50;
      this.imageGetter.containerWidth = this.bodyInput.getLayoutParams().width;
      Spanned html = AppUtils.fromHtmlText(text, this.imageGetter, null, 24.0F, escaped);
      this.bodyInput.append(html);
   }

   public final void restoreDiscussion() {
      // "##ADS##" markers are stripped out before the body is shown for editing.
      this.appendHtml(this.discussion.body.replace("##ADS##", ""), true);
      this.titleInput.setText(this.discussion.title);
      this.contactInput.setText(this.discussion.link);
      // The chips are cleared first because onCreate has already added them, and
      // populateCategories only adds.
      this.categoryContainer.removeAllViews();
      this.populateCategories();
      ArrayList voteItems = this.discussion.voteItems;
      // Vote items are restored only for type 3. Each item goes back at its list index without
      // overriding, so the rows keep the saved order.
      if (this.discussionType == 3 && voteItems != null) {
         for(int i = 0; i < voteItems.size(); ++i) {
            VoteItem item = (VoteItem)voteItems.get(i);
            this.addUploadItem(item, i, false);
         }
      }
   }

   /**
    * The first call looks up the panel's views and wires its listeners, since paymentPanel is
    * still null. Every call, including later ones, refills the values from the discussion when one
    * is present and shows the panel.
    */
   public final void setupPaymentSection() {
      if (this.paymentPanel == null) {
         this.paymentPanel = findViewById(2131296848);
         this.optionBView = this.paymentPanel.findViewById(2131296388);
         this.optionAView = this.paymentPanel.findViewById(2131296384);
         this.amountInput = (EditText)this.paymentPanel.findViewById(2131296539);
         this.imageContainer = (ViewGroup)this.paymentPanel.findViewById(2131296799);
         View addImageBtn = this.imageContainer.findViewById(2131296339);
         // The currency symbol comes from the default locale; requireNonNull fails fast if that
         // locale has no currency.
         Currency currency = NumberFormat.getCurrencyInstance().getCurrency();
         Objects.requireNonNull(currency);
         this.currencySymbol = currency.getSymbol();
         this.currencyLabel = this.currencySymbol;
         // Only the country code "ID" changes the label, to "Rp "; any other country keeps the
         // locale's symbol.
         if (this.app.realCountry != null && !this.app.realCountry.trim().equals("") && this.app.realCountry.equals("ID")) {
            this.currencyLabel = "Rp ";
         }

         this.optionAView.setSelected(true);
         this.optionBView.setSelected(false);
         // Option A starts selected. Each option's Boolean tag mirrors its selection state, and
         // saveDiscussion reads that tag to save the condition.
         this.optionAView.setTag(true);
         this.optionBView.setTag(false);
         if (this.isEditing) {
            this.actionButton.setVisibility(View.VISIBLE);
            this.actionButton.setOnClickListener(new FormatClickHandler(this, 5));
            // A closed discussion shows red text (-65536 is opaque red) and a dimmed panel; an
            // open one shows green text (-16711936 is opaque green).
            if (this.discussion.closed) {
               this.actionButton.setText(2131820890);
               this.actionButton.setTextColor(-65536);
               this.paymentPanel.setAlpha(0.4F);
            } else {
               this.actionButton.setText(2131820585);
               this.actionButton.setTextColor(-16711936);
            }

            AppHelper.disableTouch(this.actionButton);
         }

         this.optionBView.setOnClickListener(new FormatClickHandler(this, 6));
         this.optionAView.setOnClickListener(new FormatClickHandler(this, 7));
         this.amountInput.addTextChangedListener(new AmountTextWatcher(this, 0));
         if (this.inflater == null) {
            this.inflater = this.getLayoutInflater();
         }

         addImageBtn.setOnClickListener(new FormatClickHandler(this, 8));
         addImageBtn.setOnTouchListener(new TouchAlphaListener(0));
      }

      // Runs whenever a discussion exists, including a restored draft, and relies on the
      // discussion being non-null. The saved price fills the amount input, and condition 1
      // switches the selection to option B.
      if (this.isEditing || this.discussion != null) {
         this.amountInput.setText(this.discussion.price + "");
         if (this.discussion.condition == 1) {
            this.optionAView.setSelected(false);
            this.optionBView.setSelected(true);
            this.optionAView.setTag(false);
            this.optionBView.setTag(true);
         }

         if (this.discussion.imageUrls != null) {
            this.imageUrls = this.discussion.imageUrls;

            for(int i = 0; i < this.imageUrls.size(); ++i) {
               String imgUrl = (String)this.imageUrls.get(i);
               // Null or blank URLs in the saved list are skipped, so no thumbnail appears for
               // them.
               if (imgUrl != null && !imgUrl.trim().equals("")) {
                  this.addAttachmentView(imgUrl);
               }
            }
         }
      }

      this.paymentPanel.setVisibility(View.VISIBLE);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.getWindow().setBackgroundDrawableResource(17170445);
      this.overridePendingTransition(2130772022, 2130772023);
      this.setContentView(2131492898);
      this.setupLayout();
      this.rootContainer = (ViewGroup)this.findViewById(2131296835);
      this.scrollView = (NestedScrollView)this.findViewById(2131296731);
      this.bodyInput = (EditText)this.findViewById(2131296537);
      this.contactInput = (EditText)this.findViewById(2131296544);
      this.titleInput = (EditText)this.findViewById(2131296538);
      this.titleLabel = (TextView)this.findViewById(2131296487);
      this.hintLabel = (TextView)this.findViewById(2131296974);
      this.actionButton = (Button)this.findViewById(2131296886);
      this.actionBar = this.findViewById(2131296568);
      this.boldButton = this.actionBar.findViewById(R.id.format_bold);
      this.bulletButton = this.actionBar.findViewById(R.id.format_list);
      this.italicButton = this.actionBar.findViewById(R.id.format_italic);
      this.mediaButton = this.actionBar.findViewById(2131296617);
      this.submitButton = this.findViewById(R.id.submit_post);
      this.footerView = this.findViewById(2131296996);
      this.uploadContainer = (ViewGroup)this.findViewById(2131296834);
      this.categoryContainer = (ViewGroup)this.findViewById(2131296413);
      AppUtils.applyTypefaceRecursively(this, (ViewGroup)this.findViewById(2131296832));
      String txtColor;
      if (this.getIntent() != null) {
         // The "diskusi" extra puts the screen in edit mode. If the discussion's user is not the
         // current user, finish() is called; finish() only asks the system to close the activity,
         // so the rest of onCreate still runs.
         if (this.getIntent().hasExtra("diskusi") && this.getIntent().getSerializableExtra("diskusi") != null) {
            this.discussion = (Discussion)this.getIntent().getSerializableExtra("diskusi");
            if (!this.discussion.getUser().equals(this.app.gaUser)) {
               this.finish();
            }

            this.titleInput.setText(this.discussion.title);
            this.contactInput.setText(this.discussion.link);
            if (this.discussion.categoryIds == null) {
               this.selectedIds = new ArrayList();
            } else {
               this.selectedIds = this.discussion.categoryIds;
            }

            // The edited discussion's type is copied into the intent, so the type block below also
            // applies when editing.
            this.getIntent().putExtra("discussion_tipe", this.discussion.type);
            this.isEditing = true;
         }

         // Types other than 1 to 4 keep the defaults: minBodyLength 10 and canAddMedia true. With
         // no extra, discussionType stays -1.
         if (this.getIntent().hasExtra("discussion_tipe")) {
            this.discussionType = this.getIntent().getIntExtra("discussion_tipe", -1);
            // Type 2 shows the contact field's parent row and caps the body at 15000 characters.
            if (this.discussionType == 2) {
               this.minBodyLength = 20;
               ((View)this.contactInput.getParent()).setVisibility(View.VISIBLE);
               this.bodyInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15000)});
               this.canAddMedia = true;
               this.mediaButton.setVisibility(View.VISIBLE);
            }

            // Type 3 uses a short body, capped at 255 characters with four lines minimum, and a
            // zero layout weight. It has no media button.
            if (this.discussionType == 3) {
               this.minBodyLength = 10;
               this.hintLabel.setText(2131820688);
               this.titleLabel.setText(2131820684);
               this.bodyInput.setHint(2131820674);
               this.bodyInput.setMinLines(4);
               LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2, 0.0F);
               ((View)this.bodyInput.getParent()).setLayoutParams(params);
               this.bodyInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
               this.mediaButton.setVisibility(View.GONE);
               this.canAddMedia = false;
            }

            // Type 1 needs no minimum body length and caps the body at 1000 characters.
            if (this.discussionType == 1) {
               this.minBodyLength = 0;
               this.bodyInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
               this.mediaButton.setVisibility(View.VISIBLE);
               this.canAddMedia = true;
               this.hintLabel.setText(2131820685);
               this.titleLabel.setText(2131820682);
            }

            // Type 4 caps the body at 2000 characters, builds the hint from two strings separated
            // by a blank line, and sets up the payment panel.
            if (this.discussionType == 4) {
               this.minBodyLength = 20;
               this.bodyInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
               this.mediaButton.setVisibility(View.GONE);
               this.canAddMedia = false;
               this.hintLabel.setText(2131820687);
               this.titleLabel.setText(2131820683);
               txtColor = this.getResources().getString(2131820681) + "\n\n" + this.getResources().getString(2131820641);
               this.bodyInput.setHint(txtColor);
               this.titleInput.setHint(2131820686);
               this.setupPaymentSection();
            }
         }
      }

      if (Build.VERSION.SDK_INT >= 26) {
         TextViewCompat.setAutoSizeTextTypeWithDefaults(this.bodyInput, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
         TextViewCompat.setAutoSizeTextTypeWithDefaults(this.titleInput, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
      }

      // IME action 5 is "next" and raw input type 1 is plain text, so the keyboard moves on from
      // the title instead of adding a line break.
      this.titleInput.setImeOptions(5);
      this.titleInput.setRawInputType(1);
      this.bodyInput.post(new ScrollTask(this, 1));
      ((View)this.bodyInput.getParent()).setOnClickListener(new FormatClickHandler(this, 9));
      this.populateCategories();

      // The scroll view's layout params go to a LayoutRunnable posted on the action bar, so it
      // runs after the first layout pass.
      final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams)this.scrollView.getLayoutParams();
      this.actionBar.post(new LayoutRunnable(5, this, lp));
      // The media button gets its click listener only when the type allows media; otherwise it has
      // none.
      if (this.canAddMedia) {
         this.mediaButton.setOnClickListener(new FormatClickHandler(this, 10));
      }

      this.boldButton.setOnClickListener(new FormatClickHandler(this, 0));
      this.italicButton.setOnClickListener(new FormatClickHandler(this, 1));
      this.bulletButton.setOnClickListener(new FormatClickHandler(this, 2));
      this.bodyInput.setOnFocusChangeListener(new FocusChangeHandler(this, 0));
      this.bodyInput.addTextChangedListener(new TextChangeWatcher(this));
      this.submitButton.setOnClickListener(new ClickHandler(this, 1));
      ((View)this.findViewById(2131296382).getParent().getParent()).setOnClickListener(new FormatClickHandler(this, 3));
      // Only type 3 shows the vote-item container. Its more button is looked up here, so
      // moreButton stays null for other types.
      if (this.discussionType == 3) {
         this.uploadContainer.setVisibility(View.VISIBLE);
         this.moreButton = this.uploadContainer.findViewById(2131296338);
         this.moreButton.setOnClickListener(new FormatClickHandler(this, 4));
         AppHelper.disableTouch(this.moreButton);
      }

      if (this.isEditing) {
         if (this.discussion != null) {
            this.restoreDiscussion();
         }
      } else {
         // Offer to restore a locally saved draft of this discussion type
         Discussion saved = (Discussion)AppHelper.readObjectFromFile(this, "disc_" + this.discussionType);
         if (saved != null) {
            // A saved draft counts as worth offering if it has any vote items, body, title,
            // contact link or images, or a price above zero. An empty draft is overwritten with
            // null so it is not offered again.
            if (saved.voteItems != null && saved.voteItems.size() > 0 || !saved.body.trim().equals("") || !saved.title.trim().equals("") || !saved.link.trim().equals("") || saved.imageUrls.size() > 0 || saved.price > 0) {
               this.draftBanner = this.findViewById(2131296644);
               this.draftBanner.setOnClickListener(new DraftClickListener(0, this, saved));
               AppHelper.disableTouch(this.draftBanner);
               this.draftBanner.setVisibility(View.VISIBLE);
               // A DelayedRunnable is scheduled 15 seconds after the draft banner is shown.
               this.draftBanner.postDelayed(new DelayedRunnable(this, 1), 15000L);
               // draftChecked stays false while the draft offer is still open, and is true once
               // there is no draft to offer.
               this.draftChecked = false;
            } else {
               AppHelper.writeObjectToFile("disc_" + this.discussionType, this, null);
               this.draftChecked = true;
            }
         } else {
            this.draftChecked = true;
         }

         (new BackgroundTask(this, 1)).start();
      }

   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public final void onBackPressed() {
      // Back presses do nothing while the form is disabled. While an upload runs, back shows a
      // toast and the screen stays open.
      if (this.isFormDisabled) {
         return;
      }

      if (this.uploadInProgress) {
         Toast.makeText(this, 2131820680, 1).show();
         return;
      }

      // After a completed action, the updated discussion is returned with result code -1, which is
      // RESULT_OK. Otherwise the form is saved as a draft, and further saves are stopped.
      if (this.hasResult) {
         Intent resultIntent = new Intent();
         resultIntent.putExtra("diskusi", this.discussion);
         this.setResult(-1, resultIntent);
      } else {
         this.saveDiscussion();
         this.canSaveDraft = false;
      }

      super.onBackPressed();
      // Uses the same transition animations as onCreate.
      this.overridePendingTransition(2130772022, 2130772023);
   }

   /**
    * A null request is ignored. Otherwise the upload ID is set before subscribing, with the
    * activity serving as both the context and the lifecycle owner and an InputHolder receiving the
    * upload callbacks.
    */
   public static void attachUploadListener(InputActivity activity, MultipartUploadRequest request, String uploadId) {
      if (request != null) {
         InputHolder delegate = new InputHolder(activity, 8);
         request.setUploadID(uploadId);
         request.subscribe(activity, activity, delegate);
      }

   }

   public static void tintIcon(InputActivity activity, View viewGroup, boolean tinted) {
      // Expects viewGroup to be a ViewGroup whose first child is an ImageView; that icon is tinted
      // with SRC_ATOP or has its filter cleared.
      ImageView icon = (ImageView)((ViewGroup)viewGroup).getChildAt(0);
      if (tinted) {
         icon.setColorFilter(ContextCompat.getColor(activity, 2131100480), PorterDuff.Mode.SRC_ATOP);
      }

      if (!tinted) {
         icon.clearColorFilter();
      }

   }

   /**
    * Appends an image link to the body. tagName is used as both the link target and the image
    * source. A non-blank imageUrl becomes a src_server attribute; a blank one is inserted
    * unchanged in its place.
    */
   public static void insertImage(InputActivity activity, String tagName, String imageUrl) {
      String serverAttr = imageUrl;
      if (imageUrl != null && !imageUrl.trim().equals("")) {
         // The server path is the app instance, then "ohm/gbrs/", then the user id, then the file
         // name. For example, user id 12 and "a.jpg" give that prefix followed by
         // "ohm/gbrs/12/a.jpg".
         serverAttr = StringUtils.concat("src_server=\"", App.instance + "ohm/gbrs/" + activity.app.gaUser.id + "/" + imageUrl, "\"").toString();
      }

      String breakTag = "";
      // A line break is added in front only when the body already has text, so an empty body does
      // not start with a blank line.
      if (!StringUtils.textEquals(activity.bodyInput, "")) {
         breakTag = "<br>\n";
      }

      String html = breakTag + "<a href=\"" + tagName + "\" ><img src=\"" + tagName + "\" " + serverAttr + " /></a><br>\n";
      // This HTML is passed with escaped set to false, while restoreDiscussion passes true.
      activity.appendHtml(html, false);
      // Counts the images inserted during this session, then schedules a DelayedRunnable on the
      // scroll view one second later.
      ++activity.insertedCount;
      DelayedRunnable task = new DelayedRunnable(activity, 0);
      activity.scrollView.postDelayed(task, 1000L);
   }
}
