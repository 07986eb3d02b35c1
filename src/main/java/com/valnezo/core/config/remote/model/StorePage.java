package com.valnezo.core.config.remote.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.valnezo.base.data.model.PageAction;
import com.valnezo.core.ad.model.InnerPackageInfo;
import com.valnezo.core.config.page.model.BannerItem;
import com.valnezo.core.promotion.model.Promotion;
import com.valnezo.sdk.common.AdItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of the server config: its banners, the packages placed on it and the promotions it
 * shows. Each promotion is shown once; the shown guids are kept in preferences.
 */
public class StorePage {
    public final BannerItem[] items;
    private final String name;
    private final ArrayList<InnerPackageInfo> packages = new ArrayList<>();
    private final ArrayList<Promotion> promotions = new ArrayList<>();
    private Promotion picked;

    StorePage(String name, JSONObject json) {
        this.name = name;
        JSONArray banners = json.optJSONArray("items");
        items = banners != null ? new BannerItem[banners.length()] : null;
        for (int i = 0; items != null && i < items.length; i++) {
            items[i] = new BannerItem(banners.optJSONObject(i));
        }
        JSONArray list = json.optJSONArray("packages");
        for (int i = 0; list != null && i < list.length(); i++) {
            packages.add(new InnerPackageInfo(list.optJSONObject(i)));
        }
        list = json.optJSONArray("promotions");
        for (int i = 0; list != null && i < list.length(); i++) {
            promotions.add(new Promotion(list.optJSONObject(i)));
        }
    }

    public ArrayList<InnerPackageInfo> getPackages(Context context) {
        return packages;
    }

    public ArrayList<InnerPackageInfo> getInnerPackages(Context context) {
        return getPackages(context);
    }

    /**
     * The first promotion of this page not shown yet, or null.
     */
    public Promotion getPromotion(Context context) {
        SharedPreferences shown = shown(context);
        for (Promotion promotion : promotions) {
            if (!shown.getBoolean(promotion.guid, false)) {
                picked = promotion;
                return promotion;
            }
        }
        return null;
    }

    public PageAction resolveAction(Context context) {
        Promotion promotion = getPromotion(context);
        return promotion != null ? new PageAction(promotion.action, promotion.guid) : null;
    }

    public void markShown(Context context) {
        if (picked != null) {
            shown(context).edit().putBoolean(picked.guid, true).apply();
        }
    }

    public void report(Context context) {
        markShown(context);
    }

    /**
     * The first package of this page as an ad, or null when there is none.
     */
    public AdItem pickAd(Context context) {
        return packages.isEmpty() ? null : new AdItem(packages.get(0), name);
    }

    private SharedPreferences shown(Context context) {
        return context.getSharedPreferences("valnezo.page.SHOWN." + name, Context.MODE_PRIVATE);
    }
}
