// Stand-in for Play services' PendingResult: it holds a result that is already known and hands it
// to a callback on the main thread.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R> {
    final R result;

    public PendingResult(R result) { this.result = result; }

    /** setResultCallback */
    public void a(final n<? super R> callback) { setResultCallback(callback); }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
