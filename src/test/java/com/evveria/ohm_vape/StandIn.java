package com.evveria.ohm_vape;

import java.io.IOException;
import java.net.BindException;

import server.StandInServer;

/** Starts the stand-in server of stubs/server once for the test run, unless one already listens on its port. */
public final class StandIn {
    private static StandInServer server;

    private StandIn() {
    }

    public static synchronized void ensureRunning() throws Exception {
        if (server != null) return;
        try {
            server = StandInServer.start();
        } catch (BindException e) {
            // the README's server command already runs it
        } catch (IOException e) {
            if (!(e.getCause() instanceof BindException)) throw e;
        }
    }
}
