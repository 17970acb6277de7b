/*
 * Serializable holder for whatever a ShoutPost quotes or carries, reached through ShoutPost.reply;
 * text starts empty rather than null.
 */
package model;

import java.io.Serializable;

/**
 * The item a shout quotes or carries: a shout (type 3), a discussion (type 2) or a photo (type 1,
 * id -1).
 */
public class AttachedItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public int type;
    public UserInfo user;
    public String text = "";
    public long time;
    public String imageUrl;

    public AttachedItem() {
    }
}
