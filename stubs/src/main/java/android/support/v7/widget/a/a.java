// Stand-in for the support library's ItemTouchHelper under its un-minified name.
package android.support.v7.widget.a;

public class a extends a_2 {
    public a(c callback) { super(callback); }
}
