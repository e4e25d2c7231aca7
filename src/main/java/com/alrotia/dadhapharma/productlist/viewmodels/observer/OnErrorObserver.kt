/*
 * Callback that receives each error value, possibly null, forwarded by ErrorObserver's Observer.
 */
package com.alrotia.dadhapharma.productlist.viewmodels.observer

import com.alrotia.dadhapharma.productlist.model.errorData.ErrorData

interface OnErrorObserver {

    fun onErrorObserver(errorData: ErrorData?)

}
