// Stand-in for Baidu map's SuggestionSearch (place-name suggestions; the served SDK needs Baidu's
// servers). It knows the places named in the Java system property strangerchat.location.places
// (";"-separated, each "name" or "city:name"; a plain name lies in the location setting's city,
// see com.baidu.location.LocationClient) plus the address of the location setting. A place
// matches when its name contains the keyword (ignoring case) and, with citylimit, lies in the
// requested city. The answer goes to the listener on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (listener == null || option.keyword == null || option.keyword.isEmpty()) {
            return false;
        }
        String here = System.getProperty("strangerchat.location.city", "北京市");
        List<String> places = new ArrayList<>();
        places.add(here + ":" + System.getProperty("strangerchat.location.address", "北京市东城区东长安街"));
        for (String p : System.getProperty("strangerchat.location.places", "").split(";")) {
            if (!p.trim().isEmpty()) {
                places.add(p.contains(":") ? p.trim() : here + ":" + p.trim());
            }
        }
        String kw = option.keyword.toLowerCase();
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (String p : places) {
            String city = p.substring(0, p.indexOf(':'));
            String name = p.substring(p.indexOf(':') + 1);
            if (name.toLowerCase().contains(kw) && (!option.cityLimit || option.city == null || option.city.equals(city))) {
                found.add(new SuggestionResult.SuggestionInfo(name));
            }
        }
        OnGetSuggestionResultListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> l.onGetSuggestionResult(new SuggestionResult(found)));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
