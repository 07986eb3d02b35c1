/*
 * Carries one sticker's data, filled through setters from parsed JSON. Several fields have setters
 * but no getter and are read only by equals. getKey exposes md5, which is also the only input to
 * hashCode, so equal objects always share a hash, while stickers with one md5 but other differing
 * fields hash alike yet are not equal.
 */
package com.valnezo.model;

public class ImageResponse {
    private String guid;
    private String text;
    private String code;
    private String thumb;
    private String gifThumb;
    private String main;
    private int width;
    private int height;
    private String copyright;
    private String md5;
    private int classify;
    private String packageId;
    private boolean animated;
    private long fileSize;
    private boolean tmpAdGif;
    private String extra;
    private String url;
    private String traceId;
    private String format;

    public String getGuid() {
        return guid;
    }

    public String getText() {
        return text;
    }

    public String getMain() {
        return main;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isAnimated() {
        return animated;
    }

    public boolean isTmpAdGif() {
        return tmpAdGif;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * The address to show and send; without one set it is the main image.
     */
    public String getUrl() {
        // Calling setUrl(null) restores the fallback to main.
        return url != null ? url : main;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * When filled by StickerParser, a missing md5 arrives as an empty string rather than null.
     */
    public String getKey() {
        return md5;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setGifThumb(String gifThumb) {
        this.gifThumb = gifThumb;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setTmpAdGif(boolean tmpAdGif) {
        this.tmpAdGif = tmpAdGif;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * 比较除guid和extra以外的字段.
     * @param o 待比较的对象
     * @return true 相等，false 不相等
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means a subclass instance never equals an
        // ImageResponse.
        if (o == null || getClass() != o.getClass()) return false;

        ImageResponse that = (ImageResponse) o;

        if (width != that.width) return false;
        if (height != that.height) return false;
        if (classify != that.classify) return false;
        if (animated != that.animated) return false;
        if (tmpAdGif != that.tmpAdGif) return false;
        // fileSize is a long and is compared by value, like the int and boolean fields above.
        if (fileSize != that.fileSize) return false;
        // Each string field matches when both are null or both hold equal text. url, traceId and
        // format are not compared either, so two responses that differ only there are equal.
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        if (code != null ? !code.equals(that.code) : that.code != null) return false;
        if (thumb != null ? !thumb.equals(that.thumb) : that.thumb != null) return false;
        if (gifThumb != null ? !gifThumb.equals(that.gifThumb) : that.gifThumb != null) return false;
        if (main != null ? !main.equals(that.main) : that.main != null) return false;
        if (copyright != null ? !copyright.equals(that.copyright) : that.copyright != null) return false;
        if (md5 != null ? !md5.equals(that.md5) : that.md5 != null) return false;
        // The last field uses the same null-safe check, negated and returned directly.
        return !(packageId != null ? !packageId.equals(that.packageId) : that.packageId != null);
    }

    /**
     * 根据md5生成.
     * @return int 哈希值
     */
    @Override
    public int hashCode() {
        // Hashing md5 alone stays consistent with equals, since equal objects must have equal md5;
        // a null md5 hashes to 0.
        int result = md5 != null ? md5.hashCode() : 0;
        return result;
    }
}
