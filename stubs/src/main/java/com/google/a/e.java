// The minified Gson name (com.google.a.e): it hands on to the real Gson.
package com.google.a;

import com.google.gson.Gson;
import java.lang.reflect.Type;

public class e {
    private final Gson gson = new Gson();

    /** toJson */
    public String a(Object value) { return gson.toJson(value); }

    /** fromJson */
    public <T> T a(String json, Type type) { return gson.fromJson(json, type); }
}
