package com.hikvision.owner.support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hikvision.commonlib.network.ApiConfig;

import java.util.function.BooleanSupplier;

import stubserver.StandInServer;

/**
 * Starts a fresh stand-in server for a test, points ApiConfig at it, and runs the main looper
 * until the app has the server's answer.
 */
public final class Stand {
    private static StandInServer server;

    public static StandInServer start() {
        if (server != null) {
            server.stop();
        }
        server = StandInServer.start(0);
        ApiConfig.setBaseUrl(server.baseUrl());
        return server;
    }

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
