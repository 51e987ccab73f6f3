// Stand-in for the support library's minified TransitionManager (android.support.transition.w).
package android.support.transition;

import android.transition.TransitionManager;
import android.view.ViewGroup;

public class w {
    /** beginDelayedTransition */
    public static void a(ViewGroup sceneRoot) { TransitionManager.beginDelayedTransition(sceneRoot); }
}
