/*
 * Previews a generated template in a WebView and then publishes it. initData loads the local HTML
 * file named by EXTRA_PATH and parses the EXTRA_DATA JSON array into PublishItem data. Pressing
 * send starts a chain that runs one image at a time: fetch an upload token, upload the image with
 * the qiniu UploadManager, then record its URL. After the last image, onImgFinish puts the URLs in
 * place of local paths, and uploadHtmlToWeb posts the HTML and JSON. On success it broadcasts the
 * returned url and opens Creation_GUrl. The network failure callbacks all call onFinishUpload to
 * close the progress dialog.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.base.PublishItem;
import com.lanvinia.adwlf.bean.Token7NiuBean;
import com.lanvinia.adwlf.control.CustomProgressDialog;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.util.EToastUtil;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.util.PublishUtils;
import com.lanvinia.adwlf.utils.AppUtils;
import com.lanvinia.adwlf.utils.DESUtils;
import com.loopj.android.http.RequestParams;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreviewActivity extends Activity {

    /**
     * Positions in data of the IMG items, in order. list_url gets one remote URL per upload in the
     * same order, so list_url[i] belongs to data[list_img[i]].
     */
    private List<Integer> list_img;
    private List<String> list_url;
    /**
     * Number of images uploaded so far. It is also the index into list_img of the next image to
     * upload. allImgCount is the total number of images.
     */
    private int currentCount;
    private int allImgCount;
    private PublishUtils util;
    private String path;
    private List<PublishItem> data;

    /**
     * Prefix joined to the storage key that the upload returns, to form each image's public URL.
     */
    public static final String IMAGE_WEB = "http://images.app-backend.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setListener();
        // Order matters: initView runs setContentView and injection, and the views it sets up are
        // then used by setListener and initData.
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_preview);
        // Fills the @InjectView fields through the generated injector. It must come after
        // setContentView so that the ids can be found.
        ButterKnife.inject(this);
        tv_title.setText("模板预览");

        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setHorizontalScrollbarOverlay(true);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);

        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // A wide viewport with overview mode lays the template out at its own width, then zooms
        // out so it fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        webSettings.setDomStorageEnabled(true);
    }

    @InjectView(R.id.title_back)
    public ImageView iv_back;
    @InjectView(R.id.title_name)
    public TextView tv_title;
    @InjectView(R.id.forecast_wb)
    public WebView mWebView;
    @InjectView(R.id.activity_preview_btn_send)
    public Button btn_send;

    private void setListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImageToWeb();
            }
        });
    }

    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_PATH = "path";
    private CustomProgressDialog dialog;

    /**
     * 1.解析JSON数据
     * 2.WEBVIEW显示模板
     */
    private void initData() {
        dialog = new CustomProgressDialog(this);

        path = getIntent().getExtras().getString(EXTRA_PATH);
        mWebView.loadUrl("file://" + path);

        String jsonContent = getIntent().getExtras().getString(EXTRA_DATA);
        try {
            JSONArray jsonArray = new JSONArray(jsonContent);
            util = PublishUtils.parseJson(jsonArray);
        } catch (JSONException e) {
            EToastUtil.show(this, "生成模板信息错误!");
            EshareLoger.logI("预览界面获取数据失败");
            finish();
            return;
        }

        // This list is read by the upload chain and then changed in place, with URLs written over
        // the image paths.
        data = util.getData();
    }


    /**
     * 1.找到所有图片,压入List,添加完成后,开始Token7Niu获取token,上传图片
     * 2.全部图片上传完成后,根据返回的URL更新data的内容
     * 3.更新完data内容后,重新根据data生成PublishUtils,并传输JSON内容和HTML内容
     */
    public void uploadImageToWeb() {

        //将所有图片添加进上传列表中并计数
        list_img = new ArrayList<Integer>();
        // Resetting both lists and counters on each press makes a repeated send start from the
        // first image again.
        list_url = new ArrayList<String>();
        currentCount = 0;
        allImgCount = 0;

        // Example: item types [TEXT, IMG, TEXT, IMG] give list_img [1, 3] and allImgCount 2.
        for (int i = 0; i < data.size(); i++) {
            PublishItem item = data.get(i);
            if (item.getType() == PublishItem.Type.IMG) {
                EshareLoger.logI("添加了图片,位置:" + i);
                list_img.add(i);
                allImgCount++;
            }
        }

        // With no images, the chain goes straight to onImgFinish, whose loop then runs zero times.
        if (allImgCount == 0) {//说明没有图片
            dialog.setText("正在上传。。。");
            dialog.show();
            onImgFinish();
        } else {
            dialog.setText("正在上传图片");
            dialog.show();
            // Only the first token is requested here. Each later image is started from the
            // previous upload's completion, so uploads never run at the same time.
            requestToken(data.get(list_img.get(currentCount)).getValue());
        }
    }

    public void onImgFinish() {
        //获取URL,更新data
        for (int i = 0; i < list_img.size(); i++) {
            // Example: with list_img [1, 3] and list_url [u0, u1], data[1] becomes u0 and data[3]
            // becomes u1. This needs exactly one URL per recorded position.
            data.get(list_img.get(i)).setValue(list_url.get(i));
        }

        //更新自己数据模型
        currentUtil = new PublishUtils();
        // A fresh PublishUtils over the updated data, so that toHtml and toJson in uploadHtmlToWeb
        // produce remote image URLs.
        currentUtil.setData(data);
        //上传HTML模板
        try {
            uploadHtmlToWeb();
        } catch (JSONException e) {
            EshareLoger.logI("最后生成json报错了，卧槽");
        }
    }


    private PublishUtils currentUtil;

    //请求上传token,然后上传图片
    private void requestToken(final String filepath) {
        // The log uses the 0-based count while the dialog text uses a 1-based one. For example,
        // currentCount 0 shows image number 1.
        EshareLoger.logI("请求第" + currentCount + "个Token");
        dialog.setText("正在上传第" + (currentCount + 1) + "张图片");
        NetworkDownload.jsonGetForCode1(this, "http://api.app-backend.example/api.php/Cmd/getQiniuToken", null,
                new NetworkDownload.NetworkDownloadCallBackJson() {
                    @Override
                    public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject jsonObject) {
                        Token7NiuBean bean = new Token7NiuBean();
                        // The token is read from the "data" field. optString gives an empty string
                        // when that field is absent.
                        bean.msg = jsonObject.optString("data");
                        EshareLoger.logI("请求token成功，开始上传图片:" + filepath);
                        uploadImage(new File(filepath), bean);
                    }

                    @Override
                    public void onFailure() {
                        // A failed token request only closes the dialog. The chain stops there and
                        // the remaining images are not uploaded.
                        onFinishUpload();
                    }
                });
    }

    //开始上传图片
    private void uploadImage(File file, Token7NiuBean bean) {
        if (bean == null) {
            Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
            onFinishUpload();
        } else {
            // Key format: time, then "User", then uid, then "Project". If reading the user or uid
            // throws, the key keeps only the time and "User".
            String key = AppContext.getInstance().getTime() + "User";
            try {
                key += AppContext.getInstance().getPEUser().getUid() + "Project"; //记录上传人身份
            } catch (Exception e) {
            }
            UploadManager uploadManager = AppContext.getInstance().getUploadManager();
            uploadManager.put(file, key, bean.msg, new UpCompletionHandler() {
                @Override
                public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                    try {
                        if (responseInfo != null && responseInfo.isOK()) {
                            //返回的数据
                            String str = jsonObject.optString("key", "");
                            EshareLoger.logI("获取的图片地址为：" + str);
                            list_url.add(IMAGE_WEB + str);

                            currentCount++;
                            // When the count reaches the total, all URLs are collected; otherwise
                            // the next token request carries the chain on. For example, with 2
                            // images: after the first, count 1 ≠ 2, so it continues; after the
                            // second, count 2 = 2, so it finishes.
                            if (currentCount == allImgCount) {
                                dialog.setText("上传图片完毕");
                                //上传所有图片完成后,所有资源下载链接存在url_list中,下一步上传HTML模板文件
                                onImgFinish();
                            } else {
                                //完成第x个照片的上传,进行第x+1个照片的上传
                                requestToken(data.get(list_img.get(currentCount)).getValue());
                            }
                        } else {
                            // 上传失败
                            EshareLoger.logI("上传图片报错了");
                            onFinishUpload();
                        }
                    } catch (Exception e) {
                        EshareLoger.logI("上传图片返回的信息报错了");
                        onFinishUpload();
                        Toast.makeText(PreviewActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }, null);
        }
    }


    /**
     * 上传HTML模板和json内容到服务器
     *
     * @throws JSONException
     */
    public void uploadHtmlToWeb() throws JSONException {
        // Depends on currentUtil, which onImgFinish sets. It posts the uid, the HTML in "content"
        // and the JSON in "json", built into parameters by AppUtils.getParm.
        dialog.setText("正在上传模板");
        String uid = AppContext.getInstance().getPEUser().getUid();
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("content", currentUtil.toHtml());
        map.put("json", currentUtil.toJson().toString());
        RequestParams params = AppUtils.getParm(map);
        NetworkDownload.bytePost(this, "http://api.app-backend.example/api.php/App/ProjectUrlContent", params,
                new NetworkDownload.NetworkDownloadCallBackbyte() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        if (bytes != null) {
                            JSONObject jsonObject = null;
                            try {
                                // The response body is decrypted with DESUtils before it is
                                // parsed. Success requires the result to hold a "data" object.
                                jsonObject = new JSONObject(DESUtils.ebotongDecrypto(new String(bytes)));
                            } catch (JSONException e) {
                                EshareLoger.logI("新建模板返回的信息不是json格式");
                            }
                            if (jsonObject == null || jsonObject.optJSONObject("data") == null) {
                                EToastUtil.show(PreviewActivity.this, "上传模板失败");
                                onFinishUpload();
                                return;
                            }
                            // The url from data.url is passed to Creation_GUrl as the "oldurl"
                            // extra and is also put into the broadcast bundle as "url".
                            Intent getIntent = new Intent(PreviewActivity.this, Creation_GUrl.class);
                            //将返回的值存入Bundle中交付给下一个activity
                            Bundle bundle1 = new Bundle();
                            String myurl = jsonObject.optJSONObject("data").optString("url");
                            EToastUtil.show(PreviewActivity.this, "生成模板成功");
                            EshareLoger.logI("上传模板返回的信息：" + myurl);
                            bundle1.putString("url", myurl);
                            getIntent.putExtra("oldurl", myurl);
                            // The broadcast is limited to this app's package and to holders of
                            // Creation_GUrl.PERMISSION, and carries the url the next screen gets as
                            // "oldurl".
                            Intent intent2 = new Intent();
                            intent2.setAction("com.eshare.publish");
                            intent2.setPackage(getPackageName());
                            intent2.putExtras(bundle1);
                            sendBroadcast(intent2, Creation_GUrl.PERMISSION);
                            startActivity(getIntent);
                        } else {
                            EshareLoger.logI("连接成功，但服务器返回的信息有问题啊");
                            EToastUtil.show(PreviewActivity.this, "上传模板失败");
                        }
                        // Runs after both the success and the empty-response branches. The early
                        // return above has already called it for a missing "data" object.
                        onFinishUpload();
                    }

                    @Override
                    public void onFailure() {
                        onFinishUpload();
                    }
                });
    }

    /**
     * 结束上传,关闭进度条
     */
    public void onFinishUpload() {
        // The guard lets every path call this, even when the dialog was never shown or is already
        // dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes this activity, the same context given to each NetworkDownload call here, so
        // requests started from this screen are stopped when it is destroyed.
        NetworkDownload.stopRequest(this);
    }
}
