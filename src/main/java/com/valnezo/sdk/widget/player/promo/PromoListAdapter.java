/*
 * Groups ad entries into list rows of up to four image slots, where one special banner ad fills a
 * whole row, and binds each row into a reusable PromoCardView. setQuery groups the ads not yet
 * placed and stores the trending flag and keyword that bindItem uses for scenes and tracking urls;
 * reset drops every row so the next setQuery regroups from the first ad. A row's close button
 * marks it closed, after which getView collapses it to zero height. Slot taps reach the
 * OnPromoActionListener through PromoClickListener.
 */
package com.valnezo.sdk.widget.player.promo;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import com.valnezo.api.core.content.model.ContentItem;
import com.valnezo.sdk.data.SuggestionData.AdEntry;
import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.sdk.model.response.AdMaterial;
import com.valnezo.sdk.open.LinkHandler;
import com.valnezo.sdk.widget.PromoItemView;
import com.valnezo.sdk.widget.player.ClickTracker;
import com.valnezo.sdk.widget.player.DrawableLoader;

public class PromoListAdapter extends BaseAdapter {
    /**
     * Index of the first ad not yet placed in a row, so groupRows appends only entries beyond it.
     */
    private int nextIndex = 0;
    private final ArrayList<AdEntry> ads;
    private final ArrayList<ClosableRow> rows = new ArrayList<>();
    OnPromoActionListener itemClickListener;
    /**
     * Loaded once and shared by all cards; both stay null if loading fails.
     */
    private DrawableLoader closeDrawable;
    private DrawableLoader loadingDrawable;
    boolean trending;
    String keyword;
    private final int itemPadding;

    public PromoListAdapter(Context context, ArrayList<AdEntry> ads) {
        this.ads = ads;
        try {
            closeDrawable = new DrawableLoader(context.getResources(), "dt_promotion_close.png");
            loadingDrawable = new DrawableLoader(context.getResources(), "dt_loading.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        itemPadding = DensityUtils.dpToPx(context, 8);
    }

    // A row has four slots; a full-width ad takes all of them.
    private int countSlots(List<PromoItem> row) {
        // A null row counts as having no free slots.
        if (row == null) {
            return 0;
        }

        // A special ad is only placed in an empty row and a normal ad only where a slot is free,
        // so rows built by groupRows hold either one special ad or up to four normal ones.
        int slots = 4;

        for (PromoItem item : row) {
            if (isSpecialAd(item.adData)) {
                slots -= 4;
            } else {
                slots -= 1;
            }
        }
        return slots;
    }

    /**
     * Fills rows incrementally: rows that still have free slots are candidates first, so new
     * normal ads top up earlier partial rows before new rows are made.
     */
    private void groupRows() {
        ArrayDeque<ClosableRow> free = new ArrayDeque<>();

        if (rows.size() > 0) {
            for (ClosableRow row : rows) {
                if (countSlots(row) <= 0) {
                    continue;
                }
                free.addLast(row);
            }
        }

        // Guarantees at least one candidate row; on the first call this creates the first, empty
        // row.
        if (free.size() < 1) {
            ClosableRow row = new ClosableRow();
            free.addLast(row);
            rows.add(row);
        }

        while (nextIndex < ads.size()) {
            AdEntry adEntry = ads.get(nextIndex);

            // The loop does not stop at the first match, so the last candidate with enough room
            // wins. Ads normal, normal, special, normal give row A the two normals; the special
            // finds no row with 4 free and opens row B, which fills and leaves the candidates; the
            // last normal joins A.
            int requiredSlots = isSpecialAd(adEntry) ? 4 : 1;
            ClosableRow selection = null;
            for (ClosableRow row : free) {
                int slots = countSlots(row);
                if (slots >= requiredSlots) {
                    selection = row;
                }
            }

            if (selection == null) {
                selection = new ClosableRow();
                free.addLast(selection);
                rows.add(selection);
            }

            selection.add(new PromoItem(adEntry));
            // A row with no slots left stops being a candidate.
            if (countSlots(selection) < 1) {
                free.remove(selection);
            }

            nextIndex += 1;
        }
    }

    /**
     * The ads list itself is kept, so the next setQuery regroups every entry from index 0.
     */
    public void reset() {
        nextIndex = 0;
        rows.clear();
        notifyDataSetChanged();
    }

    /**
     * Grouping does not read the flags; bindItem reads them later, at bind time.
     */
    public void setQuery(boolean trending, String keyword) {
        groupRows();
        this.trending = trending;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        // Each list item is a whole row, not a single ad.
        return rows.size();
    }

    @Override
    public Object getItem(int i) {
        return rows.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A row is the list of its items plus a closed flag that getView checks.
     */
    static class ClosableRow extends ArrayList<PromoItem> {
        private ClosableRow() {
        }

        private boolean closed = false;

        final void close() {
            this.closed = true;
        }
    }

    static class PromoItem {
        final AdEntry adData;

        private PromoItem(AdEntry adData) {
            this.adData = adData;
        }

        /**
         * Set by bindItem only for entries that get a scene or promotion, and read by both click
         * listeners; otherwise it is left unchanged.
         */
        String trackingUrl;
    }

    /**
     * One list row: a horizontal container of four weighted slot frames, with a close button
     * overlaid at the top corner.
     */
    class PromoCardView extends FrameLayout {
        private final LinearLayout container;
        private final View closeButton;
        private final PromoItemView firstSlot;
        private final PromoItemView secondSlot;
        private final PromoItemView thirdSlot;
        private final PromoItemView fourthSlot;

        private final SlotFrame firstSlotWrapper;
        private final SlotFrame secondSlotWrapper;
        private final SlotFrame thirdSlotWrapper;
        private final SlotFrame fourthSlotWrapper;

        private PromoCardView(Context context, DrawableLoader closeDrawable) {
            super(context);
            container = new LinearLayout(context);
            addView(container);

            closeButton = new View(context);
            addView(closeButton);
            int buttonSize = DensityUtils.dpToPx(context, 28);
            // FrameLayout.addView gave the button default FrameLayout layout params, so they can
            // be cast and edited in place.
            LayoutParams closeLayout = (LayoutParams) closeButton.getLayoutParams();
            closeLayout.height = buttonSize;
            closeLayout.width = buttonSize;
            closeLayout.gravity = Gravity.END | Gravity.TOP;
            // The button sits half its 28dp size down from the top and 16dp from the right.
            closeLayout.topMargin = buttonSize / 2;
            closeLayout.rightMargin = DensityUtils.dpToPx(context, 16);
            closeButton.setBackgroundDrawable(closeDrawable);

            firstSlot = new PromoItemView(context);
            secondSlot = new PromoItemView(context);
            thirdSlot = new PromoItemView(context);
            fourthSlot = new PromoItemView(context);

            firstSlotWrapper = addSlot(context, firstSlot);
            secondSlotWrapper = addSlot(context, secondSlot);
            thirdSlotWrapper = addSlot(context, thirdSlot);
            fourthSlotWrapper = addSlot(context, fourthSlot);
        }

        /**
         * Both the normal and the failed image show the loading drawable; weight 1 splits the row
         * width evenly among the visible slot frames.
         */
        private SlotFrame addSlot(Context context, PromoItemView slot) {
            slot.setNormalDrawable(loadingDrawable);
            slot.setFailedDrawable(loadingDrawable);

            SlotFrame slotFrame = new SlotFrame(context);
            slotFrame.addView(slot);
            container.addView(slotFrame);

            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) slotFrame.getLayoutParams();
            layout.weight = 1;
            return slotFrame;
        }

        /**
         * Single-banner layout: only the first frame stays, with the banner's width and height as
         * its aspect ratio, and the close button is shown.
         */
        private void showSingle(int width, int height) {
            closeButton.setVisibility(View.VISIBLE);
            firstSlotWrapper.setAspectRatio(width, height);
            secondSlotWrapper.setVisibility(View.GONE);
            thirdSlotWrapper.setVisibility(View.GONE);
            fourthSlotWrapper.setVisibility(View.GONE);
        }

        /**
         * Resets every slot to visible and the first frame to square, undoing a previous
         * showSingle on a recycled card; the close button is hidden.
         */
        private void showGrid() {
            closeButton.setVisibility(View.GONE);
            firstSlotWrapper.setAspectRatio(1, 1);
            firstSlot.setVisibility(View.VISIBLE);
            secondSlotWrapper.setVisibility(View.VISIBLE);
            secondSlot.setVisibility(View.VISIBLE);
            thirdSlotWrapper.setVisibility(View.VISIBLE);
            thirdSlot.setVisibility(View.VISIBLE);
            fourthSlotWrapper.setVisibility(View.VISIBLE);
            fourthSlot.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int size = MeasureSpec.getSize(widthMeasureSpec);
            // Spacing is 1% of the offered width, rounded: 1080 px gives 10.8 + 0.5, truncated to
            // 11. It serves as left and top padding and as each slot's right margin.
            int padding = (int)((double) size / 100.0 + 0.5);
            this.setPadding(padding, padding, 0, 0);
            ((LinearLayout.LayoutParams)firstSlotWrapper.getLayoutParams()).rightMargin = padding;
            ((LinearLayout.LayoutParams)secondSlotWrapper.getLayoutParams()).rightMargin = padding;
            ((LinearLayout.LayoutParams)thirdSlotWrapper.getLayoutParams()).rightMargin = padding;
            ((LinearLayout.LayoutParams)fourthSlotWrapper.getLayoutParams()).rightMargin = padding;

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if (getVisibility() != View.GONE) {
                // Height is the first slot frame's height plus the top spacing; a GONE card from a
                // closed row reports 0.
                setMeasuredDimension(getMeasuredWidth(), firstSlotWrapper.getMeasuredHeight() + padding);
            } else {
                setMeasuredDimension(getMeasuredWidth(), 0);
            }
        }
    }

    /**
     * Receives slot taps with the item's tracking url, material and content.
     */
    public interface OnPromoActionListener {
        void onPromoAction(PromoItemView itemView, String trackingUrl, AdMaterial openAction, ContentItem adData);
    }

    /**
     * Sets one slot's image url, scene and tracking url. A null item (empty grid position) makes
     * the slot invisible, so it still takes its share of the width.
     */
    public void bindItem(PromoItemView view, PromoItem item) {
        if (item != null) {
            final ContentItem entry = item.adData.content;

            String text;
            String adId;
            String from = trending ? "trending" : keyword;
            String scene;
            String sendAction;

            // Entries of types other than 0, 1 and 3 show their banner image; only those with a
            // promotion get a scene and tracking url, and none get a send action.
            if (entry.type != 0 && entry.type != 1 && entry.type != 3) {
                text = entry.banner != null ? entry.banner.imageUrl : null;
                if (entry.promotion != null) {
                    adId = entry.promotion.id;
                    scene = trending ? "trending" : "search";
                    item.trackingUrl = LinkHandler.openTracked(adId, scene, from, null);
                    sendAction = null;
                } else {
                    scene = null;
                    adId = null;
                    sendAction = null;
                }
            } else {
                // The image falls back from thumbnailUrl to imageUrl to originalUrl, skipping
                // empty strings.
                if (!TextUtils.isEmpty(entry.thumbnailUrl)) {
                    text = entry.thumbnailUrl;
                } else if (!TextUtils.isEmpty(entry.imageUrl)) {
                    text = entry.imageUrl;
                } else {
                    text = entry.originalUrl;
                }
                adId = entry.id;
                // Types 1 and 3 get their own scene and a send action made from it; a trending
                // type 1 entry gives scene trending_1 and action trending_1_send. Type 0 gets
                // neither and keeps any earlier trackingUrl.
                if (entry.type == 1) {
                    scene = trending ? "trending_1" : "search_1";
                    sendAction = scene + "_send";
                    item.trackingUrl = LinkHandler.openTracked(adId, scene, from, null);
                } else if (entry.type == 3) {
                    scene = trending ? "trending_3" : "search_3";
                    sendAction = scene + "_send";
                    item.trackingUrl = LinkHandler.openTracked(adId, scene, from, null);
                } else {
                    scene = null;
                    sendAction = null;
                }
            }

            if (text != null) {
                ClickTracker ctr = null;
                // A ClickTracker is attached only when a scene was chosen.
                if (scene != null) {
                    ctr = new ClickTracker(adId, item.trackingUrl, scene, from);
                }

                view.loadWithOptions(text, -1, -1, itemPadding, true, ctr);
                view.setOnClickListener(new PromoClickListener(this, sendAction, adId, from, item, view));
            } else {
                // Without an image url the slot is cleared and loses its click listener, so a
                // recycled view keeps no old handler.
                view.load(null, -1, -1, null);
                view.setOnClickListener(null);
            }
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void setItemClickListener(OnPromoActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        PromoCardView holder;
        // Reuses a recycled card when possible; all per-row state is set again below.
        if (convertView instanceof PromoCardView) {
            holder = (PromoCardView)convertView;
        } else {
            holder = new PromoCardView(viewGroup.getContext(), closeDrawable);
        }

        ClosableRow row = rows.get(i);
        // Closed rows stay in rows, so list positions keep matching, but they render as a GONE
        // card that measures 0 high.
        if (row.closed) {
            holder.setVisibility(View.GONE);
            return holder;
        }

        holder.setVisibility(View.VISIBLE);

        int slots = row.size();
        // A lone special ad uses its banner's width and height, or -1 for both when there is no
        // banner.
        if (slots == 1 && isSpecialAd(row.get(0).adData)) {
            PromoItem item = row.get(0);
            int width = -1;
            int height = -1;
            if (item.adData.content.banner != null) {
                width = item.adData.content.banner.width;
                height = item.adData.content.banner.height;
            }
            holder.showSingle(width, height);
            bindItem(holder.firstSlot, row.get(0));
        } else {
            holder.showGrid();

            // Positions beyond the row size bind null, which hides that slot.
            bindItem(holder.firstSlot, slots > 0 ? row.get(0) : null);
            bindItem(holder.secondSlot, slots > 1 ? row.get(1) : null);
            bindItem(holder.thirdSlot, slots > 2 ? row.get(2) : null);
            bindItem(holder.fourthSlot, slots > 3 ? row.get(3) : null);
        }

        // The listener gets the item count, not the list position; CloseClickListener uses it to
        // detect a one-item row.
        holder.closeButton.setOnClickListener(new CloseClickListener(this, row, holder, slots));

        return holder;
    }

    private boolean isSpecialAd(AdEntry adData) {
        // Special means type 2 with a banner of style 0; such an ad needs a whole row.
        ContentItem entry = adData.content;
        return entry.type == 2 && entry.banner != null && entry.banner.style == 0;
    }
}
