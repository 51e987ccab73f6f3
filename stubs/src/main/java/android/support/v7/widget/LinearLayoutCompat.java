// Stand-in for the support library's LinearLayoutCompat: a framework android.widget.LinearLayout.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LinearLayoutCompat extends android.widget.LinearLayout {
    public LinearLayoutCompat(Context context, AttributeSet attrs) { super(context, attrs); }
}
