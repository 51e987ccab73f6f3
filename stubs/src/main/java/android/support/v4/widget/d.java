// Stand-in for the minified support CursorAdapter (android.support.v4.widget.d).
package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;

public abstract class d extends CursorAdapter {
    public d(Context context, Cursor c, int flags) { super(context, c, flags); }
}
