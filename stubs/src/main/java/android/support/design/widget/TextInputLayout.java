// Stand-in for the design library's TextInputLayout: a vertical LinearLayout that holds its field
// and shows the error text set on it below the field.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    private final TextView error;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        error = new TextView(context);
        error.setTextColor(Color.rgb(0xC6, 0x28, 0x28));
        error.setVisibility(GONE);
    }

    public void setError(CharSequence text) {
        if (error.getParent() == null) addView(error);
        error.setText(text);
        error.setVisibility(text == null ? GONE : VISIBLE);
    }

    public CharSequence getError() { return error.getVisibility() == View.VISIBLE ? error.getText() : null; }
}
