// Stand-in for the support library's minified Scene (android.support.transition.t); the code only
// declares fields of this type.
package android.support.transition;

public class t {
}
