// Stand-in for the support library's android.support.v4.app.ActivityCompat: only the two members
// arouter-api 1.5.2 (not jetified) calls when it navigates to an Activity.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Only these two members exist, whereas the support library's ActivityCompat extends ContextCompat
 * and has many more, such as requestPermissions.
 */
public class ActivityCompat {

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }
}
