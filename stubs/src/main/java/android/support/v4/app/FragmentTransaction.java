// Stand-in for the support library's FragmentTransaction: each step is made on a framework
// transaction with the fragment's Host.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentManager manager;
    protected final android.app.FragmentTransaction transaction;

    public FragmentTransaction(android.app.FragmentManager manager) {
        this.manager = manager;
        transaction = manager.beginTransaction();
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) { transaction.setCustomAnimations(enter, exit); return this; }
    /** replace: the fragment's view takes the container's place of whatever was there. */
    public FragmentTransaction a(int containerViewId, Fragment fragment, String tag) { transaction.replace(containerViewId, fragment.host, tag); return this; }
    /** remove */
    public FragmentTransaction a(Fragment fragment) { transaction.remove(fragment.host); return this; }
    /** detach */
    public FragmentTransaction b(Fragment fragment) { transaction.detach(fragment.host); return this; }
    /**
     * attach: the fragment's view is built again from its present arguments. The framework takes
     * a detach and an attach carried out together as no change, so the attach is made in a
     * transaction of its own once this one has been carried out.
     */
    public FragmentTransaction c(final Fragment fragment) {
        transaction.runOnCommit(() -> manager.beginTransaction().attach(fragment.host).commit());
        return this;
    }
    /** commit */
    public int c() { return transaction.commit(); }
}
