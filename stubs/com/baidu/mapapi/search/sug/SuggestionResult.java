// Stand-in for Baidu map's SuggestionResult: the places a suggestion search found.
package com.baidu.mapapi.search.sug;

import java.util.List;

public class SuggestionResult {
    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {
        public String key;

        SuggestionInfo(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
