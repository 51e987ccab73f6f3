// Stand-in for the minified support FragmentStatePagerAdapter (android.support.v4.a.t): each page is
// a fragment added once, through the given FragmentManager, into the ViewPager, and kept for reuse.
// As with the support library, a new page's view is built when the transaction adding it runs,
// after instantiateItem has returned.
package android.support.v4.a;

import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class t {
    private final o manager;
    private final SparseArray<j> pages = new SparseArray<>();

    public t(o manager) { this.manager = manager; }

    public abstract j getItem(int position);
    public abstract int getCount();
    public CharSequence getPageTitle(int position) { return null; }

    public Object instantiateItem(ViewGroup container, int position) {
        j page = pages.get(position);
        if (page == null) {
            page = getItem(position);
            pages.put(position, page);
            page.setUserVisibleHint(((ViewPager) container).getCurrentItem() == position);
            manager.manager.beginTransaction().add(container.getId(), page.host, "android:switcher:" + container.getId() + ":" + position).commit();
        }
        return page;
    }

    public j pageAt(int position) { return pages.get(position); }
}
