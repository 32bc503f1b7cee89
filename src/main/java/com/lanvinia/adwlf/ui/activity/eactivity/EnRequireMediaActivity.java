/*
 * Collects the details of a media promotion order and adds the order to the shopping cart. The
 * form has a title, a keyword, start and end dates, two checkboxes, and either a link or typed
 * content. The views must be injected in setThisContentView before onCreateDataForView runs,
 * because the listeners and defaults set up there use them. The shared flag records which of the
 * link and content fields is active; the tab listeners switch it and isCompleteInfo reads it. On
 * submit, the form is validated and then posted with the media list from EnSelectUtil; a success
 * response opens EnShopSuccessActivity.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvinia.adwlf.EnConstants;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.entitys.MultiMediaEntity;
import com.lanvinia.adwlf.dialogs.EnSelectTimeDialog;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.ui.activity.basic.EnSuperActivity;
import com.lanvinia.adwlf.util.EToastUtil;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.utils.EnSelectUtil;
import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnRequireMediaActivity extends EnSuperActivity {

    /**
     * Epoch milliseconds, set by initData and the date pickers, and sent to the server divided
     * down to seconds.
     */
    private long start_time,end_time;
    /**
     * 1 means the typed content field (et_content2) is active and 2 means the link field
     * (et_content) is active; it also stops a tab from replaying its slide.
     */
    private  int flag;
    /**
     * Day precision only: labels are written with it and parsed back with it in isCompleteInfo, so
     * a parsed label gives midnight of that day.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @InjectView(R.id.et_title)
    EditText et_title;

    @InjectView(R.id.et_keyword)
    EditText et_keyword;
    @InjectView(R.id.tv_time_start)
    TextView tv_time_start;
    @InjectView(R.id.tv_time_end)
    TextView tv_time_end;

    @InjectView(R.id.tv_add_link)
    TextView tv_add_link;
    @InjectView(R.id.tv_hand_write)
    TextView tv_hand_write;
    @InjectView(R.id.et_content)
    EditText et_content;

    @InjectView(R.id.cb_agree_alter)
    CheckBox cb_agree_alter;
    @InjectView(R.id.cb_agree_turn)
    CheckBox cb_agree_turn;

    @InjectView(R.id.tv_put_shopcar)
    TextView tv_shopcar;
    @InjectView(R.id.tv_money_all)
    TextView tv_money;

    @InjectView(R.id.et_content2)
    EditText et_content2;
    @Override
    public void onCreateDataForView() {

        // Listeners are attached before initData fills in defaults; neither step depends on the
        // other's result.
        initLinstener();


        initData();


    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.en_activity_require_of_media);
        // Must follow setContentView, because the injector looks the ids up in the inflated
        // layout.
        ButterKnife.inject(this);
    }

    private void initLinstener() {

        tv_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless every check in isCompleteInfo passes.
                if(isCompleteInfo()){
                    putToShopCar();
                }

            }
        });

        tv_time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current end_time; a selection stores the raw
                // milliseconds and shows only the day, for example "2025-01-05", formatted with
                // format.
                EnSelectTimeDialog dialog = new EnSelectTimeDialog();
                dialog.setInitDate(new Date(end_time));
                dialog.show(getFragmentManager(),"end");
                dialog.setSelectLinstener(new EnSelectTimeDialog.onSelectListener() {
                    @Override
                    public void onSelectFinish(long time) {

                        end_time = time;

                        Date date = new Date(time);
                        tv_time_end.setText(format.format(date));
                    }
                });
            }
        });

        tv_time_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the end picker, but for start_time; isCompleteInfo checks that
                // start_time is more than a day ahead.
                EnSelectTimeDialog dialog = new EnSelectTimeDialog();
                dialog.setInitDate(new Date(start_time));
                dialog.show(getFragmentManager(),"start");
                dialog.setSelectLinstener(new EnSelectTimeDialog.onSelectListener() {
                    @Override
                    public void onSelectFinish(long time) {

                        start_time = time;
                        Date date = new Date(time);

                        tv_time_start.setText(format.format(date));
                    }
                });
            }
        });

        tv_add_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The colours are set before the flag check, so tapping the tab that is already
                // active still restyles both tabs.
                tv_hand_write.setTextColor(Color.GRAY);
                tv_add_link.setTextColor(Color.parseColor("#ff8307"));
                et_content.setVisibility(View.VISIBLE);

                // Already in link mode, so the slide is skipped and the fields keep their current
                // state.
                if(flag == 2){
                    return;
                }
                flag = 2;

                // With a 300px field, the link field starts 320px to the right and slides to 0,
                // while the content field slides from 0 to -320, off to the left.
                TranslateAnimation animation1 = new TranslateAnimation( et_content2.getWidth()+20,   0,  0, 0);
                TranslateAnimation animation2 = new TranslateAnimation(  0,  -et_content2.getWidth()-20,0, 0);

                animation1.setDuration(500);
                animation2.setDuration(500);

                et_content2.startAnimation(animation2);
                et_content.startAnimation(animation1);

                // Only the incoming animation has a listener; when it ends, the outgoing field is
                // hidden and cleared, so only the active field has text to submit.
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        et_content.setVisibility(View.VISIBLE);
                        et_content2.setVisibility(View.GONE);
                        et_content2.setText("");

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        tv_hand_write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_hand_write.setTextColor(Color.parseColor("#ff8307"));
                tv_add_link.setTextColor(Color.GRAY);
                // Mirrors the link tab: the text field enters from the left and the link field
                // leaves to the right. It is made visible first, as a gone view runs no animation.
                et_content2.setVisibility(View.VISIBLE);
                if(flag == 1){
                    return;
                }
                flag =1;

                // Offsets mirror the link tab: for a 300px field, content moves from -320 to 0 and
                // the link moves from 0 to 320.
                TranslateAnimation animation1 = new TranslateAnimation( -et_content2.getWidth()-20,   0,  0, 0);
                TranslateAnimation animation2 = new TranslateAnimation(  0,  et_content2.getWidth()+20,0, 0);

                animation1.setDuration(500);
                animation2.setDuration(500);

                et_content2.startAnimation(animation1);
                et_content.startAnimation(animation2);

                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Clears the link so that the "url" parameter is sent empty while in
                        // content mode.
                        et_content.setVisibility(View.GONE);
                        et_content2.setVisibility(View.VISIBLE);
                        et_content.setText("");

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        // The toolbar back button and the hardware back key both show the exit dialog instead of
        // closing the form directly.
        setOnBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void initData() {
        setAcitityTitle("媒体推广要求");

        // The total comes from EnSelectUtil, which also supplies the media list posted by
        // putToShopCar.
        tv_money.setText("共计：¥ "+ EnSelectUtil.getMoney());

        Date date = new Date();
        // Both times default to now plus two days, so the one-day check still accepts them later on.
        end_time = start_time = System.currentTimeMillis()+1000*60*60*24*2;
        // date now holds the default start, and it renders the same day into both labels.
        date.setTime(start_time);
        start_time = date.getTime();
        tv_time_start.setText(format.format(date));
        tv_time_end.setText(format.format(date));
        // Starts in content mode, so validation asks for et_content2 until the link tab is chosen.
        flag = 1;
    }




    /**
     * The checks run in a fixed order: title, keyword, the active field, then the dates. The first
     * failure shows a toast and returns false.
     */
    private boolean isCompleteInfo() {
        boolean complete = false;
        if(TextUtils.isEmpty(et_title.getText().toString())){
            EToastUtil.show(EnRequireMediaActivity.this,"请填写文章标题");
        }else if(TextUtils.isEmpty(et_keyword.getText().toString())){
            EToastUtil.show(EnRequireMediaActivity.this,"请填写关键字");
        }else if(TextUtils.isEmpty(et_content.getText().toString()) && flag == 2){
            EToastUtil.show(EnRequireMediaActivity.this,"请填写链接");
        }else if(TextUtils.isEmpty(et_content2.getText().toString()) && flag == 1){
            EToastUtil.show(EnRequireMediaActivity.this,"请填写内容");
        }else{
            try {
                // One day is 86,400,000 ms. The default start of now plus 172,800,000 ms passes;
                // any start within the next day is rejected.
                if(start_time < System.currentTimeMillis() + 1000*60*60*24){
                    EToastUtil.show(EnRequireMediaActivity.this,"投放时间需大于1至2天");
                    return complete;
                }
                // The ordering check uses the day labels and not the raw times: an end on the same
                // day as the start passes, and an end on an earlier day is rejected.
                long s_time = format.parse(tv_time_start.getText().toString()).getTime();
                long e_time = format.parse(tv_time_end.getText().toString()).getTime();
                if(e_time <= s_time && !tv_time_end.getText().equals(tv_time_start.getText())){
                    EToastUtil.show(EnRequireMediaActivity.this,"请检查结束时间");
                    return complete;
                }
            } catch (ParseException e) {
                EshareLoger.logI("时间错了");

            }
            complete = true;
        }
        return complete;
    }

    private void putToShopCar(){
        RequestParams params = new RequestParams();
        params.add("title",et_title.getText().toString());
        // Milliseconds become whole seconds as text, for example 172,800,000 ms gives "172800".
        params.add("start_time",""+start_time/1000);
        params.add("end_time",""+end_time/1000);
        params.add("keyword", et_keyword.getText().toString());
        // Both fields are always sent; the inactive one was emptied when its tab lost focus.
        params.add("url", ""+et_content.getText().toString());
        params.add("content", ""+et_content2.getText().toString());
        // Each checkbox maps to "1" when ticked and "2" when not; is_reprint below follows the
        // same rule.
        if(cb_agree_alter.isChecked()){
            params.add("is_edit","1");
        }else{
            params.add("is_edit","2");
        }

        if(cb_agree_turn.isChecked()){
            params.add("is_reprint","1");
        }else{
            params.add("is_reprint","2");
        }
        params.add("media_type","9");
        // One map per selected media entity, each carrying six keys, with the same media_type as
        // the top-level parameter.
        List<Map<String,String>> list = new ArrayList<>();

                for (MultiMediaEntity entity : EnSelectUtil.getSelectList()) {

                    Map<String,String> map = new HashMap<>();

                    map.put("id",entity.getMedia().getId());
                    map.put("uid", entity.getMedia().getUid());
                    map.put("mid", entity.getMedia().getMid());
                    map.put("media_name", entity.getMedia().getMedia_text());
                    map.put("media_type", "9");
                    map.put("media_logo", entity.getMedia().getMedia_logo());
                    list.add(map);
                }
        params.put("media_info",list);


        // The dialog stays up until a callback runs; the success, error-code and failure paths
        // each dismiss it.
        showProgressDialog("正在提交信息。。。");
        EnWebUtil.getInstance().post(EnRequireMediaActivity.this, EnConstants.URL_SHOPCAR_MEDIA, params, new EnWebUtil.AesListener2() {
            @Override
            public void onSuccess(String errorCode, String errorMsg, String data) {
                EshareLoger.logI("onSucess:"+errorCode+", "+errorMsg+", "+data);
                // Only the code "0" counts as success; any other code shows the server's errorMsg
                // and leaves the form open for retry.
                if(errorCode.equals("0")){
                    EToastUtil.show(EnRequireMediaActivity.this,"加入购物车成功！");
                    dismissProgressDialog();
                    finishOrder();
                }else{
                    EToastUtil.show(EnRequireMediaActivity.this,errorMsg);
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFail(String result) {
                EshareLoger.logI("onFail:"+result);
                EToastUtil.show(EnRequireMediaActivity.this,"发生未知错误");
                dismissProgressDialog();

            }
        });
    }
    private void finishOrder(){
        // Tells the success screen that a media order was placed; finish then removes this form
        // from the back stack.
        Intent intent = new Intent(this,EnShopSuccessActivity.class);
        intent.putExtra("type", "media");
        startActivity(intent);
        finish();
    }

    @Override
    protected boolean isEnterpriseActivity() {
        return true;
    }
}
