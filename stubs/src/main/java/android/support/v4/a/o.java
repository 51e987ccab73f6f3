// Stand-in for the minified support FragmentManager (android.support.v4.a.o).
package android.support.v4.a;

import android.support.v4.app.FragmentManager;

public class o extends FragmentManager {
    public o(android.app.FragmentManager manager) { super(manager); }

    /** beginTransaction */
    public u a() { return new u(manager); }
    /** findFragmentByTag */
    public j a(String tag) { return (j) findFragmentByTag(tag); }
    /** findFragmentById */
    public j a(int id) { return (j) findFragmentById(id); }
    /** executePendingTransactions */
    public boolean b() { return executePendingTransactions(); }
}
