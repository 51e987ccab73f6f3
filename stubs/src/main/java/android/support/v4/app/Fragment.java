// Stand-in for the support library's Fragment (android.support.v4.app.Fragment). Each fragment is
// carried by a hidden framework fragment (Host) that the framework FragmentManager adds, lays out,
// runs through its lifecycle and hands activity results to; Host passes each call on to this class.
package android.support.v4.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.a.i;
import android.support.v4.a.o;
import android.support.v7.app.e;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public final Host host = new Host();
    private Bundle arguments;
    private e activity;

    public Fragment() {
        host.fragment = this;
    }

    public e getActivity() { return activity; }
    public Context getContext() { return host.getContext(); }
    public Bundle getArguments() { return arguments; }
    public void setArguments(Bundle args) { arguments = args; }
    public LayoutInflater getLayoutInflater() { return host.getLayoutInflater(); }
    public Resources getResources() { return host.getResources(); }
    public String getString(int id) { return host.getString(id); }
    public View getView() { return host.getView(); }
    public o getChildFragmentManager() { return new o(host.getChildFragmentManager()); }
    public void startActivity(Intent intent) { host.startActivity(intent); }
    public void startActivityForResult(Intent intent, int requestCode) { host.startActivityForResult(intent, requestCode); }
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) { host.startActivityForResult(intent, requestCode, options); }
    public void setEnterTransition(Object transition) { host.setEnterTransition((android.transition.Transition) transition); }
    public void setUserVisibleHint(boolean isVisibleToUser) { }

    public void onCreate(Bundle savedInstanceState) { }
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    public void onViewCreated(View view, Bundle savedInstanceState) { }
    public void onActivityCreated(Bundle savedInstanceState) { }
    public void onStart() { }
    public void onResume() { }
    public void onPause() { }
    public void onStop() { }
    public void onDestroyView() { }
    public void onDestroy() { }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { }

    /** The framework fragment that carries a support fragment; a dialog only when shown as one. */
    public static class Host extends android.app.DialogFragment {
        Fragment fragment;

        public Fragment getFragment() { return fragment; }
        public Dialog defaultDialog(Bundle b) { return super.onCreateDialog(b); }

        @Override public void onAttach(Context context) { super.onAttach(context); fragment.activity = (e) getActivity(); }
        @Override public void onCreate(Bundle b) { super.onCreate(b); fragment.onCreate(b); }
        @Override public Dialog onCreateDialog(Bundle b) { return fragment instanceof i ? ((i) fragment).onCreateDialog(b) : super.onCreateDialog(b); }
        @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) { return fragment.onCreateView(inflater, container, b); }
        @Override public void onViewCreated(View view, Bundle b) { fragment.onViewCreated(view, b); }
        /**
         * Puts the view into the dialog and takes its cancel and dismiss callbacks, as the support
         * library does: over any listener the app set on the dialog (the framework would throw).
         */
        @Override public void onActivityCreated(Bundle b) {
            boolean dialog = getShowsDialog();
            setShowsDialog(false);
            super.onActivityCreated(b);
            setShowsDialog(dialog);
            if (dialog) {
                if (getView() != null) getDialog().setContentView(getView());
                getDialog().setOwnerActivity(getActivity());
                getDialog().setCancelable(isCancelable());
                getDialog().setOnCancelListener(this);
                getDialog().setOnDismissListener(this);
            }
            fragment.onActivityCreated(b);
        }
        @Override public void onStart() { super.onStart(); fragment.onStart(); }
        @Override public void onResume() { super.onResume(); fragment.onResume(); }
        @Override public void onPause() { fragment.onPause(); super.onPause(); }
        @Override public void onStop() { fragment.onStop(); super.onStop(); }
        @Override public void onDestroyView() { fragment.onDestroyView(); super.onDestroyView(); }
        @Override public void onDestroy() { fragment.onDestroy(); super.onDestroy(); }
        @Override public void onActivityResult(int rc, int res, Intent data) { fragment.onActivityResult(rc, res, data); }
        @Override public void onRequestPermissionsResult(int rc, String[] p, int[] g) { fragment.onRequestPermissionsResult(rc, p, g); }
        @Override public void onCancel(DialogInterface d) { super.onCancel(d); if (fragment instanceof i) ((i) fragment).onCancel(d); }
        @Override public void onDismiss(DialogInterface d) { super.onDismiss(d); if (fragment instanceof i) ((i) fragment).onDismiss(d); }
    }
}
