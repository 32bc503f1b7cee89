/*
 * Shows one service combo in one of two modes chosen by an int extra. In the first, the user
 * already owns the combo and it is fetched from the user-package endpoint into bean. In the
 * second, the combo is on sale and is fetched from the package endpoint into therbean.
 * onCreateDataForView reads the extras, sets the action button's label and colour, then starts the
 * matching request; its success callback parses the JSON, fills the header views and places a
 * fragment in fragment_fl. Onclick later reads whichever bean has loaded, preferring bean, to swap
 * fragments or to open the use, chat or payment screen.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.entitys.EnComboBean;
import com.lanvinia.adwlf.bean.entitys.MyComboBean;
import com.lanvinia.adwlf.bean.user.User_For_pe;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.ui.fragment.enterprise.ComboDetails;
import com.lanvinia.adwlf.ui.fragment.enterprise.EnComboDetailsWebView;
import com.lanvinia.adwlf.util.TextViewUtil;
import com.lanvinia.adwlf.utils.JsonUtils;
import com.loopj.android.http.RequestParams;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EnComboDetails extends SuperActivity {
    @InjectView(R.id.combo_image)
    ImageView comboImage;
    @InjectView(R.id.combo_title)
    TextView comboTitle;
    @InjectView(R.id.combo_content)
    TextView comboContent;
    @InjectView(R.id.original_price)
    TextView originalPrice;
    @InjectView(R.id.combo_price)
    TextView comboPrice;
    @InjectView(R.id.combo_handle)
    TextView comboHandle;
    @InjectView(R.id.radiobutton_all)
    RadioButton radiobuttonAll;
    @InjectView(R.id.radiobutton_best)
    RadioButton radiobuttonBest;
    @InjectView(R.id.snapped_up_immediately)
    TextView snappedUpImmediately;
    @InjectView(R.id.smarttablayout_super)
    LinearLayout smarttablayoutSuper;
    @InjectView(R.id.fragment_fl)
    FrameLayout fragmentfl;
    /**
     * Set only by the owned-combo request, and null until that response parses.
     */
    private MyComboBean bean;
    /**
     * Set only by the on-sale request; Onclick falls back to it when bean is null.
     */
    private EnComboBean therbean;
    /**
     * Extra keys: COMBO carries the mode int, COMBOID the combo ID sent to the server, and
     * COMBOSTU a flag where "1" means the response body must be unescaped before parsing.
     */
    public static final String COMBO = "combobean", COMBOID = "comboid",COMBOSTU = "combostu";
    /**
     * 用户发送过来的数据
     */
    public static final int USENUM = 1, BUYNUM = 2, KEFU = 3;
    /**
     * Mode read from the COMBO extra. If it is absent it defaults to 0, no request runs, and the
     * button keeps its layout text.
     */
    private int intExtra;
    private String comboid, stu;

    /**
     * Stock-state extra read only in BUYNUM mode: 4 enables the buy label, 5 disables the button,
     * and any other value leaves the button as laid out.
     */
    public static final String SURPLUS_SELL_OUT_KEY = "susell";
    public static final int SURPLUS = 4, SELL_OUT = 5;

    @Override
    public void onCreateDataForView() {
        Intent intent = getIntent();
        intExtra = intent.getIntExtra(EnComboDetails.COMBO, 0);
        comboid = intent.getStringExtra(EnComboDetails.COMBOID);
        stu= intent.getStringExtra(EnComboDetails.COMBOSTU);
        setTitle(R.id.combo_de_title, "套餐详情");
        // USENUM and KEFU share the owned-combo request and differ only in the button label and in
        // what Onclick launches.
        if(intExtra == EnComboDetails.USENUM||intExtra==KEFU){
            System.out.println("我的套餐详情");
            if(intExtra ==KEFU){
                snappedUpImmediately.setText("联系客服");
            }else { snappedUpImmediately.setText("立即使用");}
            snappedUpImmediately.setBackgroundColor(getResources().getColor(R.color.title_hei));
            getMyComboDetails();
        }else if (intExtra == EnComboDetails.BUYNUM) {
            System.out.println("没购买套餐详情");
            // Local read of the stock-state key; the field intExtra still holds the mode that
            // Onclick checks.
            int intExtra = intent.getIntExtra(EnComboDetails.SURPLUS_SELL_OUT_KEY, 0);

            if (EnComboDetails.SURPLUS == intExtra) {
                snappedUpImmediately.setText("立即抢购");
                snappedUpImmediately.setEnabled(true);
            } else if (EnComboDetails.SELL_OUT == intExtra) {
                snappedUpImmediately.setText("已售完");
                snappedUpImmediately.setEnabled(false);
            }
            snappedUpImmediately.setBackgroundColor(getResources().getColor(R.color.red));
            // The count check in setOtherData can still disable the button after this, even when
            // the extra said the combo was in stock.
            getOtherComboDetails();
        }
    }

    private void getOtherComboDetails() {
        // Both the success and the failure callback dismiss the dialog, so every outcome closes
        // it.
        showProgressDialog(null);
        RequestParams params = new RequestParams();
        params.put("cid",comboid);//套餐的ID
        params.put("android",1);//安卓使用1
        EnWebUtil.getInstance().post(this, new String[]{"Package", "findOnePackage"}, params, new EnWebUtil.AesListener2() {
            @Override
            public void onSuccess(String resultCode, String message, String result) {
                dismissProgressDialog();
                // With the flag "1", the body is JSON escaped inside a string. The chain removes
                // triple backslashes, unescapes quotes, drops the quotes around arrays and halves
                // doubled unicode escapes. For example, {\"m\":\"[1]\"} becomes {"m":"[1]"} and
                // then {"m":[1]}. Order matters: if the "[ step ran before quotes were unescaped,
                // it would match inside \"[ and leave \[.
                if("1".equals(stu)){
                    result =result.replace("\\\\\\","")
                            .replace("\\\"", "\"")
                            .replace("\"[", "[")
                            .replace("]\"", "]")
                            .replace("\\\\u", "\\u");
                }
                try {
                    // A parse failure is logged and reported like a failed request; the screen
                    // keeps its layout defaults.
                    therbean = JsonUtils.getBean(new JSONObject(result), EnComboBean.class);
                    setOtherData(therbean);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(EnComboDetails.this, "获取详情信息失败", Toast.LENGTH_SHORT).show();
                }
                System.out.println("其他套餐详情"+result);
            }

            @Override
            public void onFail(String errorMsg) {
                dismissProgressDialog();
                Toast.makeText(EnComboDetails.this, "获取详情信息失败", Toast.LENGTH_SHORT).show();

            }
        });


    }

    /**
     * Fills the header from an on-sale combo and picks the content fragment; a null bean leaves
     * the screen unchanged.
     */
    private void setOtherData(final EnComboBean bean) {
        if(bean!=null){
            // A total of 0 skips the sold-out test. Otherwise remaining is total minus sold: 10
            // total and 10 sold gives 0, so the button turns grey, is disabled and shows the
            // sold-out label.
            if(bean.getTotal_count()!=0){
                if((bean.getTotal_count()-bean.getSale_count())<=0){
                    snappedUpImmediately.setBackgroundColor(getResources().getColor(R.color.gray));
                    snappedUpImmediately.setEnabled(false);
                    snappedUpImmediately.setText("已抢完");
                }
            }
            ImageLoader.getInstance().displayImage(bean.getPackage_logo(), comboImage);
            comboTitle.setText(bean.getPackage_title());
            comboContent.setText(bean.getAd_desc());
            originalPrice.setText("¥" + bean.getOld_money());
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);////中间画横线
            comboPrice.setText("¥" + bean.getMoney());
            int toatl = bean.getTotal_count();
            // The remaining count appears only for a positive total; 10 total and 3 sold appends a
            // red "7" after the label.
            if(toatl>0){
                comboHandle.setText("剩余");
                comboHandle.append(TextViewUtil.getColorText("" +(toatl-bean.getSale_count()), "#ff0000"));
            }

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The first tab is checked to match the fragment placed below. Media type "9" with
            // scene "1" shows the media-list fragment, scene "2" shows the HTML content in a web
            // view, and any other combination leaves fragment_fl as it was.
            radiobuttonAll.setChecked(true);
            if ("9".equals(bean.getMedia_type()) && "1".equals(bean.getUse_secene())) {
                ComboDetails details = new ComboDetails();
                // The fragment pulls its list through this callback, which returns the captured
                // bean's media list each time it is asked.
                details.setPackageMediaEntityBack(new ComboDetails.PackageMediaEntityBack() {
                    @Override
                    public List<MyComboBean.PackageMediaEntity> setsetPackageMediaEntities() {
                        return bean.getPackage_media();
                    }
                });
                ft.replace(R.id.fragment_fl, details);
                // commitAllowingStateLoss does not throw if the network callback lands after the
                // activity has saved its state; the price is that this replace can be lost on
                // restore.
                ft.commitAllowingStateLoss();
            } else if ("2".equals(bean.getUse_secene())) {
                EnComboDetailsWebView web = new EnComboDetailsWebView();
                Bundle bundle = new Bundle();
                bundle.putString("data", bean.getContent());
                web.setArguments(bundle);
                ft.replace(R.id.fragment_fl, web);
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Same flow as getOtherComboDetails, but against the user-package endpoint, keyed by "id"
     * instead of "cid", and storing into bean.
     */
    private void getMyComboDetails() {
        showProgressDialog(null);
        RequestParams params = new RequestParams();
        params.put("id",comboid);
        params.put("android",1);
        EnWebUtil.getInstance().post(this, new String[]{"UserPackage", "findOneUserPackage"}, params, new EnWebUtil.AesListener2() {
            @Override
            public void onSuccess(String resultCode, String message, String result) {
                dismissProgressDialog();
                if("1".equals(stu)){
                    result =result.replace("\\\\\\","")
                            .replace("\\\"", "\"")
                            .replace("\"[", "[")
                            .replace("]\"", "]")
                            .replace("\\\\u", "\\u");
                }
                try {
                    bean = JsonUtils.getBean(new JSONObject(result), MyComboBean.class);
                    setData(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(EnComboDetails.this, "获取详情信息失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                dismissProgressDialog();
                Toast.makeText(EnComboDetails.this, "获取详情信息失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Mirrors setOtherData for an owned combo. Here the count is a string from the server, and no
     * sold-out check changes the button.
     */
    private void setData(final MyComboBean bean) {
        if(bean!=null){
            ImageLoader.getInstance().displayImage(bean.getPackage_logo(), comboImage);
            comboTitle.setText(bean.getPackage_title());
            comboContent.setText(bean.getAd_desc());
            originalPrice.setText("¥" + bean.getPackage_old_price());
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);////中间画横线
            comboPrice.setText("¥" + bean.getPackage_price());
            String countPack = bean.getCount();
            // The server may send the count as the literal text "null" or as nothing; both cases
            // make the label show a remaining count of 0.
            if ("null".equals(countPack) || TextUtils.isEmpty(countPack)){
                countPack = "0";
            }
            comboHandle.setText("还剩余" + countPack + "份");

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            radiobuttonAll.setChecked(true);
            if ("9".equals(bean.getMedia_type()) && "1".equals(bean.getUse_secene())) {
                ComboDetails details = new ComboDetails();
                details.setPackageMediaEntityBack(new ComboDetails.PackageMediaEntityBack() {
                    @Override
                    public List<MyComboBean.PackageMediaEntity> setsetPackageMediaEntities() {
                        return bean.getPackage_media();
                    }
                });
                ft.replace(R.id.fragment_fl, details);
                ft.commitAllowingStateLoss();
            } else if ("2".equals(bean.getUse_secene())) {
                EnComboDetailsWebView web = new EnComboDetailsWebView();
                Bundle bundle = new Bundle();
                String data = null;
                if (bean != null) {
                    data = bean.getContent();
                } else {
                    data = therbean.getContent();
                }
                bundle.putString("data", data);
                web.setArguments(bundle);
                ft.replace(R.id.fragment_fl, web);
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.en_activity_combo_details);
    }

    @Override
    protected boolean isShareActivity() {
        return true;
    }

    /**
     * One handler serves the three views bound in the injector. Every branch does nothing until a
     * bean has loaded, so taps made while the request is pending have no effect.
     */
    @OnClick({R.id.radiobutton_all, R.id.radiobutton_best,R.id.snapped_up_immediately})
    public void Onclick(View view) {
        // A transaction is started on every click, but only the fragment branches commit it; the
        // action-button branch leaves it uncommitted.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        String data,mediatype,userSecene;
        switch (view.getId()) {
            // Rebuilds the fragment chosen on load, using bean when present and therbean
            // otherwise. Plain commit suits a click, which arrives while the activity is resumed
            // and its state is not yet saved.
            case R.id.radiobutton_all:
                if(bean!=null||therbean!=null){
                    mediatype = bean==null?therbean.getMedia_type():bean.getMedia_type();
                    userSecene = bean==null?therbean.getUse_secene():bean.getUse_secene();
                    if("9".equals(mediatype) && "1".equals(userSecene)){
                        ComboDetails details = new ComboDetails();
                        details.setPackageMediaEntityBack(new ComboDetails.PackageMediaEntityBack() {
                            // The list is looked up when the fragment asks for it, so it reflects
                            // whichever bean is set at that moment.
                            @Override
                            public List<MyComboBean.PackageMediaEntity> setsetPackageMediaEntities() {
                                List<MyComboBean.PackageMediaEntity> packageMediaEntities = null;
                                if (bean == null) {
                                    packageMediaEntities = therbean.getPackage_media();
                                } else {
                                    packageMediaEntities = bean.getPackage_media();
                                }
                                return packageMediaEntities;
                            }
                        });
                        ft.replace(R.id.fragment_fl, details);
                        ft.commit();
                    }else if("2".equals(userSecene)){
                        EnComboDetailsWebView web = new EnComboDetailsWebView();
                        Bundle bundle = new Bundle();
                        if(bean!=null){
                            data = bean.getContent();
                        }else{
                            data = therbean.getContent();
                        }
                        bundle.putString("data", data);
                        web.setArguments(bundle);
                        ft.replace(R.id.fragment_fl,web);
                        ft.commit();
                    }
                }
            break;
            // Shows the effect page HTML from effect_show in a web view, again preferring bean
            // over therbean.
            case R.id.radiobutton_best:
                if(bean!=null||therbean!=null){
                    EnComboDetailsWebView web = new EnComboDetailsWebView();
                    Bundle bundle = new Bundle();
                    if(bean!=null){
                        data = bean.getEffect_show();
                    }else{
                        data = therbean.getEffect_show();
                    }
                    bundle.putString("data", data);
                    web.setArguments(bundle);
                    ft.replace(R.id.fragment_fl,web);
                    ft.commit();
                }
            break;
            case R.id.snapped_up_immediately:
               if(bean!=null||therbean!=null){
                   // USENUM passes the owned combo as Gson JSON under "combo"; BUYNUM passes the
                   // on-sale combo under "cid". A disabled sold-out button receives no clicks, so
                   // the payment screen never opens for it.
                   if(intExtra==USENUM){
                       Intent intent = new Intent(this, EnRequireComboActivity.class);
                       intent.putExtra("combo",new Gson().toJson(bean));
                       startActivity(intent);
                   }else if(intExtra==KEFU){

                       // The chat SDK must finish init before its intent can be built. On success,
                       // the client info comes from the logged-in PE user, with gender and phone
                       // sent blank and the user ID in the comment field.
                       MQConfig.init(this, "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
                           @Override
                           public void onSuccess(String clientId) {
                               User_For_pe user = AppContext.getInstance().getPEUser();
                               HashMap<String, String> clientInfo = new HashMap<String, String>();
                               clientInfo.put("name", user.getName());
                               clientInfo.put("avatar", user.getAvatar());
                               clientInfo.put("gender", "");
                               clientInfo.put("tel", "");
                               clientInfo.put("comment", user.getUid());
                               Intent intent = new MQIntentBuilder(EnComboDetails.this).setClientInfo(clientInfo).build();
                               startActivity(intent);
                           }

                           @Override
                           public void onFailure(int code, String message) {
                               // An init failure only shows a toast; the failure code and message
                               // are not shown to the user.
                               Toast.makeText(EnComboDetails.this, "int failure", Toast.LENGTH_SHORT).show();
                           }
                       });
                   }else if(intExtra ==BUYNUM){
                       Intent intent = new Intent(this, EnComboPayment.class);
                       intent.putExtra("cid",new Gson().toJson(therbean));
                       startActivity(intent);
                   }
               }
                break;

        }
    }


}
