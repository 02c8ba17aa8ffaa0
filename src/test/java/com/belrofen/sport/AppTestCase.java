/*
 * Serves as the base for Robolectric tests that need the API. Each test starts a SportApiServer on
 * the sample data before it runs, and the server that is current is stopped after it. Helpers
 * start MainActivity, change the served data, and run the main looper in small steps until a
 * condition holds, so answers from the server thread reach the screen. serveItems swaps in a new
 * server, so requests made before it is called still got the old data.
 */
package com.belrofen.sport;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import com.belrofen.sport.ui.MainActivity;

import com.belrofen.sport.stub.SportApiServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test against the stand-in API server with the sample data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Sample data file, relative to the working directory the tests run in.
     */
    private static final Path SAMPLE = Paths.get("stubs/server/sample-data.json");
    protected SportApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new SportApiServer(SAMPLE);
        server.start();
    }

    /**
     * Serves the sample data with its items under key replaced by count copies of the first; a
     * key such as "scenes.m1.list" names items inside objects.
     */
    protected void serveItems(String key, int count) throws Exception {
        // The file is parsed fresh each time, so a second call replaces the first call's change
        // instead of adding to it.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(SAMPLE), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject parent = data;
        String[] keys = key.split("\\.");
        // Walks every key but the last: for "scenes.m1.list", parent ends as data.scenes.m1 and
        // key becomes "list".
        for (int i = 0; i < keys.length - 1; i++) {
            parent = parent.getAsJsonObject(keys[i]);
        }
        key = keys[keys.length - 1];
        JsonArray items = new JsonArray();
        for (int i = 0; i < count; i++) {
            // The first element must exist when count is above 0; a count of 0 serves an empty
            // array.
            items.add(parent.getAsJsonArray(key).get(0));
        }
        parent.add(key, items);
        // The changed data goes to a temporary file because SportApiServer serves from a path; the
        // old server is stopped before the new one starts on that file.
        Path file = Files.createTempFile("live", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = new SportApiServer(file);
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Starts the launcher screen and waits for the categories call to fill its drawer. */
    public static MainActivity startMain() throws Exception {
        return startMain(Robolectric.buildActivity(MainActivity.class));
    }

    /** The same through a controller that the test keeps, to pause and resume the screen. */
    public static MainActivity startMain(ActivityController<MainActivity> controller) throws Exception {
        final MainActivity activity = controller.setup().get();
        final Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // Waits on the drawer menu, which holds items only once the categories answer has arrived.
        waitFor(() -> menu.size() > 0);
        return activity;
    }

    /** Makes the app's channel (the UMENG_CHANNEL meta-data) the given one. */
    public static void setChannel(String channel) {
        // Changes the meta-data in Robolectric's shadow package manager, so only code that reads
        // it afterwards sees the new channel.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(BuildConfig.APPLICATION_ID).applicationInfo.metaData
                .putString("UMENG_CHANNEL", channel);
    }

    /** The row at position of a list, scrolled to until the list has laid it out. */
    public static View row(final RecyclerView list, final int position) throws Exception {
        // Scrolls only while the holder is missing, and waitFor runs the looper between tries so
        // the layout can catch up.
        waitFor(() -> {
            if (list.findViewHolderForAdapterPosition(position) != null) {
                return true;
            }
            list.scrollToPosition(position);
            return false;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper for a second, so that what the requests made by then answer is shown. */
    public static void settle() throws Exception {
        final long end = System.currentTimeMillis() + 1000;
        // The condition depends only on time, so waitFor ends after about a second of real time.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Advances the main looper by 16 ms, then sleeps 20 ms of real time so the server and
            // request threads can answer. The condition is checked after each step, and after ten
            // seconds the assertion fails with "timed out".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
