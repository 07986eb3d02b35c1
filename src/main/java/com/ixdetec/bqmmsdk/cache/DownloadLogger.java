/*
 * Reads and writes the SDK's persisted settings through PreferenceHelper: a version number,
 * per-package GIF states, package download states, the new-emoji prompt timestamp, recommended
 * packages with their expiry time, and lists of deleted and showing package ids. It is a lazily
 * created singleton. The methods up to setRecommendAllDown use a context taken from EmojiManager
 * once, on the first getInstance call; the methods after them ask EmojiManager for its context on
 * every call. Each value lives in a named preference group under a fixed key.
 */
package com.ixdetec.bqmmsdk.cache;

import android.content.Context;
import android.text.TextUtils;

import com.ixdetec.baseframe.utils.PreferenceHelper;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.manager.EmojiManager;

import java.util.ArrayList;
import java.util.List;

public class DownloadLogger {

	private static DownloadLogger sightLogger;

    /**
     * Captured once in getInstance, so whatever EmojiManager returns at that moment is kept for
     * the singleton's lifetime.
     */
    private static Context mcontext;

    public static synchronized DownloadLogger getInstance() {
        if(sightLogger == null){
            sightLogger = new DownloadLogger();
            mcontext = EmojiManager.getInstance().getContext();
            return sightLogger;
        }else{

            return sightLogger;
        }

    }

    // 获取当前版本号
    public int getVersion() {
        return PreferenceHelper.readInt(mcontext, "BQMMSDKVersion", "BQMMSDKVersion");

    }

    // 设置版本号
    public void setVersion(int version) {
        PreferenceHelper.write(mcontext, "BQMMSDKVersion", "BQMMSDKVersion", version);
    }



    // 获取当前key顺序
    public String getKeyOrderFile() {
        return PreferenceHelper.read(mcontext, "key_order_file", "key_order");
    }

    /**
     * 清除表情包的GIF状态
     */
    public void clearGif(String packageId) {
        // Each package has its own group; for example, package id "12" uses "bqmm_gif12", so
        // clearing drops every GIF state of that package only.
        PreferenceHelper.clear(mcontext, "bqmm_gif" + packageId);

    }

    public void saveGifValue(String packageId, String gifId, Object status) {
        PreferenceHelper.write(mcontext, "bqmm_gif" + packageId, gifId, status);
    }

    public Object getGifValue(String packageId, String gifId) {
        return PreferenceHelper.readObject(mcontext, "bqmm_gif" + packageId, gifId);
    }

    public void saveGifList(String packageId, List<String> removeGifs) {
        PreferenceHelper.writeList(mcontext, "bqmm_gif" + packageId, removeGifs);

    }
    
    /**
     * 设置新表情的提醒时间戳;
     */
    public void setNewEmojiCountTimestamp(String timestamp){
    	PreferenceHelper.write(mcontext, "newEmojiPrompt", "newEmojiCountTimestamp", timestamp);
    }
    
    /**
     * 查询新表情的提醒时间戳;
     */
    public String getNewEmojiCountTimestamp(){
    	// Returns an empty string when no timestamp has been stored.
    	return PreferenceHelper.read(mcontext, "newEmojiPrompt", "newEmojiCountTimestamp", "");
    }

    /**
     * 清除表情包的下载状态
     */
    public void clearPackageDownState(){
    	PreferenceHelper.clear(mcontext, "package_downstate");
    }
    
    public String getPackageDownState(String packageId){
    	return PreferenceHelper.read(mcontext, "package_downstate", packageId);
    }
    
    public void setPackageDownState(String packageId, String downState){
    	PreferenceHelper.write(mcontext, "package_downstate", packageId, downState);
    }
    
    /**
     * 设置推荐表情包是否全部下载
     */
    public void setRecommendAllDown(boolean allDownFlag){
    	PreferenceHelper.write(mcontext, "recommend_package", "recommend_package_isalldown", allDownFlag);
    }

	public void saveRecommendPackages(List<EmojiPackage> recommendPackages) {
		PreferenceHelper.write(EmojiManager.getInstance().getContext(), "recommend_and_preload_category_file", "recommend_packages", recommendPackages);

	}

	public List<EmojiPackage> getRecommendPackages(){
		return (List<EmojiPackage>) PreferenceHelper.readObject(EmojiManager.getInstance().getContext(),  "recommend_and_preload_category_file", "recommend_packages");

	}

	public void saveRecommendExpireTime(Long sysTime){
		long time = System.currentTimeMillis();
		if (sysTime != null) {
			// Values are milliseconds added to the current time. An offset under 604800000 (seven
			// days) is used as is, and a larger one is replaced by 86400000 (one day). For
			// example, 3600000 stores now plus one hour and 0 stores the current time. A null
			// offset writes nothing.
			if (sysTime < 604800000L)
			{
				time = time + sysTime;
			}else{
				time = time + 86400000L;
			}
			PreferenceHelper.write(EmojiManager.getInstance().getContext(),  "recommend_and_preload_category_file", "recommend_and_preload_category_expiretime", time);
		}
	}
	public Long getRecommendExpireTime(){
		// When nothing is stored, the default is ten seconds before the current time, so an unset
		// expiry already lies in the past.
		return PreferenceHelper.read(EmojiManager.getInstance().getContext(),  "recommend_and_preload_category_file", "recommend_and_preload_category_expiretime", System.currentTimeMillis() -10000);
	}
	public void clearKeywordEmojis(){
		PreferenceHelper.clear(EmojiManager.getInstance().getContext(),  "bqmm_keyword_emojis");
	}

	public void addDeletedPackageId(String packageId){
		// Reads the stored list, appends the id and writes the whole list back. Duplicates are not
		// filtered, so adding the same id twice stores it twice.
		List<String> deletedPackageIds = new ArrayList<String>();
		if (null != getDeletedPackageIds())
		{
			deletedPackageIds = getDeletedPackageIds();
		}
		deletedPackageIds.add(packageId);
		PreferenceHelper.write(EmojiManager.getInstance().getContext(),"deleted_emoji_package", "deleted_emoji_package_ids", deletedPackageIds);

	}
	public List<String> getDeletedPackageIds(){
		return (List<String>) PreferenceHelper.readObject(EmojiManager.getInstance().getContext(),  "deleted_emoji_package", "deleted_emoji_package_ids");

	}
	public List<String> getShowingPackageIds(){
		return (List<String>) PreferenceHelper.readObject(EmojiManager.getInstance().getContext(),  "showing_emoji_package", "showing_emoji_package_ids");

	}
	public void saveShowingPackageIds(List<String> showingPackageIds) {
		PreferenceHelper.write(EmojiManager.getInstance().getContext(), "showing_emoji_package", "showing_emoji_package_ids", showingPackageIds);

	}
	public String getAccessToken(){
		// Reads key "appId" of the "accessToken" group, defaulting to an empty string.
		return PreferenceHelper.read(EmojiManager.getInstance().getContext(), "accessToken", "appId", "");
	}
	public Boolean checkAppIdChanged(String appId){
    	Boolean isAppIdChanged = false;
    	// Nothing counts as changed while no value is stored; otherwise appId must be non-null. A
    	// differing value resets the recommendation expiry to the current time and returns true,
    	// but the new appId itself is not written here.
    	if(!TextUtils.isEmpty(getAccessToken())){
    		if(!appId.equals(getAccessToken())){
    			saveRecommendExpireTime(0L);
    			isAppIdChanged = true;
    		}
    	}
    	return isAppIdChanged;
    }
	

}
