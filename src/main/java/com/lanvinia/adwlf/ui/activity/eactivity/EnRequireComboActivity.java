/*
 * Collects a promotion request for a media package: a title, keywords, a date range, a link or
 * written content, and two permission checkboxes. The package arrives as JSON in the intent and is
 * parsed once; its media list is later copied into the request. Click handlers update the shared
 * start_time, end_time and flag fields. isCompleteInfo reads those fields to validate the form,
 * and only when it passes does putToShopCar post everything to the shopping cart endpoint. A
 * successful reply opens the success screen and closes this one, while both back actions go
 * through an exit dialog.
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

import com.google.gson.Gson;
import com.lanvinia.adwlf.EnConstants;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.entitys.MyComboBean;
import com.lanvinia.adwlf.dialogs.EnSelectTimeDialog;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.ui.activity.basic.EnSuperActivity;
import com.lanvinia.adwlf.util.EToastUtil;
import com.lanvinia.adwlf.util.EshareLoger;
import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 套餐投放要求
 *
 */
public class EnRequireComboActivity extends EnSuperActivity {

    /**
     * Intent extra key; its value must be the package serialized as JSON in the form MyComboBean
     * expects.
     */
    public static final String COMBO = "combo";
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
    /**
     * Parsed package from the intent. putToShopCar reads its id and media list from it.
     */
    private MyComboBean myComboBean;
    /**
     * Selected end and start as epoch milliseconds, written by the date dialogs and sent to the
     * server divided by 1000.
     */
    private long end_time;
    private long start_time;
    /**
     * Shared by the label display and isCompleteInfo's parsing, so a label holds only the day: any
     * time on a given day formats to the same yyyy-MM-dd text.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    //1 手写内容，2 添加链接
    private int flag;

    @Override
    public void onCreateDataForView() {
        // initLinstener runs before initData sets the defaults, and both dereference the views, so
        // setThisContentView must already have injected them.
        String s = getIntent().getStringExtra(COMBO);
        Gson gson = new Gson();
        myComboBean = gson.fromJson(s, MyComboBean.class);
        initLinstener();
        initData();
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.en_activity_require_of_media);
        // Injection must follow setContentView, because the injector looks up each id in the
        // inflated layout.
        ButterKnife.inject(this);
    }

    private void initLinstener() {
        // Submission happens only when validation passes; isCompleteInfo shows its own toast when
        // it fails.
        tv_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCompleteInfo()) {
                    putToShopCar();
                }
            }
        });
        //日历点击
        tv_time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog opens on each click, starting at the current end_time. Its listener
                // writes the chosen time to both the field and the label, which keeps them in
                // step; the start date below follows the same pattern.
                EnSelectTimeDialog dialog = new EnSelectTimeDialog();
                dialog.setInitDate(new Date(end_time));
                dialog.show(getFragmentManager(), "end");
                dialog.setSelectLinstener(new EnSelectTimeDialog.onSelectListener() {
                    @Override
                    public void onSelectFinish(long selectTime) {
                        end_time = selectTime;
                        Date date = new Date(selectTime);
                        tv_time_end.setText(format.format(date));
                    }
                });
            }
        });
        //日历
        tv_time_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnSelectTimeDialog dialog = new EnSelectTimeDialog();
                dialog.setInitDate(new Date(start_time));
                dialog.show(getFragmentManager(), "start");
                dialog.setSelectLinstener(new EnSelectTimeDialog.onSelectListener() {
                    @Override
                    public void onSelectFinish(long selectTime) {
                        start_time = selectTime;
                        Date date = new Date(selectTime);
                        tv_time_start.setText(format.format(date));
                    }
                });
            }
        });
        tv_add_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to link mode: the link tab is highlighted, and the link field is shown
                // before sliding in, because a gone view plays no animation.
                tv_hand_write.setTextColor(Color.GRAY);
                tv_add_link.setTextColor(Color.parseColor("#ff8307"));
                et_content.setVisibility(View.VISIBLE);
                // The guard skips the animation when link mode is already active, so repeated
                // clicks on the tab don't replay it.
                if (flag != 2) {

                    flag = 2;
                    // Offsets are the field width plus 20 px, so with a 300 px wide field, the
                    // link field slides from x=320 to 0 while the content field slides from 0 to
                    // -320, both over 500 ms.
                    TranslateAnimation ta = new TranslateAnimation(et_content2.getWidth() + 20, 0, 0, 0);
                    TranslateAnimation ta2 = new TranslateAnimation(0, -et_content2.getWidth() - 20, 0, 0);
                    ta.setDuration(500);
                    ta2.setDuration(500);
                    et_content2.startAnimation(ta2);
                    et_content.startAnimation(ta);
                    ta.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        // Once the slide-in ends, the content field is gone and its text cleared,
                        // so written content is not carried into a link submission.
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

            }
        });
        tv_hand_write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_hand_write.setTextColor(Color.parseColor("#ff8307"));
                tv_add_link.setTextColor(Color.GRAY);
                // Made visible before sliding, as a gone field runs no animation.
                et_content2.setVisibility(View.VISIBLE);
                if (flag != 1) {
                    flag = 1;
                    // Mirror of the link case: the content field slides in from -(width+20) to 0
                    // while the link field slides out to the right.
                    TranslateAnimation ta = new TranslateAnimation(-et_content2.getWidth() - 20, 0, 0, 0);
                    TranslateAnimation ta2 = new TranslateAnimation(0, et_content2.getWidth() + 20, 0, 0);
                    ta.setDuration(500);
                    ta2.setDuration(500);
                    et_content2.startAnimation(ta);
                    et_content.startAnimation(ta2);
                    ta.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // After the slide the link field is gone and emptied, so a link typed
                            // earlier is not submitted along with written content.
                            et_content.setVisibility(View.GONE);
                            et_content2.setVisibility(View.VISIBLE);
                            et_content.setText("");
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }

            }
        });

        // The title bar back button and, through onBackPressed, the hardware back key both open
        // the exit dialog rather than closing the screen directly.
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
        tv_money.setText("套餐包");
        Date data = new Date();
        // 24 * 3600000 ms is one day (86,400,000 ms), so start and end both default to this time
        // the day after tomorrow, which isCompleteInfo's one-day check still accepts later on.
        start_time = System.currentTimeMillis() + 24 * 3600000 * 2;
        end_time = start_time;
        data.setTime(end_time);
        //从第三天开始
        start_time = data.getTime();
        tv_time_start.setText(format.format(data));
        tv_time_end.setText(format.format(data));
        //设置默认是手写
        flag = 1;
    }

    /**
     * 信息是否填写完毕
     */
    private boolean isCompleteInfo() {
        // Checks run in order: title, keyword, link (mode 2 only), content (mode 1 only), then the
        // dates. The first failure shows its toast and ends with false.
        boolean complete = false;
        if (!TextUtils.isEmpty(et_title.getText().toString())) {
            if (!TextUtils.isEmpty(et_keyword.getText().toString())) {
                //选择添加链接后链接是否为空
                if (!(TextUtils.isEmpty(et_content.getText().toString()) && flag == 2)) {
                    //内容是否为空
                    if (!(TextUtils.isEmpty(et_content2.getText().toString()) && flag == 1)) {
                        complete = true;
                        try {
                            //大于24小时
                            if (start_time < System.currentTimeMillis() + 24 * 3600000) {
                                EToastUtil.show(this, "投放时间需大于1至2天");
                                complete = false;
                                return complete;
                            }
                            // The end is checked on the parsed label dates, at day precision. For
                            // example, start two days out and end one day out gives end_time1 <
                            // start_time1, which is rejected when the label texts do not compare
                            // equal.
                            long start_time1 = format.parse(tv_time_start.getText().toString()).getTime();
                            long end_time1 = format.parse(tv_time_end.getText().toString()).getTime();
                            //结束日期必须大于开始时间
                            if (end_time1 <= start_time1 && !tv_time_end.getText().equals(tv_time_start.getText())) {
                                EToastUtil.show(this, "请检查结束时间");
                                complete = false;
                            }
                        } catch (ParseException e) {
                            EshareLoger.logI("时间错了");
                        }
                    } else {

                        EToastUtil.show(this, "请填写内容");
                    }
                } else {
                    EToastUtil.show(this, "请填写链接");
                }
            } else {
                EToastUtil.show(this, "请填写关键字");
            }
        } else {
            EToastUtil.show(this, "请填写文章标题");
        }
        return complete;
    }

    private void putToShopCar() {
        RequestParams params = new RequestParams();
        //普通信息
        params.add("title", et_title.getText().toString());
        // Times are sent in whole seconds, so 172,800,000 ms becomes "172800"; concatenating with
        // "" turns the long into a string.
        params.add("start_time", start_time / 1000 + "");
        params.add("end_time", end_time / 1000 + "");
        params.add("keyword", et_keyword.getText().toString());
        // Both url and content are always sent, and the inactive mode's field is normally empty
        // because the mode switch clears it.
        params.add("url", et_content.getText().toString() + "");
        params.add("content", et_content2.getText().toString() + "");
        params.add("pid", myComboBean.getId());
        // Each checkbox maps to "1" when checked and "2" when not.
        if (cb_agree_alter.isChecked()) {
            params.add("is_edit", "1");
        } else {
            params.add("is_edit", "2");
        }
        if (cb_agree_turn.isChecked()) {
            params.add("is_reprint", "1");
        } else {
            params.add("is_reprint", "2");
        }
        params.add("media_type", "9");
        List<Map<String, String>> maps = new ArrayList<>();
        List<MyComboBean.PackageMediaEntity> list = myComboBean.getPackage_media();
        // Each package media entry becomes one map, with the entry's pid sent as id. An empty
        // package yields an empty media_info list.
        for (MyComboBean.PackageMediaEntity entity : list) {
            Map<String, String> map = new HashMap<>();
            map.put("id", entity.getPid());
            map.put("uid", entity.getUid());
            map.put("mid", entity.getMid());
            map.put("media_name", entity.getMedia_name());
            map.put("media_type", "9");
            map.put("media_logo", entity.getMedia_logo());
            maps.add(map);
        }
        //套餐内的媒体信息
        params.put("media_info", maps);

        showProgressDialog("正在提交信息。。。");
        // Every response path dismisses the progress dialog. Only code "0" counts as success and
        // moves on; any other code shows the server's msg and leaves the form open for another
        // try.
        EnWebUtil.getInstance().post(this, EnConstants.URL_SHOPCAR_MEDIA, params, new EnWebUtil.AesListener2() {
            @Override
            public void onSuccess(String code, String msg, String data) {
                EshareLoger.logI("onSucess:" + code + ", " + msg + ", " + data);
                if (code.equals("0")) {
                    EToastUtil.show(EnRequireComboActivity.this, "加入购物车成功！");
                    dismissProgressDialog();
                    finishOrder();
                } else {
                    EToastUtil.show(EnRequireComboActivity.this, msg);
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFail(String msg) {
                EshareLoger.logI("onFail:" + msg);
                EToastUtil.show(EnRequireComboActivity.this, "发生未知错误");
                dismissProgressDialog();
            }
        });
    }

    private void finishOrder() {
        // The success screen receives type "media", and this activity finishes so that back does
        // not return to the submitted form.
        Intent i = new Intent(this, EnShopSuccessActivity.class);
        i.putExtra("type", "media");
        startActivity(i);
        finish();
    }

    @Override
    protected boolean isEnterpriseActivity() {
        return true;
    }
}
