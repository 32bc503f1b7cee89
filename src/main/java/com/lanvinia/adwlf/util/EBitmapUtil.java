package com.lanvinia.adwlf.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures scaled down for showing and compressed for uploading.
 */
public class EBitmapUtil {

	private static final int MAX_UPLOAD_BYTES = 200 * 1024;

	/** The picture decoded no larger than about width x height. */
	public static Bitmap getimage(String path, float width, float height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= width || options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** The source picture as a JPEG of at most about 200 KB, written to outPath. */
	public static File getZipImage(String outPath, File source) throws IOException {
		Bitmap bitmap = getimage(source.getPath(), 1280f, 1280f);
		if (bitmap == null) {
			throw new IOException("not a picture: " + source);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int quality = 90;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
		while (bytes.size() > MAX_UPLOAD_BYTES && quality > 10) {
			quality -= 10;
			bytes.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
		}
		File out = new File(outPath);
		FileOutputStream stream = new FileOutputStream(out);
		bytes.writeTo(stream);
		stream.close();
		return out;
	}
}
