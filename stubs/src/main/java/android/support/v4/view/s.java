// Stand-in for the minified support ViewCompat (android.support.v4.view.s).
package android.support.v4.view;

import android.content.res.ColorStateList;
import android.view.View;

public class s {
    /** setBackgroundTintList */
    public static void a(View view, ColorStateList tint) { view.setBackgroundTintList(tint); }
}
