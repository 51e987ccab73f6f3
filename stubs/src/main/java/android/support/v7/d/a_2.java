// Stand-in for the support library's minified Palette (android.support.v7.d.a_2); the code only
// declares fields of this type.
package android.support.v7.d;

public class a_2 {
}
