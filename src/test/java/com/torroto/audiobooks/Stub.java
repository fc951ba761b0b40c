package com.torroto.audiobooks;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.PicassoProvider;
import com.torroto.audiobooks.Activities.Home;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Gives each test a fresh stub server at the address audiobooks.server names (a free port unless
 * it is set), and waits on the main looper for the app's answers.
 */
public class Stub {
    private static StubServer server;

    public static void start(String data) throws IOException {
        if (server != null) {
            server.stop();
        }
        if (System.getProperty("audiobooks.server") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("audiobooks.server", "http://127.0.0.1:" + socket.getLocalPort());
            }
        }
        String address = System.getProperty("audiobooks.server");
        server = new StubServer(Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)), new File(data));
        // The host's part: Robolectric creates no manifest ContentProvider.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The fragment of Home's current tab. */
    public static Fragment tab(Home home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
