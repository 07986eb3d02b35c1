package com.valnezo.sdk.codec;

import android.graphics.Bitmap;

import com.valnezo.sdk.cache.AnimationInfo;
import com.valnezo.sdk.codec.gif.decoder.DisposalMethod;
import com.valnezo.util.IoUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Splits an animated GIF into one PNG file per frame, with each frame's offset, delay, disposal
 * and background. Anything that is not a GIF of two or more frames gives null, and the file is
 * then shown as it is.
 */
public class ImageDecoder {
    public static AnimationInfo decode(File file, File frameDir) {
        InputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            return new ImageDecoder(in).read(frameDir);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    private final InputStream in;
    private final byte[] buf = new byte[2];

    private ImageDecoder(InputStream in) {
        this.in = in;
    }

    private AnimationInfo read(File frameDir) throws IOException {
        byte[] header = new byte[6];
        if (in.read(header) != 6 || header[0] != 'G' || header[1] != 'I' || header[2] != 'F') {
            return null;
        }
        int width = IoUtils.readShort(in, buf);
        int height = IoUtils.readShort(in, buf);
        int packed = IoUtils.readByte(in, buf);
        int bgIndex = IoUtils.readByte(in, buf);
        IoUtils.readByte(in, buf);
        int[] globalTable = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 7)) : null;
        int background = globalTable != null && bgIndex < globalTable.length ? globalTable[bgIndex] : 0;

        ArrayList<File> files = new ArrayList<>();
        ArrayList<int[]> offsets = new ArrayList<>();
        ArrayList<Integer> delays = new ArrayList<>();
        ArrayList<DisposalMethod> disposals = new ArrayList<>();
        int loopCount = 0;
        int delay = 10;
        int disposal = 0;
        int transparent = -1;
        frameDir.mkdirs();
        while (true) {
            int block = in.read();
            if (block == 0x21) {
                int label = IoUtils.readByte(in, buf);
                byte[] data = readSubBlocks();
                if (label == 0xF9 && data.length >= 4) {
                    disposal = (data[0] >> 2) & 7;
                    delay = (data[1] & 0xFF) | (data[2] & 0xFF) << 8;
                    transparent = (data[0] & 1) != 0 ? data[3] & 0xFF : -1;
                } else if (label == 0xFF && data.length >= 14 && new String(data, 0, 11).equals("NETSCAPE2.0")) {
                    loopCount = (data[12] & 0xFF) | (data[13] & 0xFF) << 8;
                }
            } else if (block == 0x2C) {
                int x = IoUtils.readShort(in, buf);
                int y = IoUtils.readShort(in, buf);
                int w = IoUtils.readShort(in, buf);
                int h = IoUtils.readShort(in, buf);
                int flags = IoUtils.readByte(in, buf);
                int[] table = (flags & 0x80) != 0 ? readColorTable(2 << (flags & 7)) : globalTable;
                byte[] pixels = decodePixels(w * h);
                if (table == null || w <= 0 || h <= 0) {
                    return null;
                }
                int[] argb = new int[w * h];
                for (int row = 0; row < h; row++) {
                    int line = (flags & 0x40) != 0 ? interlacedRow(row, h) : row;
                    for (int col = 0; col < w; col++) {
                        int index = pixels[row * w + col] & 0xFF;
                        argb[line * w + col] = index == transparent || index >= table.length ? 0 : table[index];
                    }
                }
                File frame = new File(frameDir, files.size() + ".png");
                writePng(Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888), frame);
                files.add(frame);
                offsets.add(new int[]{x, y});
                delays.add(delay);
                disposals.add(DisposalMethod.fromValue(disposal));
                delay = 10;
                disposal = 0;
                transparent = -1;
            } else {
                break;
            }
        }
        if (files.size() < 2) {
            return null;
        }
        int count = files.size();
        int[] delayArray = new int[count];
        int[] backgrounds = new int[count];
        for (int i = 0; i < count; i++) {
            delayArray[i] = delays.get(i);
            backgrounds[i] = background;
        }
        return new AnimationInfo(width, height, loopCount, files.toArray(new File[count]),
                offsets.toArray(new int[count][]), backgrounds, delayArray,
                disposals.toArray(new DisposalMethod[count]));
    }

    private int[] readColorTable(int size) throws IOException {
        int[] table = new int[size];
        for (int i = 0; i < size; i++) {
            int r = IoUtils.readByte(in, buf);
            int g = IoUtils.readByte(in, buf);
            int b = IoUtils.readByte(in, buf);
            table[i] = 0xFF000000 | r << 16 | g << 8 | b;
        }
        return table;
    }

    private byte[] readSubBlocks() throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int size;
        while ((size = IoUtils.readByte(in, buf)) > 0) {
            byte[] block = new byte[size];
            int read = 0;
            while (read < size) {
                int n = in.read(block, read, size - read);
                if (n < 0) {
                    throw new IOException("Truncated GIF block.");
                }
                read += n;
            }
            out.write(block);
        }
        return out.toByteArray();
    }

    /**
     * Decodes the LZW image data of one frame into color indices.
     */
    private byte[] decodePixels(int count) throws IOException {
        int minCodeSize = IoUtils.readByte(in, buf);
        byte[] data = readSubBlocks();
        byte[] pixels = new byte[count];
        int clear = 1 << minCodeSize;
        int codeSize = minCodeSize + 1;
        int next = clear + 2;
        short[] prefix = new short[4096];
        byte[] suffix = new byte[4096];
        byte[] stack = new byte[4097];
        for (int c = 0; c < clear; c++) {
            suffix[c] = (byte) c;
        }
        int old = -1;
        int first = 0;
        int bits = 0;
        int datum = 0;
        int pos = 0;
        int i = 0;
        while (pos < count) {
            if (bits < codeSize) {
                if (i >= data.length) {
                    break;
                }
                datum |= (data[i++] & 0xFF) << bits;
                bits += 8;
                continue;
            }
            int code = datum & ((1 << codeSize) - 1);
            datum >>= codeSize;
            bits -= codeSize;
            if (code == clear) {
                codeSize = minCodeSize + 1;
                next = clear + 2;
                old = -1;
                continue;
            }
            if (code == clear + 1) {
                break;
            }
            if (old == -1) {
                pixels[pos++] = suffix[code];
                old = code;
                first = code;
                continue;
            }
            int current = code;
            int top = 0;
            if (code >= next) {
                stack[top++] = (byte) first;
                code = old;
            }
            while (code >= clear) {
                stack[top++] = suffix[code];
                code = prefix[code];
            }
            first = suffix[code] & 0xFF;
            stack[top++] = (byte) first;
            if (next < 4096) {
                prefix[next] = (short) old;
                suffix[next] = (byte) first;
                next++;
                if (next == 1 << codeSize && codeSize < 12) {
                    codeSize++;
                }
            }
            old = current;
            while (top > 0 && pos < count) {
                pixels[pos++] = stack[--top];
            }
        }
        return pixels;
    }

    /**
     * Rows of an interlaced image come in four passes: every 8th from 0, every 8th from 4, every
     * 4th from 2, then every 2nd from 1.
     */
    private static int interlacedRow(int row, int height) {
        int[] starts = {0, 4, 2, 1};
        int[] steps = {8, 8, 4, 2};
        for (int pass = 0; pass < 4; pass++) {
            int rows = (height - starts[pass] + steps[pass] - 1) / steps[pass];
            if (row < rows) {
                return starts[pass] + row * steps[pass];
            }
            row -= rows;
        }
        return row;
    }

    private static void writePng(Bitmap bitmap, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
    }
}
