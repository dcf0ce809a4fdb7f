// Stand-in: the shrunk name of the support library's AppCompatActivity that the older screens
// extend; it hands on to androidx's AppCompatActivity.
package android.support.v7.a;

import androidx.appcompat.app.AppCompatActivity;

public class q extends AppCompatActivity {

    /** The action bar, as getSupportActionBar() gives it. */
    public a g() {
        return new a(getSupportActionBar());
    }
}
