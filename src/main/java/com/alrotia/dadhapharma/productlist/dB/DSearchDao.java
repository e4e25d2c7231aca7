package com.alrotia.dadhapharma.productlist.dB;

import java.util.List;

/**
 * Offline search history. Implemented by the given DSearchDao_Impl (not annotated with @Dao, so
 * Room does not generate it again); AppDatabase.dSearchDao() hands it out.
 */
public interface DSearchDao {

    /** Inserts the row and returns its row id; an existing key makes it throw. */
    long saveSearchData(DSearch productCart);

    /** Sets the click count of the rows of that item and user; returns the number changed. */
    int updateSearchData(String itemcode, int sCount, String userid);

    /** Rows with exactly that search text for the user, most-clicked first. */
    List<DSearch> getSearchData(String search, String uid);
}
