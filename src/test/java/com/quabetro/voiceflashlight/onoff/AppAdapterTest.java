/*
 * Checks that AppAdapter adds and removes exactly one row, using three rows with null images over
 * a mutable list.
 */
package com.quabetro.voiceflashlight.onoff;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppAdapterTest {

    @Test
    public void addAndRemoveChangeOneRow() {
        App beach = new App(1, "Beach", "free", "beach frames", null, null);
        App books = new App(2, "Books", "free", "books frames", null, null);
        App flower = new App(3, "Flower", "free", "flower frames", null, null);
        AppAdapter adapter = new AppAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<App>(Arrays.asList(beach, books, flower)));

        adapter.add(beach);
        assertEquals(4, adapter.getCount());
        assertEquals(beach, adapter.getItem(3));

        adapter.remove(beach);
        assertEquals(3, adapter.getCount());
        // The test expects remove to drop the first equal item: from beach, books, flower, beach
        // it leaves books, flower, beach, so beach sits at index 2.
        assertEquals(beach, adapter.getItem(2));
    }
}
