package com.lanvinia.adwlf.util;

import android.content.Context;

import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.utils.FileUtils;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Uploads local pictures one after the other (App/UploadPic) and hands back their urls in order.
 */
public class ImageLoadHelper {

	/** Told the number of each picture as its upload starts, then all urls, or a failure. */
	public interface OnImageUpload {
		void onSuccess(List<String> urls);

		void onProgress(int progress);

		void onFail();
	}

	private final Context context;
	private final List<String> paths;
	private final OnImageUpload listener;
	private final List<String> urls = new ArrayList<String>();
	private boolean zip;

	public ImageLoadHelper(Context context, List<String> paths, OnImageUpload listener) {
		this.context = context;
		this.paths = paths;
		this.listener = listener;
	}

	/** zip: compress each picture before it is sent (not for a QR code, which must stay sharp). */
	public void startUpload(boolean zip) {
		this.zip = zip;
		upload(0);
	}

	private void upload(final int index) {
		if (index == paths.size()) {
			listener.onSuccess(urls);
			return;
		}
		listener.onProgress(index + 1);
		RequestParams params = new RequestParams();
		try {
			File file = new File(paths.get(index));
			if (zip) {
				file = EBitmapUtil.getZipImage(FileUtils.getImagePath() + "/upload" + index + ".jpg", file);
			}
			params.put("imageurl", file);
		} catch (IOException e) {
			listener.onFail();
			return;
		}
		NetworkDownload.jsonPostForCode1(context, "http://api.newsapp.example/api.php/App/UploadPic", params,
				new NetworkDownload.NetworkDownloadCallBackJson() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						urls.add(response.optString("data"));
						upload(index + 1);
					}

					@Override
					public void onFailure() {
						listener.onFail();
					}
				});
	}
}
