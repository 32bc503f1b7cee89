/*
 * Runs the agency application screen: loads a banner list, the selectable agency levels and a
 * rules address, then collects contact details and a licence image for submission.
 * `onCreateDataForView` starts the load, whose callback fills `types`, `agent_content` and the
 * banner pager. Taps on four views reach `onclicks`, which opens the level picker, the image
 * selector, the rules page or the submit path. The picked image is uploaded in `onActivityResult`,
 * and the server's answer replaces `imageUrl`. `submit` only sends once every field, the phone
 * format and `imageUrl` pass its checks.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.ShopBannerAdapter;
import com.lanvinia.adwlf.bean.AdBean;
import com.lanvinia.adwlf.dialogs.EmailAndAgency;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.WebviewActivity;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.util.EBitmapUtil;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.utils.FileUtils;
import com.lanvinia.adwlf.utils.JsonUtils;
import com.lanvinia.adwlf.view.PointListView;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请代理
 */
public class ActivityApplicationForAgency extends SuperActivity {

    /**
     * These views are filled by the generated injector before any handler here runs; all of them
     * are null again after its reset.
     */
    @InjectView(R.id.shop_details_banner)
    ViewPager shopDetailsBanner;
    @InjectView(R.id.application_for_agency_banner_point)
    PointListView applicationForAgencyBannerPoint;
    @InjectView(R.id.application_for_agency_banner_rl)
    RelativeLayout applicationForAgencyBannerRl;
    @InjectView(R.id.application_for_agency_name)
    EditText applicationForAgencyName;
    @InjectView(R.id.application_for_agency_phone)
    EditText applicationForAgencyPhone;
    @InjectView(R.id.application_for_agency_company_name)
    EditText applicationForAgencyCompanyName;
    @InjectView(R.id.application_for_agency_type)
    TextView applicationForAgencyType;
    @InjectView(R.id.get_agency_type)
    ImageView getAgencyType;
    @InjectView(R.id.application_for_agency_up_permit)
    ImageView applicationForAgencyUpPermit;
    @InjectView(R.id.application_for_agency_look_rule)
    TextView applicationForAgencyLookRule;
    @InjectView(R.id.application_for_agency_submit)
    TextView applicationForAgencySubmit;
    /**
     * Recreated on each `getAdList` call and handed to the pager adapter, so the adapter and this
     * field share one list.
     */
    private List<AdBean> bannerlist;
    private ShopBannerAdapter shopBannerAdapter;
    String currentZipPath = FileUtils.getImagePath().getAbsolutePath() + "/tmpzip.jpg";
    /**
     * Agency level names from the server; null until the load succeeds, which `showAgencyType`
     * checks before opening the dialog.
     */
    private String[] types;
    /**
     * Address of the rules page, passed unchanged to the web view screen; null until the load
     * succeeds.
     */
    private String agent_content;
    /**
     * Holds the local file path while the upload runs, the server's returned value after a
     * successful upload, and null after an upload failure or an unreadable image; `submit` rejects
     * an empty value.
     */
    private String imageUrl;
    /**
     * Index of the level last picked in the dialog; it starts at 0 to match `types[0]`, which the
     * load shows by default.
     */
    private int which = 0;

    /**
     * The title is set first, then the network load begins; the views it fills stay as laid out
     * until the callback runs.
     */
    @Override
    public void onCreateDataForView() {
        setTitle(R.id.agency_title, "申请代理");
        getAdList();
    }


    /**
     * 获取广告列表
     */
    public void getAdList() {
        bannerlist = new ArrayList<>();
        RequestParams requestParams = new RequestParams();
        requestParams.add("type", "5");
        // Requests list type 5; the first element of `data` carries `agent_type` and
        // `agent_content`, and the whole `data` array is also parsed as banners.
        NetworkDownload.jsonGetForCode1(null, "http://api.newsapp.example/api.php/Cmd/getHomePageList", requestParams, new NetworkDownload.NetworkDownloadCallBackJson() {
            @Override
            public void onSuccess(int StateCode, Header[] ReturnedHeader, JSONObject ReturnedJson) throws JSONException {
                System.out.println("代理广告" + ReturnedJson);
                JSONArray data = ReturnedJson.optJSONArray("data");
                JSONObject banneryObjects = data.getJSONObject(0);
                JSONArray agent_type = banneryObjects.optJSONArray("agent_type");
                List<String> typs = new ArrayList<>();
                int length = agent_type.length();
                // The array is sized to the server's list, so a level is shown by default only
                // when at least one name came back.
                types=new String[length];
                for (int i = 0; i < length; i++) {
                    types[i]=agent_type.getString(i);
                }
                if (types!=null&&types.length>=1) {
                    applicationForAgencyType.setText(types[0]);
                }
                agent_content = banneryObjects.optString("agent_content");
                // Underlining the rules text marks it as a link-like tap target.
                applicationForAgencyLookRule.getPaint().setAntiAlias(true);
                applicationForAgencyLookRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                // If parsing yields no banners, the else branch hides the pager, the indicator and
                // their container.
                List<AdBean> beanList = JsonUtils.getBeanList(data, AdBean.class);
                if (beanList != null && beanList.size() > 0) {
                    bannerlist.clear();
                    bannerlist.addAll(beanList);
                    shopBannerAdapter = new ShopBannerAdapter(bannerlist, ActivityApplicationForAgency.this);
                    shopDetailsBanner.setAdapter(shopBannerAdapter);
                    applicationForAgencyBannerPoint.setViewPager(shopDetailsBanner);
                    applicationForAgencyBannerPoint.setListsize(bannerlist.size());
                    shopDetailsBanner.setVisibility(View.VISIBLE);
                    applicationForAgencyBannerPoint.setVisibility(View.VISIBLE);
                    // The pager and the indicator are moved to the same position so the
                    // highlighted point matches the visible page.
                    shopDetailsBanner.setCurrentItem(400);
                    applicationForAgencyBannerPoint.select(400);
                    // Automatic sliding starts only with two or more banners; with one, the page
                    // stays still.
                    if (bannerlist != null && bannerlist.size() > 1) {
                        applicationForAgencyBannerPoint.startpageslide();
                    }
                    applicationForAgencyBannerRl.setVisibility(View.VISIBLE);
                } else {
                    shopDetailsBanner.setVisibility(View.GONE);
                    applicationForAgencyBannerPoint.setVisibility(View.GONE);
                    applicationForAgencyBannerRl.setVisibility(View.GONE);
                }
            }

            // A failed load leaves `types` and `agent_content` unset, so the level picker does
            // nothing and the rules page gets a null address.
            @Override
            public void onFailure() {
                Toast.makeText(ActivityApplicationForAgency.this, "获取信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_application_for_agency);
    }

    /**
     * One handler for the four clickable views; the view id decides the action.
     */
    @OnClick({R.id.get_agency_type, R.id.application_for_agency_up_permit, R.id.application_for_agency_look_rule, R.id.application_for_agency_submit})
    public void onclicks(View view) {
        switch (view.getId()) {
            case R.id.get_agency_type:
                showAgencyType();
                break;

            case R.id.application_for_agency_up_permit:
                // The selector allows the camera and a count of 1, so `onActivityResult` reads
                // only the first returned path.
                Intent checkImage = new Intent(ActivityApplicationForAgency.this, MultiImageSelectorActivity.class);
                checkImage.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
                // 最大可选择图片数量
                checkImage.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
                // 选择模式
                checkImage.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);

                // The result returns to `onActivityResult` under `REQUEST_IMAGE`.
                startActivityForResult(checkImage, REQUEST_IMAGE);
                break;
            case R.id.application_for_agency_look_rule:
                lookRule();
                break;
            case R.id.application_for_agency_submit:
                submit();
                break;

        }
    }

    /**
     * 提交信息
     */
    private void submit() {
        String name = applicationForAgencyName.getText().toString();
        String tel = applicationForAgencyPhone.getText().toString();
        String company = applicationForAgencyCompanyName.getText().toString();
        String type = applicationForAgencyType.getText().toString();
        // Accepts exactly 11 digits starting with 1: `10000000000` matches, while a 10-digit value
        // or one starting with 2 fails.
        String patten="[1]{1}[0-9]{1}[0-9]{9}";
        Pattern pattern=Pattern.compile(patten);
        // Checks run in order: name, phone, company, level, phone format, then image, and the
        // first failure shows its message and stops.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请填写联系人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            Toast.makeText(this, "请填写联系电话", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(company)) {
            Toast.makeText(this, "请填写公司名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(type)) {
            Toast.makeText(this, "请填选择代理等级", Toast.LENGTH_SHORT).show();
            return;
        }
        Matcher matcher=pattern.matcher(tel);
        if(!matcher.matches()){
            Toast.makeText(this,"请填写正确的手机号",Toast.LENGTH_SHORT).show();
            return;
        }
        // An upload failure or an unreadable image sets `imageUrl` to null, which blocks
        // submission here.
        if (TextUtils.isEmpty(imageUrl)) {
            Toast.makeText(this, "请选择营业执照图片", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("contact_name", name);
        requestParams.put("tel", tel);
        requestParams.put("company_name", company);
        requestParams.put("agent_type", type);
        requestParams.put("license", imageUrl);
        // The progress dialog is dismissed in both callbacks, so it closes whether the post
        // succeeds or fails.
        showProgressDialog(null);
        EnWebUtil.getInstance().post(this, new String[]{"AppAgent", "saveAppAgent"}, requestParams, new EnWebUtil.AesListener2() {
            @Override
            public void onSuccess(String errorCode, String errorMsg, String data) {
                dismissProgressDialog();
                EmailAndAgency emailAndAgency = new EmailAndAgency();
                emailAndAgency.showDialog(ActivityApplicationForAgency.this, "恭喜您踏上互联网致富之路！\n快去发展客户吧！百万酬劳等着你！\n");
            }

            @Override
            public void onFail(String result) {
                dismissProgressDialog();
                Toast.makeText(ActivityApplicationForAgency.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 选择等级
     */
    private void showAgencyType() {
        // Nothing opens until the load has supplied at least one level name.
        if (types==null||types.length<1) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // `which` preselects the last choice; tapping an item shows that name, closes the dialog
        // and stores the index for next time.
        builder.setSingleChoiceItems(types, which, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int i) {
                applicationForAgencyType.setText(types[i]);
                dialogInterface.dismiss();
                which=i;
            }
        });
        builder.show();
    }

    /**
     * 查看规则
     */
    private void lookRule() {
        // Opens the web view screen with the rules address taken from the load response.
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("url", agent_content);
        startActivity(intent);
    }

    /**
     * Request code that ties the selector's result back to this screen in `onActivityResult`.
     */
    private static final int REQUEST_IMAGE = 11;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled selections are ignored.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            List<String> pr = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            String sourPath = pr.get(0);
            // The returned bitmap is shown at once; a null result counts as an unreadable image
            // below.
            Bitmap getimage = EBitmapUtil.getimage(sourPath, 800f, 480f);
            applicationForAgencyUpPermit.setImageBitmap(getimage);
            try {
                File main = new File(sourPath);
                // The local path is stored first, so it stays in `imageUrl` until the upload
                // answers.
                imageUrl = main.getAbsolutePath();
                if (main == null) {
                    Toast.makeText(this, "图片文件地址获取错误请从新选择", Toast.LENGTH_SHORT).show();
                } else {
                    // An unreadable image clears `imageUrl` and skips the upload, so the user must
                    // pick again.
                    if (getimage == null) {
                        imageUrl = null;
                        return;
                    }
                    RequestParams requestParams = new RequestParams();
                    // The file itself is sent under `imageurl`, with a progress dialog that both
                    // upload callbacks dismiss.
                    requestParams.put("imageurl", main);
                    showProgressDialog("上传图片当中。。");
                    NetworkDownload.jsonPostForCode1(this, "http://api.newsapp.example/api.php/App/UploadPic", requestParams, new NetworkDownload.NetworkDownloadCallBackJson() {
                        @Override
                        public void onSuccess(int StateCode, Header[] ReturnedHeader, JSONObject ReturnedJson) throws JSONException {
                            dismissProgressDialog();
                            // The server's `data` value replaces the local path and is the value
                            // `submit` later sends as `license`.
                            imageUrl = ReturnedJson.getString("data");
                            System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaa" + imageUrl);
                            Toast.makeText(ActivityApplicationForAgency.this, "保存图片成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure() {
                            dismissProgressDialog();
                            // Clearing the value makes `submit` ask for an image again.
                            imageUrl = null;
                        }
                    });
                }
            } catch (IOException e) {
                EshareLoger.logI("压缩图片报错");
            }

        }
    }

    /**
     * Reports `true` to the base activity's `isShareActivity` check.
     */
    @Override
    protected boolean isShareActivity() {
        return true;
    }

}
