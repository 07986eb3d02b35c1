// Stand-in for the support library's AppCompatActivity under its obfuscated name: the real activity.
package android.support.v7.app;

public class e extends AppCompatActivity {
}
