// Stand-in for Play services' minified OptionalPendingResult (com.google.android.gms.common.api.g):
// its result is always ready.
package com.google.android.gms.common.api;

public class g<R> extends PendingResult<R> {
    public g(R result) { super(result); }

    /** isDone */
    public boolean a() { return true; }
    /** get */
    public R b() { return result; }
}
