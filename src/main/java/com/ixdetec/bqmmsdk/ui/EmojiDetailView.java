/*
 * Builds, entirely in code, a full-screen vertical screen for one emoji entry. Below a title bar
 * it has a hidden state view and a scroll view, whose single column stacks a cover image, a name
 * row with action and download buttons, a description, a divided section label, an emoji grid, an
 * author row, a divider and two footer texts. The constructor creates every child once and exposes
 * most of them as public final fields, so a caller can fill and toggle them afterwards. Only the
 * author avatar and name stay private, and setAuthorInfo fills them. Sizes come from DensityUtil2
 * and fixed texts from ResourceStrings.
 */
package com.ixdetec.bqmmsdk.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.ixdetec.baseframe.utils.DensityUtil2;
import com.ixdetec.bqmmsdk.errorview.FailedLoadLayout;
import com.ixdetec.bqmmsdk.cache.ImageLoader2;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.resourceutil.ViewIdGenerator;
import com.ixdetec.bqmmsdk.view.ColorResources;
import com.ixdetec.bqmmsdk.widget.DownloadButton;
import com.ixdetec.bqmmsdk.widget.EmojiGridView;

/**
 * 表情详情视图类
 *
 */
public class EmojiDetailView extends LinearLayout {

    /**
     * Title bar from LayoutFactory, added first so it sits above both the state view and the
     * scroll view.
     */
    public final View header;
    /**
     * 状态视图
     */
    public final FailedLoadLayout contentStateView;
    /**
     * 封面图
     */
    public final ImageView coverImage;
    /**
     * 名称文字
     */
    public final TextView nameText;
    /**
     * 作者图
     */
    private final ImageView authorAvatar;
    /**
     * Small text button centred horizontally in the name row; it starts GONE, so a caller must
     * make it VISIBLE before it shows.
     */
    public final Button actionButton;
    /**
     * 表情网格
     */
    public final EmojiGridView emojiGrid;
    /**
     * Centred section label whose generated id anchors the two thin rules drawn to its left and
     * right.
     */
    public final TextView authorLabel;
    /**
     * 作者名称
     */
    private final TextView authorNameText;
    /**
     * 作者行
     */
    public final RelativeLayout authorRow;
    /**
     * 描述文字
     */
    public final TextView descriptionText;
    /**
     * 底部文字
     */
    public final TextView footerText;
    /**
     * Last item in the scroll column, set from ResourceStrings and drawn below footerText.
     */
    public final TextView noteText;
    /**
     * 下载按钮
     */
    public final DownloadButton downloadButton;

    /**
     * In the LayoutParams below, -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
     */
    public EmojiDetailView(Context context){
        super(context);
        setBackgroundColor(0xffffffff);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(-1,-1));

        header = LayoutFactory.createTitleBar(context);
        addView(header);

        // Both this view and the scroll view are MATCH_PARENT in this vertical layout, so while
        // this one is VISIBLE it takes all the height left below the header and the scroll view
        // gets none; it starts GONE so the content shows.
        contentStateView = new FailedLoadLayout(context);
        contentStateView.setLayoutParams(new LayoutParams(-1,-1));
        contentStateView.setVisibility(GONE);
        addView(contentStateView);

        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new LayoutParams(-1,-1));

        // A ScrollView may hold only one direct child, so every content item goes into this
        // column; it wraps its height so it can grow past the screen and scroll.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LayoutParams(-1,-2));

        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Height follows screen width at a 1.8 ratio: a 1080-pixel-wide screen gives 1080 / 1.8 =
        // 600, truncated to int by the cast. FIT_XY stretches the image to that box whatever its
        // own aspect ratio.
        LayoutParams params = new LayoutParams(-1, (int) (DensityUtil2.getScreenWidth() / 1.8));
        coverImage.setLayoutParams(params);
        layout.addView(coverImage);

        // Fixed-height row with the name pinned left, the action button centred and the download
        // button pinned right, each centred vertically.
        RelativeLayout row = new RelativeLayout(context);
        row.setPadding(DensityUtil2.dp2px(14), 0, DensityUtil2.dp2px(14), 0);
        row.setLayoutParams(new LayoutParams(-1,DensityUtil2.dp2px(58)));

        nameText = new TextView(context);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        nameText.setTextColor(0xff303030);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-2,-2);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        nameText.setLayoutParams(params2);
        row.addView(nameText);

        actionButton = new Button(context);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        actionButton.setTextColor(0xffacacac);

        actionButton.setVisibility(GONE);

        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(-2,DensityUtil2.dp2px(24));
        params4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params4.addRule(RelativeLayout.CENTER_VERTICAL);
        actionButton.setLayoutParams(params4);
        row.addView(actionButton);

        downloadButton = new DownloadButton(context);

        downloadButton.setBackgroundDrawable(DrawableFactory.createFlatButtonDrawable(context));
        downloadButton.setGravity(Gravity.CENTER);
        downloadButton.setPadding(0,0,0,0);
        downloadButton.setTextColor(0xff1ac6df);
        // Separate text colour for the downloading state, looked up in ColorResources by key with
        // 0xFFFFFFFF passed as the second argument.
        downloadButton.setDownloadingTextColor(ColorResources.getColor("bqmm_download_button_text_color_downloading", 0xFFFFFFFF));

        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(DensityUtil2.dp2px(65), DensityUtil2.dp2px(35));
        params6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params6.addRule(RelativeLayout.CENTER_VERTICAL);
        downloadButton.setLayoutParams(params6);
        row.addView(downloadButton);

        layout.addView(row);

        descriptionText = new TextView(context);
        descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        descriptionText.setTextColor(0xffbcbcbc);
        // Adds 5 pixels between lines and leaves the multiplier at 1, so only the fixed extra
        // applies.
        descriptionText.setLineSpacing(5, (float)1);
        descriptionText.setPadding(DensityUtil2.dp2px(14), 0, DensityUtil2.dp2px(14), 0);
        descriptionText.setLayoutParams(new LayoutParams(-1,-2));

        layout.addView(descriptionText);


        RelativeLayout mainLayout = new RelativeLayout(context);
        mainLayout.setPadding(DensityUtil2.dp2px(14), 0, DensityUtil2.dp2px(14), 0);
        LayoutParams params8 = new LayoutParams(-1,-2);
        params8.setMargins(0, DensityUtil2.dp2px(20), 0, 0);
        mainLayout.setLayoutParams(params8);

        authorLabel = new TextView(context);
        // The id is set on the label before the line rules below refer to it, because
        // RelativeLayout places siblings relative to one another by id.
        int mainViewID = ViewIdGenerator.generateId();
        authorLabel.setId(mainViewID);
        authorLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        authorLabel.setTextColor(0xffbcbcbc);
        authorLabel.setText(ResourceStrings.texts.sectionTitle);
        RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams(-2,-2);
        params9.addRule(RelativeLayout.CENTER_HORIZONTAL);

        authorLabel.setLayoutParams(params9);
        mainLayout.addView(authorLabel);

        TextView leftLine = new TextView(context);
        leftLine.setBackgroundColor(0xffbcbcbc);
        // One-pixel-high rule spanning from the padded left edge up to the label, keeping 10 dp
        // free beside the text; the right-hand rule mirrors it.
        RelativeLayout.LayoutParams params10 = new RelativeLayout.LayoutParams(-1, 1);
        params10.addRule(RelativeLayout.CENTER_VERTICAL);
        params10.addRule(RelativeLayout.LEFT_OF, mainViewID);
        params10.setMargins(0, 0, DensityUtil2.dp2px(10), 0);
        leftLine.setLayoutParams(params10);
        mainLayout.addView(leftLine);

        TextView rightLine = new TextView(context);
        rightLine.setBackgroundColor(0xffbcbcbc);
        RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(-1, 1);
        params11.addRule(RelativeLayout.CENTER_VERTICAL);
        params11.addRule(RelativeLayout.RIGHT_OF, mainViewID);
        params11.setMargins(DensityUtil2.dp2px(10), 0, 0, 0);
        rightLine.setLayoutParams(params11);
        mainLayout.addView(rightLine);
        layout.addView(mainLayout);

        emojiGrid = new EmojiGridView(context);
        emojiGrid.setGravity(Gravity.CENTER_HORIZONTAL);
        emojiGrid.setPadding(DensityUtil2.dp2px(14), DensityUtil2.dp2px(14), DensityUtil2.dp2px(14), DensityUtil2.dp2px(14));
        emojiGrid.setVerticalScrollBarEnabled(false);
        emojiGrid.setScrollingCacheEnabled(true);

        emojiGrid.setLayoutParams(new LayoutParams(-1,-2));
        layout.addView(emojiGrid);

        authorRow = new RelativeLayout(context);
        authorRow.setLayoutParams(new LayoutParams(-1,-2));

        // Shared by the row padding and the divider margins further down, so the divider lines up
        // with the row content.
        int authorAvartarMargin = DensityUtil2.scaleToPx(8);
        int authorAvartarSide = DensityUtil2.scaleToPx(20);

        authorRow.setPadding(authorAvartarSide, authorAvartarMargin, authorAvartarSide, authorAvartarMargin);
        // Made clickable so that a listener a caller sets on authorRow receives taps anywhere
        // across the row.
        authorRow.setClickable(true);

        int avartarViewID = ViewIdGenerator.generateId();
        authorAvatar = new ImageView(context);
        authorAvatar.setId(avartarViewID);
        authorAvatar.setLayoutParams(new RelativeLayout.LayoutParams((int) DensityUtil2.scaleToPxFloat(36), (int) DensityUtil2.scaleToPxFloat(36)));
        authorRow.addView(authorAvatar);

        authorNameText = new TextView(context);
        authorNameText.setTextColor(0xff333333);
        // The size is given in COMPLEX_UNIT_PX, so the scaleToPxFloat result is used as raw pixels
        // without any further sp scaling.
        authorNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil2.scaleToPxFloat(18));
        RelativeLayout.LayoutParams authorNameParams = new RelativeLayout.LayoutParams(-2,-2);
        // Placed to the right of the avatar through the id generated for it, with a scaled 10-unit
        // gap.
        authorNameParams.addRule(RelativeLayout.RIGHT_OF, avartarViewID);
        authorNameParams.addRule(RelativeLayout.CENTER_VERTICAL);
        authorNameParams.leftMargin = DensityUtil2.scaleToPx(10);
        authorNameText.setLayoutParams(authorNameParams);
        authorRow.addView(authorNameText);

        TextView authorLinkText = new TextView(context);
        authorLinkText.setText("表情作者主页 >");
        authorLinkText.setTextColor(0xff656565);
        authorLinkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil2.scaleToPxFloat(14));
        RelativeLayout.LayoutParams authorCenterSelectionParam = new RelativeLayout.LayoutParams(-2, -2);
        authorCenterSelectionParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        authorCenterSelectionParam.addRule(RelativeLayout.CENTER_VERTICAL);
        authorLinkText.setLayoutParams(authorCenterSelectionParam);
        authorRow.addView(authorLinkText);

        layout.addView(authorRow);

        View line = new View(context);
        line.setBackgroundColor(0xfffbfbfb);
        LayoutParams params14 = new LayoutParams(-1, 1);
        params14.leftMargin = authorAvartarSide;
        params14.rightMargin = authorAvartarSide;
        line.setLayoutParams(params14);
        layout.addView(line);

        footerText = new TextView(context);
        footerText.setLayoutParams(new LayoutParams(-1,-2));
        footerText.setTextColor(0xffbcbcbc);
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footerText.setText(ResourceStrings.texts.footerNotice);
        footerText.setGravity(Gravity.CENTER_HORIZONTAL);
        footerText.setPadding(DensityUtil2.dp2px(20), DensityUtil2.dp2px(20), DensityUtil2.dp2px(20), DensityUtil2.dp2px(10));
        layout.addView(footerText);

        noteText = new TextView(context);
        noteText.setLayoutParams(new LayoutParams(-1,-2));
        noteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        noteText.setText(ResourceStrings.texts.footerNote);
        noteText.setTextColor(0xff000080);

        noteText.setGravity(Gravity.CENTER_HORIZONTAL);
        noteText.setPadding(DensityUtil2.dp2px(20), DensityUtil2.dp2px(5), DensityUtil2.dp2px(20), DensityUtil2.dp2px(20));
        layout.addView(noteText);

        scrollView.addView(layout);
        addView(scrollView);

    }
    /**
     * The only way to fill the private avatar and name views: the URL is passed to ImageLoader2
     * for the avatar view, and the name is set directly on its text view.
     */
    public void setAuthorInfo(String avatarURL,String authorName){
        ImageLoader2.with(authorAvatar).load((Object) avatarURL);
        authorNameText.setText(authorName);
    }
}
