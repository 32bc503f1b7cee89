package com.lanvinia.adwlf.utils;

import android.graphics.Bitmap;
import android.net.Uri;

import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.util.EshareLoger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's picture files.
 */
public class FileUtils {

	/** The folder for taken, zipped and cropped pictures. */
	public static File getImagePath() {
		File dir = new File(AppContext.getInstance().getExternalFilesDir(null), "images");
		dir.mkdirs();
		return dir;
	}

	/** A new picture file in that folder. */
	public static File getFile() {
		return new File(getImagePath(), System.currentTimeMillis() + ".jpg");
	}

	/** Where a crop writes its picture. */
	public static Uri getCropUri() {
		return Uri.fromFile(new File(getImagePath(), "crop.jpg"));
	}

	public static void bitmapToFile(File file, Bitmap bitmap) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			EshareLoger.logI("bitmapToFile:" + e.getMessage());
		}
	}
}
