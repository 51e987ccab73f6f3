// Stand-in for Play services' minified ResultCallback (com.google.android.gms.common.api.n).
package com.google.android.gms.common.api;

public interface n<R> extends ResultCallback<R> {
}
