/*
 * Holds the layout of a decoded image or animation: canvas size, loop count, one file per frame,
 * and optional per-frame offsets, background colors, delays and disposal methods. It can be built
 * from values directly, or rebuilt from a JSON metadata file. The save method writes that file
 * back using the same keys that the file constructor reads. The file constructor makes every
 * per-frame array either null (one frame or none) or as long as the frame list. The getters return
 * defaults when an array is null or the index is out of range.
 */
package com.valnezo.sdk.cache;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.valnezo.sdk.codec.gif.decoder.DisposalMethod;
import com.valnezo.util.IoUtils;

public class AnimationInfo {

	private final int width;
	private final int height;
	private final int loopCount;
	private final File[] files;
	/**
	 * Each entry is an {x, y} pair.
	 */
	private final int[][] offsets;
	private final int[] backgroundColors;
	private final int[] delays;
	private final DisposalMethod[] disposals;

	public AnimationInfo(int width, int height, int loopCount, File[] files, int[][] offsets, int[] backgroundColors, int[] delays, DisposalMethod[] disposals) {
		this.width = width;
		this.height = height;
		this.loopCount = loopCount;
		this.files = files;
		this.offsets = offsets;
		this.backgroundColors = backgroundColors;
		this.delays = delays;
		this.disposals = disposals;
	}

	/**
	 * Reads the JSON that save writes. A missing required key throws JSONException.
	 */
	AnimationInfo(File metaFile) throws IOException, JSONException {
		JSONObject meta = new JSONObject(IoUtils.readAll(new FileInputStream(metaFile)));
		width = meta.getInt("width");
		height = meta.getInt("height");
		loopCount = meta.getInt("loop_count");
		JSONArray frames = meta.getJSONArray("frames");

		int numFrames = frames.length();
		files = new File[numFrames];

		// Per-frame data is kept only for animations; with one frame or none, the getters fall
		// back to their defaults.
		if (numFrames > 1) {
			offsets = new int[numFrames][2];
			backgroundColors = new int[numFrames];
			delays = new int[numFrames];
			disposals = new DisposalMethod[numFrames];
		} else {
			offsets = null;
			backgroundColors = null;
			delays = null;
			disposals = null;
		}

		for (int i = 0; i < frames.length(); ++i) {
			JSONObject frame = frames.getJSONObject(i);

			this.files[i] = new File(frame.getString("path"));

			if (offsets != null) {
				this.offsets[i] = new int[]{frame.getInt("x"), frame.getInt("y")};
			}

			if (backgroundColors != null) {
				this.backgroundColors[i] = frame.getInt("background_color");
			}

			if (delays != null) {
				// optInt lets a frame without a delay read as 0 instead of throwing; x, y,
				// background_color and disposal are required.
				this.delays[i] = frame.optInt("delay");
			}

			if (disposals != null) {
				this.disposals[i] = DisposalMethod.fromValue(frame.getInt("disposal"));
			}
		}
	}

	/**
	 * Wraps one still file with width and height of -1 and no per-frame arrays, so every per-frame
	 * getter returns its default.
	 */
	public static AnimationInfo fromFile(File file) {
		return new AnimationInfo(-1, -1, 0, new File[]{file}, null, null, null, null);
	}

	/**
	 * Any failure, JSON or IO, is printed and swallowed, so the caller cannot tell whether the
	 * file was written. Paths are stored as absolute paths.
	 */
	public void save(File metaFile) {
		JSONObject meta = new JSONObject();

		try {
			meta.put("width", width);
			meta.put("height", height);
			meta.put("loop_count", loopCount);
			JSONArray frames = new JSONArray();

			// Each non-null per-frame array is indexed by the frame index, so it must hold at
			// least as many entries as there are files.
			for (int i = 0; i < files.length; ++i) {
				JSONObject frame = new JSONObject();
				frame.put("path", files[i].getAbsolutePath());

				if (offsets != null) {
					frame.put("x", offsets[i][0]);
					frame.put("y", offsets[i][1]);
				}

				if (backgroundColors != null) {
					frame.put("background_color", backgroundColors[i]);
				}

				if (delays != null) {
					frame.put("delay", delays[i]);
				}

				if (disposals != null) {
					frame.put("disposal", disposals[i].getValue());
				}

				frames.put(frame);
			}

			meta.put("frames", frames);
			BufferedWriter writer = new BufferedWriter(new FileWriter(metaFile));
			writer.write(meta.toString());
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only for two or more frames.
	 */
	public boolean isAnimated() {
		return files.length > 1;
	}

	public int getFrameCount() {
		return files.length;
	}

	public File[] getFiles() {
		return files;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Returns null rather than throwing for an index outside 0 to count-1.
	 */
	public File getFile(int frameNumber) {
		if (frameNumber >= 0 && frameNumber < files.length) {
			return files[frameNumber];
		} else {
			return null;
		}
	}

	/**
	 * With no offsets or an out-of-range index, the frame sits at {0, 0}. Otherwise the stored
	 * array itself is returned, not a copy.
	 */
	public int[] getOffset(int frameNumber) {
		if (offsets == null || frameNumber >= offsets.length || frameNumber < 0) {
			return new int[]{0, 0};
		} else {
			return offsets[frameNumber];
		}
	}

	public int getBackgroundColor(int frameNumber) {
		if (backgroundColors == null || frameNumber >= backgroundColors.length || frameNumber < 0) {
			return 0;
		} else {
			return backgroundColors[frameNumber];
		}
	}

	/**
	 * Falls back to 10 when there are no delays or the index is negative or too large.
	 */
	public int getDelay(int frameNumber) {
		if (delays == null || frameNumber >= disposals.length || frameNumber < 0) {
			return 10;
		} else {
			return delays[frameNumber];
		}
	}

	/**
	 * Falls back to NOT_SPECIFIED when there are no disposals or the index is out of range.
	 */
	public DisposalMethod getDisposal(int frameNumber) {
		if (disposals == null || frameNumber >= disposals.length || frameNumber < 0) {
			return DisposalMethod.NOT_SPECIFIED;
		} else {
			return disposals[frameNumber];
		}
	}
}
