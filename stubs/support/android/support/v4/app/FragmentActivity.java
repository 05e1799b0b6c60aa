// Stand-in for the support library's android.support.v4.app.FragmentActivity, written for this
// project; not the library's code. ACRA 4.11.1 refers to this class, and nothing here uses more
// than its name, so it is an empty Activity.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
