// The minified Gson TypeToken name (com.google.a.c.a_2): the type argument of the anonymous subclass
// that the code makes, read directly (Gson's own TypeToken refuses indirect subclasses).
package com.google.a.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {
    private final Type type;

    protected a_2() {
        Type superclass = getClass().getGenericSuperclass();
        while (!(superclass instanceof ParameterizedType)) superclass = ((Class<?>) superclass).getGenericSuperclass();
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    /** getType */
    public Type getType() { return type; }
}
