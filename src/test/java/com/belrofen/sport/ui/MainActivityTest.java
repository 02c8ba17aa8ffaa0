package com.belrofen.sport.ui;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.belrofen.sport.AppTestCase;
import com.belrofen.sport.R;
import com.belrofen.sport.ui.livelist.LivePagerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestCase {

    @Test
    public void drawerListsCategoriesThenStaticEntries() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        waitFor(() -> menu.size() > 0);
        assertEquals("Live", menu.getItem(0).getTitle().toString());
        assertEquals("Basketball videos", menu.getItem(3).getTitle().toString());
        assertEquals(R.id.action_about, menu.getItem(4).getItemId());
        assertEquals(R.id.action_feedback, menu.getItem(5).getItemId());
        assertFalse(menu.findItem(R.id.action_rate).isVisible());
        assertTrue(menu.getItem(0).isChecked());
        assertEquals("Live", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragent_content) instanceof LivePagerFragment);
    }
}
