// Stand-in for Play services' minified OptionalPendingResult (com.google.android.gms.common.api.g):
// a result that is done at once when it is a success, else delivered to the callback.
package com.google.android.gms.common.api;

public class g<R extends m> extends PendingResult<R> {
    public g(R result) { super(result); }

    /** isDone */
    public boolean a() { return result.b().d(); }
    /** get */
    public R b() { return result; }
}
