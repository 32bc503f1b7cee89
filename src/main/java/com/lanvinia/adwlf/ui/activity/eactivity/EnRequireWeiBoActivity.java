/*
 * Collects the details of a Weibo promotion order and submits it: title, start date, direct or
 * forwarded posting, copy text, an optional qualification image and any number of accompanying
 * photos, next to a grid of the selected media resources and their total price. Submitting runs a
 * chain of callbacks. isCompleteInfo validates the form, uploadPic uploads the qualification image
 * if one was picked, uploadPhoto uploads the photos one at a time, and putInfoToShopCar posts
 * everything and opens the success screen. The steps share mutable state: list_path (placeholder
 * plus local photo paths), list_url (uploaded photo URLs), index_upload (next photo to send),
 * url_res and start_time. initData reads injected views, so views must be bound in
 * setThisContentView before onCreateDataForView runs.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvinia.adwlf.EnConstants;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.enadapter.EnRequireWeiboAdapter;
import com.lanvinia.adwlf.adapter.enadapter.EnWeiboPhotoAdapter;
import com.lanvinia.adwlf.dialogs.EnSelectTimeDialog;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.basic.EnSuperActivity;
import com.lanvinia.adwlf.util.EIntentUtil;
import com.lanvinia.adwlf.util.EToastUtil;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.utils.EnSelectUtil;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1. 展示选择的媒体资源及金额
 * 2. 展示图片选取列表
 */
public class EnRequireWeiBoActivity extends EnSuperActivity {

    /**
     * Shows the media resources from EnSelectUtil.getSelectList(), laid out in a single row.
     */
    @InjectView(R.id.gv_res)
    GridView gv_res;
    private EnRequireWeiboAdapter weiboAdapter;

    @InjectView(R.id.tv_money)  //合计金额
    TextView tv_money;

    @InjectView(R.id.tv_shopcar)  //立即下单
    TextView tv_shopcar;

    // 1. 标题相关信息
    @InjectView(R.id.et_title)
    EditText et_title;
    @InjectView(R.id.tv_start_time)
    TextView  tv_time;
    @InjectView(R.id.rb_straight)
    RadioButton rb_straight;
    @InjectView(R.id.rb_relay)
    RadioButton rb_relay;
    // 文案相关信息
    @InjectView(R.id.et_content)
    EditText et_content;
    @InjectView(R.id.tv_write_content)
    TextView tv_write;
    @InjectView(R.id.tv_weibo_pic)
    TextView tv_weibo;

    // 素材相关信息
    @InjectView(R.id.iv_upload_res)
    ImageView iv_upload;
    @InjectView(R.id.gv_photo)
    GridView gv_photo;
    private EnWeiboPhotoAdapter photoAdapter;
    private List<String> list_path;  //首项为占位项，其后为已选择的图片路径


    /**
     * Local file path of the chosen qualification image; it is only uploaded when the order is
     * submitted.
     */
    private String path_res;
    private String url_res;
    /**
     * Position in list_path of the next photo to upload; 0 is the placeholder, so uploads start at
     * 1.
     */
    private int index_upload;
    /**
     * Server URLs of uploaded photos, in the same order as list_path without its placeholder.
     */
    private List<String> list_url;
    public static final int CODE_REQUEST_PHOTO = 1000;
    public static final int CODE_REQUEST_RES   = 1001;
    /**
     * Chosen start time in epoch milliseconds; it is sent to the server in seconds.
     */
    private long start_time;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void onCreateDataForView() {
        initData();
        initAdapter();
        initListener();
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.en_activity_require_of_weibo);
        ButterKnife.inject(this);
    }

    private void initData(){
        index_upload = 1;
        Date date = new Date();
        // The default is two days (2 * 86,400,000 ms) from now, so isCompleteInfo's one-day check
        // still accepts it at submit.
        start_time = System.currentTimeMillis() + 2 * 86400000L;
        date.setTime(start_time);
        start_time = date.getTime();
        // Only the date is shown, but start_time keeps the current time of day, which matters for
        // the one-day check in isCompleteInfo.
        tv_time.setText(format.format(date));

        setAcitityTitle("微博推广要求");
        list_path = new ArrayList<>();
        list_url = new ArrayList<>();
    }

    private void initAdapter(){
        weiboAdapter = new EnRequireWeiboAdapter(EnRequireWeiBoActivity.this, EnSelectUtil.getSelectList());
        gv_res.setAdapter(weiboAdapter);
        weiboAdapter.setType(true);
        tv_money.setText("共计：¥ " + weiboAdapter.getMoney());
        int num = EnSelectUtil.getSelectList().size();
        DisplayMetrics dm =  new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Each column gets a quarter of the screen width. For example, at 1080 px with 3 resources
        // the grid is 810 px wide with 270 px columns.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width *  num / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        gv_res.setLayoutParams(params);
        gv_res.setNumColumns(num);

        // Placeholder entry at index 0. uploadPhoto treats a size of 1 as "no photos" and never
        // uploads this entry.
        list_path.add("我曹啊啊");
        photoAdapter = new EnWeiboPhotoAdapter(EnRequireWeiBoActivity.this, list_path);
        gv_photo.setAdapter(photoAdapter);
        refreshPhotoAdapter();
    }

    private void refreshPhotoAdapter(){
        DisplayMetrics dm =  new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The photo grid is sized the same way, with one column per entry including the
        // placeholder.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * list_path.size() / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        gv_photo.setLayoutParams(params);
        gv_photo.setNumColumns(list_path.size());
        if (list_path.size() == 0){
            gv_photo.setVisibility(View.GONE);
        }else
            gv_photo.setVisibility(View.VISIBLE);
        photoAdapter.notifyDataSetChanged();
    }

    private void initListener(){
        tv_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is uploaded until every check in isCompleteInfo passes.
                if (isCompleteInfo())
                    uploadPic();
            }
        });
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnSelectTimeDialog dialog = new EnSelectTimeDialog();
                // The dialog opens on the current choice. A picked time is stored as-is and only
                // checked against the one-day minimum at submit.
                dialog.setInitDate(new Date(start_time));
                dialog.show(getFragmentManager(), "start");
                dialog.setSelectLinstener(new EnSelectTimeDialog.onSelectListener() {
                    @Override
                    public void onSelectFinish(long time) {
                        start_time = time;
                        tv_time.setText(format.format(new Date(time)));
                    }
                });
            }
        });
        iv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = EIntentUtil.selectPhoto();
                // The picked image comes back in onActivityResult under CODE_REQUEST_RES.
                startActivityForResult(intent, CODE_REQUEST_RES);
            }
        });

        tv_write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Fires on both checking and unchecking, so the adapter's type always follows whether
        // direct posting is selected, and the total is recomputed to match.
        rb_straight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                weiboAdapter.setType(isChecked);
                tv_money.setText("共计：¥ " + weiboAdapter.getMoney());
            }
        });

        setOnBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, and the previous selection stays in place.
        if (RESULT_OK == resultCode){
            if (requestCode == CODE_REQUEST_RES){
                path_res = EIntentUtil.getPath(EnRequireWeiBoActivity.this, data.getData());
                ImageLoader.getInstance().displayImage("file://" + path_res, iv_upload);
            }else if (requestCode == CODE_REQUEST_PHOTO){
                String path = EIntentUtil.getPath(EnRequireWeiBoActivity.this, data.getData());
                // New photos are appended after the placeholder, so their upload order is the
                // order they were picked.
                list_path.add(path);
                gv_photo.setVisibility(View.VISIBLE);
                refreshPhotoAdapter();
            }
        }
    }

    /**
     * The checks run in order and only the first failure is toasted. For example, a start time 20
     * hours ahead fails the 86,400,000 ms (one-day) minimum, while the default two days passes.
     */
    private boolean isCompleteInfo(){
        if (et_title.getText().toString().length() == 0)
            EToastUtil.show(EnRequireWeiBoActivity.this, "请填写标题");
        else if (et_content.getText().toString().length() == 0)
            EToastUtil.show(EnRequireWeiBoActivity.this, "请填写内容");
        else if (start_time < System.currentTimeMillis() + 86400000L )
            EToastUtil.show(EnRequireWeiBoActivity.this, "投放时间需大于1至2天");
        else if (weiboAdapter.getResourceList().size() == 0)
            EToastUtil.show(EnRequireWeiBoActivity.this, "当前选择资源没有可提供的报价");
        else
            return true;
        return false;
    }

    private void putInfoToShopCar(){
        // 提交订单信息：标题、投放时间(秒)、发布方式、配图、文案、资质图片、价格及媒体资源
        index_upload = 0;
        showProgressDialog("上传信息中。。。");
        RequestParams params = new RequestParams();
        params.add("title",et_title.getText().toString());
        // Converts milliseconds to seconds, e.g. 1700000000000 becomes "1700000000".
        params.add("start_time", (start_time / 1000) + "");
        if (rb_straight.isChecked())
            params.add("order_type", "1"); //直发
        else
            params.add("order_type", "2"); //转发
        // Holds the URLs collected by uploadPhoto, which is empty when only the placeholder
        // exists.
        params.put("straight_pic",list_url);
        params.add("content", et_content.getText().toString());
        params.add("forward_text", et_content.getText().toString());
        params.add("qualifications_pic",url_res);
        params.add("price", "1");
        params.put("media_info", weiboAdapter.getResourceList());

        showProgressDialog("提交信息中。。。");
        EshareLoger.logI("param:\n" + params);
        EnWebUtil.getInstance().post(EnRequireWeiBoActivity.this, EnConstants.URL_SHOPCAR_WEIBO, params, new EnWebUtil.AesListener2() {
            @Override
            public void onSuccess(String code, String msg, String data) {
                EshareLoger.logI("putToShopcar Onsuccess:\ncode:" + code + ", msg:" + msg + ", data:" + data);
                // Only code "0" counts as success. Any other code shows the server's message, and
                // the progress dialog is closed in both cases.
                if ("0".equals(code)) finishOrder();
                else EToastUtil.show(EnRequireWeiBoActivity.this, msg);
                dismissProgressDialog();
            }

            @Override
            public void onFail(String result) {
                dismissProgressDialog();
                EToastUtil.show(EnRequireWeiBoActivity.this, "上传信息失败");
            }
        });
    }

    private void finishOrder(){
        Intent intent = new Intent(EnRequireWeiBoActivity.this, EnShopSuccessActivity.class);
        intent.putExtra("type", "weibo");
        startActivity(intent);
        // The success screen is told this was a Weibo order, and this activity finishes so Back
        // does not return to the submitted form.
        finish();
    }

    private void uploadPhoto(){
        if (list_path.size() == 1){  //只有占位项，没有配图
            putInfoToShopCar();
        }else {
            // Uploads run one at a time: each success callback starts the next upload, so
            // index_upload is only advanced there.
            String path = list_path.get(index_upload);
            // Because of the placeholder, index_upload equals the 1-based photo number shown to
            // the user.
            showProgressDialog("正在上传第" + (index_upload) + "张微博配图。。。");
            EnWebUtil.getInstance().uploadFile(EnRequireWeiBoActivity.this, path, new NetworkDownload.NetworkDownloadCallBackJson() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws JSONException {
                    String res= response.optString("data");
                    EshareLoger.logI("upload Pic url:" + res);
                    list_url.add(res);
                    index_upload ++;
                    // Posts once there is one URL per real photo. For example, with 3 photos
                    // list_path has 4 entries and the post happens after the third URL arrives.
                    if (list_url.size() == list_path.size() - 1){
                        index_upload = 1;
                        putInfoToShopCar();
                    }
                    else
                        uploadPhoto();
                }

                @Override
                public void onFailure() {
                    // A failure stops the chain and leaves list_url partly filled. The next submit
                    // starts over, because uploadPic resets both list_url and index_upload.
                    EToastUtil.show(EnRequireWeiBoActivity.this,"上传图片失败");
                    dismissProgressDialog();
                }
            });
        }

    }

    private void uploadPic(){
        // Each submit uploads the photos from the first one after the placeholder.
        index_upload = 1;
        // Without a qualification image the chain goes straight to the photos.
        if (path_res == null || path_res.trim().length() == 0){
            list_url = new ArrayList<>();
            uploadPhoto();
            return;
        }
        showProgressDialog("正在上传资质文件。。。");
        EnWebUtil.getInstance().uploadFile(EnRequireWeiBoActivity.this, path_res, new NetworkDownload.NetworkDownloadCallBackJson() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws JSONException {
                String res= response.optString("data");
                EshareLoger.logI("upload Pic url:" + res);
                url_res = res;
                // The URL list is cleared before the photo uploads so that a repeated submit does
                // not send duplicates.
                list_url = new ArrayList<>();
                uploadPhoto();
            }

            @Override
            public void onFailure() {
                EToastUtil.show(EnRequireWeiBoActivity.this,"上传认证图片失败");
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected boolean isEnterpriseActivity() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from the image picker, so the posting
        // type and the total reset to direct posting each time.
        rb_straight.setChecked(true);
    }
}
