package com.talneren.colorfulfund;

import com.talneren.colorfulfund.stub.FundServer;

/** Starts the backend stand-in (stubs/, FundServer) once per test JVM on a free port; it sets "colorfulfund.api". */
public final class Backend {
    private static boolean started;

    public static synchronized void start() throws java.io.IOException {
        if (!started) FundServer.start(0);
        started = true;
    }
}
