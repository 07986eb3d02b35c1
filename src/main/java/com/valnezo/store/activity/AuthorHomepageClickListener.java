/*
 * Opens the author's homepage screen when the author row of a package detail page is tapped. The
 * package's author id, icon, name and description are copied into the launching intent.
 * PackageDetailCallback creates this listener with itself, and its activity field supplies the
 * context.
 */
package com.valnezo.store.activity;

import android.content.Intent;
import android.view.View;

import com.ixdetec.bqmmsdk.bean.EmojiPackage;

class AuthorHomepageClickListener implements View.OnClickListener {

    final PackageDetailCallback callback;
    final EmojiPackage emojiPackage;

    AuthorHomepageClickListener(PackageDetailCallback callback, EmojiPackage emojiPackage) {
        this.callback = callback;
        this.emojiPackage = emojiPackage;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(callback.activity, DTStoreAuthorHomepageActivity.class);
        intent.putExtra("author_guid", emojiPackage.getAuthorGUID());
        intent.putExtra("author_icon", emojiPackage.getAuthorIcon());
        intent.putExtra("author_name", emojiPackage.getAuthorName());
        intent.putExtra("author_description", emojiPackage.getAuthorDescription());
        // setFlags replaces any earlier flags. CLEAR_TOP reuses an author page already in the task
        // by finishing the screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        callback.activity.startActivity(intent);
    }
}
