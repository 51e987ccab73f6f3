// Stand-in for the support library's minified ActionBar (android.support.v7.app.a_2): it hands on
// to the activity's framework action bar.
package android.support.v7.app;

import android.app.Activity;
import android.app.ActionBar;
import android.view.View;

public class a_2 {
    private final Activity activity;

    a_2(Activity activity) { this.activity = activity; }

    private ActionBar bar() { return activity.getActionBar(); }

    /** setDisplayShowCustomEnabled */
    public void b(boolean show) { bar().setDisplayShowCustomEnabled(show); }
    /** setDisplayShowTitleEnabled */
    public void a(boolean show) { bar().setDisplayShowTitleEnabled(show); }
    /** setCustomView */
    public void a(View view) { bar().setCustomView(view); }
    /** getCustomView */
    public View a() { return bar().getCustomView(); }
    /** setTitle */
    public void a(CharSequence title) { bar().setTitle(title); }
}
