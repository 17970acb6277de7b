// Test helper: stand-in servers of this test's own, on free loopback ports, with the data file's version set, whose state the tests read.
package server;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class OwnStandIn {
    /**
     * One server per version number, kept for the rest of the run. Both methods guard the map with
     * the class lock.
     */
    private static final Map<Integer, StandInServer> SERVERS = new HashMap<>();

    private OwnStandIn() {
    }

    /** Base URL of a server whose data file says the newest version is {@code version}. */
    public static synchronized String url(int version) throws Exception {
        StandInServer s = SERVERS.get(version);
        if (s == null) {
            // Copies forum.json with its version field replaced and writes it to a temp file that
            // is deleted at JVM exit.
            JSONObject data = new JSONObject(Files.readString(new File("stubs/server/forum.json").toPath())).put("version", version);
            File file = File.createTempFile("forum", ".json");
            file.deleteOnExit();
            Files.writeString(file.toPath(), data.toString());
            SERVERS.put(version, s = new StandInServer(0, file));
        }
        // Repeated calls for the same version return the same server's URL.
        return "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
    }

    /** The user's push token as the server holds it, or null when the server has no such user. */
    public static synchronized String fbToken(int version, String email) {
        // url must already have been called for this version, or the map lookup gives null.
        Forum forum = SERVERS.get(version).forum;
        // Locks the Forum itself, so the lookup does not interleave with other code that
        // synchronizes on it.
        synchronized (forum) {
            Forum.User u = forum.byEmail(email);
            return u == null ? null : u.fbToken;
        }
    }
}
