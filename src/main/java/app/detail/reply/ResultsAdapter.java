/*
 * Feeds a RecyclerView of discussion entries, each bound into an ItemViewHolder built from a
 * single row layout. A null entry in items is drawn as a loading footer instead of a row. For a
 * real entry, onBindViewHolder fills counters, times and texts, then picks the visibility set and
 * row background by type. For non-ad entries whose type is not 1, 2 or 4, it also fills up to two
 * vote progress rows. Title indents are cached in the App's sessionList and pendingList by type.
 * On a miss, a mode-0 ViewUpdater is posted to measure the price view and store the result.
 * Resource strings and the placeholder icon are loaded lazily into fields and reused.
 */
package app.detail.reply;

import model.Discussion;
import model.UserInfo;
import model.VoteItem;
import ui.ActivityUtils;
import app.util.AppUtils;
import app.util2.AppHelper;

import html.image.IndentSpan;


import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evveria.ohm_vape.App;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ResultsAdapter extends RecyclerView.Adapter {
    /**
     * Entries are cast to Discussion on bind; a null entry stands for the loading footer rather
     * than a row.
     */
    public List items;
    public Fragment fragment;
    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    /**
     * This class only raises it from zero to one, on the first bound entry flagged adSummary.
     */
    public int ratingCount;
    public Drawable placeholderIcon;
    /**
     * headerText, labelSuffix and defaultLabel are loaded together the first time headerText is
     * null. The other prefix and label strings below are each loaded on their first use.
     */
    public String headerText;
    public String defaultLabel;
    public String labelSuffix;
    public String timePrefix;
    public String votedPrefix;
    public String firstTypePrefix;
    public String unitLabel;
    public Activity activity;
    public App app;
    /**
     * Thumbnail size in pixels. A value of -1 makes the next non-ad bind compute it as one
     * fifteenth of the screen width and keep that result.
     */
    public int itemWidth;
    /**
     * Position at which addItems reports the next inserted range; reset to the list size after
     * each non-empty batch.
     */
    public int headerCount;

    @Override
    public final int getItemCount() {
        // Null entries are counted too, since onBindViewHolder renders them as the loading row.
        return items.size();
    }

    /**
     * The holder's itemView tag remembers the type last bound there, so each per-type visibility
     * reset runs only when a recycled row changes type. The final visibility pass near the end
     * runs on every bind of a real entry and overrides those resets.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        Discussion item = (Discussion) items.get(position);
        Activity context = activity;
        View v = itemViewHolder.container;

        if (item != null) {
            String PROGRESS_LABEL = "%"; // टक्के
            int detailVisibility = 0;

            int type = item.type;
            UserInfo userInfo = item.getUser();
            boolean isAdSummary = item.adSummary;

            // A recycled holder may still show the footer from an earlier loading row, so the
            // footer is hidden before the row is filled.
            AppUtils.setVisibilityIfChanged(itemViewHolder.footer, View.GONE);
            if (isAdSummary && ratingCount == 0) {
                ratingCount++;
            }
            if (headerText == null) {
                headerText = context.getResources().getString(2131820861);
                labelSuffix = context.getResources().getString(2131820704);
                defaultLabel = context.getResources().getString(2131820918);
            }
            // Each counter reads as a compact number, a space, then its label. The like-count text
            // set on secondaryText may later be replaced by the voter count in the vote branch.
            String sV = AppUtils.formatCompactCount(item.replyCount) + " " + headerText;
            itemViewHolder.primaryText.setText(sV);
            String s = AppUtils.formatCompactCount(item.likeCount);
            String sU = s + " " + labelSuffix;
            itemViewHolder.secondaryText.setText(sU);
            String sW = AppUtils.formatCompactCount(item.viewCount) + " " + defaultLabel;
            itemViewHolder.titleLabel.setText(sW);
            int newPrice = item.labelRes;
            // labelRes is an int, so this setText overload treats it as a string resource id, not
            // as a number to print.
            itemViewHolder.priceText.setText(newPrice);
            if (timePrefix == null) {
                String sQ = context.getResources().getString(2131820854);
                timePrefix = sQ;
            }
            StringBuilder timeBuilder = new StringBuilder(timePrefix + " ");
            // This timePrefix subtitle is the default. Type 1 replaces it with firstTypePrefix,
            // and the fallback branch replaces it with votedPrefix when voterCount is positive.
            itemViewHolder.subtitleText.setText(timeBuilder.append(AppHelper.formatRelativeTime(context, item.time)).toString());

            String newTitle = item.title;
            // sessionList holds item types and pendingList holds their indents at the same index,
            // both added by the mode-0 ViewUpdater posted below.
            int i = app.sessionList.indexOf(type);
            SpannableString spanString = new SpannableString(newTitle);
            if (i == -1) {
                // On a cache miss the update is posted so that it runs after layout, when
                // priceText has a measurable width. statusText gets its text only when the
                // runnable runs. The final argument selects mode 0, and type is passed as the
                // cache key.
                itemViewHolder.statusText.post(new ViewUpdater(this, itemViewHolder.priceText, spanString, itemViewHolder.statusText, type, 0));
            } else {
                int iO = ((Integer)app.pendingList.get(i)).intValue();
                IndentSpan indentSpan = new IndentSpan(iO);
                spanString.setSpan(indentSpan, 0, spanString.length(), 0);
                itemViewHolder.statusText.setText(spanString);
            }

            String newSubtitle = item.getUser().city;
            // A null, empty or blank city hides detailText (8 is View.GONE); otherwise detailText
            // is shown (0) with the city.
            if (newSubtitle == null || newSubtitle.trim().length() <= 0) {
                detailVisibility = 8;
            } else {
                itemViewHolder.detailText.setText(newSubtitle);
            }
            AppUtils.setVisibilityIfChanged(itemViewHolder.detailText, detailVisibility);

            if (item.body != null && !item.body.trim().equals("")) {
                // The HTML body becomes plain text with the ##ADS## marker removed and line breaks
                // turned into spaces. For example, a converted "Hi\nthere##ADS##" becomes "Hi
                // there". A blank body leaves the text unchanged here, but noteText is hidden
                // later.
                newTitle = AppHelper.htmlToPlainText(item.body).replace("##ADS##", "").replaceAll("\n", " ").trim();
                itemViewHolder.noteText.setText(newTitle);
            }
            if (!isAdSummary) {
                newTitle = userInfo.name;
                itemViewHolder.titleText.setText(newTitle);

                // Load image thumbnail
                if (itemWidth == -1) {
                    // Computed once and then kept: a 1080 px wide screen gives 72 px, which is
                    // used for the avatar and for the thumbnails near the end.
                    itemWidth = AppHelper.getScreenWidth(context) / 15;
                }
                String str = userInfo.avatarUrl;
                // A missing or blank avatar URL falls back to a drawable that is loaded on first
                // need and reused for later rows.
                if (str == null || str.trim().equals("")) {
                    if (placeholderIcon == null) {
                        placeholderIcon = context.getResources().getDrawable(
                                2131230961, null);
                    }
                    Drawable drawable = placeholderIcon;
                    itemViewHolder.icon.setImageDrawable(drawable);
                } else {
                    String iconImage = userInfo.avatarUrl;
                    int i2 = itemWidth;
                    int padding = context.getResources().getDimensionPixelSize(2131165368);
                    AppUtils.loadImage(itemViewHolder.icon, iconImage, i2, true, padding, 2131230961, false);
                }
            }

            // Set visibility
            TextView statusText = itemViewHolder.statusText;
            View headerContainer = itemViewHolder.headerContainer;
            LinearLayout progressContainer = itemViewHolder.progressContainer;
            TextView linkText = itemViewHolder.linkText;

            View itemView = itemViewHolder.itemView;
            // Each type picks its own visibility set, subtitle and row background. The visibility
            // set is applied only when the itemView tag is null or holds a different type.
            if (type == 1) {
                if ((itemView.getTag() == null) || (type != ((Integer)itemView.getTag()).intValue())) {
                    AppUtils.setVisibilityIfChanged(itemViewHolder.noteText, 0);
                    AppUtils.setVisibilityIfChanged(statusText, 0);
                    AppUtils.setVisibilityIfChanged(linkText, 8);
                    AppUtils.setVisibilityIfChanged(progressContainer, 8);
                    AppUtils.setVisibilityIfChanged(headerContainer, 8);
                }
                ((View)itemViewHolder.priceText.getParent()).setBackgroundResource(2131231067);
                if (firstTypePrefix == null) {
                    String sP = context.getResources().getString(2131820583);
                    firstTypePrefix = sP;
                }
                itemViewHolder.subtitleText.setText(firstTypePrefix + " " + AppHelper.formatRelativeTime(context, item.time));
            } else if (type == 2) {
                if ((itemView.getTag() == null) || (type != ((Integer)itemView.getTag()).intValue())) {
                    AppUtils.setVisibilityIfChanged(itemViewHolder.noteText, 0);
                    AppUtils.setVisibilityIfChanged(statusText, 0);
                    AppUtils.setVisibilityIfChanged(linkText, 0);
                    AppUtils.setVisibilityIfChanged(progressContainer, 8);
                    AppUtils.setVisibilityIfChanged(headerContainer, 8);
                }
                String newUnitLabel = item.link;
                // A non-blank link shows unitLabel plus the link's host and keeps the full link in
                // the view's tag; otherwise the text is cleared.
                if (newUnitLabel != null && !newUnitLabel.trim().equals("")) {
                    if (unitLabel == null) {
                        unitLabel = context.getResources().getString(2131820896);
                    }
                    linkText.setText(unitLabel + " " + AppHelper.getHostFromUrl(item.link));
                    linkText.setTag(item.link);
                } else {
                    linkText.setText("");
                }
                ((View)itemViewHolder.priceText.getParent()).setBackgroundResource(2131231072);
            } else if (type == 4) {
                String labelG;
                if ((itemView.getTag() == null) || (type != ((Integer)itemView.getTag()).intValue())) {
                    AppUtils.setVisibilityIfChanged(itemViewHolder.noteText, 0);
                    AppUtils.setVisibilityIfChanged(statusText, 0);
                    AppUtils.setVisibilityIfChanged(linkText, 8);
                    AppUtils.setVisibilityIfChanged(progressContainer, 8);
                    AppUtils.setVisibilityIfChanged(headerContainer, 0);
                }
                // Set header title
                if (item.price > 0) {
                    // headerTitle shows a positive value and is cleared otherwise.
                    String prefix = item.currency;
                    String votesStr = String.valueOf(item.price);
                    // The price goes through its string form to a double, is grouped in US style,
                    // and then has its commas turned into dots. For example, 25000 becomes
                    // "25,000" and then "25.000", giving the currency, a space and "25.000".
                    String formatedNumber = NumberFormat.getNumberInstance(
                            Locale.US).format(Double
                            .valueOf(votesStr.trim())).replace(",", ".");
                    String headerStr = prefix + " " + formatedNumber;
                    itemViewHolder.headerTitle.setText(headerStr);
                } else {
                    itemViewHolder.headerTitle.setText("");
                }
                // Set header subtitle
                if (item.condition == 0) {
                    labelG = context.getResources().getString(2131820586);
                } else {
                    labelG = context.getResources().getString(2131820588);
                }
                itemViewHolder.headerSubtitle.setText(labelG);
                if (timePrefix == null) {
                    String sQ = context.getResources().getString(2131820854);
                    timePrefix = sQ;
                }
                itemViewHolder.subtitleText.setText(timePrefix + " " + AppHelper.formatRelativeTime(context, item.time));

                ((View)itemViewHolder.priceText.getParent()).setBackgroundResource(2131231069);
            } else {
                // This branch covers every type other than 1, 2 and 4. It replaces the subtitle
                // only when there is at least one voter; otherwise the default stays.
                if (item.voterCount > 0) {
                    if (votedPrefix == null) {
                        String sR = context.getResources().getString(2131820702);
                        votedPrefix = sR;
                    }
                    itemViewHolder.subtitleText.setText(votedPrefix + " " + AppHelper.formatRelativeTime(context, item.time));
                }
                if ((itemView.getTag() == null) || (type != ((Integer)itemView.getTag()).intValue())) {
                    AppUtils.setVisibilityIfChanged(itemViewHolder.noteText, 0);
                    AppUtils.setVisibilityIfChanged(linkText, 8);
                    AppUtils.setVisibilityIfChanged(progressContainer, 0);
                    AppUtils.setVisibilityIfChanged(headerContainer, 8);
                }
                ((View)itemViewHolder.priceText.getParent()).setBackgroundResource(2131231068);

                // Bind vote values
                if (!isAdSummary) {
                    ArrayList voteList = item.voteItems;
                    int voteCount = item.voterCount;
                    int progressBarDrawable;
                    // Vote rows are filled only when the list holds at least two entries, and only
                    // the first two entries are used.
                    if (voteList != null && voteList.size() > 1) {
                        // Bind first vote item
                        VoteItem vote0 = (VoteItem) voteList.get(0);
                        // Update percent
                        if (vote0 != null) {
                            ProgressBar progressBar;
                            TextView progressTitle;
                            TextView progressPercent;
                            LinearLayout voteContainer = itemViewHolder.progressRowOne;
                            // The row's tag caches its progress bar, title and percent views as a
                            // three-element list in that order. The lookups therefore run only on
                            // this row's first bind, and later binds read the views back at
                            // indexes 0, 1 and 2.
                            if (voteContainer.getTag() == null) {
                                progressBar = (ProgressBar)voteContainer.findViewById(
                                        2131297027);
                                progressTitle = (TextView)voteContainer.findViewById(2131297028);
                                progressPercent = (TextView)voteContainer.findViewById(2131297026);

                                ArrayList listTemp = new ArrayList();
                                listTemp.add(progressBar);
                                listTemp.add(progressTitle);
                                listTemp.add(progressPercent);
                                voteContainer.setTag(listTemp);
                            } else {
                                ArrayList listTemp = (ArrayList) voteContainer.getTag();
                                progressBar = (ProgressBar) listTemp.get(0);
                                progressTitle = (TextView) listTemp.get(1);
                                progressPercent = (TextView) listTemp.get(2);
                            }
                            // The bar takes the percent truncated toward zero, so 62.7 shows as 62
                            // while the text keeps the decimal form.
                            int pgValue = (int) vote0.percent;
                            progressBar.setProgress(pgValue);
                            progressBarDrawable = vote0.getProgressDrawableId();
                            progressBar.setProgressDrawable(context
                                    .getResources().getDrawable(progressBarDrawable));
                            String emptyString = vote0.title;
                            progressTitle.setText(emptyString);
                            // The text is formatDecimal of the percent, the sign from
                            // PROGRESS_LABEL, a space, and the vote count in parentheses; 15 votes
                            // end it with "(15)".
                            emptyString = AppUtils.formatDecimal(vote0.percent) + PROGRESS_LABEL
                                    + " " + "(" + vote0.votes + ")";
                            progressPercent.setText(emptyString);
                            // Update button vote
                            int resourceId = 2131820921;
                            // secondaryText now shows the total voter count with its label,
                            // replacing the like count set earlier; the second row writes the same
                            // text again.
                            emptyString = voteCount + " "
                                    + context.getResources().getString(resourceId);
                            itemViewHolder.secondaryText.setText(emptyString);
                            // The first row disables both itself and its parent; the second row
                            // disables only itself.
                            voteContainer.setEnabled(false);
                            ((View) voteContainer.getParent()).setEnabled(false);
                        }
                        // Not vote. Update ui only
                        VoteItem vote1 = (VoteItem) voteList.get(1);
                        if (vote1 != null) {
                            ProgressBar progressBar;
                            TextView progressTitle;
                            TextView progressPercent;
                            LinearLayout voteContainer = itemViewHolder.progressRowTwo;
                            if (voteContainer.getTag() == null) {
                                progressBar = (ProgressBar) voteContainer.findViewById(
                                        2131297027);
                                progressTitle = (TextView) voteContainer.findViewById(
                                        2131297028);
                                progressPercent = (TextView) voteContainer.findViewById(
                                        2131297026);
                                ArrayList listTemp = new ArrayList();
                                listTemp.add(progressBar);
                                listTemp.add(progressTitle);
                                listTemp.add(progressPercent);
                                voteContainer.setTag(listTemp);
                            } else {
                                ArrayList listTemp = (ArrayList) voteContainer.getTag();
                                progressBar = (ProgressBar) listTemp.get(0);
                                progressTitle = (TextView) listTemp.get(1);
                                progressPercent = (TextView) listTemp.get(2);
                            }
                            progressBar.setProgress((int) vote1.percent);
                            progressBarDrawable = vote1.getProgressDrawableId();
                            progressBar.setProgressDrawable(context
                                    .getResources().getDrawable(progressBarDrawable));
                            String emptyString = vote1.title;
                            progressTitle.setText(emptyString);
                            emptyString = AppUtils.formatDecimal(vote1.percent) + PROGRESS_LABEL + " "
                                    + "(" + vote1.votes + ")";
                            progressPercent.setText(emptyString);
                            int resourceId = 2131820921;
                            emptyString = voteCount + " "
                                    + context.getResources().getString(resourceId);
                            itemViewHolder.secondaryText.setText(emptyString);
                            voteContainer.setEnabled(false);
                        }
                    }
                }
            }

            // Set line break note
            String newNote = item.body;
            // This pass runs for every type and decides the final visibility. noteText is shown
            // only for a non-blank body. The link is shown only for a non-ad type-2 entry with a
            // non-blank link. The progress rows are shown only for a non-ad type-3 entry, so other
            // fallback types end with them hidden.
            AppUtils.setVisibilityIfChanged(itemViewHolder.noteText, (newNote == null || newNote.trim().equals("")) ? 8 : 0);

            // Set link
            AppUtils.setVisibilityIfChanged(linkText, (isAdSummary || type != 2 || item.link == null || item.link.trim().equals("")) ? 8 : 0);

            // Show progress check
            AppUtils.setVisibilityIfChanged(progressContainer, (isAdSummary || type != 3) ? 8 : 0);

            // Show separator
            AppUtils.setVisibilityIfChanged(itemViewHolder.spacer, isAdSummary ? 8 : 0);

            // Show info row
            AppUtils.setVisibilityIfChanged(itemViewHolder.infoRow, isAdSummary ? 0 : 8);

            // Ad summary rows swap the spacer for the info row and hide the actions. Other rows
            // show both the spacer and the actions, with thumbnails bound at the cached itemWidth.
            LinearLayout actionContainer = itemViewHolder.actionContainer;
            AppUtils.setVisibilityIfChanged(actionContainer, isAdSummary ? 8 : 0);

            if (!isAdSummary) {
                AppUtils.bindThumbnails(actionContainer, item, itemWidth);
            }

            // Update tracking items
            itemView.setTag(type);
            // itemView's tag now holds the type for the next bind's reset check, and the
            // container's tag holds the adapter position.
            v.setTag(position);
            AppUtils.setVisibilityIfChanged(v, View.VISIBLE);
        } else {
            // Show loading progress
            AppUtils.setVisibilityIfChanged(v, View.GONE);
            // The loading row hides the content container, inflates a layout into the footer and
            // then shows the footer.
            ActivityUtils.inflateInto(context, itemViewHolder.footer, 2131492919, 1, null);
            AppUtils.setVisibilityIfChanged(itemViewHolder.footer, View.VISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // app is read from activity on each call, so activity must be set before the first holder
        // is created; onBindViewHolder relies on app for the indent cache.
        app = (App) activity.getApplication();

        View itemView = inflater.inflate(2131492948, parent, false);
        return new ItemViewHolder(this, itemView);
    }

    public final void addItems(List newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }

        // items is not modified here, so newItems must already be appended to it. For example,
        // with 10 old entries and headerCount 10, a batch of 5 reports positions 10 to 14, and
        // headerCount becomes 15.
        notifyItemRangeInserted(headerCount, newItems.size());

        headerCount = items.size();
    }
}
