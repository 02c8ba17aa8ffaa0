package com.belrofen.sport;

import android.os.Looper;

import com.belrofen.sport.stub.SportApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test against the stand-in API server with the sample data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected SportApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new SportApiServer(Paths.get("stubs/server/sample-data.json"));
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Runs the main looper until condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
