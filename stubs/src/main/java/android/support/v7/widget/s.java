// Stand-in for the support library's minified AppCompatSpinner (android.support.v7.widget.s): a
// framework Spinner.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class s extends Spinner {
    public s(Context context) { super(context); }
    public s(Context context, AttributeSet attrs) { super(context, attrs); }
    public s(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
