// Stand-in for the support PagerTitleStrip: a TextView, placed in a ViewPager, showing the title of
// the current page.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class PagerTitleStrip extends TextView {
    public PagerTitleStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** setTextSize */
    public void a(int unit, float size) { setTextSize(unit, size); }

    void show(CharSequence title) { setText(title); }
}
