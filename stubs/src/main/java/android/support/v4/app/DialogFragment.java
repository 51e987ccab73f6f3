// Stand-in for the support library's DialogFragment under its real name; the work is in
// android.support.v4.a.i.
package android.support.v4.app;

public class DialogFragment extends android.support.v4.a.i {
}
