// Stand-in for Play services' minified Api (com.google.android.gms.common.api.a_2): the name of an
// API a client is built with.
package com.google.android.gms.common.api;

public class a_2<O> {
    final String name;

    public a_2(String name) { this.name = name; }
}
