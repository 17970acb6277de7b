/*
 * Keeps one StandInServer for the whole test run and builds small one-off HTTP servers with
 * scripted replies. ensureRunning is synchronized, so concurrent callers start at most one server.
 * A bind failure, thrown directly or as the cause of an IOException, means a server already
 * listens on the port, and that server is used as it is.
 */
package com.evveria.ohm_vape;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;

import server.StandInServer;

/** Starts the stand-in server of stubs/server once for the test run, unless one already listens on its port; serves fixed replies where a test needs them. */
public final class StandIn {
    private static StandInServer server;

    private StandIn() {
    }

    public static synchronized void ensureRunning() throws Exception {
        // Once a server has started, later calls return at once. After a bind failure server stays
        // null, so each call tries to start again.
        if (server != null) return;
        try {
            server = StandInServer.start();
        } catch (BindException e) {
            // the README's server command already runs it
        } catch (IOException e) {
            if (!(e.getCause() instanceof BindException)) throw e;
        }
    }

    /** A server on a free loopback port that answers its n-th request with the n-th body, the last one after that. */
    public static HttpServer answering(String... bodies) throws IOException {
        // Counts requests across handler calls. For example, with bodies A and B the first request
        // gets A and every later one gets B.
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the system choose a free port, and url reads it back.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = bodies[Math.min(asked.getAndIncrement(), bodies.length - 1)].getBytes(StandardCharsets.UTF_8);
            // An empty body is sent with length -1, which HttpServer takes as no body; 0 would
            // mean a chunked body instead.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        return http;
    }

    /** The base URL of such a server, as App.instance holds one. */
    public static String url(HttpServer http) {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }
}
