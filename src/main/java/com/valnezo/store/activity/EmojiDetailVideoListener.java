/*
 * Reports video control events from the detail page to statistics. Each callback builds a fresh
 * event parameter with the activity's session ID and emoji code plus the video URL given at
 * construction, then reports it under its own event name. Only replay also records whether
 * playback was fullscreen.
 */
package com.valnezo.store.activity;

import com.valnezo.sdk.widget.player.VideoControls;
import com.valnezo.store.ShopStatistics;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

class EmojiDetailVideoListener implements VideoControls.VideoControlListener {
	final DTStoreEmojiDetailActivity activity;
	final String url;
	final boolean fullscreen;

	EmojiDetailVideoListener(DTStoreEmojiDetailActivity activity, String url, boolean fullscreen) {
		this.activity = activity;
		this.url = url;
		this.fullscreen = fullscreen;
	}

	@Override
	public void onPause() {
		// The session ID and emoji code are read from the activity when the event fires, not at
		// construction, so later changes to them reach the report.
		BQMMEventParam eventParam = new BQMMEventParam();
		eventParam.setSessionId(activity.sessionId);
		eventParam.setEmojiCode(activity.emojiCode);
		eventParam.setUrl(url);
		ShopStatistics.reportEvent("videoPauseButtonClicked",  eventParam);
	}

	@Override
	public void onPlay() {
		BQMMEventParam eventParam = new BQMMEventParam();
		eventParam.setSessionId(activity.sessionId);
		eventParam.setEmojiCode(activity.emojiCode);
		eventParam.setUrl(url);
		ShopStatistics.reportEvent("videoPlayButtonClicked",  eventParam);
	}

	@Override
	public void onEnd() {
		BQMMEventParam eventParam = new BQMMEventParam();
		eventParam.setSessionId(activity.sessionId);
		eventParam.setEmojiCode(activity.emojiCode);
		eventParam.setUrl(url);
		ShopStatistics.reportEvent("videoPlayToEnd",  eventParam);
	}

	@Override
	public void onReplay() {
		BQMMEventParam eventParam = new BQMMEventParam();
		eventParam.setSessionId(activity.sessionId);
		eventParam.setEmojiCode(activity.emojiCode);
		eventParam.setUrl(url);
		// Fullscreen is sent as an integer flag: true gives 1, false gives 0.
		eventParam.setFullscreen(fullscreen ? 1 : 0);
		ShopStatistics.reportEvent("videoReplay",  eventParam);
	}
}
