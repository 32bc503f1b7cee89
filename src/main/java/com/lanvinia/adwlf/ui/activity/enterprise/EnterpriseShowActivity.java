/*
 * Shows and edits an enterprise showcase: a name, a description, a QR code image and up to three
 * pictures. onCreate sets the layout, fills the picture grid with placeholder slots, attaches
 * listeners and fetches the saved record. The server's review state decides whether the page opens
 * read-only with an Edit action or stays open for a first submission. Submitting runs a chain in
 * which checkLocalInfo validates, uploadQrcode uploads the QR image, uploadLogo uploads the local
 * pictures, and alterInfo posts the result. Picker results arrive in onActivityResult, and the
 * lists path_logo, path_qrcode and urls_logo carry state between these steps.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.ImageAdapter;
import com.lanvinia.adwlf.base.BaseActivity;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.net.NetworkDownload.NetworkDownloadCallBackJson;
import com.lanvinia.adwlf.util.EIntentUtil;
import com.lanvinia.adwlf.util.EToastUtil;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.util.ImageLoadHelper;
import com.lanvinia.adwlf.util.ImageLoadHelper.OnImageUpload;
import com.lanvinia.adwlf.util.TextViewUtil;
import com.lanvinia.adwlf.utils.AppUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseShowActivity extends BaseActivity {
	@InjectView(R.id.title_name)
	public TextView tv_title;
	@InjectView(R.id.title_back)
	public ImageView iv_back;
	@InjectView(R.id.et_name)
	public EditText et_name;
	@InjectView(R.id.gv_image)
	public GridView gridView;
	@InjectView(R.id.tv_commit)
	public TextView tv_commit;
	@InjectView(R.id.iv_qrcode)
	public ImageView iv_qrcode;
	@InjectView(R.id.et_content)
	public EditText et_content;
	@InjectView(R.id.tv_right)
	public TextView tv_right;
	@InjectView(R.id.tv_state)
	public TextView tv_state;

	private ArrayList<String> path_logo;
	/**
	 * The first entry is the QR image that uploadQrcode uses; an empty list means no QR code has
	 * been chosen.
	 */
	private ArrayList<String> path_qrcode;
	/**
	 * Remote picture URLs gathered for the update request; rebuilt on each uploadLogo call.
	 */
	private ArrayList<String> urls_logo;
	private String url_qrcode;
	private ImageAdapter adapter;

	/**
	 * The two request codes tell onActivityResult whether a grid picture or the QR image was
	 * picked.
	 */
	private final int REQUEST_CODE_PHOTO = 123;
	private final int REQUEST_CODE_RQCODE = 321;
	private final int COUNT_PHOTO_MAX = 3;
	private String state;
	/**
	 * Grid slot last tapped, read when the picker result returns.
	 */
	private int currentIndex;

	/**
	 * The order matters: the adapter and listeners attach to views from the layout set in
	 * initView, and getShowInfo runs last so its response fills an already prepared grid.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
		initListener();
		getShowInfo();
	}

	private void initView() {
		setContentView(R.layout.activity_enterprise_show);
		tv_title.setText("企业展示");
	}

	private void initListener() {
		iv_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The right-hand action reads "提交" (Submit) only in edit mode, so leaving with
				// unsaved changes asks for confirmation first; otherwise the page just closes.
				if (tv_right.getText().toString().equals("提交")
						&& tv_right.getVisibility() == View.VISIBLE) {
					new AlertDialog.Builder(EnterpriseShowActivity.this)
							.setTitle("系统提示")
							.setMessage("还没有提交修改的信息呢，确认退出?")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											finish();
										}
									}).setNegativeButton("返回", new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									}).show();
				} else {
					finish();
				}
			}
		});
		tv_commit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				checkLocalInfo();
			}
		});
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Remembers the tapped slot so the picker result replaces that entry.
				currentIndex = position;
				startActivityForResult(EIntentUtil.selectPhoto(),
						REQUEST_CODE_PHOTO);
			}
		});
		iv_qrcode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(EIntentUtil.selectPhoto(),
						REQUEST_CODE_RQCODE);
			}
		});
	}

	private void initData() {
		path_logo = new ArrayList<String>();
		path_qrcode = new ArrayList<String>();
		urls_logo = new ArrayList<String>();
		// Starts with three "add" tiles; for example, slot 0 stays a placeholder until a picture
		// is picked for it.
		for (int i = 0; i < COUNT_PHOTO_MAX; i++) {
			path_logo.add("drawable://" + R.drawable.image_add);
		}
		adapter = new ImageAdapter(this, path_logo);
		adapter.setCanDelete(true);
		gridView.setAdapter(adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed picks are ignored, so data is only read when the result is OK.
		if (Activity.RESULT_OK == resultCode) {
			if (requestCode == REQUEST_CODE_RQCODE) {
				String path = EIntentUtil.getPath(this, data.getData());
				path_qrcode.clear();
				path_qrcode.add(path);
				ImageLoader.getInstance().displayImage("file://" + path,
						iv_qrcode);
			} else if (requestCode == REQUEST_CODE_PHOTO) {
				String path = EIntentUtil.getPath(this, data.getData());
				path_logo.remove(currentIndex);
				path_logo.add(currentIndex, "file://" + path);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Precondition: path_qrcode is non-empty, which checkLocalInfo ensures. An http path is
	 * already remote (loaded from the server), so it is reused without uploading; otherwise it is
	 * uploaded. Both branches continue to uploadLogo, and on failure the chain stops with a toast.
	 */
	private void uploadQrcode() {
		if (path_qrcode.get(0).startsWith("http")) {
			url_qrcode = path_qrcode.get(0);
			showProgressDialog("正在上传企业图片...");
			uploadLogo();
		} else {
			EshareLoger.logI("path_qrcode = " + path_qrcode.toString());
			new ImageLoadHelper(getApplicationContext(), path_qrcode,
					new OnImageUpload() {

						@Override
						public void onSuccess(List<String> urls) {
							url_qrcode = urls.get(0);
							showProgressDialog("正在上传企业图片...");
							uploadLogo();
						}

						@Override
						public void onProgress(int progress) {
						}

						@Override
						public void onFail() {
							showToast("上传图片发生错误");
							dismissProgressDialog();
						}
					}).startUpload(false);
		}
	}

	private void uploadLogo() {
		// Cleared first so repeated submits do not add the same URLs twice.
		urls_logo.clear();
		List<String> paths = new ArrayList<String>();
		for (int i = 0; i < path_logo.size(); i++) {
			EshareLoger.logI("path" + i + ":" + path_logo.get(i));
			String text = path_logo.get(i);
			if (text.startsWith("file")) {
				text = text.substring("file//".length());
				paths.add(text);
			}
			if (text.startsWith("http")) {
				urls_logo.add(text);
			}
		}
		EshareLoger.logI("pathsize = " + paths.size());
		// With no new local pictures, the update is posted at once with the existing URLs.
		if (paths.size() > 0) {
			new ImageLoadHelper(getApplicationContext(), paths,
					new OnImageUpload() {

						@Override
						public void onSuccess(List<String> urls) {
							// Uploaded URLs are appended after the kept remote ones, so those come
							// first in the request.
							urls_logo.addAll(urls);
							EshareLoger.logI("urls_logo = "
									+ urls_logo.toString());
							alterInfo();
						}

						@Override
						public void onProgress(int progress) {
							// Reuses the progress dialog to show which picture is uploading.
							showProgressDialog("正在上传第" + progress + "张图片...");
						}

						@Override
						public void onFail() {
							dismissProgressDialog();
							EToastUtil.show(EnterpriseShowActivity.this,
									"修改信息失败，请重试!");
							EshareLoger.logI("onFail");
						}
					}).startUpload(true);
		} else {
			alterInfo();
		}
	}

	/**
	 * Checks, in order, the QR code, at least one real picture (http or file, not a placeholder),
	 * the name and the description. The first missing item shows a toast, and the upload chain
	 * starts only when all pass.
	 */
	private void checkLocalInfo() {
		if (path_qrcode.size() > 0) {
			boolean isPhoto = false;
			// Stops at the first real picture; placeholders alone do not count.
			for (int i = 0; i < path_logo.size(); i++) {
				if (path_logo.get(i).startsWith("http")
						|| path_logo.get(i).startsWith("file")) {
					isPhoto = true;
					break;
				}
			}
			if (isPhoto) {
				if (!TextUtils.isEmpty(et_name.getText().toString())) {
					if (!TextUtils.isEmpty(et_content.getText().toString())) {
						showProgressDialog("正在上传二维码...");
						uploadQrcode();
					} else {
						EToastUtil.show(this, "请输入企业简介");
					}
				} else {
					EToastUtil.show(this, "请输入企业名称");
				}
			} else {
				EToastUtil.show(this, "请上传企业图片");
			}
		} else {
			EToastUtil.show(this, "请上传二维码");
		}
	}

	/**
	 * Sends the name under "weixin", the description under "content", the QR URL under "ewm" and
	 * the picture URLs as an "images" array. AppUtils.getParmObj builds the parameters that
	 * replace the empty ones created first. On success the page closes.
	 */
	private void alterInfo() {
		RequestParams params = new RequestParams();
		Map<String, Object> hashMap = new HashMap<String, Object>();
		String uid = AppContext.getInstance().getPEUser().getUid();
		String weixin = et_name.getText().toString();
		String content = et_content.getText().toString();
		String url = "https://api.sample.example/api.php/App/UpdateCompany";
		String images[] = new String[urls_logo.size()];
		hashMap.put("images", urls_logo.toArray(images));
		hashMap.put("uid", uid);
		hashMap.put("weixin", weixin);
		hashMap.put("content", content);
		hashMap.put("ewm", url_qrcode);
		params = AppUtils.getParmObj(hashMap);
		NetworkDownload.jsonPost(EnterpriseShowActivity.this, url, params,
				new NetworkDownloadCallBackJson() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject jsonObject) throws JSONException {
						EshareLoger.logI("上传信息成功:\n" + jsonObject.toString());
						dismissProgressDialog();
						finish();
						showToast("更新信息成功!");
					}

					@Override
					public void onFailure() {
						dismissProgressDialog();
						showToast("更改信息失败");
					}
				});
	}

	/**
	 * Fetches the saved record for the current user. The "data" object's state decides, through
	 * setEditUI, whether the page shows read-only data or a blank form.
	 */
	private void getShowInfo() {
		showProgressDialog("正在获取信息...");
		RequestParams params = new RequestParams();
		String url = "https://api.sample.example/api.php/App/GetCompany";
		String uid = AppContext.getInstance().getPEUser().getUid();
		params.put("uid", uid);
		NetworkDownload.jsonGet(EnterpriseShowActivity.this, url, params,
				new NetworkDownloadCallBackJson() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject jsonObject) throws JSONException {
						EshareLoger.logI("getShowInfo:" + jsonObject.toString());
						JSONObject json = jsonObject.optJSONObject("data");
						state = json.optString("state");
						dismissProgressDialog();
						setEditUI(json);
					}

					@Override
					public void onFailure() {
						dismissProgressDialog();
						EshareLoger.logI("getShowInfo:onFailure");
					}
				});
	}

	/**
	 * Puts the page in read-only mode: it hides the state label and commit button, disables
	 * editing and deleting, and fills the fields from the record. The grid list is replaced by the
	 * server's image URLs.
	 */
	private void setLocalInfo(JSONObject json) {
		tv_state.setVisibility(View.GONE);
		tv_commit.setVisibility(View.GONE);
		adapter.setCanDelete(false);
		setCanEdit(false);
		this.state = json.optString("state");
		et_content.setText(json.optString("content"));
		et_name.setText(json.optString("weixin"));
		// Stores the remote QR URL, so a later submit reuses it without uploading it again.
		path_qrcode.add(json.optString("ewm"));
		ImageLoader.getInstance().loadImage(json.optString("ewm"),
				new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						iv_qrcode.setImageResource(R.mipmap.image_def);

					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {

					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						iv_qrcode.setImageBitmap(loadedImage);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});
		ImageLoader.getInstance().displayImage(json.optString("ewm"), iv_qrcode);
		JSONArray array = json.optJSONArray("images");
		path_logo.clear();
		for (int i = 0; i < array.length(); i++) {
			path_logo.add(array.optString(i));
		}
		adapter.notifyDataSetChanged();
		// The right-hand action starts as "编辑" (Edit). Tapping it enables editing, reattaches the
		// listeners and turns the action into Submit, whose tap runs checkLocalInfo.
		tv_right.setText("编辑");
		tv_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setCanEdit(true);
				initListener();
				adapter.setCanDelete(true);
				tv_state.setVisibility(View.GONE);
				tv_right.setText("提交");
				// Pads with add tiles until there are COUNT_PHOTO_MAX + 1 entries; for example,
				// two server images gain two placeholders, making four entries.
				while (path_logo.size() < COUNT_PHOTO_MAX + 1) {
					path_logo.add("drawable://" + R.drawable.image_add);
				}
				adapter.notifyDataSetChanged();
				tv_right.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						checkLocalInfo();

					}
				});
			}
		});
	}

	private void setCanEdit(boolean can) {
		// Enables or disables the name, description, QR image and grid together.
		TextViewUtil.setUIEnable(can, et_name, et_content, iv_qrcode, gridView);
	}

	private void setEditUI(JSONObject json) {
		// The states "1", "0" and "2" each set a label and then load the record read-only. Any
		// other value, including the empty string optString returns for a missing key, leaves the
		// form blank and editable with the commit button shown.
		if ("1".equals(state)) {
			tv_state.setText("");
			tv_state.append(TextViewUtil.getColorText("审核已通过!", "#73C23E"));
			setLocalInfo(json);
		} else if ("0".equals(state)) {
			tv_state.setText("审核中");
			setLocalInfo(json);
		} else if ("2".equals(state)) {
			tv_state.setText("审核失败");
			setLocalInfo(json);
		} else {
			tv_state.setVisibility(View.GONE);
			tv_commit.setVisibility(View.VISIBLE);
		}
	}

}
