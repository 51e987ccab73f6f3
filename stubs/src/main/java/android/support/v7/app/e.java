// Stand-in for the support library's minified AppCompatActivity (android.support.v7.app.e): a
// framework Activity whose support FragmentManager hands on to the framework one and whose support
// action bar is the window's (or the Toolbar's) action bar.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.a.o;
import android.support.v7.widget.Toolbar;

public class e extends Activity {
    private o fragments;

    public o getSupportFragmentManager() {
        if (fragments == null) fragments = new o(getFragmentManager());
        return fragments;
    }

    public a_2 getSupportActionBar() { return new a_2(this); }

    public void setSupportActionBar(Toolbar toolbar) { setActionBar(toolbar); }
}
