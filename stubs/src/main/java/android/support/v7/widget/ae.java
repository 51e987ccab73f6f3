// Stand-in for the support library's minified DefaultItemAnimator (android.support.v7.widget.ae).
package android.support.v7.widget;

public class ae extends RecyclerView.e {
}
