// Stand-in for Play services' OptionalPendingResult under its real name.
package com.google.android.gms.common.api;

public class OptionalPendingResult<R extends m> extends g<R> {
    public OptionalPendingResult(R result) { super(result); }

    public boolean isDone() { return a(); }
    public R get() { return b(); }
}
