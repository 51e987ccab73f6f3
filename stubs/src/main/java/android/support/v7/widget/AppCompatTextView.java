// Stand-in for the support library's AppCompatTextView: a framework android.widget.TextView.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatTextView extends android.widget.TextView {
    public AppCompatTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}
