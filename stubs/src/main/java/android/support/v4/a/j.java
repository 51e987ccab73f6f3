// Stand-in for the minified support Fragment (android.support.v4.a.j); the work is in
// android.support.v4.app.Fragment.
package android.support.v4.a;

public class j extends android.support.v4.app.Fragment {
}
