// Stand-in for Play services' minified Result (com.google.android.gms.common.api.m).
package com.google.android.gms.common.api;

public interface m {
    /** getStatus */
    Status b();
}
