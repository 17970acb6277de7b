/*
 * Serializable notification row whose date arrives as text; getCreatedAt turns that text into a
 * number.
 */
package model;

import java.io.Serializable;

/** One row of the notification list (Notifs.php). */
public class NotificationItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public int type;
    public String message = "";
    public boolean seen;
    /** Server time in milliseconds. */
    public String date = "";
    public UserInfo user;
    public Discussion discussion;
    public Reply reply;
    public boolean spacerHidden;

    public NotificationItem() {
    }

    /**
     * Returns 0 for null, blank or unparsable text instead of throwing; for example " 42 " gives
     * 42 after trimming, and "12x" gives 0.
     */
    public long getCreatedAt() {
        if (date == null || date.trim().isEmpty()) return 0;
        try {
            return Long.parseLong(date.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
