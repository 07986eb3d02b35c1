// Adapter for CircularFloatingActionMenu's FloatingActionMenu under its obfuscated name: hands each
// call on to the real menu, which its builder c.b builds; c.e is its MenuStateChangeListener.
package com.oguzdev.circularfloatingactionmenu.library;

import android.app.Activity;
import android.view.View;

public class c {
    private final FloatingActionMenu menu;

    c(FloatingActionMenu menu) {
        this.menu = menu;
    }

    /** isOpen */
    public boolean a() {
        return menu.isOpen();
    }

    /** open */
    public void a(boolean animated) {
        menu.open(animated);
    }

    /** close */
    public void b(boolean animated) {
        menu.close(animated);
    }

    /** setStateChangeListener */
    public void a(final e listener) {
        menu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            @Override
            public void onMenuOpened(FloatingActionMenu m) {
                listener.onMenuOpened(c.this);
            }

            @Override
            public void onMenuClosed(FloatingActionMenu m) {
                listener.onMenuClosed(c.this);
            }
        });
    }

    /** FloatingActionMenu.Builder */
    public static class b {
        private final FloatingActionMenu.Builder builder;

        public b(Activity activity) {
            builder = new FloatingActionMenu.Builder(activity);
        }

        /** addSubActionView */
        public b a(View view) {
            builder.addSubActionView(view);
            return this;
        }

        /** setStartAngle */
        public b a(int angle) {
            builder.setStartAngle(angle);
            return this;
        }

        /** setRadius */
        public b c(int radius) {
            builder.setRadius(radius);
            return this;
        }

        /** attachTo */
        public b b(View view) {
            builder.attachTo(view);
            return this;
        }

        /** build */
        public c c() {
            return new c(builder.build());
        }
    }

    /** FloatingActionMenu.MenuStateChangeListener */
    public interface e {
        void onMenuOpened(c menu);

        void onMenuClosed(c menu);
    }
}
