/*
 * Both methods reach the sellers through AppDatabase.getInstance, with the application context,
 * and its sellerDao. saveSellers hands back the DAO's result directly, while getSellers answers
 * through LiveData so the main thread can observe a read made on another thread.
 */
package com.alrotia.dadhapharma.productlist.viewmodels;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.alrotia.dadhapharma.productlist.dB.AppDatabase;
import com.alrotia.dadhapharma.productlist.dB.Seller;

import java.util.List;

/**
 * Saves and reads the sellers in the app's database. Both calls touch the database, so they run
 * off the main thread.
 */
public class SellersDataViewModel extends AndroidViewModel {

    private final MutableLiveData<List<Seller>> sellerListLiveData = new MutableLiveData<>();

    public SellersDataViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Saves the seller and returns its row id.
     */
    public long saveSellers(Seller seller) {
        return AppDatabase.getInstance(getApplication()).sellerDao().saveSeller(seller);
    }

    /**
     * Reads the sellers by position and posts them to getSellerListLiveData.
     */
    public void getSellers() {
        // postValue, not setValue, because this runs off the main thread; several posts before the
        // main thread runs keep only the last list.
        sellerListLiveData.postValue(AppDatabase.getInstance(getApplication()).sellerDao().getSellers());
    }

    public MutableLiveData<List<Seller>> getSellerListLiveData() {
        return sellerListLiveData;
    }
}
