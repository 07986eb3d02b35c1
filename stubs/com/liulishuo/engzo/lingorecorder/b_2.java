// Stand-in for LingoRecorder (obfuscated b_2): a(path) records the microphone through AudioRecord
// (16 kHz, mono, 16-bit) into a WAV file at path, reporting the level of each block to the volume
// listener; e() stops, and the stop listener (nested d) gets the error, if any, and the clip's length
// and path. Listeners run on the main thread. Reading keeps pace with SystemClock.elapsedRealtime().
package com.liulishuo.engzo.lingorecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.liulishuo.engzo.lingorecorder.d.c;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class b_2 {
    /** OnRecordStopListener */
    public interface d {
        void onRecordStop(Throwable throwable, a_2 result);

        /** Result: a() the length in milliseconds, b() the file path. */
        class a_2 {
            private final long duration;
            private final String path;

            a_2(long duration, String path) {
                this.duration = duration;
                this.path = path;
            }

            public long a() {
                return duration;
            }

            public String b() {
                return path;
            }
        }
    }

    private static final int RATE = 16000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private d stopListener;
    private c volumeListener;
    private volatile Thread worker;
    private volatile long stopAt;

    public void a(d listener) {
        stopListener = listener;
    }

    public void a(c listener) {
        volumeListener = listener;
    }

    /** start */
    public void a(final String path) {
        if (worker != null) return;
        stopAt = 0;
        final long start = SystemClock.elapsedRealtime();
        worker = new Thread(() -> record(path, start));
        worker.start();
    }

    /** stop */
    public void e() {
        if (worker != null && stopAt == 0) stopAt = SystemClock.elapsedRealtime();
    }

    private void record(String path, long start) {
        Throwable error = null;
        long bytes = 0;
        AudioRecord rec = null;
        new File(path).getAbsoluteFile().getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(path, "rw")) {
            out.setLength(0);
            out.write(new byte[44]);
            int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200);
            rec = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            rec.startRecording();
            byte[] buf = new byte[size];
            while (true) {
                long end = stopAt;
                long due = ((end != 0 ? end : SystemClock.elapsedRealtime()) - start) * RATE * 2 / 1000;
                int want = (int) Math.min(buf.length, due - bytes) & ~1;
                if (want <= 0) {
                    if (end != 0) break;
                    Thread.sleep(10);
                    continue;
                }
                int n = rec.read(buf, 0, want);
                if (n <= 0) throw new IllegalStateException("AudioRecord.read returned " + n);
                out.write(buf, 0, n);
                bytes += n;
                volume(buf, n);
            }
            ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            h.put("RIFF".getBytes()).putInt((int) (36 + bytes)).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt((int) bytes);
            out.seek(0);
            out.write(h.array());
        } catch (Throwable t) {
            error = t;
        } finally {
            if (rec != null) {
                if (rec.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) rec.stop();
                rec.release();
            }
        }
        final Throwable failure = error;
        final d.a_2 result = new d.a_2(bytes * 1000 / (RATE * 2), path);
        worker = null;
        main.post(() -> {
            if (stopListener != null) stopListener.onRecordStop(failure, result);
        });
    }

    private void volume(byte[] buf, int n) {
        double sum = 0;
        for (int i = 0; i + 1 < n; i += 2) {
            short s = (short) ((buf[i] & 0xff) | (buf[i + 1] << 8));
            sum += s * (double) s;
        }
        final double db = Math.max(0, 10 * Math.log10(sum / Math.max(1, n / 2)));
        main.post(() -> {
            if (volumeListener != null) volumeListener.onVolume(db);
        });
    }
}
