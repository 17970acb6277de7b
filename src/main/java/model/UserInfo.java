/*
 * Serializable account record; every field is public and set directly by callers, and the only
 * logic is identity by id.
 */
package model;

import java.io.Serializable;

/**
 * A forum user: the signed-in account (App.gaUser, file "GAing") or the author of a post,
 * reply or shout. Equal when the server id is equal.
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Server id; 0 until the server has registered the account. */
    public int id;
    /** Sign-in account id; blank when nobody is signed in. */
    public String userId = "";
    public String name = "";
    public String email = "";
    public String avatarUrl = "";
    public String city = "";
    public String signature = "";
    public String fbToken = "";
    public boolean isAdmin;
    public boolean verified;
    public boolean registered;
    /** May like, reply and post. */
    public boolean canPost = true;
    /** Votes go through the comment panel first. */
    public boolean confirmVote;
    /** 1 or more opens the shout screen. */
    public int status;

    public UserInfo() {
    }

    @Override
    public boolean equals(Object o) {
        // Only id is compared, so two records with different names but the same id are equal, and
        // every account still at id 0 equals every other one.
        return o instanceof UserInfo && ((UserInfo) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returning id keeps hashCode consistent with equals, so sets and map keys match on id
        // alone.
        return id;
    }
}
