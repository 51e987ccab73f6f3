// Stand-in for the support library's FragmentManager: it hands each call to the activity's
// framework FragmentManager, which holds the Hosts of the support fragments.
package android.support.v4.app;

public class FragmentManager {
    public final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) { this.manager = manager; }

    public FragmentTransaction beginTransaction() { return new FragmentTransaction(manager); }

    public Fragment findFragmentByTag(String tag) { return fragmentOf(manager.findFragmentByTag(tag)); }

    public Fragment findFragmentById(int id) { return fragmentOf(manager.findFragmentById(id)); }

    public boolean executePendingTransactions() { return manager.executePendingTransactions(); }

    static Fragment fragmentOf(android.app.Fragment f) {
        return f instanceof Fragment.Host ? ((Fragment.Host) f).fragment : null;
    }
}
