/*
 * Room DAO that upserts sellers and reads them all back in position order.
 */
package com.alrotia.dadhapharma.productlist.dB;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface SellerDao {

    /**
     * Saves the seller, replacing a row with the same stkPriority. Returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long saveSeller(Seller seller);

    /**
     * Rows with equal position come back in no set order. The query runs synchronously, so it must
     * be called off the main thread.
     */
    @Query("SELECT * FROM Seller ORDER BY position")
    List<Seller> getSellers();
}
