// Stand-in server state and endpoints: users, discussions, replies, votes, likes, shouts, notifications, uploads.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Everything but the categories, the disclaimer, the version and the country table (the data
 * file) is made by requests and kept in memory. Field names are the ones app.util2.AppHelper
 * parses. Notification types: 0 message, 1 reply, 2 vote, 3 discussion liked, 4 reply liked.
 */
final class Forum {
    static final int PAGE = 10, CHILDREN = 3, SHOUTS = 20;

    static final class User {
        int id;
        String email = "", name = "", picture = "", fbToken = "", sign = "";
        boolean admin;
    }

    static final class Item {
        int id, order;
        String what = "", desc = "", image = "";
    }

    static final class Post {
        int id, owner, type = 1, price, condition, views;
        String title = "", desc = "", source = "", currency = "";
        List<Integer> cats = new ArrayList<>();
        List<String> images = new ArrayList<>();
        List<Item> votes = new ArrayList<>();
        boolean sold;
        long time;
        /** user id to like id, the cursor of myLiked. */
        Map<Integer, Integer> likes = new LinkedHashMap<>();
        /** user id to the vote item chosen. */
        Map<Integer, Integer> voters = new LinkedHashMap<>();
    }

    static final class Comment {
        int id, post, parent, owner;
        String text = "", image = "", voteWhat = "";
        long time;
        Set<Integer> likes = new LinkedHashSet<>();
    }

    static final class Shout {
        int id, owner, attachedId, attachedType;
        String message = "", image = "";
        long time;
    }

    static final class Notif {
        int id, to, from, type, post, reply;
        String message = "";
        long time;
        boolean seen;
    }

    final JSONObject data;
    final Map<Integer, User> users = new TreeMap<>();
    final TreeMap<Integer, Post> posts = new TreeMap<>();
    final Map<Integer, Comment> comments = new TreeMap<>();
    final Map<Integer, Shout> shouts = new TreeMap<>();
    final Map<Integer, Notif> notifs = new TreeMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    final Set<Integer> channel = new LinkedHashSet<>();
    final List<JSONObject> reports = new ArrayList<>();
    int userSeq, postSeq, itemSeq, commentSeq, shoutSeq, notifSeq, likeSeq;

    Forum(JSONObject data) {
        this.data = data;
    }

    /** The JSON reply of ohm/<name>.php, or null for an unknown name. */
    synchronized String call(String name, StandInServer.Req r) throws JSONException {
        User me = byEmail(r.head("useremail"));
        switch (name) {
            case "cek": return cek(r);
            case "new_user": return newUser(r);
            case "updateFirebaseToken": {
                User u = byEmail(r.p("email"));
                if (u == null) return error();
                u.fbToken = r.p("FBToken");
                return ok().toString();
            }
            case "diskusi": return diskusi(r, me);
            case "myDiscussion":
                return page(me == null ? List.of() : posts(p -> p.owner == me.id), r.i("last_id_loaded", -1), me, false);
            case "myLiked":
                return page(me == null ? List.of() : posts(p -> p.likes.containsKey(me.id)), r.i("last_id_loaded", -1), me, true);
            case "reply": return replies(r, me);
            case "post_diskusi": return me == null ? error() : postDiscussion(r, me);
            case "sold": {
                Post p = posts.get(r.i("diskusi_id", 0));
                if (me == null || p == null || p.owner != me.id) return error();
                p.sold = !p.sold;
                return ok().put("sold_status", p.sold ? 1 : 0).toString();
            }
            case "doReply": return me == null ? error() : doReply(r, me);
            case "doLike": return me == null ? error() : doLike(r, me);
            case "vote": return me == null ? error() : vote(r, me);
            case "doreport": {
                int reported = r.i("id_reported", 0);
                if (me == null || !(r.p("diskusi").equals("1") ? posts.containsKey(reported) : comments.containsKey(reported))) return error();
                reports.add(new JSONObject().put("by", me.id).put("kind", r.p("kind")).put("diskusi", r.p("diskusi"))
                        .put("id_reported", r.p("id_reported")).put("detail", r.p("detail")));
                return ok().toString();
            }
            case "Notifs": return me == null ? "[]" : notifications(r.i("last_id_loaded", -1), me);
            case "newNotifCount": return me == null ? error() : newNotifCount(r, me);
            case "sign":
                if (me == null) return error();
                me.sign = r.p("sign").trim();
                return ok().put("filtered_signature", me.sign).toString();
            case "hapus_akun": {
                User u = users.get(r.i("d", 0));
                if (u == null || !u.email.equals(r.p("m")) || u != me) return error();
                deleteUser(u);
                return ok().toString();
            }
            case "shouter": {
                if (me != null && r.i("signin", 0) == 1) channel.add(me.id);
                int newer = r.i("newer", 0);
                // A poll for newer shouts leaves out the caller's own: the app has added those itself.
                List<Shout> list = shouts.values().stream().filter(s -> s.id > newer && (newer <= 0 || me == null || s.owner != me.id))
                        .collect(Collectors.toList());
                if (newer <= 0 && list.size() > SHOUTS) list = list.subList(list.size() - SHOUTS, list.size());
                JSONArray a = new JSONArray();
                for (Shout s : list) a.put(shout(s, me));
                return a.toString();
            }
            case "doSendShout": return me == null ? error() : sendShout(r, me);
            case "getChannelPartisipan": {
                JSONArray a = new JSONArray();
                for (int id : channel) a.put(user(users.get(id)));
                return a.toString();
            }
            case "ChnlOut":
                if (me != null) channel.remove(me.id);
                return ok().toString();
            case "disclaimer": return ok().put("disclaim", data.getString("disclaimer")).toString();
            case "newVersion": return ok().put("newVersion", data.getInt("version")).toString();
            case "upload": {
                User u = users.get(r.i("user_id", 0));
                if (u == null) u = me;
                if (u == null || r.files.isEmpty()) return error();
                String file = null;
                for (Map.Entry<String, byte[]> e : r.files.entrySet()) images.put(u.id + "/" + (file = e.getKey()), e.getValue());
                return ok().put("image", "ohm/gbrs/" + u.id + "/" + file).toString();
            }
            default: return null;
        }
    }

    /** Bytes uploaded as "<userId>/<file>"; the _kecil and _sedang sizes are the file itself. */
    synchronized byte[] image(String path) {
        byte[] b = images.get(path);
        return b != null ? b : images.get(path.replaceFirst("_(kecil|sedang)(\\.\\w+)$", "$2"));
    }

    /** The country code of the caller's address, from the data file's table (blank when it has none). */
    String country(StandInServer.Req r) throws JSONException {
        return new JSONObject().put("countryCode", data.getJSONObject("countries").optString(r.client, "")).toString();
    }

    // ---- endpoints -----------------------------------------------------------------------------

    String cek(StandInServer.Req r) throws JSONException {
        String email = r.p("user_email").trim();
        User u = byEmail(email);
        JSONObject o = ok();
        if (u != null) {
            if (!r.p("firebase").trim().isEmpty()) u.fbToken = r.p("firebase").trim();
            o.put("user", user(u));
        } else if (!email.isEmpty()) {
            // Signed in but not registered here yet: the app registers it with new_user.php.
            o.put("user", new JSONObject().put("email", email).put("name", r.head("USERNAMA")).put("uid", r.head("userID")).put("registered", 0));
        }
        o.put("lastID", posts.isEmpty() ? 0 : posts.lastKey());
        int lastNotif = 0;
        for (Notif n : notifs.values()) if (u != null && n.to == u.id) lastNotif = n.id;
        o.put("lastNotifSeenID", lastNotif);
        o.put("categories", data.getJSONArray("categories"));
        return o.toString();
    }

    String newUser(StandInServer.Req r) throws JSONException {
        String email = r.p("email").trim();
        if (email.isEmpty()) return error();
        User u = byEmail(email);
        boolean fresh = u == null;
        if (fresh) {
            u = new User();
            u.id = ++userSeq;
            u.email = email;
            users.put(u.id, u);
        }
        u.name = r.p("name").trim();
        u.picture = r.p("picture").trim();
        u.fbToken = r.p("FBToken").trim();
        u.admin = r.p("admin").equals("1");
        if (fresh) notify(u.id, 0, 0, 0, 0, "Welcome, " + u.name + "!");
        return ok().put("last_id", u.id).toString();
    }

    String diskusi(StandInServer.Req r, User me) throws JSONException {
        String search = r.p("search").replace('+', ' ').trim().toLowerCase();
        int cat = r.i("category_id", 0);
        Predicate<Post> match;
        if (r.params.containsKey("search")) {
            match = p -> {
                String text = (p.title + " " + p.desc).toLowerCase();
                for (String word : search.split("\\s+")) if (!text.contains(word)) return false;
                return true;
            };
        } else {
            match = p -> cat == 0 || p.cats.contains(cat);
        }
        JSONArray a = new JSONArray(page(posts(match), r.i("last_id_loaded", -1), me, false)), withAd = new JSONArray();
        // An ad slot between the fifth and sixth discussion: the app shows an entry that is no discussion as an ad row.
        for (int i = 0; i < a.length(); i++) {
            withAd.put(a.get(i));
            if (i == 4 && a.length() > 5) withAd.put(JSONObject.NULL);
        }
        return withAd.toString();
    }

    /** Newest first, below the cursor (the id, or the like id for likes), PAGE at a time. */
    String page(List<Post> list, int cursor, User me, boolean likes) throws JSONException {
        if (likes) list.sort(Comparator.comparing((Post p) -> p.likes.get(me.id)).reversed());
        else list.sort(Comparator.comparing((Post p) -> p.id).reversed());
        JSONArray a = new JSONArray();
        for (Post p : list) {
            int key = likes ? p.likes.get(me.id) : p.id;
            if (cursor >= 0 && key >= cursor) continue;
            JSONObject o = post(p, me);
            if (likes) o.put("like_id", key).put("page_id", key);
            a.put(o);
            if (a.length() == PAGE) break;
        }
        return a.toString();
    }

    String replies(StandInServer.Req r, User me) throws JSONException {
        Post p = posts.get(r.i("diskusi_id", 0));
        if (p == null) return ok().put("replies", new JSONArray()).put("count_diskusi", 0).toString();
        Notif n = notifs.get(r.i("notif_id", 0));
        if (n != null && me != null && n.to == me.id) n.seen = true;
        int last = r.i("last_id_loaded", -1), parent = r.i("parent", 0);
        JSONArray a = new JSONArray();
        if (parent > 0) {
            List<Comment> siblings = children(p.id, parent);
            int at = 0;
            for (Comment c : siblings) {
                at++;
                if (c.id <= last) continue;
                JSONObject o = comment(c, me);
                a.put(o);
                if (a.length() == CHILDREN && at < siblings.size()) {
                    o.put("has_more", 1).put("urutan", at).put("brothers", siblings.size());
                    break;
                }
            }
        } else {
            if (last < 0) p.views++;
            for (Comment top : children(p.id, 0)) {
                if (top.id <= last) continue;
                a.put(comment(top, me));
                if (a.length() == PAGE) break;
            }
        }
        return ok().put("replies", a).put("count_diskusi", children(p.id, -1).size()).toString();
    }

    String postDiscussion(StandInServer.Req r, User me) throws JSONException {
        Post p = posts.get(r.i("id", 0));
        if (p != null && p.owner != me.id) return error();
        if (p == null) {
            p = new Post();
            p.id = ++postSeq;
            p.owner = me.id;
            p.time = System.currentTimeMillis();
            posts.put(p.id, p);
        }
        p.type = r.i("tipe", 1);
        p.title = r.p("judul").trim();
        p.desc = r.p("desc").trim();
        p.source = r.p("sumber").trim();
        p.cats = new ArrayList<>();
        for (String c : r.p("categories").split("\\|")) if (!c.trim().isEmpty()) p.cats.add(Integer.parseInt(c.trim()));
        if (p.type == 4) {
            p.price = r.i("price", 0);
            p.condition = r.i("kondisi", 0);
            p.currency = r.p("symbol_currency");
            p.images = new ArrayList<>();
            for (String img : r.p("images_sale").split("\\|")) if (!img.trim().isEmpty()) p.images.add(imagePath(me, img.trim()));
        }
        JSONArray newIds = new JSONArray();
        if (p.type == 3) {
            JSONArray votes = new JSONArray(r.p("votes").isEmpty() ? "[]" : r.p("votes"));
            List<Item> items = new ArrayList<>();
            for (int i = 0; i < votes.length(); i++) {
                JSONObject v = votes.getJSONObject(i);
                int id = v.optInt("vote_id", -1);
                Item it = null;
                for (Item old : p.votes) if (old.id == id) it = old;
                if (it == null) {
                    it = new Item();
                    it.id = ++itemSeq;
                    newIds.put(it.id);
                }
                it.what = v.optString("vote_what").trim();
                it.desc = v.optString("vote_desc").trim();
                it.image = imagePath(me, v.optString("vote_image").trim());
                it.order = v.optInt("vote_urutan", i);
                items.add(it);
            }
            p.votes = items;
            p.voters.values().removeIf(item -> items.stream().noneMatch(it -> it.id == item));
        }
        return ok().put("id", p.id).put("filtered_judul", p.title).put("filtered_desc", p.desc).put("votes_item_id", newIds).toString();
    }

    String doReply(StandInServer.Req r, User me) throws JSONException {
        Post p = posts.get(r.i("reply_parent_diskusi_id", 0));
        if (p == null) return error();
        Comment parent = comments.get(r.i("reply_parent_id", 0));
        if (parent != null && parent.post != p.id) parent = null;
        Comment c = addComment(p, parent == null ? 0 : parent.id, me, r.p("comment").trim(), imagePath(me, r.p("image").trim()), "");
        String text = me.name + " replied: " + c.text;
        if (p.owner != me.id) notify(p.owner, me.id, 1, p.id, c.id, text);
        if (parent != null && parent.owner != me.id && parent.owner != p.owner) notify(parent.owner, me.id, 1, p.id, c.id, text);
        return ok().put("reply_id", c.id).put("time", c.time).put("filtered_comment", c.text).toString();
    }

    String doLike(StandInServer.Req r, User me) throws JSONException {
        int id = r.i("id", 0);
        boolean liked;
        int count;
        if (r.i("artikel", 0) == 1) {
            Post p = posts.get(id);
            if (p == null) return error();
            liked = p.likes.remove(me.id) == null;
            if (liked) p.likes.put(me.id, ++likeSeq);
            count = p.likes.size();
            if (liked && p.owner != me.id) notify(p.owner, me.id, 3, p.id, 0, me.name + " liked your discussion");
        } else {
            Comment c = comments.get(id);
            if (c == null) return error();
            liked = !c.likes.remove(me.id);
            if (liked) c.likes.add(me.id);
            count = c.likes.size();
            if (liked && c.owner != me.id) notify(c.owner, me.id, 4, c.post, c.id, me.name + " liked your reply");
        }
        return ok().put("liked", liked ? 1 : 0).put("liked_count", count).toString();
    }

    String vote(StandInServer.Req r, User me) throws JSONException {
        Post p = posts.get(r.i("diskusi_id", 0));
        int itemId = r.i("vote_item_id", 0);
        Item item = null;
        if (p != null) for (Item it : p.votes) if (it.id == itemId) item = it;
        if (item == null) return ok().put("error_message", "This poll option no longer exists.").toString();
        if (p.sold) return ok().put("error_message", "This poll is closed.").toString();
        p.voters.put(me.id, item.id);
        String text = r.p("comment").trim();
        int lastReply = 0;
        for (Comment c : children(p.id, -1)) lastReply = c.id;
        if (!text.isEmpty()) lastReply = addComment(p, 0, me, text, "", item.what).id;
        if (p.owner != me.id) notify(p.owner, me.id, 2, p.id, 0, me.name + " voted " + item.what);
        return ok().put("vote_item_voter_count", voters(p, item)).put("all_voter_count", p.voters.size())
                .put("filtered_comment", text).put("reply_last_id", lastReply).toString();
    }

    String notifications(int cursor, User me) throws JSONException {
        List<Notif> mine = notifs.values().stream().filter(n -> n.to == me.id && (cursor < 0 || n.id < cursor)).collect(Collectors.toList());
        JSONArray a = new JSONArray();
        for (int i = mine.size() - 1; i >= 0 && a.length() < 20; i--) {
            Notif n = mine.get(i);
            JSONObject o = new JSONObject().put("id", n.id).put("Message", n.message).put("seen", n.seen ? 1 : 0)
                    .put("diskusi_id", n.post).put("type", n.type).put("date", String.valueOf(n.time));
            if (users.containsKey(n.from)) o.put("user", user(users.get(n.from)));
            if (posts.containsKey(n.post)) o.put("diskusi", post(posts.get(n.post), me));
            if (comments.containsKey(n.reply)) o.put("reply", comment(comments.get(n.reply), me));
            a.put(o);
            n.seen = true;
        }
        return a.toString();
    }

    String newNotifCount(StandInServer.Req r, User me) throws JSONException {
        int lastSeen = r.i("last_seen_notif", -1);
        int count = 0;
        for (Notif n : notifs.values()) if (n.to == me.id && n.id > lastSeen && !n.seen) count++;
        JSONObject o = ok().put("notif_count", count);
        Shout newest = null;
        for (Shout s : shouts.values()) if (s.owner != me.id) newest = s;
        if (newest != null && newest.time / 1000 > r.i("last_shout_notified", 0)) {
            User from = users.get(newest.owner);
            o.put("shout_seen", (from == null ? "" : from.name + ": ") + newest.message).put("shout_time", (int) (newest.time / 1000));
        }
        return o.toString();
    }

    String sendShout(StandInServer.Req r, User me) throws JSONException {
        Shout s = new Shout();
        s.id = ++shoutSeq;
        s.owner = me.id;
        s.time = System.currentTimeMillis();
        s.message = r.p("message").trim();
        s.attachedType = r.i("attached_type", 0);
        s.attachedId = r.i("attached_id", 0);
        if (s.attachedType == 1) s.image = imagePath(me, r.p("image").trim());
        shouts.put(s.id, s);
        channel.add(me.id);
        JSONObject o = ok().put("id", s.id).put("urutan", r.i("urutan", 0)).put("message", s.message);
        if (!s.image.isEmpty()) o.put("image", s.image);
        return o.toString();
    }

    void deleteUser(User u) {
        users.remove(u.id);
        channel.remove(u.id);
        posts.values().removeIf(p -> p.owner == u.id);
        // Replies under a removed reply go with it.
        while (comments.values().removeIf(c -> c.owner == u.id || !posts.containsKey(c.post) || (c.parent != 0 && !comments.containsKey(c.parent)))) {
        }
        shouts.values().removeIf(s -> s.owner == u.id);
        notifs.values().removeIf(n -> n.to == u.id || n.from == u.id);
        images.keySet().removeIf(k -> k.startsWith(u.id + "/"));
        for (Post p : posts.values()) {
            p.likes.remove(u.id);
            p.voters.remove(u.id);
        }
        for (Comment c : comments.values()) c.likes.remove(u.id);
    }

    // ---- JSON of the objects ---------------------------------------------------------------------

    JSONObject user(User u) throws JSONException {
        if (u == null) return new JSONObject().put("id", 0).put("name", "").put("email", "");
        return new JSONObject().put("id", u.id).put("uid", String.valueOf(u.id)).put("name", u.name).put("email", u.email)
                .put("picture", u.picture).put("city", "").put("sign", u.sign).put("admin", u.admin ? 1 : 0)
                .put("verified", 1).put("registered", 1).put("can_post", 1).put("confirm_vote", 0).put("status", 1);
    }

    JSONObject post(Post p, User me) throws JSONException {
        JSONArray votes = new JSONArray();
        for (Item it : p.votes) {
            votes.put(new JSONObject().put("vote_id", it.id).put("vote_what", it.what).put("vote_desc", it.desc)
                    .put("vote_image", it.image).put("vote_urutan", it.order).put("voter_count", voters(p, it)));
        }
        Integer mine = me == null ? null : p.voters.get(me.id);
        String selected = "";
        for (Item it : p.votes) if (mine != null && it.id == mine) selected = it.what;
        return new JSONObject().put("id", p.id).put("tipe", p.type).put("judul", p.title).put("desc", p.desc)
                .put("sumber", p.source).put("categories", new JSONArray(p.cats)).put("images_sale", new JSONArray(p.images))
                .put("price", p.price).put("kondisi", p.condition).put("symbol_currency", p.currency).put("votes", votes)
                .put("user", user(users.get(p.owner))).put("time", p.time).put("view_count", p.views)
                .put("like_count", p.likes.size()).put("reply_count", children(p.id, -1).size())
                .put("voter_count", p.voters.size()).put("liked", me != null && p.likes.containsKey(me.id) ? 1 : 0)
                .put("voted", mine != null ? 1 : 0).put("vote_selected", selected).put("closed", p.sold ? 1 : 0)
                .put("pinned", 0).put("page_id", p.id);
    }

    /** A reply with its first CHILDREN replies; the last shown one says where more of them load. */
    JSONObject comment(Comment c, User me) throws JSONException {
        int depth = 0;
        for (Comment up = comments.get(c.parent); up != null; up = comments.get(up.parent)) depth++;
        Comment parent = comments.get(c.parent);
        List<Comment> kids = children(c.post, c.id);
        JSONArray shown = new JSONArray();
        for (int i = 0; i < kids.size() && i < CHILDREN; i++) shown.put(comment(kids.get(i), me));
        if (kids.size() > CHILDREN) {
            shown.getJSONObject(CHILDREN - 1).put("has_more", 1).put("urutan", CHILDREN).put("brothers", kids.size());
        }
        return new JSONObject().put("id", c.id).put("diskusi_id", c.post).put("parent_id", c.parent)
                .put("parent_user_id", parent == null ? 0 : parent.owner).put("user", user(users.get(c.owner)))
                .put("comment", c.text).put("image", c.image).put("time", c.time).put("like_count", c.likes.size())
                .put("liked", me != null && c.likes.contains(me.id) ? 1 : 0).put("child_count", kids.size())
                .put("vote_what", c.voteWhat).put("depth", depth).put("hidden", 0).put("children", shown);
    }

    JSONObject shout(Shout s, User me) throws JSONException {
        JSONObject o = new JSONObject().put("id", s.id).put("type", 1).put("message", s.message).put("image", s.image)
                .put("time", s.time).put("mine", me != null && s.owner == me.id ? 1 : 0).put("user", user(users.get(s.owner)));
        JSONObject a = new JSONObject().put("attached_id", s.attachedId).put("attached_type", s.attachedType);
        Shout to = shouts.get(s.attachedId);
        Post p = posts.get(s.attachedId);
        if (s.attachedType == 3 && to != null) {
            o.put("attached", a.put("message", to.message).put("image", to.image).put("time", to.time).put("user", user(users.get(to.owner))));
        } else if (s.attachedType == 2 && p != null) {
            o.put("attached", a.put("message", p.title).put("image", p.images.isEmpty() ? "" : p.images.get(0))
                    .put("time", p.time).put("user", user(users.get(p.owner))));
        } else if (s.attachedType == 1) {
            o.put("attached", a.put("message", "").put("image", s.image).put("time", s.time).put("user", user(users.get(s.owner))));
        }
        return o;
    }

    // ---- helpers ---------------------------------------------------------------------------------

    static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", "OK");
    }

    static String error() throws JSONException {
        return new JSONObject().put("status", "ERROR").toString();
    }

    User byEmail(String email) {
        for (User u : users.values()) if (!email.isEmpty() && u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    List<Post> posts(Predicate<Post> match) {
        return posts.values().stream().filter(match).collect(Collectors.toList());
    }

    /** Replies of a discussion under parent (0 = top level, -1 = all), oldest first. */
    List<Comment> children(int post, int parent) {
        return comments.values().stream().filter(c -> c.post == post && (parent < 0 || c.parent == parent)).collect(Collectors.toList());
    }

    int voters(Post p, Item it) {
        int n = 0;
        for (int chosen : p.voters.values()) if (chosen == it.id) n++;
        return n;
    }

    Comment addComment(Post p, int parent, User me, String text, String image, String voteWhat) {
        Comment c = new Comment();
        c.id = ++commentSeq;
        c.post = p.id;
        c.parent = parent;
        c.owner = me.id;
        c.text = text;
        c.image = image;
        c.voteWhat = voteWhat;
        c.time = System.currentTimeMillis();
        comments.put(c.id, c);
        return c;
    }

    void notify(int to, int from, int type, int post, int reply, String message) {
        Notif n = new Notif();
        n.id = ++notifSeq;
        n.to = to;
        n.from = from;
        n.type = type;
        n.post = post;
        n.reply = reply;
        n.message = message;
        n.time = System.currentTimeMillis();
        notifs.put(n.id, n);
    }

    /** Where an image the app names is served: an upload's bare name is under the user's folder. */
    static String imagePath(User me, String image) {
        if (image.isEmpty() || image.equals("null") || image.startsWith("http") || image.startsWith("ohm/")) {
            return image.equals("null") ? "" : image;
        }
        return "ohm/gbrs/" + me.id + "/" + image.replace("__CACHE_FOLDER__", "");
    }
}
