/*
 * Before each test, a new server starts on a free loopback port and stops again after the test.
 * The application's imageUrlPrefix is pointed at it, so the home screen downloads the files under
 * stubs/house-ads. The helpers build activities through Robolectric and pop started intents one at
 * a time. They wait for background work by alternately running the main looper and sleeping in
 * real time, because downloads and image loads finish on other threads.
 */
package com.dorraro.mahadevkabhaktstatus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up of the tests: a fresh AdsApplication, and a loopback server of their own for the
 * house-ad images (stubs/house-ads), where imageUrlPrefix points.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    HttpServer server;
    /**
     * Name of one served file that gets a 404 instead, so a test can make one download fail. It is
     * reset before every test.
     */
    static String missing = "";
    AdsApplication app;

    /** A new server, on a new port, for each test: image loads left from the last test don't match. */
    @Before
    public void freshAppAndServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for imageUrlPrefix.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The request path, without its leading slash, names a file under stubs/house-ads
            // relative to the directory the tests run in.
            File file = new File("stubs/house-ads", exchange.getRequestURI().getPath().substring(1));
            // Anything that is not a regular file, and the file named by missing, gets a 404 with
            // no body; the length -1 means no body.
            if (!file.isFile() || file.getName().equals(missing)) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, file.length());
                exchange.getResponseBody().write(Files.readAllBytes(file.toPath()));
            }
            exchange.close();
        });
        server.start();
        missing = "";
        // Clears any handler left by an earlier test's DownloadGrid, because the field is static
        // and survives between tests.
        DownloadGrid.handler = null;
        app = AdsApplication.getInstance();
        // Set before home() creates StartingActivity, so that activity keeps this prefix instead
        // of its resource value.
        app.imageUrlPrefix = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** The home screen, as the launcher starts it, with its house-ad images saved. */
    StartingActivity home() {
        StartingActivity home = Robolectric.buildActivity(StartingActivity.class).setup().get();
        // Three house-ad images come from the resources. Once all three paths are listed,
        // saveHouseAdImages has finished every download.
        waitFor(() -> app.localImagePaths.size() == 3);
        return home;
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent nextStarted() {
        // Removes and returns the oldest recorded start, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity started, once the main thread has started one. */
    static Intent waitForStarted() {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it popped.
        waitFor(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** Runs the main thread, a little time at a time, until condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // At most 300 rounds, each with 10 ms of looper time and a 10 ms real sleep, so failure
        // comes after about 3 seconds of wall time.
        for (int i = 0; i < 300; i++) {
            // Looper time runs work posted to the UI thread, such as Picasso's delivery, while the
            // real sleep gives background threads such as the downloads time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }
}
