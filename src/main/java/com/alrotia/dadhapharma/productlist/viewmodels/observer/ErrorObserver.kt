/*
 * Keeps one shared LiveData of ErrorData and wraps an OnErrorObserver as a LiveData Observer, so
 * each error emitted to that Observer reaches the callback.
 */
package com.alrotia.dadhapharma.productlist.viewmodels.observer

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer

import com.alrotia.dadhapharma.productlist.model.errorData.ErrorData

class ErrorObserver {
    companion object {

        var erResponseLiveData: MutableLiveData<ErrorData> = MutableLiveData<ErrorData>()

        fun getErrorObserver(onErrorObserver: OnErrorObserver): Observer<ErrorData> {
            return object : Observer<ErrorData> {
                override fun onChanged(data: ErrorData?) {

                    // Null data is passed on unchanged, so the callback must handle null.
                    onErrorObserver.onErrorObserver(data)

                }

            }
        }

    }
}
