/*
 * Room database over the Seller and DSearch tables, shared as one lazily built instance per
 * process.
 */
package com.alrotia.dadhapharma.productlist.dB;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

/**
 * The app's database, built once and kept. Its queries run off the main thread.
 */
@Database(entities = {Seller.class, DSearch.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;

    public abstract SellerDao sellerDao();

    public DSearchDao dSearchDao() {
        // Returns a new DSearchDao_Impl on each call, all working on this same database.
        return new DSearchDao_Impl(this);
    }

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding an activity. The builder
            // does not call allowMainThreadQueries, so Room throws when a query runs on the main
            // thread.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "productlist.db").build();
        }
        return instance;
    }
}
