/*
 * Lets the user set the per-person promotion amount and the number of people, tick the screenshot
 * and fans-only options, and confirm. All of it works against static state in Create_Generalize: g
 * holds the draft being built, lc holds limits and prices, and selectedList holds the chosen
 * roles. initView installs a one-decimal filter and two text watchers that check each field
 * against lc's limits, set isCostOK and isOK, and show the subtotal in iv1 and the fee-inclusive
 * total in allcoast. onResume reloads both fields from g, which runs those watchers again. A
 * confirm click checks the flags and writes amount, count, total, options and roles back to
 * Create_Generalize before finishing.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.content.Intent;
import android.support.percent.PercentRelativeLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.PersonEntity;
import com.lanvinia.adwlf.ui.activity.BeasActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Generalize_Cost extends BeasActivity {

    @InjectView(R.id.g_cost_text)
    TextView gCostTitle;
    @InjectView(R.id.all_cost_ok)
    EditText singleCostOk;

    @InjectView(R.id.g_person_title)
    TextView gPersonTitle;
    @InjectView(R.id.all_person_ok)
    EditText allPersonOk;

    @InjectView(R.id.iv1)
    TextView iv1;

    @InjectView(R.id.cost_advanced)
    PercentRelativeLayout costAdvanced;
    @InjectView(R.id.g_screenshot)
    CheckBox gScreenshot;
    @InjectView(R.id.g_fans)
    CheckBox gFans;
    @InjectView(R.id.g_cost_ok)
    Button gCostOk;


    @InjectView(R.id.all_fans_num)
    TextView fanNum;
    @InjectView(R.id.cost_gotu_person)
    PercentRelativeLayout gotuperson;

    @InjectView(R.id.iv2)
    TextView presoncoast;
    @InjectView(R.id.ivall)
    TextView allcoast;

    /**
     * This is a working copy of the chosen roles; it is static and is handed back through
     * Create_Generalize.setSelectedList only on a valid confirm.
     */
    public static List<PersonEntity> pushroles;
    /**
     * Mirrors the screenshot checkbox and is written to g as "1" or "0" on confirm.
     */
    private boolean have = false;
    /**
     * Mirrors the fans checkbox; while true, the count watcher skips the lower limit and caps the
     * count at the fan count.
     */
    private boolean isFans = false;
    /** The count field passed its checks; isCostOK is the single cost field's. Confirm needs both. */
    private boolean isOK = true;
    private boolean isCostOK = true;
    /**
     * This is the most digits the amount filter lets stand after the decimal point.
     */
    private int DECIMAL_DIGITS = 1;

    @Override
    public void setThisContentView() {
        // A new list is filled from selectedList, so adding or removing roles here leaves
        // selectedList unchanged until confirm. setContentView must come before
        // ButterKnife.inject, which looks the views up in that layout.
        pushroles = new ArrayList<PersonEntity>();
        pushroles.addAll(Create_Generalize.selectedList);
        setContentView(R.layout.activity_g_cost);
        ButterKnife.inject(this);
    }

    @Override
    public int setTitleId() {
        return R.id.g_cost_title;
    }

    @Override
    public CharSequence setTitleName() {
        return "推广费用";
    }

    @Override
    public void initView() {

        InputFilter lengthfilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 删除等特殊字符，直接返回
                if ("".equals(source.toString())) {
                    return null;

                }
                // Rejects input that would put more than DECIMAL_DIGITS digits after an existing
                // point. With dest "12.5" and the cursor at the end, dstart = dend = 4 and index =
                // 2, so mlength is 2 > 1. The filter then returns the empty range 4..4 and the
                // keystroke is dropped. Typing before the point gives mlength ≤ 0 and is allowed.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dend - index;
                    if (mlength > DECIMAL_DIGITS) {
                        return dest.subSequence(dstart, dend);

                    }
                }
                return null;
            }
        };
        singleCostOk.setFilters(new InputFilter[]{lengthfilter});


        allPersonOk.setHint("推广人数不能少于" + Create_Generalize.lc.getFreemedia_num_zd());
        singleCostOk.setHint("单个推广金额不能少于" + Create_Generalize.lc.getFreemedia_cast_zd());
        // The listeners are registered before the setChecked calls below so that restoring g's
        // options fires them. setChecked fires only on a change, which is why a false value leaves
        // have and isFans at their initial false.
        gScreenshot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    have = true;
                } else {
                    have = false;
                }
            }
        });
        gFans.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    isFans = true;
                    // Set before setText, so the count watcher's verdict on the fan count stands.
                    isOK = true;
                    // Filling the count with the fan count runs the count watcher, which then
                    // checks it against user_num.
                    allPersonOk.setText(Create_Generalize.lc.getFans_num() + "");
                } else {
                    isFans = false;
                }
            }
        });
        // Option flags in g are the strings "1" or "0"; any other value leaves the box unchecked.
        gScreenshot.setChecked("1".equals(Create_Generalize.g.getIsneedscreenshot()));
        gFans.setChecked("1".equals(Create_Generalize.g.getIsfans()));

        singleCostOk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String[] split = s.toString().split("//.");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String string = singleCostOk.getText().toString();
                // A lone decimal point is no amount yet, like an empty field.
                if (!TextUtils.isEmpty(string) && !".".equals(string)) {
                    isCostOK = true;
                    // The minimum is parsed from lc's string. With a minimum of "0.5", typing
                    // "0.3" shows the error and sets isCostOK to false. Any amount at or above the
                    // minimum keeps isCostOK true, whether or not a count is entered.
                    if (Double.valueOf(string) < Double.valueOf(Create_Generalize.lc.getFreemedia_cast_zd())) {
                        singleCostOk.setError("单个推广金额过少");
                        isCostOK = false;
                    } else if (!TextUtils.isEmpty(allPersonOk.getText().toString())) {

                        DecimalFormat df = new DecimalFormat("0.00");
                        // RoundingMode.DOWN truncates the subtotal shown in iv1 to two decimals;
                        // 2.5 × 3 shows as "￥7.50".
                        df.setRoundingMode(RoundingMode.DOWN);

                        double subtotal = Double.valueOf(string) * Double.valueOf(allPersonOk.getText().toString());
                        String format = df.format(subtotal);
                        System.out.println("gggggggggggggggg  " + Create_Generalize.g.getFreemedia_money());
                        iv1.setText("￥" + format);
                        setAllCoastForServeCoast();
                    }
                } else {
                    isCostOK = false;
                }

            }

        });

        allPersonOk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = allPersonOk.getText().toString();
                try {
                    if (!TextUtils.isEmpty(string)) {

                        // The checks run in order, and the first failure sets the error and clears
                        // isOK. The lower limit applies only when not fans-only, user_num caps
                        // every count, and fans-only counts must also lie between 1 and the fan
                        // count.
                        if (!isFans && (Integer.valueOf(string) < Create_Generalize.lc.getFreemedia_num_zd())) {
                            allPersonOk.setError("推广人数过少");
                            isOK = false;
                        } else if (Integer.valueOf(string) > Create_Generalize.lc.getUser_num()) {
                            allPersonOk.setError("推广人数过多");
                            isOK = false;
                        } else if (isFans && (Integer.valueOf(string) > Create_Generalize.lc.getFans_num())) {
                            allPersonOk.setError("超出粉丝数量");
                            isOK = false;
                        } else if (isFans && (Integer.valueOf(string) < 1)) {
                            allPersonOk.setError("人数不够");
                            isOK = false;
                        } else if (!TextUtils.isEmpty(allPersonOk.getText().toString())) {

                            DecimalFormat df = new DecimalFormat("0.00");
                            df.setRoundingMode(RoundingMode.DOWN);

                            // This parses the amount field as a Double; its own watcher keeps it
                            // to one decimal.
                            double subtotal = Double.valueOf(singleCostOk.getText().toString()) * Integer.valueOf(string);
                            String format = df.format(subtotal);
                            iv1.setText("￥" + format);
                            isOK = true;
                            setAllCoastForServeCoast();
                        }
                    } else {
                        isOK = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    allPersonOk.setError("推广人数过多");
                    if (isFans) {
                        allPersonOk.setError("超出粉丝数量");
                    }

                }

            }
        });

    }

    @OnClick({R.id.cost_gotu_person, R.id.g_cost_ok, R.id.cost_advanced})
    public void OnClick(View v) {


        switch (v.getId()) {
            case R.id.cost_gotu_person:
                startActivity(new Intent(this, ChoosePersonActivity.class));
                break;
            case R.id.g_cost_ok:
                // iv1 holds a currency sign followed by the subtotal, so substring(1) drops the
                // sign before parsing. The subtotal is compared with the single-amount minimum
                // from lc.
                String s = iv1.getText().toString();
                String freemedia_cast_zd = Create_Generalize.lc.getFreemedia_cast_zd();
                if (Double.valueOf(s.substring(1, s.length())) < Double.valueOf("" + freemedia_cast_zd)) {
                    Toast.makeText(this, Create_Generalize.lc.getFreemedia_cast_zd_alert(), Toast.LENGTH_SHORT).show();
                } else if (isOK && isCostOK) {
                    Create_Generalize.g.setFreemedia_cast(singleCostOk.getText().toString());
                    // The stored total is amount × count plus the role prices; the service fee
                    // shown in allcoast is not included.
                    Create_Generalize.g.setTotalcost(((Double.valueOf(singleCostOk.getText().toString()) * Integer.valueOf(allPersonOk.getText().toString())) + Double.valueOf(getPersonCoast())) + "");

                    if (!allPersonOk.getText().toString().equals(Create_Generalize.g.getFreemedia_select())) {
                        Create_Generalize.g.setFreemedia_select(allPersonOk.getText().toString());
                    }
                    if (have) {
                        Create_Generalize.g.setIsneedscreenshot("1");
                    } else {
                        Create_Generalize.g.setIsneedscreenshot("0");
                    }
                    if (isFans) {
                        Create_Generalize.g.setIsfans("1");
                    } else {
                        Create_Generalize.g.setIsfans("0");
                    }

                    // This publishes the working role copy; ischange is then set on
                    // Create_Generalize before the screen closes.
                    Create_Generalize.setSelectedList(pushroles);
                    Create_Generalize.ischange = true;
                    finish();
                } else {
                    Toast.makeText(this, "请正确的填写相关信息", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // setText runs the amount watcher, which uses the count field's current content. The next
        // line then runs the count watcher with both fields loaded. iv1 is overwritten afterwards,
        // so it shows g's stored total rather than the freshly computed subtotal.
        singleCostOk.setText(Create_Generalize.g.getFreemedia_cast());

        allPersonOk.setText(Create_Generalize.g.getFreemedia_select());
        iv1.setText("￥" + Create_Generalize.g.getTotalcost());

        // The role total is read from pushroles on every resume.
        presoncoast.setText("￥" + getPersonCoast());
        fanNum.setText("你的粉丝人数：" + Create_Generalize.lc.getFans_num());
    }


    /**
     * 计算出平台的服务费用
     * 总金额（推广费用+角色费用）*平台费用
     */
    private void setAllCoastForServeCoast() {

        // This format has no explicit rounding mode, so it rounds rather than truncating like the
        // iv1 subtotal.
        DecimalFormat df = new DecimalFormat("0.00");

        // The fee rate comes from lc as a string and multiplies the amount × count plus the role
        // prices. With amount 1.5, count 10, roles 20 and rate 0.1, the base is 35 and the fee is
        // "3.50". The two-decimal fee string is parsed back before adding, so the total is 38.50.
        double fee = (Double.valueOf(singleCostOk.getText().toString()) * Integer.valueOf(allPersonOk.getText().toString()) + Double.valueOf(getPersonCoast())) * Double.valueOf(Create_Generalize.lc.getApp_server());
        String format = df.format(fee);

        double total = (Double.valueOf(singleCostOk.getText().toString()) * Integer.valueOf(allPersonOk.getText().toString())) + Double.valueOf(format) + Double.valueOf(getPersonCoast());
        String all = df.format(total);

        allcoast.setText("¥" + all);

    }


    /**
     * 计算总共选中的角色价格
     */
    private String getPersonCoast() {
        int all = 0;
        // An empty list skips the loop and yields "0", which every caller parses as a number. Role
        // prices are summed into an int.
        if (pushroles.size() > 0) {
            for (PersonEntity p : pushroles) {
                System.out.println(p.getRoles_money());
                all += p.getRoles_money();
            }
        }
        return "" + all;
    }

}
