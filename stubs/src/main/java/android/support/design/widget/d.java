// Stand-in for the design library's minified BottomSheetDialogFragment (android.support.design.widget.d).
package android.support.design.widget;

public class d extends android.support.v4.a.i {
}
