// Stand-in for the design library's Snackbar: a bar at the foot of the nearest CoordinatorLayout or
// content frame, with the message in a TextView whose id is the app's snackbar_text and an optional
// action button; it goes away after its duration (LENGTH_INDEFINITE stays) or when its action runs.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final LinearLayout bar;
    private final Button action;
    private final int duration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.rgb(0x32, 0x32, 0x32));
        TextView message = new TextView(context);
        message.setId(context.getResources().getIdentifier("snackbar_text", "id", context.getPackageName()));
        message.setText(text);
        message.setTextColor(Color.WHITE);
        message.setPadding(24, 24, 24, 24);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        action = new Button(context);
        action.setVisibility(View.GONE);
        bar.addView(action);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        View parent = view;
        while (!(parent instanceof CoordinatorLayout) && parent.getId() != android.R.id.content && parent.getParent() instanceof View) {
            parent = (View) parent.getParent();
        }
        return new Snackbar(parent instanceof ViewGroup ? (ViewGroup) parent : (ViewGroup) view, text, duration);
    }

    /** make */
    public static Snackbar a(View view, CharSequence text, int duration) { return make(view, text, duration); }

    /** setActionTextColor */
    public Snackbar e(int color) { action.setTextColor(color); return this; }

    /** getView */
    public View a() { return bar; }

    public View getView() { return bar; }

    /** setAction */
    public Snackbar a(CharSequence text, final View.OnClickListener listener) {
        action.setText(text);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
        return this;
    }

    /** show */
    public void b() {
        ViewGroup.LayoutParams params = parent instanceof FrameLayout
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.addView(bar, params);
        if (duration != LENGTH_INDEFINITE) bar.postDelayed(this::dismiss, duration == LENGTH_SHORT ? 1500 : 2750);
    }

    private void dismiss() { parent.removeView(bar); }
}
