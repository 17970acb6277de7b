/*
 * Serializable reply record that can nest: childReplies holds the answers loaded so far, while
 * childCount and the paging fields track how many there are and where loading continues.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

/** A reply to a discussion, or to another reply (depth above 0). id -1 is a draft being written. */
public class Reply implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Starts at -1, so a freshly built Reply counts as a draft until an id is assigned.
     */
    public int id = -1;
    public int discussionId;
    /** Id of the reply answered; 0 for a reply to the discussion. */
    public int parentId;
    /** Server id of the author answered. */
    public int parentUserId;
    public UserInfo user;
    public String text = "";
    public String imageUrl;
    public long time;
    public int likeCount;
    /** Liked by the signed-in user. */
    public boolean liked;
    /** Number of replies to this reply. */
    public int childCount;
    /** Text of the poll option the author voted for; blank when none. */
    public String voteText = "";
    public int depth;
    public boolean verified;
    public boolean hidden;
    public boolean highlighted;
    /** More replies to this one can be loaded from loadOffset, loadLimit at a time. */
    public boolean hasMore;
    public int loadOffset;
    public int loadLimit;
    /**
     * Left null rather than empty until children are loaded, so check it before iterating.
     */
    public ArrayList<Reply> childReplies;
    public int status;

    public Reply() {
    }
}
