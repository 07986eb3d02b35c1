// Stand-in for Baidu map's OnGetSuggestionResultListener: receives suggestion search answers.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
