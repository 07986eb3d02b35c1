/*
 * Backs a list of the user's downloaded packages with a title row on top and one row per package,
 * each row built entirely in code. Tapping a row opens its details through PackageClickListener,
 * and tapping its delete button goes through DeleteClickListener. DeleteClickListener's background
 * DeletePackageTask calls removeEmojis and then messages the handler. The handler calls
 * sendRemoveBroadcast, drops the package from packages and dismisses progressDialog. The adapter
 * owns the list, store, handler and dialog that those classes reach into.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdetec.baseframe.utils.DensityUtil;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.resourceutil.SdkResources;
import com.ixdetec.bqmmsdk.view.ColorResources;
import com.ixdetec.bqmmsdk.ui.DrawableFactory;
import com.ixdetec.bqmmsdk.util.ImageLoader;

import java.util.List;

public class PackageListAdapter extends BaseAdapter {
    Context context;
    List<EmojiPackage> packages;
    EmojiDatabase store;
    /**
     * Created along with the adapter, so its messages are handled on the looper of the thread that
     * builds the adapter, and list changes from a delete happen there rather than on the worker
     * thread.
     */
    Handler handler = new PackageRemoveHandler(this);
    /**
     * Shown by DeleteClickListener before a delete starts and dismissed by PackageRemoveHandler
     * when the delete finishes; touching outside it does not close it.
     */
    ProgressDialog progressDialog;

    class ViewHolder {
        RelativeLayout root;
        ImageView icon;
        TextView name;
        Button deleteButton;
        TextView divider;
    }

    public PackageListAdapter(List<EmojiPackage> packages, Context context) {
        this.context = context;
        this.packages = packages;
        store = EmojiDatabase.getInstance();

        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage(ColorResources.getString("bqmm_delete_package_text",
                SdkResources.ResourceStrings.deletePackageText, new Object[0]));
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Keeps the given list reference rather than a copy, so later removals by the handler change
     * the caller's list as well.
     */
    public void setPackages(List<EmojiPackage> packages) {
        this.packages = packages;
        this.notifyDataSetChanged();
    }

    // One extra row for the header at position 0
    @Override
    public int getCount() {
        // With 3 packages this returns 4; an empty list still returns 1, so the empty-list title
        // is shown.
        return packages.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Takes a package index, not a list position; getView subtracts the header row before
        // calling it.
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (position == 0) {
            TextView textView;
            // A recycled view is reused only if it is the header TextView; otherwise a new styled
            // title is built.
            if (convertView != null && convertView instanceof TextView) {
                textView = (TextView) convertView;
            } else {
                textView = new TextView(context);
                textView.setPadding(0, DensityUtil.dip2px(20.0F), 0, DensityUtil.dip2px(10.0F));
                textView.setTextSize(17);
                textView.setTextColor(0xffbcbcbc);
            }
            // The title switches to the empty-list text when there are no packages.
            if (packages.size() == 0) {
                textView.setText(SdkResources.ResourceStrings.emptyListTitle);
            } else {
                textView.setText(SdkResources.ResourceStrings.listTitle);
            }
            return textView;
        }

        // List positions shift by one for the header, so position 1 is packages[0] and position 3
        // is packages[2].
        int packagePosition = position - 1;

        ViewHolder holder;
        final EmojiPackage emojiPackage = (EmojiPackage) this.getItem(packagePosition);
        // Builds a new row: a RelativeLayout holding a horizontal line made of a 50dp icon, a
        // single-line name that takes the spare width and a 65x35dp delete button, plus a 1px
        // divider. The holder keeps these children, so recycled rows skip the rebuild.
        if (convertView == null) {

            holder = new ViewHolder();

            RelativeLayout root = new RelativeLayout(context);
            convertView = root;
            root.setBackgroundColor(Color.WHITE);
            root.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder.root = root;

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rParams.addRule(RelativeLayout.CENTER_VERTICAL);
            linearLayout.setLayoutParams(rParams);

            ImageView imageView = new ImageView(context);
            int length = DensityUtil.dip2px(50.0F);
            int margin = DensityUtil.dip2px(5.0F);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(length, length);
            layoutParams.setMargins(0, margin, 0, margin);
            imageView.setLayoutParams(layoutParams);

            holder.icon = imageView;

            linearLayout.addView(imageView);

            TextView textView = new TextView(context);
            textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            textView.setTextSize(17);
            textView.setTextColor(0xff303030);
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams2.weight = 1;
            layoutParams2.setMargins(margin, margin, margin, margin);
            textView.setLayoutParams(layoutParams2);
            holder.name = textView;
            linearLayout.addView(textView);

            Button button = new Button(context);
            button.setText(SdkResources.ResourceStrings.deleteButtonText);
            button.setTextSize(14);
            button.setPadding(0, 0, 0, 0);
            button.setTextColor(ColorResources.getColor("bqmm_delete_button_text_color", 0xfff64949));
            button.setBackgroundColor(ColorResources.getColor("bqmm_delete_button_background_color", Color.WHITE));
            button.setBackgroundDrawable(DrawableFactory.createDeleteButtonDrawable());
            button.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(DensityUtil.dip2px(65.0F), DensityUtil.dip2px(35.0F));
            button.setLayoutParams(layoutParams3);
            holder.deleteButton = button;
            linearLayout.addView(button);

            root.addView(linearLayout);

            TextView divider = new TextView(context);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
            layoutParams1.addRule(RelativeLayout.BELOW, imageView.getId());
            divider.setBackgroundColor(0xffbcbcbc);
            divider.setLayoutParams(layoutParams1);
            holder.divider = divider;
            root.addView(divider);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Everything below is rebound on every call, because a recycled row may still show another
        // package.
        ImageLoader.with(holder.icon).placeholder("bqmm_ui_image_bg").load(emojiPackage.getCover());

        // A null name leaves whatever text the recycled view already had.
        if (emojiPackage.getName() != null)
            holder.name.setText(emojiPackage.getName());

        // Listeners are replaced on each bind so they carry this row's index and package, not
        // those of the row the view showed before.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, packagePosition));

        holder.root.setOnClickListener(new PackageClickListener(this, emojiPackage));

        if (packagePosition == packages.size()) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;

    }

    @Override
    public int getItemViewType(int position) {
        // Header and package rows report different types, so the list only recycles each view into
        // its own kind of row.
        if (position == 0)
            return 0;
        else
            return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Runs on DeletePackageTask's worker thread; an emoji whose code is not in EmojiManager's map
     * is skipped.
     */
    final void removeEmojis(List<Emoji> emosList) {
        for (Emoji emo : emosList) {
            if (EmojiManager.getInstance().getEmojiMap().get(emo.getEmoCode()) != null) {
                EmojiManager.getInstance().getEmojiMap().remove(emo.getEmoCode());
            }
        }
    }

    /**
     * Tells local receivers that a package was removed, sending action "notification_package" with
     * the guid under packagechange_content and the package object under packagechange_package.
     */
    final void sendRemoveBroadcast(String packageGuid, EmojiPackage pkg) {
        Intent intent = new Intent("notification_package");
        intent.putExtra("notification_package", "1");
        intent.putExtra("packagechange_action", "packagechange_action_remove");
        intent.putExtra("packagechange_content", packageGuid);
        intent.putExtra("packagechange_package", pkg);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
