/*
 * Drives a scroll listener on a Robolectric ListView by adding rows, moving the selection and
 * draining the main looper, then checks the recorded onLoadMore calls. Each call appends
 * "next/total " to a shared string, so one assertion compares the whole call sequence.
 */
package com.teltenia.wallpapers;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EndlessScrollListenerTest {
    /**
     * JUnit builds a new instance for each test, so this log starts empty every time.
     */
    String calls = "";
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
    final ListView list = new ListView(activity);

    @Before
    public void setUp() {
        list.setAdapter(adapter);
        list.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore(int next, int total) {
                calls += next + "/" + total + " ";
            }
        });
        activity.setContentView(list);
        // Every test starts with 30 rows at position 0, which should record nothing.
        scrollTo(0, 30);
    }

    private void scrollTo(int position, int added) {
        for (int i = 0; i < added; i++) adapter.add("row");
        list.setSelection(position);
        // Draining the looper runs pending layout and scroll callbacks before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loadsMoreOncePerRise() {
        assertEquals("", calls);
        scrollTo(29, 0);
        scrollTo(15, 0);
        // Reaching row 29 of 30 records "1/30"; scrolling back to 15 adds nothing.
        assertEquals("1/30 ", calls);
        scrollTo(59, 30);
        assertEquals("1/30 2/60 ", calls);
    }

    @Test
    public void dropResetsPaging() {
        scrollTo(29, 0);
        scrollTo(29, 30);
        adapter.clear();
        scrollTo(19, 20);
        adapter.clear();
        scrollTo(0, 0);
        scrollTo(19, 20);
        // Each clear and refill to 20 rows is expected to restart numbering at 1.
        assertEquals("1/30 1/20 1/20 ", calls);
    }
}
