/*
 * Tests shared UI helpers inside Robolectric activities: IosDialog's builder, the recyclerview
 * CommonAdapter, FragmentUtils' stack handling and ImageUtils.loadGif. The dialog tests show how
 * the builder lays out buttons. A button that is not set is GONE, a divider line shows only
 * between two visible buttons, and a lone button takes the single-bottom background. Views are
 * read back by id from the built dialog or activity, and the asynchronous image load is awaited
 * with waitFor.
 */
package com.belrofen.sport.commonView;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrofen.sport.AppTestCase;
import com.belrofen.sport.R;
import com.belrofen.sport.adapter.ViewHolder;
import com.belrofen.sport.adapter.recyclerview.CommonAdapter;
import com.belrofen.sport.dialog.IosDialog;
import com.belrofen.sport.utils.FragmentUtils;
import com.belrofen.sport.utils.ImageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SharedPartsTest extends AppTestCase {

    private static int visibility(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    /**
     * Reads, through Robolectric's shadow, which drawable resource the background was created
     * from, so backgrounds compare as resource ids rather than as drawable objects.
     */
    private static int background(Dialog dialog, int id) {
        return shadowOf(dialog.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void iosDialogWithOneButtonShowsItAloneWithTheSingleBackground() {
        // Slot 0 receives the DialogInterface passed to the listener and slot 1 the which code;
        // the array lets the anonymous listener write into them.
        final Object[] clicked = new Object[2];
        Dialog dialog = new IosDialog.Builder(Robolectric.setupActivity(Activity.class))
                .setTitle("Title").setMessage("Message")
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        clicked[0] = d;
                        clicked[1] = which;
                    }
                }).create();
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // No message area is shown, because no content view was set.
        assertEquals(View.GONE, visibility(dialog, R.id.content));
        assertEquals(View.GONE, visibility(dialog, R.id.positive_button));
        assertEquals(View.GONE, visibility(dialog, R.id.neutral_button));
        // With only the negative button shown, it has no neighbours, so both divider lines hide.
        assertEquals(View.GONE, visibility(dialog, R.id.left_line));
        assertEquals(View.GONE, visibility(dialog, R.id.right_line));
        assertEquals(R.drawable.single_bottom_button_bg, background(dialog, R.id.negative_button));
        assertEquals("Later", ((TextView) dialog.findViewById(R.id.negative_button)).getText().toString());
        dialog.findViewById(R.id.negative_button).performClick();
        // The listener is handed the dialog itself and BUTTON_NEGATIVE.
        assertSame(dialog, clicked[0]);
        assertEquals(DialogInterface.BUTTON_NEGATIVE, clicked[1]);
    }

    @Test
    public void iosDialogWithPositiveAndNeutralKeepsTheLineBetweenThem() {
        Dialog dialog = new IosDialog.Builder(Robolectric.setupActivity(Activity.class))
                .setContentView(new TextView(Robolectric.setupActivity(Activity.class)))
                .setPositiveButton("Yes", null).setNeutralButton("Maybe", null).create();
        // No title was set, so the title hides while the supplied content view shows.
        assertEquals(View.GONE, visibility(dialog, R.id.title));
        assertEquals(View.VISIBLE, visibility(dialog, R.id.content));
        assertEquals(View.GONE, visibility(dialog, R.id.negative_button));
        // Positive and neutral are adjacent visible buttons, so the line between them shows;
        // right_line, beside the missing negative button, hides, and neutral takes right_button_bg
        // as the last visible button.
        assertEquals(View.VISIBLE, visibility(dialog, R.id.left_line));
        assertEquals(View.GONE, visibility(dialog, R.id.right_line));
        assertEquals(R.drawable.right_button_bg, background(dialog, R.id.neutral_button));
    }

    @Test
    public void iosDialogWithThreeButtonsShowsBothLines() {
        Dialog dialog = new IosDialog.Builder(Robolectric.setupActivity(Activity.class))
                .setPositiveButton("Yes", null).setNeutralButton("Maybe", null).setNegativeButton("No", null).create();
        // Every button and both lines show when all three buttons are set.
        for (int id : new int[]{R.id.positive_button, R.id.neutral_button, R.id.negative_button, R.id.left_line, R.id.right_line}) {
            assertEquals(View.VISIBLE, visibility(dialog, id));
        }
        assertEquals("Maybe", ((TextView) dialog.findViewById(R.id.neutral_button)).getText().toString());
    }

    @Test
    public void recyclerViewCommonAdapterBindsEachRowWithItsPosition() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        final List<String> items = Arrays.asList("a", "b", "c");
        list.setAdapter(new CommonAdapter<String>(activity, R.layout.single_new_item, items) {
            @Override
            public void convert(ViewHolder holder, String item) {
                // mPosition on the holder gives the row index, so row 2, which holds item "c",
                // shows "c2".
                holder.setText(R.id.single_new_textview, item + holder.mPosition);
            }
        });
        assertEquals("c2", ((TextView) row(list, 2).findViewById(R.id.single_new_textview)).getText().toString());
    }

    /** A fragment that shows one text. */
    public static class TextFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle state) {
            return new TextView(getActivity());
        }
    }

    @Test
    public void replacedFragmentGivesWayToTheFirstOnBack() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FrameLayout container = new FrameLayout(activity);
        // The container gets the id that FragmentUtils is given, so the transactions have a view
        // to place the fragments in.
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        Fragment first = new TextFragment();
        FragmentUtils.addToStack(first, activity, R.id.fragment_container, "first");
        // Transactions run later unless they are executed here; running them now lets the next
        // step and the back-stack count see their result.
        activity.getFragmentManager().executePendingTransactions();
        FragmentUtils.replace(new TextFragment(), activity, R.id.fragment_container);
        activity.getFragmentManager().executePendingTransactions();
        // One back-stack entry after both transactions; popping it must bring back the first
        // fragment under its tag and in the container.
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
        // Back, as the platform's Activity.onBackPressed does it (Robolectric's shadow only finishes).
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        assertSame(first, FragmentUtils.findByTag(activity.getFragmentManager(), "first"));
        assertSame(first, activity.getFragmentManager().findFragmentById(R.id.fragment_container));
    }

    @Test
    public void loadGifReportsItsProgressAndHidesTheBarAtTheEnd() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout layout = new FrameLayout(activity);
        final ImageView image = new ImageView(activity);
        // The horizontal style gives the bar a determinate progress value to read.
        final ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        layout.addView(image, new FrameLayout.LayoutParams(160, 120));
        layout.addView(bar);
        activity.setContentView(layout);
        // Starting from INVISIBLE means that reaching GONE proves loadGif hid the bar, and the
        // last progress it set must be 100.
        bar.setVisibility(View.INVISIBLE);
        ImageUtils.loadGif(image, bar, "http://127.0.0.1:18089/images/pic-1-hd.png", activity);
        waitFor(() -> bar.getVisibility() == View.GONE);
        assertEquals(100, bar.getProgress());
    }
}
