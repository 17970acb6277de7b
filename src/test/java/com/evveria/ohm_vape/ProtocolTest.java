/*
 * Runs JsonApiClient, the app's own request client, against the local server that StandIn starts.
 * One test lists discussions by GET and expects a JSONArray. Another points the client at a
 * throwaway server whose first answer is empty. The last registers a user, sets it as gaUser and
 * posts to sign.php with that identity.
 */
package com.evveria.ohm_vape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.JsonApiClient;
import model.UserInfo;

/** The app's own client reaches the stand-in server: sealed query and form values open there, the reply parses here. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.ensureRunning();
    }

    @Test
    public void getWithSealedQueryListsTheCategory() {
        App app = (App) RuntimeEnvironment.getApplication();
        Object reply = new JsonApiClient(app, "ohm/diskusi.php?last_id_loaded=-1&category_id=0", false).fetchJson();
        // String.valueOf shows the actual reply, even a null one, when it is not an array.
        assertTrue(String.valueOf(reply), reply instanceof JSONArray);
    }

    @Test
    public void anEmptyFirstReplyIsAskedForOnceMore() throws Exception {
        // The first answer is an empty body and the next is the status JSON, so an OK status shows
        // the client asked again.
        HttpServer server = StandIn.answering("", "{\"status\":\"OK\"}");
        try {
            Object reply = new JsonApiClient(RuntimeEnvironment.getApplication(), StandIn.url(server) + "ohm/cek.php", false).fetchJson();
            assertEquals("OK", ((JSONObject) reply).getString("status"));
        } finally {
            // Stopped with no delay inside finally, so the server is freed even when an assertion
            // fails.
            server.stop(0);
        }
    }

    @Test
    public void postWithSealedFormValuesAndIdentityIsReadByTheServer() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        JsonApiClient register = new JsonApiClient(app, "ohm/new_user.php", true);
        register.addParam("name", "Protocol Tester");
        register.addParam("email", "protocol@example.org");
        JSONObject registered = (JSONObject) register.fetchJson();
        assertEquals("OK", registered.getString("status"));

        UserInfo me = new UserInfo();
        me.email = "protocol@example.org";
        me.name = "Protocol Tester";
        // Only userId, name and email are set; id and verified stay at their defaults for this
        // request.
        me.userId = String.valueOf(registered.getInt("last_id"));
        app.gaUser = me;
        JsonApiClient sign = new JsonApiClient(app, "ohm/sign.php", true);
        sign.addParam("sign", "  coils and cotton ");
        JSONObject reply = (JSONObject) sign.fetchJson();
        // The leading and trailing spaces of "  coils and cotton " are gone from
        // filtered_signature.
        assertEquals("coils and cotton", reply.getString("filtered_signature"));
    }
}
