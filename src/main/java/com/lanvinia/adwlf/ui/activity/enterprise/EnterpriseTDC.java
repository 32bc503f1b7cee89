/*
 * Shows the logged-in enterprise's QR code image, saves it to a file, and uploads a new logo.
 * Startup sets the title, fills in the name, wires the two click handlers, then loads the code. A
 * cached file path in AppContext is decoded directly; otherwise the code's URL is fetched from the
 * server and its bytes are downloaded into the shared bitmap field. Upload runs as a chain: pick a
 * photo, crop it into uri_crop, post it, then clear the cached path so getData fetches the
 * regenerated code.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.control.CustomProgressDialog;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.util.EIntentUtil;
import com.lanvinia.adwlf.util.EToastUtil;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.utils.AppUtils;
import com.lanvinia.adwlf.utils.EnDataUtils;
import com.lanvinia.adwlf.utils.FileUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class EnterpriseTDC extends SuperActivity {
	@InjectView(R.id.e_name)
	TextView eName;

	@InjectView(R.id.e_tdc)
	ImageView eTdc;
	@InjectView(R.id.e_tdc_save)
	Button eTdcSave;
	@InjectView(R.id.e_tdc_upload_logo)
	TextView tv_upload;

	/**
	 * Last decoded QR image, set by getData or getImage and null until one loads; saveImage writes
	 * this field out.
	 */
	private Bitmap bitmap;
	/**
	 * Target of the crop step; uploadImage reads it back to find the file to send.
	 */
	private Uri uri_crop;
	private final int REQUEST_CODE_CHOOSE = 1;
	/**
	 * Request codes 1 and 2 tell onActivityResult which step of the pick-then-crop chain has
	 * returned.
	 */
	private final int REQUEST_CODE_CROP = REQUEST_CODE_CHOOSE + 1;
	private CustomProgressDialog dialog;

	@Override
	public void onCreateDataForView() {
		setTitle(R.id.e_tdc_title, "企业二维码");
		initView();
		getData();
	}

	@Override
	public void setThisContentView() {
		setContentView(R.layout.activity_e_tdc);
	}

	public void initView() {
		eName.setText(AppContext.getInstance().getPEUser().getName());
		eTdcSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveImage();
			}
		});
		tv_upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choosePicture();

			}
		});
	}

	/*
	 * 选择图片
	 */
	private void choosePicture() {
		Intent intent = EIntentUtil.selectPhoto();
		startActivityForResult(intent, REQUEST_CODE_CHOOSE);

	}

	/*
	 * 返回数据
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Picking needs data for the chosen image's Uri; the crop branch does not look at data and
		// relies on the uri_crop stored here.
		if (data != null && resultCode == RESULT_OK
				&& requestCode == REQUEST_CODE_CHOOSE) {
			// 选择成功，准备裁剪

			EshareLoger.logI("选择图片成功");
			uri_crop = FileUtils.getCropUri();
			Intent intent = EIntentUtil.cropImageUri(1, 1, 150, 150,
					data.getData(), uri_crop);
			startActivityForResult(intent, REQUEST_CODE_CROP);
		} else if (resultCode == RESULT_OK  
				&& requestCode == REQUEST_CODE_CROP) {
			// 裁剪成功，准备上传
			EshareLoger.logI("剪切图片成了");
			uploadImage();

		}

	}

	/*
	 * 上传logo图片
	 */
	private void uploadImage() {
		// The dialog is built on the first upload and reused after that.
		if (dialog == null) {
			initDialog();
		}
		dialog.show();
		AsyncHttpClient client = new AsyncHttpClient();
		String uid = EnDataUtils.getUID();
		EshareLoger.logI("企业的id:" + uid);
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", uid);
		// The uid goes into the common params built by AppUtils.getParm, and the logo file is then
		// added to the same params.
		RequestParams params = AppUtils.getParm(map);
		File file = new File(EIntentUtil.getPath(this, uri_crop));

		try {
			// put throws when the cropped file is missing; the dialog is then closed, a failure
			// toast is shown and no request is sent.
			params.put("logo", file);
		} catch (FileNotFoundException e) {
			EshareLoger.logI("上传文件找不到了");
			stopDialog();
			EToastUtil.show(this, "上传图片失败");
			return;
		}

		NetworkDownload.jsonPostForCode1(this,
				"http://api.newsapp.example/api.php/App/UploadLogo", params,
				new NetworkDownload.NetworkDownloadCallBackJson() {

					@Override
					public void onFailure() {
						stopDialog();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						stopDialog();
						// 上传成功: the saved copy is the old code, so the new one is fetched.
						AppContext.getInstance().setEnterpriseTDC(null);
						getData();

					}
				});

	}

	/*
	 * 初始化对话框
	 */
	private void initDialog() {
		dialog = new CustomProgressDialog(this);
		dialog.setText("正在上传");
	}

	/*
	 * 对话框消失
	 */
	private void stopDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void saveImage() {
		// A failure in createNewFile is only printed; the write below still tries the same path.
		File file = FileUtils.getFile();
		try {
			file.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if (bitmap != null) {

			try {
				FileOutputStream fos = new FileOutputStream(file.getPath());
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.close();
				// The media-scanner broadcast asks the system to index the new file so it shows up
				// in media apps.
				Intent intent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri uri = Uri.fromFile(file);
				intent.setData(uri);
				sendBroadcast(intent);
				String path = file.getPath();
				// Storing the path lets later getData calls decode this file instead of asking the
				// server.
				AppContext.getInstance().setEnterpriseTDC(path);
				Toast.makeText(this, "保存图片完成,路径为:" + path, Toast.LENGTH_LONG)
						.show();
			} catch (Exception e) {
				EshareLoger.logI("保存图片出错");
			}

		} else {

			// Reached when no image has loaded yet, for example while the server request is still
			// running.
			Toast.makeText(this, "还没有图片呢", Toast.LENGTH_LONG).show();
		}
	}

	/*
	 * 优先使用本地保存的二维码，否则从服务器获取
	 */
	public void getData() {
		String enterpriseTDC = AppContext.getInstance().getEnterpriseTDC();
		File file = null;
		if (enterpriseTDC != null) {
			file = new File(enterpriseTDC);
		}
		// The server branch runs when no path is cached or the cached file no longer exists; uid
		// and make=1 are sent.
		if (enterpriseTDC == null || file == null || !file.exists()) {

			RequestParams params = new RequestParams();
			String uid = EnDataUtils.getUID();
			params.add("uid", uid);
			params.add("make", "1");
			showProgressDialog(null);
			NetworkDownload.jsonGetForCode1(this,
					"http://api.newsapp.example/api.php/App/getCompanyQrcode", params,
					new NetworkDownload.NetworkDownloadCallBackJson() {

						@Override
						public void onFailure() {
							dismissProgressDialog();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							// The image URL comes from the response's data object and is
							// downloaded separately by getImage. The progress dialog closes once
							// that download has been started, not when it finishes.
							JSONObject optJSONObject = response
									.optJSONObject("data");
							String image = optJSONObject.optString("image");
							getImage(image);
							dismissProgressDialog();

						}
					});

		} else {
			// The cached branch decodes the file at once on the calling thread.
			bitmap = BitmapFactory.decodeFile(enterpriseTDC);
			eTdc.setImageBitmap(bitmap);
		}
	}

	/*
	 * 获取到图片
	 */
	private void getImage(String url) {
		// The failure callback is empty, so the previous image and bitmap stay in place.
		NetworkDownload.byteGet(this, url, null,
				new NetworkDownload.NetworkDownloadCallBackbyte() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] response) {
						// Each successful download replaces the shared bitmap, so saveImage writes
						// whichever image arrived last.
						bitmap = BitmapFactory.decodeByteArray(response, 0,
								response.length);
						eTdc.setImageBitmap(bitmap);
					}

					@Override
					public void onFailure() {
					}
				});

	}

	@Override
	protected boolean isEnterpriseActivity() {
		// Overrides the base-class hook so that it reports true for this screen.
		return true;
	}

}
