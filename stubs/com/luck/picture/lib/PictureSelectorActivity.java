// Stand-in for PictureSelector 2.x's picker screen: lists the device's pictures and videos (DCIM, Pictures,
// Movies) in a grid, or takes one with the camera app, then crops and compresses as the builder asked and
// answers with the picked LocalMedia list under PictureConfig.EXTRA_RESULT_SELECTION.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "webp", "bmp", "gif");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "avi");
    private final List<File> files = new ArrayList<>();
    private final List<File> picked = new ArrayList<>();
    private Intent opts;
    private TextView count;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        opts = getIntent();
        if (opts.getBooleanExtra("camera", false)) {
            if (savedInstanceState == null) capture();
            return;
        }
        for (String type : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES})
            scan(Environment.getExternalStoragePublicDirectory(type), 4);
        scan(getExternalFilesDir(Environment.DIRECTORY_PICTURES), 1);
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        if (opts.getBooleanExtra("isCamera", false)) bar.addView(button("拍照", v -> capture()));
        count = new TextView(this);
        bar.addView(count, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("完成", v -> {
            int min = opts.getIntExtra("minSelectNum", 0);
            if (picked.size() < Math.max(min, 1)) toast("至少选择" + Math.max(min, 1) + "个");
            else finishWith(picked);
        }));
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(opts.getIntExtra("imageSpanCount", 4));
        adapter = new BaseAdapter() {
            public int getCount() { return files.size(); }
            public Object getItem(int i) { return files.get(i); }
            public long getItemId(int i) { return i; }
            public View getView(int i, View old, ViewGroup parent) {
                TextView cell = old != null ? (TextView) old : new TextView(PictureSelectorActivity.this);
                File f = files.get(i);
                cell.setText(f.getName());
                cell.setCompoundDrawablesWithIntrinsicBounds(null, thumbnail(f), null, null);
                cell.setBackgroundColor(picked.contains(f) ? 0xFF4CAF50 : 0xFFEEEEEE);
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((p, v, i, id) -> toggle(files.get(i)));
        root.addView(grid);
        setContentView(root);
        refresh();
    }

    private Button button(String text, View.OnClickListener click) {
        Button b = new Button(this);
        b.setText(text);
        b.setOnClickListener(click);
        return b;
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private void scan(File dir, int depth) {
        File[] list = dir == null || depth < 0 ? null : dir.listFiles();
        if (list == null) return;
        int mime = opts.getIntExtra("mimeType", 0);
        for (File f : list) {
            if (f.isDirectory()) { scan(f, depth - 1); continue; }
            String ext = ext(f);
            boolean image = IMAGES.contains(ext) && (!ext.equals("gif") || opts.getBooleanExtra("isGif", false));
            if ((image && mime != 2) || (VIDEOS.contains(ext) && mime != 1)) files.add(f);
        }
    }

    private static String ext(File f) {
        String n = f.getName().toLowerCase();
        return n.substring(n.lastIndexOf('.') + 1);
    }

    private BitmapDrawable thumbnail(File f) {
        if (!IMAGES.contains(ext(f))) return null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getPath(), o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = Math.max(1, Math.max(o.outWidth, o.outHeight) / 200);
        Bitmap bm = BitmapFactory.decodeFile(f.getPath(), o);
        return bm == null ? null : new BitmapDrawable(getResources(), bm);
    }

    private void toggle(File f) {
        if (opts.getIntExtra("selectionMode", PictureConfig.MULTIPLE) == PictureConfig.SINGLE) {
            picked.clear();
            picked.add(f);
            finishWith(picked);
            return;
        }
        int max = opts.getIntExtra("maxSelectNum", 9);
        if (picked.contains(f)) picked.remove(f);
        else if (picked.size() < max) picked.add(f);
        else toast("最多可选" + max + "个");
        refresh();
    }

    private void refresh() {
        count.setText(picked.size() + "/" + opts.getIntExtra("maxSelectNum", 9));
        adapter.notifyDataSetChanged();
    }

    private void capture() {
        boolean video = opts.getIntExtra("mimeType", 0) == 2;
        try {
            startActivityForResult(new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE), 1);
        } catch (ActivityNotFoundException e) {
            toast("没有可用的相机");
            if (opts.getBooleanExtra("camera", false)) finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        File f = resultCode == RESULT_OK && data != null ? saveCapture(data) : null;
        if (opts.getBooleanExtra("camera", false) || (f != null && opts.getIntExtra("selectionMode", 2) == PictureConfig.SINGLE)) {
            if (f != null) finishWith(Arrays.asList(f));
            else finish();
        } else if (f != null) {
            files.add(0, f);
            toggle(f);
        }
    }

    private File saveCapture(Intent data) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = getFilesDir();
        dir.mkdirs();
        Bundle extras = data.getExtras();
        Object bm = extras != null ? extras.get("data") : null;
        try {
            if (bm instanceof Bitmap) {
                String suffix = opts.getStringExtra("imageFormat") != null ? opts.getStringExtra("imageFormat") : ".jpg";
                return save((Bitmap) bm, new File(dir, "IMG_" + System.currentTimeMillis() + suffix), 100);
            }
            Uri uri = data.getData();
            if (uri == null) return null;
            File f = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(f)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            return f;
        } catch (Exception e) {
            toast("保存失败：" + e.getMessage());
            return null;
        }
    }

    private static File save(Bitmap bm, File f, int quality) throws java.io.IOException {
        try (OutputStream out = new FileOutputStream(f)) {
            bm.compress(f.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
        }
        return f;
    }

    private void finishWith(List<File> chosen) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        try {
            for (File f : chosen) result.add(toMedia(f));
        } catch (Exception e) {
            toast("处理失败：" + e.getMessage());
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        finish();
    }

    private LocalMedia toMedia(File f) throws java.io.IOException {
        String ext = ext(f);
        boolean image = IMAGES.contains(ext);
        LocalMedia m = new LocalMedia(f.getPath(), (image ? "image/" : "video/") + (ext.equals("jpg") ? "jpeg" : ext));
        if (!image) {
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            try {
                r.setDataSource(f.getPath());
                m.setDuration(number(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                m.setSize((int) number(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                        (int) number(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
            } catch (RuntimeException e) {
                // unreadable video: no duration or size
            } finally {
                r.release();
            }
            return m;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getPath(), o);
        m.setSize(o.outWidth, o.outHeight);
        File cache = new File(getCacheDir(), "picture");
        cache.mkdirs();
        String source = f.getPath();
        if (opts.getBooleanExtra("enableCrop", false)) {
            Bitmap bm = BitmapFactory.decodeFile(source);
            if (bm != null) {
                int w = bm.getWidth(), h = bm.getHeight(), ax = opts.getIntExtra("aspectX", 0), ay = opts.getIntExtra("aspectY", 0);
                if (ax > 0 && ay > 0) {
                    if (w * ay > h * ax) w = h * ax / ay;
                    else h = w * ay / ax;
                }
                Bitmap cut = Bitmap.createBitmap(bm, (bm.getWidth() - w) / 2, (bm.getHeight() - h) / 2, w, h);
                int cw = opts.getIntExtra("cropW", 0), ch = opts.getIntExtra("cropH", 0);
                if (cw > 0 && ch > 0) cut = Bitmap.createScaledBitmap(cut, cw, ch, true);
                source = save(cut, new File(cache, "cut_" + System.nanoTime() + "." + ext), 100).getPath();
                m.setCutPath(source);
            }
        }
        if (opts.getBooleanExtra("compress", false)) {
            Bitmap bm = new File(source).length() < opts.getIntExtra("minimumCompressSize", 100) * 1024L ? null : BitmapFactory.decodeFile(source);
            m.setCompressPath(bm == null ? source
                    : save(bm, new File(cache, "compress_" + System.nanoTime() + ".jpg"), opts.getIntExtra("cropCompressQuality", 90)).getPath());
        }
        return m;
    }

    private static long number(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
