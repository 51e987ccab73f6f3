// Stand-in for the support library's minified PopupMenu (android.support.v7.widget.as): it hands on
// to the framework PopupMenu.
package android.support.v7.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class as {
    /** OnMenuItemClickListener */
    public interface b {
        boolean onMenuItemClick(MenuItem item);
    }

    private final PopupMenu popup;

    public as(Context context, View anchor) { popup = new PopupMenu(context, anchor); }

    /** getMenuInflater */
    public MenuInflater b() { return popup.getMenuInflater(); }
    /** getMenu */
    public Menu a() { return popup.getMenu(); }
    /** setOnMenuItemClickListener */
    public void a(final b listener) { popup.setOnMenuItemClickListener(listener::onMenuItemClick); }
    /** show */
    public void c() { popup.show(); }
    /** dismiss */
    public void d() { popup.dismiss(); }
}
