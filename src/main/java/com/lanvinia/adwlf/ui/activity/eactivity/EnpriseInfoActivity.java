/*
 * Lets an enterprise user view and edit enterprise details and upload a license photo. On start
 * the industry list is fetched, and only then are the saved details loaded, decrypted and put into
 * the form, with the trade name found by matching the stored type id against that list. Clicks
 * pick an industry from a dialog, take or choose a photo that onActivityResult scales, compresses
 * and uploads, or submit the form. The imageUrl field carries the license across these steps: the
 * saved server value, then a local compressed path, then the value the upload returns, and submit
 * refuses to send while it is empty.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.EnConstants;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.user.User_For_pe;
import com.lanvinia.adwlf.ebean.EType;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.util.EBitmapUtil;
import com.lanvinia.adwlf.util.EIntentUtil;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.utils.AESUtils;
import com.lanvinia.adwlf.utils.FileUtils;
import com.lanvinia.adwlf.utils.JsonUtils;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写企业信息
 */

public class EnpriseInfoActivity extends SuperActivity {
    @InjectView(R.id.namehint)
    TextView namehint;
    @InjectView(R.id.e_name)
    EditText eName;
    @InjectView(R.id.dizhihint)
    TextView dizhihint;
    @InjectView(R.id.e_address)
    EditText eAddress;
    @InjectView(R.id.lianxirenhint)
    TextView lianxirenhint;
    @InjectView(R.id.e_linkman)
    EditText eLinkman;
    @InjectView(R.id.dianhuahint)
    TextView dianhuahint;
    @InjectView(R.id.e_linkman_phone)
    EditText eLinkmanPhone;
    @InjectView(R.id.hangyehint)
    TextView hangyehint;
    @InjectView(R.id.iv1)
    ImageView iv1;
    @InjectView(R.id.e_trade)
    TextView eTrade;
    @InjectView(R.id.into_select_trade)
    PercentRelativeLayout intoSelectTrade;
    @InjectView(R.id.camera)
    ImageView camera;
    @InjectView(R.id.zhizhaohaohint)
    TextView zhizhaohaohint;
    @InjectView(R.id.e_permit_num)
    EditText ePermitNum;
    @InjectView(R.id.go_cre)
    Button goCre;
    @InjectView(R.id.go_album)
    Button goAlbum;
    @InjectView(R.id.no_photo)
    Button noPhoto;
    @InjectView(R.id.get_photo)
    LinearLayout getPhoto;
    @InjectView(R.id.submit_e_info)
    Button submitEInfo;
    @InjectView(R.id.hangye_info)
    TextView hangyeInfo;
    /**
     * Request codes given to startActivityForResult and checked again in onActivityResult: 0 for
     * the camera, 1 for the album.
     */
    private final int SELECT_TATKE = 0;
    private final int SELECT_PICTURE = 1;
    @InjectView(R.id.e_linkman_qq)
    EditText qq;
    private AlertDialog.Builder dialog;
    private ListView lv;
    private ArrayAdapter adapter;

    /**
     * Both paths are fixed, so every camera photo and every compressed copy use the same two file
     * names in the image directory.
     */
    String currentPath = FileUtils.getImagePath().getAbsolutePath() + "/tmp.jpg";
    String currentZipPath = FileUtils.getImagePath().getAbsolutePath() + "/tmpzip.jpg";
    /**
     * Holds the open industry dialog so its item click can dismiss it.
     */
    private AlertDialog show = null;
    /**
     * Starts null, so submit rejects the form until getInfo or a photo selection sets it.
     */
    private String imageUrl = null;
    /**
     * list holds the industries and liststr their names in the same order; the dialog turns a
     * tapped position in liststr into an index into list, so both must be filled together.
     */
    private List<EType> list;
    private List<String> liststr;
    private Map<String, String> map;

    @Override
    protected boolean isEnterpriseActivity() {
        return true;
    }

    @Override
    public void onCreateDataForView() {
        list = new ArrayList<>();
        liststr = new ArrayList<>();
        map = new HashMap<>();
        // The adapter reads its names from liststr itself, so names added later by getIndustry or
        // getTrade reach the dialog without a new adapter.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, liststr);//初始化adapter

        setTitle(R.id.create_e_title, "企业信息");

        // The industry list is loaded first and then calls getInfo(), so that enterprise_type can
        // be mapped to a trade name.
        getIndustry();
    }

    /**
     * 获取企业基本信息
     */
    private void getInfo() {
        RequestParams params = new RequestParams();

        // Sends an empty request; when errcode is "0" the reply's data field holds AES-encrypted
        // JSON with the saved details.
        EnWebUtil.getInstance().post(this, EnConstants.URL_GET_ENPRISE_INFO, params, new EnWebUtil.AesListener() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // errcode is compared as a string; optString gives "" when it is missing, so
                    // nothing is filled in.
                    if (object.optString("errcode").equals("0")) {
                        result = object.optString("data");
                        result = AESUtils.decrypt(result);
                        System.out.println("企业信息" + result);

                        object = new JSONObject(result);
                        eLinkmanPhone.setText(object.optString("mobile_no"));
                        eLinkman.setText(object.optString("name"));
                        eName.setText(object.optString("enterprise_name"));
                        ePermitNum.setText(object.optString("license_number"));
                        eAddress.setText(object.optString("enterprise_addr"));
                        qq.setText(object.optString("contact_qq"));
                        // optInt gives 0 when enterprise_type is absent; the loop stops at the
                        // first industry with that id, and eTrade keeps its text when none
                        // matches, for example when list is empty.
                        int enterprise_type = object.optInt("enterprise_type");
                        for (int i = 0; i < list.size(); i++) {
                            if (enterprise_type == list.get(i).getDid()) {
                                eTrade.setText(list.get(i).getItem());
                                break;
                            }
                        }

                        String imageUrl = object.optString("license_src");
                        // The local imageUrl shadows the field, hence the qualified assignment;
                        // keeping the saved license_src lets a resubmit without a new photo pass
                        // the license check in submit.
                        EnpriseInfoActivity.this.imageUrl = imageUrl;
                        // Downloads the license bytes and shows them on the camera view;
                        // BitmapFactory returns null for bytes it cannot decode, which clears the
                        // view.
                        NetworkDownload.byteGet(null, imageUrl, null, new NetworkDownload.NetworkDownloadCallBackbyte() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                                camera.setImageBitmap(BitmapFactory.decodeByteArray(response, 0, response.length));
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    }
                } catch (JSONException e) {
                    // A decryption or parse failure is only printed; the form keeps what it
                    // already showed.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int state, String msg) {

            }

            @Override
            public void onWebError() {

            }
        });
    }

    /**
     * 获取行业信息
     */
    private void getIndustry() {
        RequestParams params = null;

        String url = "http://api.appserver.example/api.php/App/Industry";
        NetworkDownload.jsonGetForCode1(this, url, params, new NetworkDownload.NetworkDownloadCallBackJson() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                JSONArray data = response.optJSONArray("data");
                // Appends to list, which onCreateDataForView created empty, and copies each name
                // into liststr in the same order.
                list.addAll(JsonUtils.getBeanList(data, EType.class));
                for (EType eType : list) {
                    liststr.add(eType.getItem());
                }
                getInfo();
            }

            @Override
            public void onFailure() {
                // On failure getInfo is never called and the activity closes after the toast.
                Toast.makeText(EnpriseInfoActivity.this, "获取行业信息失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.en_activity_priseinfo);
    }

    @OnClick({R.id.camera, R.id.into_select_trade, R.id.go_cre, R.id.go_album, R.id.no_photo, R.id.submit_e_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.into_select_trade:
                getTrade();
                break;
            case R.id.camera:
                // When the stored user's status equals "230" the photo panel stays hidden and a
                // toast is shown; any other status opens it.
                if ("230".equals(AppContext.getInstance().getPEUser().getStatus())) {
                    Toast.makeText(this, "已认证通过的营业执照无法修改", Toast.LENGTH_SHORT).show();
                } else {
                    getPhoto.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.go_cre:
                // The camera is told to write to currentPath, which onActivityResult reads back
                // for request code SELECT_TATKE.
                Intent getCamera = EIntentUtil.selectTake(Uri.fromFile(new File(currentPath)));
                startActivityForResult(getCamera, SELECT_TATKE);
                // The panel is hidden as soon as the picker starts, whatever its result.
                getPhoto.setVisibility(View.GONE);
                break;
            case R.id.go_album:
                Intent getAlbum = EIntentUtil.selectPhoto();
                startActivityForResult(getAlbum, SELECT_PICTURE);
                getPhoto.setVisibility(View.GONE);
                break;
            case R.id.no_photo:
                getPhoto.setVisibility(View.GONE);
                break;
            case R.id.submit_e_info:
                submit();
                break;
        }
    }


    /**
     * 获取行业信息
     */
    private void getTrade() {
        // Industries are fetched again only when list is empty; otherwise the dialog opens at once
        // from the list already held.
        if (list.size() < 1) {
            RequestParams params = null;
            String url = "http://api.appserver.example/api.php/App/Industry";
            NetworkDownload.jsonGetForCode1(this, url, params, new NetworkDownload.NetworkDownloadCallBackJson() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    JSONArray data = response.optJSONArray("data");
                    // On success the fetched industries replace list and their names go into
                    // liststr before the dialog opens; on failure no dialog appears.
                    List<EType> beanList = JsonUtils.getBeanList(data, EType.class);
                    list.clear();
                    list.addAll(beanList);
                    for (EType eType : list) {
                        liststr.add(eType.getItem());
                    }
                    setDialog();
                }

                @Override
                public void onFailure() {
                }
            });
        } else {
            setDialog();

        }
    }

    /**
     * 设置选择行业的弹出框
     */
    private void setDialog() {
        // A new builder and content view are made on each call, and the one shared adapter is
        // attached to the new ListView.
        dialog = new AlertDialog.Builder(this);
        dialog.setTitle("请选择企业行业");
        Context context = dialog.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_style_e_type, null);
        lv = (ListView) inflate.findViewById(R.id.dialog_lv);
        lv.setAdapter(adapter);
        // The list view is made visible only when there are industries; otherwise it keeps the
        // visibility set in the layout.
        if (list.size() > 0) {
            lv.setVisibility(View.VISIBLE);
        }
        dialog.setView(inflate);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position follows liststr's order and indexes list: tapping the third name,
                // position 2, sets eTrade to list.get(2)'s item and closes the dialog through
                // show.
                eTrade.setText(list.get(position).getItem());
                show.dismiss();
            }
        });
        show = dialog.show();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        File file = null;
        // Camera result: the photo at currentPath is loaded through getimage with 800 and 480,
        // shown, then compressed into currentZipPath, and imageUrl becomes the compressed path.
        if (requestCode == SELECT_TATKE && resultCode == RESULT_OK) {
            bitmap = EBitmapUtil.getimage(currentPath, 800, 480);
            camera.setImageBitmap(bitmap);
            //压缩图片
            try {
                file = EBitmapUtil.getZipImage(currentZipPath, new File(currentPath));
                imageUrl = file.getAbsolutePath();
            } catch (IOException e) {
                // If compression throws, file stays null and the toast below is shown.
                EshareLoger.logI("压缩图片报错");
            }
        }
        if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK) {

            // Album result: the returned content Uri is turned into a file path by
            // EIntentUtil.getPath, then loaded, shown and compressed the same way as a camera
            // photo.
            Uri uri = data.getData();
            imageUrl = EIntentUtil.getPath(this, uri);
            bitmap = EBitmapUtil.getimage(imageUrl, 800, 480);
            camera.setImageBitmap(bitmap);
            //压缩图片
            try {
                file = EBitmapUtil.getZipImage(currentZipPath, new File(imageUrl));
                imageUrl = file.getAbsolutePath();
            } catch (IOException e) {
                EshareLoger.logI("压缩图片报错");
            }
        }


        // file is null unless a branch above compressed an image; in that case the toast is shown
        // and nothing is uploaded.
        if (file == null) {
            Toast.makeText(this, "图片文件地址获取错误请从新选择", Toast.LENGTH_SHORT).show();
        } else if (bitmap != null && RESULT_OK == resultCode) {
            try {
                RequestParams params = new RequestParams();
                // The compressed file is sent as the multipart field imageurl; loopj's put throws
                // FileNotFoundException when the file cannot be opened, which is caught below.
                params.put("imageurl", file);
                // The progress dialog is dismissed in both callbacks.
                showProgressDialog("上传图片当中。。");
                NetworkDownload.jsonPostForCode1(this, "http://api.appserver.example/api.php/App/UploadPic", params, new NetworkDownload.NetworkDownloadCallBackJson() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws JSONException {
                        dismissProgressDialog();
                        // The upload's data value replaces the local path, so submit sends what
                        // the server returned; getString throws JSONException if data is missing,
                        // after the dialog is already gone.
                        imageUrl = response.getString("data");
                        System.out.println(imageUrl);
                        Toast.makeText(EnpriseInfoActivity.this, "保存图片成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure() {
                        dismissProgressDialog();
                        // A failed upload clears imageUrl, so submit refuses the form until
                        // another photo is uploaded.
                        imageUrl = null;
                    }
                });
            } catch (FileNotFoundException e) {
                Toast.makeText(this, "读取文件失败", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 提交企业信息信息
     */
    private void submit() {
        String name = eName.getText().toString();
        String address = eAddress.getText().toString();
        String linkman = eLinkman.getText().toString();
        String phone = eLinkmanPhone.getText().toString();
        String permitNum = ePermitNum.getText().toString();
        String trade = eTrade.getText().toString();

        // All fields, the trade and the uploaded license are required. The QQ number is optional
        // and sent even when empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address) || TextUtils.isEmpty(linkman) || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(permitNum) || TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(trade)) {
            Toast.makeText(this, "请填写完基本信息并上传营业执照", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.add("enterprise_name", name);
        params.add("enterprise_addr", address);
        params.add("name", linkman);
        params.add("license_number", permitNum);
        params.add("license_src", imageUrl);
        params.add("contact_qq", qq.getText().toString());
        params.add("mobile_no", phone);
        // The trade's id, found by the name that eTrade shows.
        for (EType eType : list) {
            // Each industry whose name equals the shown trade adds an enterprise_type parameter;
            // with no match none is sent.
            if (eType.getItem().equals(trade)) params.add("enterprise_type", eType.getDid() + "");
        }

        EnWebUtil.getInstance().post(this, EnConstants.URL_POST_ENPRISE_INFO, params, new EnWebUtil.AesListener() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("errcode").equals("0")) {
                        Toast.makeText(EnpriseInfoActivity.this, "保存信息成功", Toast.LENGTH_SHORT).show();
                        //发送广播
                        Intent intent = new Intent();
                        intent.setAction("com.lanvinia.update.money");
                        // After errcode "0", the stored user's status is set to "229" and saved
                        // back before the broadcast with action com.lanvinia.update.money is sent.
                        AppContext appContext = AppContext.getInstance();
                        User_For_pe user = appContext.getPEUser();
                        user.setStatus("229");
                        appContext.setPEUser(user);
                        sendBroadcast(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int state, String msg) {

            }

            @Override
            public void onWebError() {

            }
        });
    }

}
