/*
 * Builds a search panel as a vertical stack: a 40dp top bar, a hidden hot keyword flow of up to
 * two rows, a result list backed by PromoListAdapter, and loading and error views created on first
 * use and appended below. The top bar alternates between a collapsed mode (one-row keyword
 * suggestion flow plus search icon) and an input mode (search box with text field and clear icon).
 * showSearchResults, showError and focusInput pick the mode and which lower view is visible. Small
 * listener classes in this package hold the panel and read its package-private views and its
 * PlayerControl callback.
 */
package com.valnezo.sdk.widget.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnezo.api.client.data.model.AdInfo;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.data.SuggestionData.AdEntry;
import com.valnezo.sdk.callback.PlayerControl;
import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.sdk.util.ViewIdUtils;
import com.valnezo.sdk.util.ViewStyleUtils;
import com.valnezo.sdk.visible.config.DTGifKeyboardConfigProvider;
import com.valnezo.sdk.widget.PromoItemView;
import com.valnezo.sdk.widget.player.promo.PromoListAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchPanel extends LinearLayout {

    /**
     * Used for dp conversion, view creation and looking up the input method service.
     */
    private final Context context;

    /**
     * Created in the constructor before createResultList, which installs its item listener and
     * attaches it to the list; it is reset by showLoading and given a new query by
     * showSearchResults.
     */
    private final PromoListAdapter adapter;
    /**
     * Package-private so the listeners can switch top bar modes: searchIcon and suggestionFlow are
     * shown together in collapsed mode, searchBox alone in input mode.
     */
    ImageView searchIcon;
    FlowLayout suggestionFlow;
    /**
     * Sits directly under the top bar and holds a second copy of every keyword tag.
     */
    private FlowLayout hotKeywordFlow;
    RelativeLayout searchBox;
    private ImageView clearIcon;
    private RelativeLayout topBar;
    private ImageView closeButton;
    private RelativeLayout emptyView;
    /**
     * Both stay null until createLoadingView or createErrorView first runs, so the show methods
     * null-check them before hiding.
     */
    private RelativeLayout loadingView;
    private RelativeLayout errorView;
    private ListView resultList;
    /**
     * Assigned only in createSearchBox, so it is non-null once the constructor has run
     * buildTopBar.
     */
    EditText input;

    /**
     * Also settable through setCallback; listeners that use it check it for null and skip
     * forwarding when it is unset.
     */
    public PlayerControl callback;
    /**
     * 8dp, reused as the hot keyword flow's top and bottom margin, in getPanelHeight, and as the
     * padding passed to loadContent in handleFailure.
     */
    private final int itemPadding;

    public SearchPanel(Context context, ArrayList<AdEntry> ads) {
        super(context);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(Color.WHITE);

        int smallItemSpacing = DensityUtils.dp(context, 4); // 4dp
        int normalItemSpacing = DensityUtils.dp(context, 6); // 6dp
        itemPadding = DensityUtils.dp(context, 8); // 8dp
        int keywordLeftMargin = DensityUtils.dp(context, 10); // 10dp

        // Must run first: it adds the top bar as child zero and creates input, searchBox,
        // searchIcon and suggestionFlow, which later code dereferences.
        this.buildTopBar();

        hotKeywordFlow = new FlowLayout(this.context);
        // Two rows here, against one row for the top bar's suggestionFlow.
        hotKeywordFlow.setMaxLines(2);
        hotKeywordFlow.setHorizontalSpacing(smallItemSpacing);
        hotKeywordFlow.setVerticalSpacing(normalItemSpacing);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = keywordLeftMargin;
        lp.rightMargin = keywordLeftMargin;
        lp.topMargin = itemPadding;
        lp.bottomMargin = itemPadding;
        // Stays hidden until showHotKeywords or focusInput makes it visible.
        hotKeywordFlow.setVisibility(View.GONE);

        this.addView(hotKeywordFlow, lp);

        // Has to exist before createResultList, which sets its listener and hands it to the list.
        adapter = new PromoListAdapter(this.getContext(), ads);

        this.createResultList();

        // A clickable view consumes touches on its empty areas, so they do not pass through to
        // views behind the panel.
        this.setClickable(true);
    }

    public void setCallback(PlayerControl callback) {
        this.callback = callback;
    }

    /**
     * Sums the top bar height, the hot keyword flow's height and that flow's two margins; at
     * density 1 with a flow 60px tall this is 40 + 60 + 16 = 116px.
     */
    public int getPanelHeight() {
        return DensityUtils.dp(context, 40) + hotKeywordFlow.getTotalHeight()
                + itemPadding * 2;
    }

    public void showHotKeywords() {
        hotKeywordFlow.setVisibility(View.VISIBLE);
    }

    public void hideHotKeywords() {
        hotKeywordFlow.setVisibility(View.GONE);
    }

    /**
     * Creates the loading view on the first call, then leaves it as the only visible lower view,
     * clears the adapter and returns the list to its first row.
     */
    public void showLoading() {
        this.createLoadingView();
        // 隐藏列表
        resultList.setVisibility(View.GONE);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        // 显示loading
        loadingView.setVisibility(View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        // 重置列表
        adapter.reset();
        resultList.smoothScrollToPosition(0);
        // 隐藏键盘
        this.hideKeyboard();
    }

    /**
     * Forces the top bar into input mode and leaves the error view, created on first use, as the
     * only visible lower view.
     */
    public void showError() {
        this.createErrorView();
        searchIcon.setVisibility(View.GONE);
        suggestionFlow.setVisibility(View.GONE);
        searchBox.setVisibility(View.VISIBLE);
        // Because focus is cleared here first, the hideKeyboard call below finds input unfocused
        // and only clears the panel's own focus.
        if (input.hasFocus()) {
            input.clearFocus();
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        resultList.setVisibility(View.GONE);

        errorView.setVisibility(View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        // hide keyboard
        this.hideKeyboard();
    }

    /**
     * isSearchResult true selects collapsed mode (search icon and suggestion flow), and false
     * selects input mode; either way the result list becomes the only visible lower view.
     */
    public void showSearchResults(boolean isSearchResult, String keyword) {
        // show entry container
        if (isSearchResult) {
            searchIcon.setVisibility(View.VISIBLE);
            suggestionFlow.setVisibility(View.VISIBLE);
            searchBox.setVisibility(View.GONE);
        } else {
            searchIcon.setVisibility(View.GONE);
            suggestionFlow.setVisibility(View.GONE);
            searchBox.setVisibility(View.VISIBLE);
        }

        resultList.setVisibility(View.VISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        this.hideKeyboard();

        // The adapter gets the flag and keyword before notifyDataSetChanged, so the redrawn rows
        // reflect the new query.
        adapter.setQuery(isSearchResult, keyword);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by ShowInputListener when the top bar search icon is tapped. It switches to input
     * mode, shows hot keywords in place of the results and focuses the text field before asking
     * for the soft keyboard.
     */
    final void focusInput() {
        searchIcon.setVisibility(View.GONE);
        suggestionFlow.setVisibility(View.GONE);
        searchBox.setVisibility(View.VISIBLE);
        input.requestFocus();

        hotKeywordFlow.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }

        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case the field is focused but no keyboard is
        // requested.
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(input,
                    InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * A null list keeps the current tags; an empty list removes all tags from both flows.
     */
    public void setKeywords(List<String> keywords) {
        if (keywords == null) {
            return;
        }
        suggestionFlow.removeAllViews();
        hotKeywordFlow.removeAllViews();

        for (int i = 0; i < keywords.size(); i++) {
            String keyword = keywords.get(i);

            // Each keyword needs two separate views because an Android View can have only one
            // parent: one goes to the top bar flow with isInput true, the other to the hot keyword
            // flow with false.
            RoundedBorderLayout tagView = createKeywordView(keyword, true);
            suggestionFlow.addView(tagView);

            tagView = createKeywordView(keyword, false);
            hotKeywordFlow.addView(tagView);
        }
    }

    /**
     * Lays out the 40dp top bar. A 24dp close button sits at the right with a 16dp margin, and the
     * search box and the search icon both sit left of it. The suggestion flow fills the space left
     * of the icon, and a 1dp grey line runs along the bottom.
     */
    private void buildTopBar() {
        int lineHeight = DensityUtils.dp(context, 1);
        int smallVerticalMargin = DensityUtils.dp(context, 4); // 4dp
        int normalVerticalMargin = DensityUtils.dp(context, 6); // 6dp
        int potratiCommonSpace = DensityUtils.dp(context, 8); // 8dp
        int potratitCloseButtonSize = potratiCommonSpace * 3; // 24dp
        // Half the 24dp button size, so 12dp.
        int potratiIconSize = potratitCloseButtonSize >> 1;

        int topBarLeftDesc = DensityUtils.dp(context, 10); // 10dp
        topBar = new RelativeLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, potratiCommonSpace * 5);
        this.addView(topBar, lp);

        // add close button
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                potratitCloseButtonSize, potratitCloseButtonSize);
        rp.rightMargin = potratiCommonSpace << 1;
        rp.alignWithParent = true;
        rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rp.addRule(RelativeLayout.CENTER_VERTICAL);

        closeButton = new ImageView(context);
        // The id must be set before the LEFT_OF rules below read it; otherwise getId returns
        // View.NO_ID.
        closeButton.setId(ViewIdUtils.generateId());
        try {
            closeButton
                    .setImageDrawable(new DrawableLoader(context.getResources(),
                            "dt_search_page_close.png"));
        } catch (IOException e) {
            // A missing image leaves the button blank but still added and clickable.
            e.printStackTrace();
        }
        topBar.addView(closeButton, rp);

        closeButton.setOnClickListener(new ClosePanelListener(this));

        // 30dp tall and shares the space left of the close button with the search icon and
        // suggestion flow; the show methods make only one group visible at a time.
        searchBox = createSearchBox();
        rp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                topBarLeftDesc * 3);
        rp.leftMargin = potratiCommonSpace;
        rp.alignWithParent = true;
        rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rp.addRule(RelativeLayout.CENTER_VERTICAL);
        rp.addRule(RelativeLayout.LEFT_OF, closeButton.getId());

        topBar.addView(searchBox, rp);
        searchBox.setVisibility(View.GONE);

        rp = new RelativeLayout.LayoutParams(potratitCloseButtonSize,
                potratitCloseButtonSize);
        // 12dp on each side separates the 24dp search icon from the close button and from the
        // suggestion flow.
        rp.rightMargin = potratiIconSize;
        rp.leftMargin = potratiIconSize;
        rp.addRule(RelativeLayout.CENTER_VERTICAL);
        rp.addRule(RelativeLayout.LEFT_OF, closeButton.getId());
        searchIcon = new ImageView(context);
        // Its id anchors the suggestion flow's LEFT_OF rule below.
        searchIcon.setId(ViewIdUtils.generateId());
        try {
            searchIcon
                    .setImageDrawable(new DrawableLoader(context.getResources(),
                            "dt_search_black.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        topBar.addView(searchIcon, rp);

        searchIcon.setOnClickListener(new ShowInputListener(this));

        // add entry container
        rp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                potratitCloseButtonSize);
        rp.leftMargin = topBarLeftDesc;
        rp.alignWithParent = true;
        rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rp.addRule(RelativeLayout.CENTER_VERTICAL);
        rp.addRule(RelativeLayout.LEFT_OF, searchIcon.getId());

        suggestionFlow = new FlowLayout(context);
        // Holds at most one row of tags, matching the 24dp height given to it.
        suggestionFlow.setMaxLines(1);
        suggestionFlow.setHorizontalSpacing(smallVerticalMargin);
        suggestionFlow.setVerticalSpacing(normalVerticalMargin);

        topBar.addView(suggestionFlow, rp);

        // add bottom line
        View view = new View(context);
        view.setBackgroundColor(0xffd8d8d8);
        rp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                lineHeight);
        // Insets the bottom divider 6dp from each edge of the bar.
        rp.leftMargin = normalVerticalMargin;
        rp.rightMargin = normalVerticalMargin;
        rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        topBar.addView(view, rp);
    }

    /**
     * Builds the input-mode container: a rounded, bordered box styled from the config provider,
     * with a grey search icon on the left, the clear icon on the right and the single-line text
     * field between them. As a side effect it assigns the clearIcon and input fields.
     */
    private RelativeLayout createSearchBox() {
        DTGifKeyboardConfigProvider cfg = Analytics.getConfigProvider();

        RoundedBorderLayout container = new RoundedBorderLayout(context);
        container.setCornerRadius(cfg.searchTextBorderRadiusDp());
        container.setBorderWidth(cfg.searchTextBorderWidthDp());
        container.setFillColor(cfg.searchTextBackgroundColor(), true);
        container.setBorderColor(cfg.searchTextBorderColor(), true);

        int smallVerticalMargin = DensityUtils.dp(context, 6); // 6dp

        int iconWidth = DensityUtils.dp(context, 20); // 20dp

        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                iconWidth, iconWidth);
        rp.rightMargin = smallVerticalMargin;
        rp.alignWithParent = true;
        rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rp.addRule(RelativeLayout.CENTER_VERTICAL);
        clearIcon = new ImageView(context);
        clearIcon.setId(ViewIdUtils.generateId());
        try {
            clearIcon.setImageDrawable(new DrawableLoader(context.getResources(),
                    "dt_edit_text_clear.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        container.addView(clearIcon, rp);

        clearIcon.setOnClickListener(new ClearInputListener(this));

        rp = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
        rp.leftMargin = smallVerticalMargin;
        rp.addRule(RelativeLayout.CENTER_VERTICAL);
        rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // A local icon, distinct from the searchIcon field, which buildTopBar assigns only after
        // this method returns.
        ImageView searchIcon = new ImageView(context);
        searchIcon.setId(ViewIdUtils.generateId());
        try {
            searchIcon
                    .setImageDrawable(new DrawableLoader(context.getResources(),
                            "dt_search_gray.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        container.addView(searchIcon, rp);

        // input
        input = new EditText(context);
        input.setTextSize(16);
        input.setTextColor(cfg.searchTextColor());
        input.setTypeface(cfg.searchTextTypeface());
        input.setPadding(0, 0, 0, 0);
        input.setSingleLine();
        // Shows a search key on the soft keyboard; pressing it reaches SearchSubmitListener.
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener(new SearchSubmitListener(this));

        // setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable to drop the default EditText background.
        if (Build.VERSION.SDK_INT >= 16) {
            input.setBackground(null);
        } else {
            input.setBackgroundDrawable(null);
        }

        ViewStyleUtils.setUnderlineColor(input, 0xffd8d8d8);

        rp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        rp.rightMargin = smallVerticalMargin;
        rp.leftMargin = smallVerticalMargin;
        rp.topMargin = 0;
        rp.bottomMargin = 0;
        rp.addRule(RelativeLayout.CENTER_VERTICAL);
        // The RIGHT_OF and LEFT_OF rules stretch the field between the two icons, whose ids were
        // generated above.
        rp.addRule(RelativeLayout.RIGHT_OF, searchIcon.getId());
        rp.addRule(RelativeLayout.LEFT_OF, clearIcon.getId());

        container.addView(input, rp);
        return container;
    }

    /**
     * Runs its body only once. It appends a full-size view after the list, holding a centered
     * column with a 144x80dp failure image and grey 16sp text 10dp below it.
     */
    private void createErrorView() {
        if (errorView != null) {
            return;
        }

        errorView = new RelativeLayout(context);
        this.addView(errorView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        LinearLayout vertical = new LinearLayout(context);
        vertical.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rp.alignWithParent = true;
        rp.addRule(RelativeLayout.CENTER_IN_PARENT);
        errorView.addView(vertical, rp);

        ImageView defaultIcon = new ImageView(context);
        try {
            defaultIcon.setImageDrawable(new DrawableLoader(context
                    .getResources(), "dt_load_fail.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        LinearLayout.LayoutParams verticalParams = new LinearLayout.LayoutParams(
                DensityUtils.dp(context, 144), DensityUtils.dp(context, 80));
        verticalParams.gravity = Gravity.CENTER_HORIZONTAL;
        vertical.addView(defaultIcon, verticalParams);

        TextView errorDesc = new TextView(context);
        errorDesc.setText("网络故障，请检查网络再重试？");
        errorDesc.setTextColor(0xffd8d8d8);
        errorDesc.setTextSize(16.0f);
        verticalParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        verticalParams.topMargin = DensityUtils.dp(context, 10);

        vertical.addView(errorDesc, verticalParams);
    }

    /**
     * Runs its body only once. It appends a full-size view after the list with a 60dp image
     * centered in it.
     */
    private void createLoadingView() {
        if (loadingView != null) {
            return;
        }
        loadingView = new RelativeLayout(context);
        this.addView(loadingView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        ImageView loadingIcon = new ImageView(context);
        try {
            loadingIcon
                    .setImageDrawable(new DrawableLoader(context.getResources(),
                            "dt_loading.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        final int iconSize = DensityUtils.dp(context, 60);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                iconSize, iconSize);
        rp.alignWithParent = true;
        rp.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.addView(loadingIcon, rp);
    }

    /**
     * Guarded so the list and its footer are added once; the list starts hidden until
     * showSearchResults makes it visible.
     */
    private void createResultList() {
        if (resultList != null) {
            return;
        }

        resultList = new ListView(context);
        resultList.setDividerHeight(0);
        resultList.setVisibility(GONE);
        resultList.setOnScrollListener(new ResultScrollListener(this));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        this.addView(resultList, lp);

        // add footer
        RelativeLayout footerContainer = new RelativeLayout(context);
        int footerWidth = DensityUtils.dp(context, 106); // 106dp
        int footerHeight = DensityUtils.dp(context, 14); // 14dp
        int footerMargin = DensityUtils.dp(context, 10); // 10dp

        ImageView footerIcon = new ImageView(context);
        Drawable footerDrawable = DrawableLoader.load(context,
                "dt_icon_shop_footer.png");
        footerIcon.setImageDrawable(footerDrawable);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                footerWidth, footerHeight);
        rp.alignWithParent = true;
        rp.topMargin = footerMargin;
        rp.bottomMargin = footerMargin;
        rp.addRule(RelativeLayout.CENTER_IN_PARENT);
        footerIcon.setLayoutParams(rp);

        footerContainer.addView(footerIcon);

        // Passing false for isSelectable keeps the footer image from being selected or clicked
        // like a result row.
        resultList.addFooterView(footerContainer, null, false);

        // The item listener is set before setAdapter so the adapter has it from the first bind.
        adapter.setItemClickListener(new ImageLoadListener(this));

        resultList.setAdapter(adapter);
    }

    /**
     * Builds one keyword tag: text centered in a rounded box styled from the config provider,
     * padded 2dp above and below and 8dp at the sides. isInput is forwarded for analytics.
     */
    private RoundedBorderLayout createKeywordView(String keyword, boolean isInput) {
        int smallVerticalMargin = DensityUtils.dp(context, 2); // 2dp
        // Two dp shifted left by two is four times 2dp, so 8dp.
        int bigHorizontalMargin = smallVerticalMargin << 2;// 8dp
        DTGifKeyboardConfigProvider cfg = Analytics.getConfigProvider();

        RoundedBorderLayout keywordView = new RoundedBorderLayout(context);
        keywordView.setFillColor(cfg.hotKeywordBackgroundColor(), true);
        keywordView.setBorderColor(cfg.hotKeywordBorderColor(), true);
        keywordView.setBorderWidth(cfg.hotKeywordBorderWidthDp());
        keywordView.setCornerRadius(cfg.hotKeywordBorderRadiusDp());

        TextView keywordTextView = new TextView(context);
        keywordTextView.setTextSize(16);
        keywordTextView.setTypeface(cfg.hotKeywordTypeface());
        keywordTextView.setTextColor(cfg.hotKeywordColor());
        keywordTextView.setText(keyword);
        keywordTextView.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rp.topMargin = smallVerticalMargin;
        rp.bottomMargin = smallVerticalMargin;
        rp.leftMargin = bigHorizontalMargin;
        rp.rightMargin = bigHorizontalMargin;
        keywordView.addView(keywordTextView, rp);

        keywordView.setOnClickListener(new HotKeywordClickListener(this, keyword, isInput));
        return keywordView;
    }

    /**
     * The soft keyboard is hidden only when the text field holds focus, using the panel's window
     * token; the panel's own focus is cleared either way.
     */
    final void hideKeyboard() {
        if (input.hasFocus()) {
            InputMethodManager inputMethodManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        SearchPanel.this.getWindowToken(), 0);
            }
            input.clearFocus();
        }
        this.clearFocus();
    }

    /**
     * Picks the fallback text in a fixed order: title, then subtitle, then fallback. For example,
     * status 1 with an empty title and subtitle "abc" loads "abc", while status 2 loads
     * material.url.
     */
    void handleFailure(PromoItemView view, AdInfo ad) {
        String text;
        // statuses 0, 1 and 3 fall back to the ad's texts, any other to the material url
        if (ad.status == 0
                || ad.status == 1
                || ad.status == 3) {
            if (!TextUtils.isEmpty(ad.title)) {
                text = ad.title;
            } else if (!TextUtils.isEmpty(ad.subtitle)) {
                text = ad.subtitle;
            } else {
                text = ad.fallback;
            }
        } else {
            text = ad.material.url;
        }

        // A null text leaves the failed item view untouched.
        if (text != null) {
            view.loadContent(text, -1, -1, itemPadding, true, null);
        }
    }

    public EditText getInput() {
        return input;
    }
}
