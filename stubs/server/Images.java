// Helper of the server stand-in: plain placeholder images, one solid disc on a clear ground whose
// colour comes from the name (so different images tell apart), as PNG or as a one-frame GIF,
// written without AWT.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Images {
    private Images() {
    }

    /** The image a path names: a GIF for names ending in .gif, else a PNG. */
    static byte[] forName(String name) throws IOException {
        return name.endsWith(".gif") ? gif(name, 64, 64) : png(name, 64, 64);
    }

    /** Width and height of a PNG, GIF or JPEG picture, or null for other data (a video file). */
    static int[] size(byte[] d) {
        if (d == null || d.length < 24) {
            return null;
        }
        if ((d[0] & 255) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            return new int[]{be(d, 16, 4), be(d, 20, 4)};
        }
        if (d[0] == 'G' && d[1] == 'I' && d[2] == 'F') {
            return new int[]{(d[6] & 255) | (d[7] & 255) << 8, (d[8] & 255) | (d[9] & 255) << 8};
        }
        for (int i = 2; (d[0] & 255) == 0xFF && (d[1] & 255) == 0xD8 && i + 9 < d.length && (d[i] & 255) == 0xFF; i += 2 + be(d, i + 2, 2)) {
            int marker = d[i + 1] & 255;
            if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                return new int[]{be(d, i + 7, 2), be(d, i + 5, 2)};
            }
        }
        return null;
    }

    private static int be(byte[] d, int off, int len) {
        int v = 0;
        for (int i = 0; i < len; i++) {
            v = v << 8 | d[off + i] & 255;
        }
        return v;
    }

    private static int colour(String name) {
        return name.hashCode() * 0x9E3779B1 | 0x404040;
    }

    private static boolean inside(int x, int y, int w, int h) {
        double r = Math.min(w, h) / 2.0 - 1, dx = x + 0.5 - w / 2.0, dy = y + 0.5 - h / 2.0;
        return dx * dx + dy * dy <= r * r;
    }

    private static byte[] png(String name, int w, int h) throws IOException {
        int rgb = colour(name);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 255);
                raw.write(rgb >> 8 & 255);
                raw.write(rgb & 255);
                raw.write(inside(x, y, w, h) ? 255 : 0);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[]{8, 6, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** Palette: 0 clear, 1 the colour. LZW codes stay 3 bits wide: a clear code every two pixels. */
    private static byte[] gif(String name, int w, int h) {
        int rgb = colour(name);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('G'); out.write('I'); out.write('F'); out.write('8'); out.write('9'); out.write('a');
        le(out, w);
        le(out, h);
        out.write(0x91);
        out.write(0);
        out.write(0);
        int[] palette = {0xffffff, rgb & 0xffffff, 0, 0};
        for (int c : palette) {
            out.write(c >> 16 & 255);
            out.write(c >> 8 & 255);
            out.write(c & 255);
        }
        out.write(new byte[]{0x21, (byte) 0xF9, 4, 1, 0, 0, 0, 0}, 0, 8);
        out.write(0x2C);
        le(out, 0);
        le(out, 0);
        le(out, w);
        le(out, h);
        out.write(0);
        out.write(2);
        ByteArrayOutputStream bits = new ByteArrayOutputStream();
        int acc = 0, n = 0, i = 0;
        int[] codes = new int[w * h + w * h / 2 + 3];
        int k = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (i++ % 2 == 0) {
                    codes[k++] = 4;
                }
                codes[k++] = inside(x, y, w, h) ? 1 : 0;
            }
        }
        codes[k++] = 5;
        for (int c = 0; c < k; c++) {
            acc |= codes[c] << n;
            n += 3;
            while (n >= 8) {
                bits.write(acc & 255);
                acc >>= 8;
                n -= 8;
            }
        }
        if (n > 0) {
            bits.write(acc & 255);
        }
        byte[] data = bits.toByteArray();
        for (int off = 0; off < data.length; off += 255) {
            int len = Math.min(255, data.length - off);
            out.write(len);
            out.write(data, off, len);
        }
        out.write(0);
        out.write(0x3B);
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int v) {
        out.write(v & 255);
        out.write(v >> 8 & 255);
    }
}
