// Stand-in for SwipeBackLayout 1.x's SwipeBackActivity under its obfuscated duplicate name (lib.a.a_2).
package me.imid.swipebacklayout.lib.a;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class a_2 extends SwipeBackActivity {
}
