package com.valnezo.api.client.data.model;

/**
 * A result of the GIF search window as its load-failure fallback reads it: the status (the
 * result's type), its three image addresses in order of preference, and for other statuses the
 * material whose url is shown instead.
 */
public class AdInfo {
    public final int status;
    public final String title;
    public final String subtitle;
    public final String fallback;
    public final Material material;

    public AdInfo(int status, String title, String subtitle, String fallback, Material material) {
        this.status = status;
        this.title = title;
        this.subtitle = subtitle;
        this.fallback = fallback;
        this.material = material;
    }

    public static class Material {
        public final String url;

        public Material(String url) {
            this.url = url;
        }
    }
}
