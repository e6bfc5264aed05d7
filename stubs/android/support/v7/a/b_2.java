package android.support.v7.a;

import android.app.Activity;

/**
 * Stand-in for the support library's base activity, which MainActivity extends. The platform
 * Activity gives it everything it calls.
 */
public class b_2 extends Activity {
}
