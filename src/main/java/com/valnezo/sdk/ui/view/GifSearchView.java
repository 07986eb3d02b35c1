package com.valnezo.sdk.ui.view;

import android.widget.EditText;
import android.widget.FrameLayout;

import com.valnezo.api.ApiClient;
import com.valnezo.api2.GifListCallback;
import com.valnezo.api2.KeywordCallback;
import com.valnezo.api.core.content.model.ContentItem;
import com.valnezo.async.Handlers;
import com.valnezo.model.ImageResponse;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.callback.PlayerControl;
import com.valnezo.sdk.data.SuggestionData.AdEntry;
import com.valnezo.sdk.events.ResultListener;
import com.valnezo.sdk.model.response.AdMaterial;
import com.valnezo.sdk.popup.GifSearchPopup;
import com.valnezo.sdk.widget.player.SearchPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of the GIF search window: hot keywords and trending GIFs at first, then the results of
 * a search, a page at a time. A chosen GIF is sent and the window closes.
 */
public class GifSearchView extends FrameLayout implements PlayerControl {
    private static final int PAGE_SIZE = 24;

    private final GifSearchPopup popup;
    private final SearchPanel panel;
    private final ArrayList<AdEntry> ads = new ArrayList<>();
    private String keyword;
    private int page;
    private boolean loading;
    private boolean hasMore;
    private int request;

    public GifSearchView(GifSearchPopup popup) {
        super(popup.getActivity());
        this.popup = popup;
        panel = new SearchPanel(popup.getActivity(), ads);
        panel.setCallback(this);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Analytics.requestClient(new ResultListener() {
            @Override
            public void onResult(ApiClient client) {
                client.getTracker().loadHotKeywords(new KeywordCallback() {
                    @Override
                    public void onSuccess(final List<String> keywords) {
                        Handlers.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                panel.setKeywords(keywords);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                    }
                });
            }
        });
        show(null);
    }

    public EditText getSearchInput() {
        return panel.getInput();
    }

    /**
     * Starts over with the results for the keyword, or with the trending GIFs for null.
     */
    @Override
    public void show(String keyword) {
        this.keyword = keyword;
        ads.clear();
        page = 0;
        hasMore = true;
        panel.showLoading();
        loadPage();
    }

    @Override
    public void dismiss() {
        Analytics.closeLayer(popup);
    }

    /**
     * Loads the next page once the end of the list is reached.
     */
    @Override
    public void reset() {
        if (hasMore && !loading) {
            loadPage();
        }
    }

    @Override
    public boolean isShowing() {
        return !loading;
    }

    @Override
    public void bind(String query, AdMaterial ad, ContentItem adOptions) {
        if (adOptions.image != null) {
            Analytics.sendGif(ad.inline, ad.text, ad.position, page, adOptions.image);
            dismiss();
        }
    }

    private void loadPage() {
        loading = true;
        final int current = ++request;
        final String query = keyword;
        final int pageNum = page + 1;
        final GifListCallback callback = new GifListCallback() {
            @Override
            public void onFailure(int status, String message) {
                Handlers.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (current == request) {
                            loading = false;
                            panel.showError();
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final ArrayList<ImageResponse> data) {
                Handlers.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (current == request) {
                            addPage(pageNum, data);
                        }
                    }
                });
            }
        };
        Analytics.requestClient(new ResultListener() {
            @Override
            public void onResult(ApiClient client) {
                if (query == null) {
                    client.getRequestBuilder().loadTrending(pageNum, PAGE_SIZE, callback);
                } else {
                    client.getRequestBuilder().search(query, pageNum, PAGE_SIZE, callback);
                }
            }
        });
    }

    private void addPage(int pageNum, ArrayList<ImageResponse> data) {
        loading = false;
        page = pageNum;
        hasMore = data.size() >= PAGE_SIZE;
        boolean trending = keyword == null;
        for (ImageResponse image : data) {
            int position = ads.size();
            ads.add(new AdEntry(null, new ContentItem(image), new AdMaterial(trending, keyword, position),
                    new AdEntry.Info(image.getGuid(), position), image.getWidth(), image.getHeight()));
        }
        panel.showSearchResults(trending, keyword);
    }
}
