/*
 * Runs the app's launcher activity under Robolectric against a SportApiServer and prints the main
 * screen as text: the toolbar title, the visible drawer items, the tabs of the shown fragment and
 * the texts of each list row. The launch intent comes from the package manager, so whichever
 * activity the manifest marks as launcher is used. In native graphics mode the screen is also
 * saved as a PNG, and the server is stopped in every case.
 */
package com.belrofen.sport;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrofen.sport.stub.SportApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): serves the sample data (or -Ddata=FILE) with the stand-in API server,
 * starts the app as the platform would and prints what its main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The data file comes from the data system property, or the sample file when it is unset.
        SportApiServer server = new SportApiServer(Paths.get(System.getProperty("data", "stubs/server/sample-data.json")));
        server.start();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
            // setup runs create, start, postCreate, resume and visible on the activity, as a
            // normal launch would.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            final Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
            AppTestCase.waitFor(() -> menu.size() > 0);
            System.out.println("Title: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) {
                    // The checked item is marked as the one shown.
                    System.out.println("Drawer: " + menu.getItem(i).getTitle() + (menu.getItem(i).isChecked() ? " (shown)" : ""));
                }
            }
            Fragment shown = activity.getFragmentManager().findFragmentById(R.id.fragent_content);
            TabLayout tabs = shown.getView().findViewById(R.id.league_tabs);
            // tabs is null when the shown fragment has no league_tabs view, and then no Tab lines
            // are printed.
            for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
                System.out.println("Tab: " + tabs.getTabAt(i).getText() + (tabs.getTabAt(i).isSelected() ? " (shown)" : ""));
            }
            // These 100 steps, each 20 ms of looper time plus 20 ms of real sleep, take about two
            // seconds and let the first list page arrive and bind before the rows are read.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            RecyclerView list = activity.findViewById(R.id.receiverview);
            // list is null when the screen has no receiverview, and only the rows currently laid
            // out are printed.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                System.out.println("Row: " + texts(list.getChildAt(i)));
            }
            // Drawing needs real rendering, so the screenshot is skipped in the other graphics
            // modes.
            if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
                View screen = activity.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(bitmap));
                File png = new File("target/main-screen.png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    // PNG is lossless, so the quality argument of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Screen: " + png.getAbsolutePath());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Collects the text of every TextView under the view, depth first, joined with " | " and
     * skipping empty texts. A row with an image and the texts "A" and "B" gives "A | B", and a
     * view that is neither a TextView nor a ViewGroup gives an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                texts.append(texts.length() == 0 ? "" : " | ").append(text);
            }
        }
        return texts.toString();
    }
}
