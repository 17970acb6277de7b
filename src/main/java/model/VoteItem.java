/*
 * Serializable poll option that holds its own vote count plus a copy of the poll total, from which
 * it derives percent.
 */
package model;

import java.io.Serializable;

/** One option of a poll discussion (type 3). */
public class VoteItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Server id; -1 until the poll is saved. */
    public int id = -1;
    public int discussionId;
    public String title = "";
    public String description = "";
    public String imageUrl = "";
    /** Order in the poll, from 0; -1 until placed. */
    public int position = -1;
    /** Voters for this option. */
    public int votes;
    /** Voters of the whole poll. */
    public int voterTotal;
    public float percent;
    /** The signed-in user's comment on this option. */
    public String comment = "";
    public String dateText = "";

    public VoteItem() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** Sets the poll's voter total and recomputes this option's share of it. */
    public void updateTotal(int total) {
        voterTotal = total;
        // votes * 100f makes this a float division that keeps fractions: 3 votes of 12 give 25.0,
        // and 1 of 3 gives about 33.33. A total of 0 or less gives 0 instead of dividing by zero.
        percent = total > 0 ? votes * 100f / total : 0f;
    }

    /** The drawable of this option's result bar. */
    public int getProgressDrawableId() {
        // Always the platform's stock horizontal progress drawable, whatever the option.
        return android.R.drawable.progress_horizontal;
    }
}
