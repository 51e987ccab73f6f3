// Stand-in for the minified support FragmentTransaction (android.support.v4.a.u).
package android.support.v4.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class u extends FragmentTransaction {
    public u(android.app.FragmentManager manager) { super(manager); }

    /** setCustomAnimations */
    public u a(int enter, int exit) { setCustomAnimations(enter, exit); return this; }
    /** setTransition */
    public u a(int transit) { transaction.setTransition(transit); return this; }
    @Override public u a(int containerViewId, Fragment fragment, String tag) { super.a(containerViewId, fragment, tag); return this; }
    @Override public u a(Fragment fragment) { super.a(fragment); return this; }
    @Override public u b(Fragment fragment) { super.b(fragment); return this; }
    @Override public u c(Fragment fragment) { super.c(fragment); return this; }
}
