// The Gson TypeToken under its other minified name (com.google.a.c.a).
package com.google.a.c;

public abstract class a<T> extends a_2<T> {
}
