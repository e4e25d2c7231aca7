/*
 * Checks the search-history DAO against the app's database singleton. All work runs on one worker
 * thread: it clears every table, saves four rows, sets one row's click count, then reads the rows
 * for one search key and user. Only that user's exact-key rows are expected, with the most clicked
 * first.
 */
package com.alrotia.dadhapharma.productlist.dB;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class DSearchDaoTest {

    @Test
    public void searchHistoryCountsClicksAndReadsMostClickedFirst() throws Exception {
        AppDatabase database = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        DSearchDao dao = database.dSearchDao();
        // get() blocks until the task ends, and it carries any failed assertEquals inside the task
        // back to the test thread as an ExecutionException.
        Object rows = Executors.newSingleThreadExecutor().submit(() -> {
            database.clearAllTables();
            dao.saveSearchData(new DSearch("I1u1", "I1", "para", "Item one", 1, "u1"));
            dao.saveSearchData(new DSearch("I2u1", "I2", "para", "Item two", 2, "u1"));
            // I3 belongs to u2 and is stored under the same key, so it is expected to be missing
            // from u1's result.
            dao.saveSearchData(new DSearch("I3u2", "I3", "para", "Item three", 9, "u2"));
            // I4 has the highest count and belongs to u1 but is stored under "parac", and the read
            // with "para" must not return it, so the key is matched exactly and not as a prefix.
            dao.saveSearchData(new DSearch("I4u1", "I4", "parac", "Item four", 9, "u1"));
            // One row is changed, I1 for u1, and its count becomes 5, not 1 + 5 = 6: the update
            // sets the value rather than adding to it.
            assertEquals(1, dao.updateSearchData("I1", 5, "u1"));
            return dao.getSearchData("para", "u1").stream().map(r -> r.getItemName() + ":" + r.getClickCount()).collect(toList());
        }).get();
        // Item one (5) comes before Item two (2), so rows are read in descending click count.
        assertEquals(Arrays.asList("Item one:5", "Item two:2"), rows);
    }
}
