/*
 * Keeps a durable queue of event records in numbered .dtlog text files under the app's files
 * directory, one record per line as base64 app id, open id and payload joined by commas. Two
 * positions are saved in PrefStore after each change: read head and pointer mark the file and line
 * of the next unsent record, write head and pointer the current file and its line count. A cursor
 * reads ahead without moving the saved read position; only commit or removeMatching advance it and
 * delete files wholly behind it.
 */
package com.valnezo.api.event;

import android.content.Context;
import android.text.TextUtils;

import com.valnezo.util.CodecUtils;
import com.valnezo.util.PrefStore;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class EventLogStore {

    private Context context;

    private File dir;

    private long readHead;
    private long writeHead;

    private int readPointer;
    private int writePointer;

    EventLogStore(Context context) {
        this.context = context.getApplicationContext();
        
        dir = new File(this.context.getFilesDir(), "StickerKit" + File.separator + "events");
        dir.mkdirs();

        PrefStore ps = new PrefStore(this.context);

        readHead = ps.getLong(PrefStore.PrefName.DT_LOG_READ_HEAD, 0);
        writeHead = ps.getLong(PrefStore.PrefName.DT_LOG_WRITE_HEAD, 0);

        readPointer = ps.getInt(PrefStore.PrefName.DT_LOG_READ_POINTER, 0);
        writePointer = ps.getInt(PrefStore.PrefName.DT_LOG_WRITE_POINTER, 0);
    }

    /**
     * Turns a name like 12.dtlog into 12 by cutting at the first dot; any other name yields
     * Long.MAX_VALUE, which is never below readHead.
     */
    private static Long parseIndex(File file) {

        String name = file.getName();

        if (name.endsWith(".dtlog")) {
            return Long.valueOf(name.substring(0, name.indexOf('.')));
        } else {
            return Long.MAX_VALUE;
        }
    }

    /**
     * Counts records between read and write positions at 200 per full file; example: readHead 1,
     * readPointer 50, writeHead 3, writePointer 20 gives 2 * 200 - 50 + 20 = 370. A negative
     * result becomes -1.
     */
    int pendingCount() {
        int count = (int) (writeHead - readHead) * 200 - readPointer + writePointer;

        return count >= 0 ? count : -1;
    }
    
    /**
     * Null records are ignored. Counters are saved after every write, so a restart resumes at the
     * same positions.
     */
    public void append(EventRecord item) {

        if (item == null) return;

        rotateIfFull();

        writeRecord(item);

        saveState();
    }

    private void saveState() {
        PrefStore ps = new PrefStore(context);

        ps.putLong(PrefStore.PrefName.DT_LOG_READ_HEAD, readHead);
        ps.putLong(PrefStore.PrefName.DT_LOG_WRITE_HEAD, writeHead);

        ps.putInt(PrefStore.PrefName.DT_LOG_READ_POINTER, readPointer);
        ps.putInt(PrefStore.PrefName.DT_LOG_WRITE_POINTER, writePointer);
    }

    private File[] listLogFiles() {
        return dir.listFiles(new LogFileFilter(this));
    }

    // Each log file holds at most 200 records; start a new file when the current one is full.
    private void rotateIfFull() {
        // Example: after the 200th line of 4.dtlog the pointer is 200, so the next record goes to
        // line one of 5.dtlog.
        if (writePointer >= 200) {

            writePointer = 0;
            writeHead++;
        }

    }

    private void writeRecord(EventRecord log) {
        File file = fileFor(writeHead);
        BufferedWriter bw = null;

        try {
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            bw.write(CodecUtils.base64Encode(log.getAppId()));
            bw.write(",");
            bw.write(CodecUtils.base64Encode(log.getOpenId()));
            bw.write(",");
            bw.write(CodecUtils.base64Encode(log.getPayload()));
            bw.newLine();

            writePointer++;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private File fileFor(long position) {
        return new File(dir, String.valueOf(position) + ".dtlog");
        
    }

    /**
     * Removes every log file whose index is below readHead; the file at readHead itself is kept
     * because it may still have unread lines.
     */
    private void deleteStaleFiles() {
        for (File f : listLogFiles()) {
            if (parseIndex(f) < readHead) f.delete();
        }
    }

    public EventCursor openCursor() {
        return new EventCursor(this);
    }

    /**
     * Read position held apart from the store: it starts at the saved read position and moves as
     * records are read, and is only saved when commit or removeMatching copies it back.
     */
    static class EventCursor {

        private final EventLogStore store;

        int pointer;
        long fileIndex;

        private EventCursor(EventLogStore store) {
            this.store = store;
            this.pointer = store.readPointer;
            this.fileIndex = store.readHead;
        }

        /**
         * Returns up to count records, crossing into the next numbered file when one ends.
         * Example: at file 4, pointer 150, count 200, it skips 150 lines, reads the last 50, then
         * up to 150 from 5.dtlog if it exists.
         */
        List<EventRecord> readBatch(int count) {
            List<EventRecord> list = new ArrayList<EventRecord>(count);
            BufferedReader reader = null;

            try {
                File file = store.fileFor(fileIndex);

                // When the file at the cursor is gone, scan forward to the first existing file no
                // further than writeHead, starting at its first line.
                if (!file.exists()) {
                    pointer = 0;

                    while (fileIndex < store.writeHead) {
                        file = store.fileFor(++fileIndex);

                        if (file.exists()) {
                            break;
                        }
                    }
                }

                if (!file.exists()) return list;

                reader = new BufferedReader(new FileReader(store.fileFor(fileIndex)));

                // Skip the records of this file that were already read.
                for (int p = pointer; p > 0; p--) {
                    String line = reader.readLine();

                    if (line == null) break;
                }

                while (count > 0) {
                    String log = reader.readLine();

                    if (log != null) {
                        try {
                            String[] comps = log.split(",");

                            // Pointer and count move before decoding, so a line that fails to
                            // decode is passed over and still counts toward the batch.
                            pointer++;
                            count--;

                            list.add(new EventRecord(CodecUtils.base64Decode(comps[0]),
                                    CodecUtils.base64Decode(comps[1]),
                                    CodecUtils.base64Decode(comps[2])));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        reader.close();

                        file = store.fileFor(fileIndex + 1);

                        if (file.exists()) {
                            pointer = 0;
                            fileIndex += 1;
                            reader = new BufferedReader(new FileReader(file));
                        } else {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return list;
        }

        /**
         * Saves the cursor's position as the new read position, then deletes files wholly behind
         * it.
         */
        void commit() {
            store.readPointer = pointer;
            store.readHead = fileIndex;

            store.saveState();

            store.deleteStaleFiles();
        }

        /**
         * Same as commit, then appends back to the log each listed record whose app id or open id
         * differs from the given pair, so other users' events outlive an upload that sent only one
         * user's records.
         */
        void removeMatching(List<EventRecord> list, String appId, String openId) {
            store.readPointer = pointer;
            store.readHead = fileIndex;

            store.saveState();

            store.deleteStaleFiles();

            for (EventRecord l : list) {
                if (!TextUtils.equals(l.getOpenId(), openId) || !TextUtils.equals(l.getAppId(), appId)) {
                    store.append(l);
                }
            }
        }
    }
}
