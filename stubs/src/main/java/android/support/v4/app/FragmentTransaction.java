// Stand-in for the support library's FragmentTransaction: each step is made on a framework
// transaction with the fragment's Host.
package android.support.v4.app;

public class FragmentTransaction {
    protected final android.app.FragmentTransaction transaction;

    public FragmentTransaction(android.app.FragmentTransaction transaction) { this.transaction = transaction; }

    public FragmentTransaction setCustomAnimations(int enter, int exit) { transaction.setCustomAnimations(enter, exit); return this; }
    /** replace: the fragment's view takes the container's place of whatever was there. */
    public FragmentTransaction a(int containerViewId, Fragment fragment, String tag) { transaction.replace(containerViewId, fragment.host, tag); return this; }
    /** remove */
    public FragmentTransaction a(Fragment fragment) { transaction.remove(fragment.host); return this; }
    /** detach */
    public FragmentTransaction b(Fragment fragment) { transaction.detach(fragment.host); return this; }
    /** attach: the fragment's view is built again from its present arguments. */
    public FragmentTransaction c(Fragment fragment) { transaction.attach(fragment.host); return this; }
    /** commit */
    public int c() { return transaction.commit(); }
}
