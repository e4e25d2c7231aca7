/*
 * Read-only pair of a request code and the Throwable that ended it, so one error handler can tell
 * which request failed.
 */
package com.alrotia.dadhapharma.productlist.model.errorData;

/**
 * A failed request: which request (its code) and why.
 */
public class ErrorData {

    private int requestCode;
    private Throwable error;

    public ErrorData(int requestCode, Throwable error) {
        this.requestCode = requestCode;
        this.error = error;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Throwable getError() {
        return error;
    }
}
