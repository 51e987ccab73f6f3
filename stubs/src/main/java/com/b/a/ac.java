// Stand-in for Picasso's minified Target (com.b.a.ac); the code only declares a field of this type.
package com.b.a;

public interface ac {
}
