/*
 * Serializable record of one discussion that carries everything any screen needs, from poll
 * options and sale photos to counters and paging cursors; only setType holds logic, and it keeps
 * type and labelRes in step.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

import com.evveria.ohm_vape.R;

/**
 * A forum discussion. type 1 plain, 2 with a source link, 3 poll, 4 sale. The list rows, the
 * detail screen, the editor and its draft file all use it.
 */
public class Discussion implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    /**
     * type defaults to 1 and labelRes to the short-post label, so a new Discussion is already
     * consistent; assigning type directly afterwards leaves labelRes unchanged, so go through
     * setType.
     */
    public int type = 1;
    /** String resource of the type's label; set with the type. */
    public int labelRes = R.string.type_short_post;
    public String title = "";
    /** HTML body. */
    public String body = "";
    /** Source link. */
    public String link = "";
    /**
     * The lists start empty rather than null, so callers can add to them at once.
     */
    public ArrayList<Integer> categoryIds = new ArrayList<>();
    /** Sale photos. */
    public ArrayList<String> imageUrls = new ArrayList<>();
    public int price;
    /** Sale condition: 0 option A, 1 option B. */
    public int condition;
    public String currency = "";
    public ArrayList<VoteItem> voteItems = new ArrayList<>();
    public UserInfo user;
    public long time;
    public int viewCount;
    public int likeCount;
    public int replyCount;
    /** Voters of the poll. */
    public int voterCount;
    public boolean liked;
    public boolean voted;
    /** Text of the option the signed-in user voted for. */
    public String selectedVote = "";
    /** Poll closed, or sale item sold. */
    public boolean closed;
    public String closedNote = "";
    public boolean pinned;
    public boolean verified;
    public boolean removed;
    public boolean adSummary;
    /** Paging cursor of the list this discussion came in. */
    public long pageId;
    /** Id of the user's like, the cursor of the liked list. */
    public int likeId;

    public Discussion() {
    }

    public UserInfo getUser() {
        return user;
    }

    /** Sets the type and its label: 1 short post, 2 article, 3 poll, 4 sale. */
    public void setType(int type) {
        this.type = type;
        // Any type other than 2, 3 or 4, including 1 and unknown values, falls to the short-post
        // label; for example setType(7) stores 7 but shows the short-post label.
        switch (type) {
            case 2:
                labelRes = R.string.type_article;
                break;
            case 3:
                labelRes = R.string.type_poll;
                break;
            case 4:
                labelRes = R.string.type_sale;
                break;
            default:
                labelRes = R.string.type_short_post;
        }
    }
}
