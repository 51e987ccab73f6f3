// Stand-in for the support library's minified AppCompatActivity (android.support.v7.app.e): a
// framework Activity whose support FragmentManager hands on to the framework one and whose support
// action bar is the window's (or the Toolbar's) action bar. A layout's <fragment> tag naming a
// support fragment gets that fragment, in a frame with the tag's id.
package android.support.v7.app;

import android.app.Activity;
import android.content.Context;
import android.support.v4.a.o;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class e extends Activity {
    private o fragments;

    public o getSupportFragmentManager() {
        if (fragments == null) fragments = new o(getFragmentManager());
        return fragments;
    }

    public a_2 getSupportActionBar() { return new a_2(this); }

    public void setSupportActionBar(Toolbar toolbar) { setActionBar(toolbar); }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        String ns = "http://schemas.android.com/apk/res/android";
        String type = "fragment".equals(name) ? attrs.getAttributeValue(ns, "name") : null;
        Fragment fragment;
        try {
            Object created = type == null ? null : Class.forName(type).getDeclaredConstructor().newInstance();
            if (!(created instanceof Fragment)) return super.onCreateView(parent, name, context, attrs);
            fragment = (Fragment) created;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot make fragment " + type, e);
        }
        FrameLayout frame = new FrameLayout(context, attrs);
        frame.setId(attrs.getAttributeResourceValue(ns, "id", View.NO_ID));
        getFragmentManager().beginTransaction().add(frame.getId(), fragment.host).commitNow();
        return frame;
    }
}
