// Stand-in for the minified support DialogFragment (android.support.v4.a.i): its Host shows a real
// Dialog, made by onCreateDialog before onCreateView runs.
package android.support.v4.a;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class i extends j implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public void show(o manager, String tag) { host.show(manager.manager, tag); }
    public Dialog getDialog() { return host.getDialog(); }
    public void dismiss() { host.dismiss(); }
    public void setCancelable(boolean cancelable) { host.setCancelable(cancelable); }
    public void setShowsDialog(boolean showsDialog) { host.setShowsDialog(showsDialog); }
    public Dialog onCreateDialog(Bundle savedInstanceState) { return host.defaultDialog(savedInstanceState); }
    @Override public void onCancel(DialogInterface dialog) { }
    @Override public void onDismiss(DialogInterface dialog) { }
}
