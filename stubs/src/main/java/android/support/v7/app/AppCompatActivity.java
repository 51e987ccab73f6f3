// Stand-in for the support library's AppCompatActivity under its real name.
package android.support.v7.app;

public class AppCompatActivity extends e {
}
