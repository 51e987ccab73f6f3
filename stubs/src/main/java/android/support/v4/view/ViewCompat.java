// Stand-in for the support ViewCompat under its real name.
package android.support.v4.view;

import android.content.res.ColorStateList;
import android.view.View;

public class ViewCompat extends s {
    public static void setBackgroundTintList(View view, ColorStateList tint) { a(view, tint); }
}
