// Stand-in for Agora's RtcEngine (voice engine; the served SDK is not on Maven Central and needs
// native code and Agora's servers). It keeps the speakerphone setting (the others are only accepted) and
// answers joinChannel and leaveChannel through the event handler, on the main thread, as the engine would;
// no audio flows. join(...) lets the other party join a channel, as the other device would.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RtcEngine {
    /** The engines created, so that another party's join reaches the one in that channel. */
    private static final List<RtcEngine> ENGINES = new ArrayList<>();
    private final IRtcEngineEventHandler handler;
    private String channel;
    private long joinedAt;
    private boolean speakerphone;
    private String recordingPath;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
        RtcEngine engine = new RtcEngine(handler);
        synchronized (ENGINES) {
            ENGINES.add(engine);
        }
        return engine;
    }

    /**
     * The other party (uid) joins the channel from their device: each engine in that channel reports
     * onUserJoined to its handler. Answers whether an engine was in the channel.
     */
    public static boolean join(String channelName, int uid) {
        boolean found = false;
        synchronized (ENGINES) {
            for (RtcEngine engine : ENGINES) {
                synchronized (engine) {
                    if (channelName.equals(engine.channel)) {
                        int elapsed = (int) (System.currentTimeMillis() - engine.joinedAt);
                        post(() -> engine.handler.onUserJoined(uid, elapsed));
                        found = true;
                    }
                }
            }
        }
        return found;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int enableInEarMonitoring(boolean enabled) {
        return 0;
    }

    public int setInEarMonitoringVolume(int volume) {
        return 0;
    }

    /** There is no network probe here, so no quality report follows. */
    public int enableLastmileTest() {
        return 0;
    }

    public int disableLastmileTest() {
        return 0;
    }

    /** Joins (uid 0 gets one assigned); -17 when already in a channel. */
    public synchronized int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (channel != null) {
            return -17;
        }
        channel = channelName;
        joinedAt = System.currentTimeMillis();
        int id = uid != 0 ? uid : new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
        post(() -> handler.onJoinChannelSuccess(channelName, id, 0));
        return 0;
    }

    public synchronized int leaveChannel() {
        if (channel != null) {
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
            channel = null;
            post(() -> handler.onLeaveChannel(stats));
        }
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    /** Starts recording the call into path, which it opens at once; since no audio flows, stopping leaves a WAV file with no samples. */
    public synchronized int startAudioRecording(String path, int quality) {
        try {
            new FileOutputStream(path).close();
        } catch (IOException e) {
            return -1;
        }
        recordingPath = path;
        return 0;
    }

    public synchronized int stopAudioRecording() {
        if (recordingPath == null) {
            return -1;
        }
        byte[] header = new byte[44];
        ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(0);
        try (FileOutputStream out = new FileOutputStream(recordingPath)) {
            out.write(header);
        } catch (IOException e) {
            return -1;
        } finally {
            recordingPath = null;
        }
        return 0;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
