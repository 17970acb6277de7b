package model;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** One row of the notification list (Notifs.php). */
public class NotificationItem2 implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public int type;
    public String message = "";
    public boolean seen;
    /** Server time: milliseconds, or "yyyy-MM-dd HH:mm:ss". */
    public String date = "";
    public UserInfo user;
    public Discussion discussion;
    public Reply reply;
    public boolean spacerHidden;

    public NotificationItem2() {
    }

    public long getCreatedAt() {
        if (date == null || date.trim().isEmpty()) return 0;
        try {
            return Long.parseLong(date.trim());
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date.trim()).getTime();
            } catch (ParseException e2) {
                return 0;
            }
        }
    }
}
