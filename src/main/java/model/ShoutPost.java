/*
 * Serializable row of the shout chat; the defaults describe a sent message with empty text and no
 * quote.
 */
package model;

import java.io.Serializable;

/** One row of the shout chat. type 1 is a chat message; state 2 sending, 1 sent, 0 failed. */
public class ShoutPost implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public int type;
    /**
     * Defaults to 1 (sent), so rows built from server data need no state set.
     */
    public int state = 1;
    public boolean outgoing;
    public String text = "";
    public String imageUrl;
    public UserInfo user;
    public long time;
    /** The quoted shout, discussion or attached photo, or null. */
    public AttachedItem reply;
    /** Marks a row that is not a posted shout; null for shouts. */
    public String code;

    public ShoutPost() {
    }
}
