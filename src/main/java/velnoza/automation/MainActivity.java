/*
 * An activity with no members of its own, relying wholly on inherited Activity behaviour.
 */
package velnoza.automation;

import android.app.Activity;

public class MainActivity extends Activity {
}
