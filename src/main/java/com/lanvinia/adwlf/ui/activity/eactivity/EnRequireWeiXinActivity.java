/*
 * Collects a promotion request (title, start date, position type, cover image, optional resource
 * image and body text) and submits it as a shop-cart entry. Pressing tv_put_shopcar runs
 * isCompleteInfo, then uploadPic uploads the cover and, if one was picked, the resource image, one
 * after the other, storing each returned URL in url_top and url_res before putToShopCar posts the
 * form. A server errorCode of "0" leads to finishOrder; an upload or post failure dismisses the
 * progress dialog and shows a toast. The pickers, the checks and the request share the fields
 * start_time, index_position and the path/url pairs.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvinia.adwlf.EnConstants;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.enadapter.EnRequireWeixinAdapter;
import com.lanvinia.adwlf.control.ScreenControl;
import com.lanvinia.adwlf.dialogs.EnSelectTimeDialog;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.basic.EnSuperActivity;
import com.lanvinia.adwlf.util.EIntentUtil;
import com.lanvinia.adwlf.util.EToastUtil;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.util.TextViewUtil;
import com.lanvinia.adwlf.utils.EnSelectUtil;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class EnRequireWeiXinActivity extends EnSuperActivity {
    @InjectView(R.id.et_title)
    EditText et_title;
    @InjectView(R.id.tv_time_start)
    TextView tv_time;
    @InjectView(R.id.ly_position)
    LinearLayout ly_position;
    @InjectView(R.id.tv_position_ad)
    TextView tv_position;
    @InjectView(R.id.tv_pic_first)
    TextView tv_pic_first;
    @InjectView(R.id.tv_content)
    TextView tv_content;
    @InjectView(R.id.iv_upload_top)
    ImageView iv_upload_top;
    @InjectView(R.id.iv_upload_resource)
    ImageView iv_upload_res;
    @InjectView(R.id.tv_money)
    TextView tv_money;
    @InjectView(R.id.tv_put_shopcar)
    TextView tv_put_shopcar;
    @InjectView(R.id.gv_res)
    GridView gv_res;
    @InjectView(R.id.tv_text_res)
    TextView tv_text_res;
    @InjectView(R.id.et_content)
    EditText et_content;

    /**
     * The order matters: entry i is sent to the server as position i+1, and its text is passed to
     * mAdapter.setType, which changes the total from getMoney.
     */
    public static final String[] TEXTS_POSITION = {"单图文", "多图文头条", "多图文次条", "多图文N条"};

    /**
     * Distinct request codes let onActivityResult tell a cover pick apart from a resource pick.
     */
    private final int CODE_REQUEST_TOP = 1;
    private final int CODE_REQUEST_RES = 2;

    private EnRequireWeixinAdapter mAdapter;

    /**
     * One-based, so it is always one more than the index into TEXTS_POSITION.
     */
    private int index_position;
    /**
     * Local file paths from the photo picker. They stay null until a pick succeeds, and path_res
     * being empty means no resource image is uploaded.
     */
    private String path_top, path_res;
    /**
     * URLs taken from the "data" field of each upload response, later sent as conver_url and
     * qualifications_pic.
     */
    private String url_top, url_res;

    /**
     * Start date in epoch milliseconds, shown through format and sent to the server in seconds.
     */
    private long start_time;

    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void onCreateDataForView() {
        initAdapter();
        initData();
        initlistener();
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.en_activity_require_of_weixin);
        // Must follow setContentView, because the injector finds views in the layout that was just
        // inflated.
        ButterKnife.inject(this);
    }

    private void initAdapter() {
        mAdapter = new EnRequireWeixinAdapter(this, EnSelectUtil.getSelectList());
        gv_res.setAdapter(mAdapter);
        // Matches the default that initData shows, so the first price agrees with the displayed
        // type.
        mAdapter.setType(TEXTS_POSITION[0]);
        tv_money.setText("共计：¥ " + mAdapter.getMoney());

        int size = EnSelectUtil.getSelectList().size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Each item gets a quarter of the screen width. For example, 1080 px and 6 items give
        // 1080*6/4 = 1620 px, so six columns of 270 px scroll sideways. Multiplying before
        // dividing keeps the integer result exact for multiples of 4.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width*size/4, LinearLayout.LayoutParams.WRAP_CONTENT);
        gv_res.setLayoutParams(params);
        // Makes one column per item, which puts all the items in a single row.
        gv_res.setNumColumns(size);
    }

    private void initlistener() {
        setOnBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnSelectTimeDialog dialog = new EnSelectTimeDialog();
                // Opens on the current start_time, so the dialog shows the date the user last
                // picked or the default.
                dialog.setInitDate(new Date(start_time));
                dialog.show(getFragmentManager(), "start");
                dialog.setSelectLinstener(new EnSelectTimeDialog.onSelectListener() {
                    @Override
                    public void onSelectFinish(long time) {
                        Date date = new Date(time);
                        // Only start_time is checked at submit, and the label just mirrors it.
                        start_time = time;
                        tv_time.setText(format.format(date));
                    }
                });
            }
        });
        tv_put_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCompleteInfo()) {
                    // Starts the upload chain with the cover. The form itself is posted only from
                    // inside uploadPic's success callback.
                    uploadPic(path_top, true);
                }
            }
        });
        tv_position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(EnRequireWeiXinActivity.this).setTitle("选择类型").setItems(TEXTS_POSITION, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For example, picking the third entry (which = 2) stores 3.
                        index_position = which + 1;
                        EshareLoger.logI("which:" + which);
                        tv_position.setText(TEXTS_POSITION[which]);
                        mAdapter.setType(TEXTS_POSITION[which]);
                        // The total is recomputed here because the adapter's price depends on the
                        // type that was just set.
                        tv_money.setText("共计：¥ " + mAdapter.getMoney());
                        EshareLoger.logI("list:\n" + EnSelectUtil.getSelectList().toString());
                    }
                }).create().show();
            }
        });

        iv_upload_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = EIntentUtil.selectPhoto();
                // The chosen image returns through onActivityResult under CODE_REQUEST_TOP.
                startActivityForResult(intent, CODE_REQUEST_TOP);
            }
        });

        iv_upload_res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = EIntentUtil.selectPhoto();
                // Same as the cover picker, but returns under CODE_REQUEST_RES, so it fills
                // path_res instead.
                startActivityForResult(intent, CODE_REQUEST_RES);
            }
        });
    }

    private void initData() {
        index_position = 1;
        setAcitityTitle("微信推广要求");
        tv_text_res.setText("选择资源");
        tv_text_res.append(TextViewUtil.getColorText("(选填)", "#ED1C24"));
        Date date = new Date();
        // Defaults to 48 hours from now, so the one-day check still accepts it at submit.
        // 24*3600*1000*2 = 172,800,000 ms, which fits in an int.
        start_time = System.currentTimeMillis() + 24 * 3600 * 1000 * 2;
        date.setTime(start_time);
        tv_time.setText(format.format(date));
        // Agrees with index_position = 1 set above.
        tv_position.setText(TEXTS_POSITION[0]);
    }

    @Override
    protected boolean isEnterpriseActivity() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick matches neither branch, so the previous path and preview stay.
        if (requestCode == CODE_REQUEST_TOP && resultCode == RESULT_OK) {
            path_top = EIntentUtil.getPath(EnRequireWeiXinActivity.this, data.getData());
            ImageLoader.getInstance().displayImage("file://" + path_top, iv_upload_top);
            ScreenControl screenControl = new ScreenControl();
            // Resizes the preview to half the screen in each dimension, as reported by
            // ScreenControl.
            iv_upload_top.setLayoutParams(new RelativeLayout.LayoutParams((int) (screenControl.getscreenWide() * 0.5), (int) (screenControl.getscreenHigh() * 0.5)));
        } else if (requestCode == CODE_REQUEST_RES && resultCode == RESULT_OK) {
            path_res = EIntentUtil.getPath(EnRequireWeiXinActivity.this, data.getData());
            ImageLoader.getInstance().displayImage("file://" + path_res, iv_upload_res);
            ScreenControl screenControl = new ScreenControl();
            iv_upload_res.setLayoutParams(new RelativeLayout.LayoutParams((int) (screenControl.getscreenWide() * 0.5), (int) (screenControl.getscreenHigh() * 0.5)));
        }
    }

    /**
     * Checks the fields in order and toasts only the first problem it finds. For example, an empty
     * title stops the check before the date, the resources or the cover are looked at. Returns
     * true only if every check passes.
     */
    private boolean isCompleteInfo() {
        boolean result = false;
        if (et_title.getText().toString().trim().length() == 0) {
            EToastUtil.show(EnRequireWeiXinActivity.this, "请填写文章标题");
        } else if (start_time < System.currentTimeMillis() + 24*3600*1000) {
            EToastUtil.show(EnRequireWeiXinActivity.this, "投放时间需大于1至2天");
        } else if (mAdapter.getResourceList().size() == 0) {
            EToastUtil.show(EnRequireWeiXinActivity.this, "当前没有可以推广的资源");
        } else if (path_top == null || path_top.length() == 0) {
            EToastUtil.show(EnRequireWeiXinActivity.this, "请选择封面图");
        }  else if (mAdapter.getResourceList().size() == 0) {
            EToastUtil.show(EnRequireWeiXinActivity.this, "当前选择资源没有可提供的报价");
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }


    /**
     * 放入购物车
     */
    public void putToShopCar() {
        RequestParams params = new RequestParams();
        params.add("title", et_title.getText().toString());
        // Converts milliseconds to seconds by integer division; 1,700,000,000,123 ms is sent as
        // "1700000000".
        params.add("start_time", start_time / 1000 + "");
        params.add("position", index_position + "");
        params.add("conver_url", url_top);
        params.add("text", et_content.getText().toString());
        params.add("media_type", "8");
        params.add("price", "1");
        params.add("qualifications_pic", url_res);
        // Uses put rather than add because the value is the adapter's resource list, not a string.
        params.put("media_info", mAdapter.getResourceList());
        EshareLoger.logI("param:\n" + params.toString());
        EnWebUtil.getInstance().post(this, EnConstants.URL_SHOPCAR_WEIXIN, params, new EnWebUtil.AesListener2() {
            @Override
            public void onSuccess(String errorCode, String errorMsg, String data) {
                EshareLoger.logI("putToShopcar Onsuccess:\ncode:" + errorCode + ", msg:" + errorMsg + ", data:" + data);
                // Only errorCode "0" counts as success. Any other code shows the server's message
                // and keeps the user on this screen.
                if ("0".equals(errorCode)) finishOrder();
                else EToastUtil.show(EnRequireWeiXinActivity.this, errorMsg);
                dismissProgressDialog();
            }

            @Override
            public void onFail(String result) {
                dismissProgressDialog();
                EToastUtil.show(EnRequireWeiXinActivity.this, result);
                EshareLoger.logI("putToShopcar Fail");
            }
        });
    }


    /**
     * Uploads one image: the cover (isTop, its result fills url_top) or the resource image
     * (url_res).
     */
    private void uploadPic(final String path, final boolean isTop) {
        // This dialog stays up through the whole chain. Later steps change its message, and only
        // the final callbacks or a failure dismiss it.
        showProgressDialog("正在上传头文件");
        EnWebUtil.getInstance().uploadFile(this, path, new NetworkDownload.NetworkDownloadCallBackJson() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) throws JSONException {
                // The cover result decides the next step: post at once if no resource image was
                // picked, or upload that image first.
                if (isTop) {
                    url_top = jsonObject.optString("data");
                    if (path_res == null || path_res.length() == 0) {
                        showProgressDialog("正在上传信息");
                        putToShopCar();
                    }  else {
                        // The recursive call with isTop false stores url_res and then posts, so at
                        // most two uploads run, one after the other.
                        uploadPic(path_res, false);
                        showProgressDialog("正在上传资源文件");
                    }
                } else {
                    url_res = jsonObject.optString("data");
                    showProgressDialog("正在上传信息");
                    putToShopCar();
                }
            }

            @Override
            public void onFailure() {
                // Ends the chain. No form is posted, and the user must press submit again, which
                // starts over from the cover upload.
                dismissProgressDialog();
                EToastUtil.show(EnRequireWeiXinActivity.this, "上传图片失败,请重试");
            }
        });
    }

    /**
     * Opens the success screen with type "weixin" and closes this one, so Back does not return to
     * the submitted form.
     */
    private void finishOrder() {
        Intent intent = new Intent(EnRequireWeiXinActivity.this, EnShopSuccessActivity.class);
        intent.putExtra("type", "weixin");
        startActivity(intent);
        finish();
    }
}
