/*
 * Feeds an expandable shop list in which each group is a package category and each child is either
 * a package row or an ad row. A child's ShopPackageItem decides which: a non-null number indexes
 * into its category's emoji packages, and a non-null item carries an InnerPackageInfo ad. Child
 * views hold both layouts stacked in one FrameLayout and toggle their visibility on each bind, so
 * a recycled view can switch kinds. Click handling is delegated to separate listener objects that
 * receive this adapter and the row's positions.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnezo.core.ad.model.InnerPackageInfo;
import com.valnezo.api.model.data.ShopCell;
import com.valnezo.sdk.common.ScreenUtils;
import com.valnezo.sdk.open.LinkHandler;
import com.valnezo.store.result.ShopPackageItem;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.bean.PackageCategoryBean;
import com.ixdetec.bqmmsdk.cache.ImageLoader2;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.ui.LayoutFactory;
import com.ixdetec.bqmmsdk.view.ColorResources;
import com.ixdetec.bqmmsdk.widget.DownloadButton;
import com.ixdetec.bqmmsdk.promotion.EmojiAdItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PackageExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Indexed in parallel with categories: children.get(g) holds the rows of categories.get(g),
     * and the group count comes from this list.
     */
    List<List<ShopPackageItem>> children;
    Context context;

    private List<PackageCategoryBean> categories;

    public PackageExpandableAdapter(Context context, List<PackageCategoryBean> data, List<List<ShopPackageItem>> list) {
        this.context = context;
        this.categories = data;
        // A given list is used as it is. Otherwise one row is built per package, each holding its
        // package's index, so without a list there are no ad rows.
        if (list != null) {
            this.children = list;
        } else {
            this.children = new ArrayList<List<ShopPackageItem>>();
            for (int i = 0; i < this.categories.size(); i++) {
                PackageCategoryBean node = this.categories.get(i);
                List<ShopPackageItem> child = new ArrayList<ShopPackageItem>();
                children.add(child);
                for (int j = 0; j < node.getEmojiPackages().size(); j++) {
                    ShopPackageItem item = new ShopPackageItem((Integer) j);
                    child.add(item);
                }
            }
        }

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder holder = null;
        View view;
        if (convertView == null) {
            holder = new ChildHolder();

            // The package layout and the ad view both go into one FrameLayout, so a later bind
            // only toggles visibility instead of rebuilding.
            FrameLayout layout = new FrameLayout(context);

            View tmp = LayoutFactory.createListItemView(context);
            // The factory's tag maps view names to ids and is read from the inner view; the outer
            // layout's tag holds the holder.
            Map<String, Integer> views = (Map<String, Integer>) tmp.getTag();
            holder.coverView = tmp.findViewById(views.get("listItemImageView"));
            holder.newBadgeView = tmp.findViewById(views.get("listItemImageViewNewEmoji"));
            holder.rootLayout = tmp.findViewById(views.get("listItemRoot"));
            holder.titleView = tmp.findViewById(views.get("listItemTextViewTitle"));
            holder.introView = tmp.findViewById(views.get("listItemTextViewIntroduction"));
            holder.timeView = tmp.findViewById(views.get("listItemTextViewTime"));
            holder.downloadButton = tmp.findViewById(views.get("listItemButtonDownload"));

            layout.addView(tmp, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Config shopView.
            holder.shopView = new EmojiAdItemView(context);
            layout.addView(holder.shopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            view = layout;
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChildHolder) view.getTag();
        }

        ShopPackageItem item = (ShopPackageItem) getChild(groupPosition, childPosition);
        // Package branch: show every package view and hide the ad view, since a recycled view may
        // have been an ad row.
        if (item.number != null) {
            holder.coverView.setVisibility(View.VISIBLE);
            holder.newBadgeView.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
            holder.introView.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.VISIBLE);
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.rootLayout.setVisibility(View.VISIBLE);
            holder.shopView.setVisibility(View.GONE);

            // Shop item.
            final EmojiPackage e = categories.get(groupPosition).getEmojiPackages().get(item.number);
            // Any promotion value other than 0 or 1 leaves the badge visible, as set above.
            if (e.getPromotion() == 0) {
                holder.newBadgeView.setVisibility(View.GONE);

            } else if (e.getPromotion() == 1) {
                holder.newBadgeView.setVisibility(View.VISIBLE);
            }

            // set cover image
            ImageLoader2.with(holder.coverView).thumbnailType("").load(e.getCover());

            // set title
            if (e.getName() != null) {
                // Text is replaced only when it is non-null, so a recycled row keeps its previous
                // title if the name is null; the intro and time below work the same way.
                holder.titleView.setText(e.getName());
            }

            // set introduction
            if (e.getIntro() != null) {
                holder.introView.setLines(2);
                // TruncateAt.valueOf("END") resolves to TruncateAt.END, so the two-line intro is
                // cut with an ellipsis at its end.
                holder.introView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                holder.introView.setText(e.getIntro());
            }
            // set creation time
            if (e.getCreatetime() != null) {
                holder.timeView.setText(e.getCreatetime().toString());

            }

            // download state
            if (e.getDownstate().equals("1")) { // downloaded

                // Downloaded: the stored progress is set to -1, and the button is disabled with
                // the downloaded label and grey colours, unless the resources override those
                // colours.
                e.setDownloadpro(-1);
                holder.downloadButton.setEnabled(false);
                holder.downloadButton.setProgress(ResourceStrings.ButtonText.downloadedProgress, 0);
                holder.downloadButton.setLabel(ResourceStrings.ButtonText.downloaded);
                holder.downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_downloaded", 0xFFBCBCBC));
                holder.downloadButton.setBorderColor(ColorResources.getColor("bqmm_download_button_border_color_downloaded", 0xFFBCBCBC));
                holder.downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_downloaded",
                        Color.WHITE));
                holder.downloadButton.setEnabled(false);
                holder.downloadButton.setMode(0);

            } else if (e.getDownstate().equals("0")) { // not downloaded

                // Not downloaded: the button is enabled, its progress is cleared and the download
                // colours are applied.
                holder.downloadButton.setEnabled(true);
                holder.downloadButton.setMode(0);
                holder.downloadButton.resetProgress();
                holder.downloadButton.setLabel(ResourceStrings.ButtonText.download);
                holder.downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_download", 0xFF1AC6DF));
                holder.downloadButton.setBorderColor(ColorResources.getColor("bqmm_download_button_border_color_download", 0xFFBCBCBC));
                holder.downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_download", Color.WHITE));

            } else if (e.getDownstate().equals("2")) { // downloading

                holder.downloadButton.setProgressTextColor(ColorResources.getColor("bqmm_download_button_text_color_downloading", Color.WHITE));
                holder.downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_download", 0xFF1AC6DF));
                holder.downloadButton
                        .setMode(1);
                holder.downloadButton.setEnabled(false);
                // A stored progress of -1 is passed on as -1; otherwise the fraction becomes a
                // percentage, so 0.426 rounds to 43.
                if (e.getDownloadpro() == -1) {
                    holder.downloadButton.setProgress(ResourceStrings.ButtonText.downloading, -1);
                } else {
                    holder.downloadButton.setProgress(ResourceStrings.ButtonText.downloading, Math.round(e.getDownloadpro() * 100));
                }

            }

            final PackageCategoryBean categoryNode = categories.get(groupPosition);
            // Listeners are created on every bind so they carry this row's current category and
            // positions, not those of the row the view last showed.
            holder.downloadButton.setOnClickListener(new PackageDownloadClickListener(this, categoryNode, item, parent, groupPosition, childPosition));

            holder.rootLayout.setOnClickListener(new PackageDetailClickListener(this, categoryNode, item, childPosition));

            // The row's view id is set to its flat position from getFlatPosition.
            view.setId(getFlatPosition(groupPosition, childPosition));
        }

        // Shop ad.
        else if (item.item != null) {
            // Ad branch: hide every package view and show only the ad view.
            holder.coverView.setVisibility(View.GONE);
            holder.newBadgeView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
            holder.introView.setVisibility(View.GONE);
            holder.timeView.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.GONE);
            holder.rootLayout.setVisibility(View.GONE);
            holder.shopView.setVisibility(View.VISIBLE);

            // Set ad item.
            InnerPackageInfo packageInfo = item.item;
            if (packageInfo.cell != null) {
                // The tracked link is computed once per bind and shared by the outcome, click and
                // close listeners.
                final String adLink = LinkHandler.openTracked(packageInfo.cell.link, "shop_cell", null, null);
                final ShopCell cell = packageInfo.cell;
                // An impression is reported each time this row is bound, including when a recycled
                // view is rebound to it.
                packageInfo.cell.reportImpression(context);
                if (packageInfo.image != null) {
                    final int adWidth = ScreenUtils.getScreenWidth(context);
                    // The height keeps the image's aspect ratio at full screen width: a 1080 px
                    // screen and a 640x200 image give 1080*200/640 = 337.5, rounded to 338.
                    final int adHeight = Math.round((float) adWidth * (float) packageInfo.image.height / (float) packageInfo.image.width);
                    holder.shopView.setFixedSize(adWidth, adHeight);
                    holder.shopView.load(packageInfo.image.url, packageInfo.image.width, packageInfo.image.height, new ShopCellOutcomeListener(this, packageInfo, adLink));
                }

                holder.shopView.imageView.setOnClickListener(new ShopCellAdClickListener(this, cell, adLink));
                holder.shopView.closeButton.setOnClickListener(new ShopCellCloseClickListener(this, packageInfo, adLink, groupPosition, item));
            }

        }

        // Return view.
        return view;
    }

    /**
     * Counts the rows above this child: a start offset of 2, then one header plus all children for
     * every earlier group, whether or not it is expanded, then the child index. With group 0
     * holding 4 rows, group 1 child 3 gives 2 + (1 + 4) + 3 = 10.
     */
    final int getFlatPosition(final int groupPosition, final int childPosition) {
        int result = 0;
        result += 2;
        for (int i = 0; i < groupPosition; i++) {
            result += 1;
            result += getChildrenCount(i);
        }
        result += childPosition;
        return result;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With no groups, or with a position at or past the end, this returns -1 instead of a
        // count.
        return (children.size() > 0 && groupPosition < children.size() ? children
                .get(groupPosition).size()
                : -1);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The group count comes from children, not categories, so the two lists must be the same
        // length for getGroup to stay in range.
        return children.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        PackageCategoryBean categoryNode = (PackageCategoryBean) getGroup(groupPosition);
        // A fresh holder is built on each call, but it is kept only when a new view is inflated; a
        // recycled view supplies its own holder.
        GroupHolder holder = new GroupHolder();
        if (convertView == null) {

            convertView = LayoutFactory.createGroupItemView(context);
            Map<String, Integer> views = (Map<String, Integer>) convertView.getTag();

            holder.title = (TextView) convertView
                    .findViewById(views.get("groupItmeTextViewTitle"));
            holder.arrow = (ImageView) convertView
                    .findViewById(views.get("groupItemImageViewDTIcon"));
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        if (categoryNode.getCategoryName() != null) {
            holder.title.setText(categoryNode.getCategoryName());
        }
        // Only the first group shows the arrow icon; the others hide it, which also clears it on a
        // recycled view.
        if (groupPosition != 0) {
            holder.arrow.setVisibility(View.GONE);
        } else {
            holder.arrow.setVisibility(View.VISIBLE);
        }

        convertView.setClickable(true);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ChildHolder {
        ImageView coverView;
        ImageView newBadgeView;
        TextView titleView;
        TextView introView;
        TextView timeView;
        DownloadButton downloadButton;
        RelativeLayout rootLayout;
        EmojiAdItemView shopView;
    }

    class GroupHolder {
        TextView title;
        ImageView arrow;
    }

}
