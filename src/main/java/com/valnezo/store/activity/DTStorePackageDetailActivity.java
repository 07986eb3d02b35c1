package com.valnezo.store.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnezo.store.ShopStatistics;
import com.ixdetec.baseframe.ui.KJActivity;
import com.ixdetec.baseframe.utils.DensityUtil2;
import com.ixdetec.bqmmsdk.adapter.SizedEmojiAdapter;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.cache.ImageLoader2;
import com.ixdetec.bqmmsdk.download.DownloadObserverHub;
import com.ixdetec.bqmmsdk.download.DownloadListener;
import com.ixdetec.bqmmsdk.manager.EmojiPackageManager;
import com.ixdetec.bqmmsdk.event.StatEvents;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.ui.DrawableFactory;
import com.ixdetec.bqmmsdk.ui.EmojiDetailView;
import com.ixdetec.bqmmsdk.view.ColorResources;
import com.ixdetec.bqmmsdk.widget.DownloadButton;
import com.ixdetec.bqmmsdk.widget.EmojiGridView;
import com.ixdetec.bqmmsdk.view.LoadingView;
import com.ixdetec.bqmmsdk.errorview.FailedLoadLayout;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class DTStorePackageDetailActivity extends KJActivity implements EmojiGridView.OnItemPressListener {

    /**
     * Read from the intent in initData; initWidget and refreshPackageInfo dereference it, so it
     * must be non-null.
     */
    EmojiPackage emojiPackage;

    EmojiDetailView pageView;
    FailedLoadLayout headerHolder;
    EmojiGridView emojiGrid;
    /** The grid's adapter; from a long-pressed cell it has the grid follow the finger. */
    SizedEmojiAdapter adapter;
    DownloadButton downloadButton;
    /**
     * The same list is given to the adapter and indexed by showEmojiPopup, so grid positions must
     * match list positions.
     */
    List<Emoji> emojis = new ArrayList<Emoji>();

    private ImageView bannerImage;
    private TextView titleText;
    private TextView introText;
    /**
     * Holds the popup shown last; dismissPopup closes it before a new one is created, so at most
     * one is on screen.
     */
    private PopupWindow popupWindow;
    private DownloadListener packageListener = new DownloadStatusListener(this);

    @Override
    public void setRootView() {
        pageView = new EmojiDetailView(this);
        setContentView(pageView);
    }

    @Override
    public void initData() {
        emojiPackage = (EmojiPackage) getIntent ().getSerializableExtra("EmojiPackages");
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so download events arrive only while the screen
        // is resumed.
        DownloadObserverHub.getInstance().register(packageListener);

        // The tag is sent on resume and cleared on pause under the same event name.
        ShopStatistics.sendTag(StatEvents.EventName.visitTimeOnPackageDetailPage.toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        DownloadObserverHub.getInstance().unregister(packageListener);

        ShopStatistics.clearPackage(StatEvents.EventName.visitTimeOnPackageDetailPage.toString());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initWidget() {
        super.initWidget();

        View header = pageView.header;
        // Each get result is unboxed to an int for findViewById, so a missing key throws.
        Map<String, Integer> mapheader = (Map<String, Integer>) header.getTag();
        LinearLayout backbutton = header.findViewById(mapheader.get("titleViewButtonBack"));
        backbutton.setClickable(true);
        backbutton.setOnClickListener(new PackageDetailBackListener(this));

        TextView titleView = header.findViewById(mapheader.get ("titleViewTextViewText"));
        titleView.setText(ResourceStrings.Texts.packageDetailTitle);

        emojiGrid = pageView.emojiGrid;

        bannerImage = pageView.coverImage;
        titleText = pageView.nameText;
        introText = pageView.descriptionText;
        downloadButton = pageView.downloadButton;

        headerHolder = pageView.contentStateView;
        headerHolder.button.setOnClickListener(new RetryClickListener(this));

        downloadButton.setClickable(true);
        downloadButton.setOnClickListener(new PackageDownloadClickListener(this));

        pageView.footerText.setText("copyright © " + emojiPackage.getCopyright());
        pageView.noteText.setOnClickListener(new ServiceDeclarationClickListener(this));

        refreshPackageInfo();
    }

    /**
     * Any local package with the same guid forces the downstate to "1", whatever the intent
     * carried; the switch then styles the button for "0", "1" or "2", and other values leave it
     * unchanged. The downstate must not be null, since a switch on a null String throws. Every
     * call also starts another detail lookup.
     */
    final void refreshPackageInfo() {

        ImageLoader2.with(bannerImage).placeholder("bqmm_ui_image_bg").load(emojiPackage.getBanner());
        titleText.setText(emojiPackage.getName());
        introText.setText(emojiPackage.getIntro());

        List<EmojiPackage> localPackage = EmojiPackageManager.getInstance().getPackages();
        for(EmojiPackage local : localPackage) {
            if(TextUtils.equals(local.getGuid(), emojiPackage.getGuid())) {
                emojiPackage.setDownstate("1");
                break;
            }
        }

        switch (emojiPackage.getDownstate()) {
            case "0":

                downloadButton.setState(0);
                downloadButton.setEnabled(true);
                downloadButton.setTextColor(ColorResources.getColor(
                        "bqmm_download_button_text_color_download",
                        0xff1ac6df));
                downloadButton.setBorderColor(ColorResources.getColor(
                        "bqmm_download_button_border_color_download",
                        0xffbcbcbc));
                downloadButton.setBackgroundColor(ColorResources.getColor(
                        "bqmm_download_button_background_color_download",
                        0xffffffff));
                downloadButton.setLabel (ResourceStrings.Texts.downloadText);

                break;

            case "1":

                downloadButton.setState(0);
                downloadButton.setEnabled(false);
                downloadButton.setTextColor(ColorResources.getColor(
                        "bqmm_download_button_text_color_downloaded",
                        0xffbcbcbc));
                downloadButton.setBorderColor(ColorResources.getColor(
                        "bqmm_download_button_border_color_downloaded",
                        0xffbcbcbc));
                downloadButton.setBackgroundColor(ColorResources.getColor(
                        "bqmm_download_button_background_color_downloaded",
                        0xffffffff));
                downloadButton.setLabel (ResourceStrings.Texts.downloadedText);

                break;

            case "2":

                downloadButton.setState(1);
                downloadButton.setEnabled(false);
                downloadButton.setLabel(ResourceStrings.Texts.downloadingText);

                break;

        }

        loadPackageDetail();

    }

    private void loadPackageDetail() {
        EmojiPackage.findByGUID(this, emojiPackage.getGuid(), new PackageDetailCallback(this));
    }

    /**
     * Emoji-type packages get 5 columns and others 4; showEmojiPopup recomputes the same count to
     * place the popup, so both must stay in step.
     */
    final void setupEmojiGrid() {
        boolean isTypeEmoji = emojiPackage.is_emoji();
        adapter = new SizedEmojiAdapter(emojis,this,isTypeEmoji);
        emojiGrid.setAdapter(adapter);
        if (isTypeEmoji) {
            emojiGrid.setNumColumns(5);
        }
        else {
            emojiGrid.setNumColumns(4);
        }
        emojiGrid.setVisibility(View.VISIBLE);

        // This activity handles presses, and a separate listener handles long clicks.
        emojiGrid.setOnItemPressListener(this);
        emojiGrid.setSelector(DrawableFactory.createSelectedDrawable(this));
        emojiGrid.setOnItemLongClickListener(new PackageItemLongClickListener(this));


    }

    private void showEmojiPopup(View v, int index) {

        // The padding is 5 dp on three sides and 15 dp at the bottom.
        LinearLayout holder = new LinearLayout(this);
        holder.setGravity(Gravity.CENTER);
        Drawable frame = DrawableFactory.loadAssetDrawable ("bqmm_pop_1.9.png", this);
        holder.setBackgroundDrawable(frame);
        holder.setPadding(DensityUtil2.dipToPx(5.0F), DensityUtil2.dipToPx(5.0F), DensityUtil2.dipToPx(5.0F), DensityUtil2.dipToPx(15.0F));

        // An index outside emojis throws here.
        Emoji emoji = emojis.get(index);

        LoadingView view = new LoadingView(this);
        view.setBigEmojiSize(DensityUtil2.dipToPx(90.0F));
        view.setSmallEmojiSize(DensityUtil2.dipToPx(40.0F));
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imgParam.gravity = Gravity.CENTER;
        view.setLayoutParams(imgParam);

        // Same [[code,"2"]] shape as the sticker preview on the emoji detail screen.
        JSONArray jsonArray = new JSONArray();
        JSONArray jsonArray1 = new JSONArray();
        jsonArray1.put(emoji.getEmoCode());
        jsonArray1.put("2");
        jsonArray.put(jsonArray1);
        view.setEmojiArray(jsonArray);

        holder.addView(view);

        // The popup is a 120 dp square; it takes no focus, and a touch outside dismisses it.
        popupWindow = new PopupWindow(holder, DensityUtil2.dipToPx(120.0F), DensityUtil2.dipToPx(120.0F));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        // The cell's screen position anchors the popup; y is placed one popup height above the
        // cell's top.
        int xy[] = new int[2];
        v.getLocationOnScreen(xy);

        // The column is taken as index mod the grid's column count. Column 0 aligns the popup's left
        // edge with the cell, the last column aligns its right edge, and any other column centres it.
        // For a 300 px popup over a 200 px cell at x=500, that gives x = 500, 400 or 450, and y = the
        // cell's top minus 300.
        int columns = emojiPackage.is_emoji() ? 5 : 4;
        if ((index % columns) == 0) {
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, xy[0], xy[1] - popupWindow.getHeight());
        } else if ((index % columns) == columns - 1) {
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, xy[0] - (popupWindow.getWidth() - v.getWidth()), xy[1] - popupWindow.getHeight());
        } else {
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, xy[0] - (popupWindow.getWidth() - v.getWidth()) / 2, xy[1] - popupWindow.getHeight());
        }

        // Reported on every popup shown, whether it comes from a press or a long press.
        BQMMEventParam param = new BQMMEventParam();
        param.setPackageId(emojiPackage.getGuid());
        param.setEmojiId(emoji.getGuid());
        ShopStatistics.reportEvent(StatEvents.EventName.longPressEmojiOnPackageDetailPage.toString(), param);

    }

    /**
     * Shows the long-pressed emoji above its cell, which reports the long press.
     */
    void logEmojiClick(View v, int index) {
        // Dismissing first keeps a single popup on screen.
        dismissPopup();
        showEmojiPopup(v, index);
    }

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onItemPressed(int index) {
        if (index == -1) {
            dismissPopup();
        } else {
            View v = emojiGrid.getChildAt(index);
            dismissPopup();
            showEmojiPopup(v, index);
        }
    }
}
