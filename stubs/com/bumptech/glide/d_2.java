// Stand-in for Glide (with its RequestManager and RequestBuilder) under its obfuscated names: every
// call is handed on to the real Glide.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

public class d_2 {
    private final Glide glide;

    private d_2(Glide glide) {
        this.glide = glide;
    }

    /** with(Activity) */
    public static Manager a(Activity activity) {
        return new Manager(Glide.with(activity));
    }

    /** get */
    public static d_2 b(Context context) {
        return new d_2(Glide.get(context));
    }

    /** with(Context) */
    public static Manager c(Context context) {
        return new Manager(Glide.with(context));
    }

    /** clearMemory */
    public void g() {
        glide.clearMemory();
    }

    /** RequestManager */
    public static class Manager {
        private final RequestManager m;

        Manager(RequestManager m) {
            this.m = m;
        }

        /** load(String) */
        public Builder b(String url) {
            return new Builder(m.load(url));
        }

        /** load(Integer): a resource id */
        public Builder b(Integer resourceId) {
            return new Builder(m.load(resourceId));
        }

        /** clear */
        public void a(View view) {
            m.clear(view);
        }
    }

    /** RequestBuilder */
    public static class Builder {
        private RequestBuilder<Drawable> b;

        Builder(RequestBuilder<Drawable> b) {
            this.b = b;
        }

        /** apply */
        public Builder a(RequestOptions options) {
            b = b.apply(options);
            return this;
        }

        /** into */
        public void a(ImageView view) {
            b.into(view);
        }
    }
}
