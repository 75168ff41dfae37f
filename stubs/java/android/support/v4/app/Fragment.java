// Stand-in for the support library's android.support.v4.app.Fragment: build-time type only. The
// arouter annotation processor needs it to exist, and arouter-api's instanceof check needs it at
// run time; nothing in this app extends it.
package android.support.v4.app;

/**
 * Empty, unlike the support library's Fragment, which has lifecycle, view and argument methods.
 */
public class Fragment {
}
