/*
 * Reports emoji and package usage to the store without returning anything to the caller.
 * reportUsages posts a JSON body describing each emoji, and reportPackageUsage sends the action in
 * a parameter map on a package path. The outcome of both is only logged by their callbacks.
 */
package com.valnezo.store.api.endpoints;

import com.valnezo.async.Callback.ExecType;
import com.valnezo.store.api.StoreApi;
import com.valnezo.store.api.model.Emoji2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmojiUsageApi extends StoreApi {
    private static final String PATH_EMOJI_USAGE = "/callback/emojis";
    private static final String PATH_PACKAGE_USAGE = "/callback/package/";

    /**
     * <p>
     * 上报使用表情接口
     */

    public void reportUsages(String action, List<Emoji2> emojis) {
        try {
            JSONArray array = new JSONArray();
            // Each usage entry carries emoji_id, emoji_text and action; package_id is added only
            // when it is non-null and non-empty.
            for (Emoji2 emoji : emojis) {
                JSONObject j = new JSONObject();

                j.put("emoji_id", emoji.getId());
                j.put("emoji_text", emoji.getText());
                j.put("action", action);

                if (emoji.getPackageId() != null && !emoji.getPackageId().equals("")) {
                    j.put("package_id", emoji.getPackageId());
                }

                array.put(j);
            }

            JSONObject body = new JSONObject();
            body.put("usages", array);
            sendWithBody(PATH_EMOJI_USAGE, body.toString().getBytes(),
                    new EmojiUsageCallback(this, ExecType.Current, action));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is static and needs no instance; getStore throws IllegalStateException if the
     * manager is not loaded.
     */
    public static void reportPackageUsage(String packageId, String action) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", action);
        // The package id is appended to /callback/package/, and the action goes into the parameter
        // map with a null body; for example, id 7 gives the path /callback/package/7.
        getStore().<String> execute(PATH_PACKAGE_USAGE + packageId, params, null,
                new PackageReportCallback(ExecType.Current, action));
    }

}
