/*
 * Second step of creating a promotion: it shows the fees, takes the audience age and gender, a
 * start and end date-time and the chosen interests, then uploads the whole promotion. The
 * Generalize being built comes from the NewGeneralizeControl held object, which was filled by the
 * previous step, and the interest choices come from the shared IIData industry list that the
 * Industry screen marks and onResume reads back. A start and an end are each picked with a date
 * dialog followed by a time dialog, and the picked values are kept in fields until setText checks
 * them. On confirm the inputs are checked, copied into the Generalize and posted, and a successful
 * post closes both creation screens, opens the record list and clears the shared control. initView
 * reads generalize, so setThisContentView must have run first.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.IIData;
import com.lanvinia.adwlf.control.NewGeneralizeControl;
import com.lanvinia.adwlf.ebean.Generalize;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.Industry;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.ui.activity.personal.Generalize_Record;
import com.lanvinia.adwlf.utils.AppUtils;
import com.loopj.android.http.RequestParams;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 新建推广
 */
public class Create_GeneralizeTow extends SuperActivity {

    /**
     * Static handle on the first-step screen, set by setCg, so that a successful upload can finish
     * it as well as this one; it stays null if setCg was never called.
     */
    private static Create_Generalize cg;
    private NewGeneralizeControl newGeneralizeControl1;
    private Generalize generalize;
    private IIData iidata;

    public static void setCg(Create_Generalize g) {
        cg = g;
    }

    @Override
    public void onCreateDataForView() {
        setTitle(R.id.create_g2_title, "新建推广");
        initView();
    }


    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_create_g2);
        // The shared Generalize is fetched here, before initView reads its total cost.
        newGeneralizeControl1 = NewGeneralizeControl.getNewGeneralizeControl(this);
        generalize = newGeneralizeControl1.getGeneralize();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        iidata = IIData.getIIData();
        DecimalFormat df = new DecimalFormat("0.00");
        System.out.println(generalize.getTotalcost() + "dsfdsafa" + Create_Generalize.lc.getApp_server());
        // The fee is the total cost times the server rate, rounded to two places, and the grand
        // total adds that rounded fee, so the shown parts sum to the shown total; for example cost
        // "100" and rate "0.05" give fee "5.00" and total "105.00". A non-numeric cost or rate
        // makes Double.valueOf throw.
        double fee = Double.valueOf(generalize.getTotalcost()) * Double.valueOf(Create_Generalize.lc.getApp_server());
        String format = df.format(fee);
        double total = Double.valueOf(generalize.getTotalcost()) + Double.valueOf(format);
        String all = df.format(total);
        serviceCharge.setText("¥" + format);
        tuiCostCharge.setText("¥" + generalize.getTotalcost());
        allCostTV.setText("¥" + all);
        // The service-fee label and amount are shown only when the rate is above zero; a zero rate
        // hides both.
        if (Double.valueOf(Create_Generalize.lc.getApp_server()) > 0) {
            fuWuFei.setVisibility(View.VISIBLE);
            serviceCharge.setVisibility(View.VISIBLE);
        } else {
            fuWuFei.setVisibility(View.GONE);
            serviceCharge.setVisibility(View.GONE);
        }

        // The order of the age entries is what getAgeType maps by position, while the gender
        // spinner's selected text itself is what gets sent.
        seTextx.setAdapter(new ArrayAdapter<String>(this, R.layout.item_array, new String[]{"不限", "男", "女"}));
        age.setAdapter(new ArrayAdapter<String>(this, R.layout.item_array, new String[]{"不限", "15以下", "15-20", "20-30", "30以上"}));
    }

    @InjectView(R.id.age)
    Spinner age;
    @InjectView(R.id.sex_text)
    Spinner seTextx;
    @InjectView(R.id.service_charge)
    TextView serviceCharge;
    private AlertDialog show;

    @OnClick({R.id.interest, R.id.start_time, R.id.end_time, R.id.g_ok})
    public void OnClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.interest:
                intent = new Intent(this, Industry.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            case R.id.start_time:
                showDTDialog(0);
                break;
            case R.id.end_time:
                // startdelta_T stays 0 until a start time passes the checks in setText, so the end
                // picker opens only after a valid start.
                if (startdelta_T == 0) {
                    Toast.makeText(this, "请先选择开始时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                showDTDialog(1);
                break;
            case R.id.g_ok:
                // The text fields are blank until setText accepts a time, and setText blanks them
                // again when a choice is rejected or cleared, so this checks that both times were
                // accepted.
                if (TextUtils.isEmpty(startTimeText.getText().toString()) | TextUtils.isEmpty(endTimeText.getText().toString())) {
                    Toast.makeText(this, "请选择时间段", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (getType() == null) {
                    Toast.makeText(this, "请选择推广兴趣项", Toast.LENGTH_SHORT).show();
                    return;
                }
                int ageType = getAgeType();
                // The sent age code is the mapped value: positions 0 to 4 give "0", "1", "7", "8"
                // and "6".
                generalize.setAge(ageType + "");
                Log.i("tag", generalize.toString());

                generalize.setGender(seTextx.getSelectedItem().toString());
                generalize.setStartdate(startTimeText.getText().toString());
                generalize.setEnddate(endTimeText.getText().toString());
                generalize.setIidid(getType());
                Log.i("tag", ageType + "nnnnnnnnnnnnnnnn" + generalize.toString());
                upG();
                break;
        }
    }

    /**
     * Any position outside 0 to 4 keeps the initial 0, the same code as the first entry.
     */
    private int getAgeType() {
        int ageType = 0;
        switch (age.getSelectedItemPosition()) {
            case 0:
                ageType = 0;
                break;
            case 1:
                ageType = 1;
                break;
            case 2:
                ageType = 7;
                break;
            case 3:
                ageType = 8;
                break;
            case 4:
                ageType = 6;
                break;
        }

        return ageType;
    }

    private TextView textView;
    private AlertDialog.Builder builder;

    /**
     * 上传
     */
    private void upG() {
        // The filled Generalize is stored back in the shared control before the upload starts.
        newGeneralizeControl1.setGeneralize(generalize);
        com.loopj.android.http.RequestParams rp = new com.loopj.android.http.RequestParams();
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("uid", generalize.getUid());
        requestParams.put("company_name", generalize.getCompany_name());
        requestParams.put("projectname", generalize.getProjectname());
        requestParams.put("imageurl", generalize.getImageurl());
        requestParams.put("projecturl", generalize.getProjecturl());
        requestParams.put("totalcost", generalize.getTotalcost());
        requestParams.put("age", generalize.getAge());
        requestParams.put("gender", generalize.getGender());
        requestParams.put("province", generalize.getProvince());
        requestParams.put("city", generalize.getCity());
        requestParams.put("area", generalize.getArea());
        requestParams.put("startdate", generalize.getStartdate());
        requestParams.put("enddate", generalize.getEnddate());
        requestParams.put("isneedscreenshot", generalize.getIsneedscreenshot());
        requestParams.put("media_select", generalize.getMedia_select());
        requestParams.put("media_cast", generalize.getMedia_cast());
        requestParams.put("media_money", generalize.getMedia_money());
        requestParams.put("freemedia_select", generalize.getFreemedia_select());
        requestParams.put("freemedia_cast", generalize.getFreemedia_cast());
        requestParams.put("freemedia_money", generalize.getFreemedia_money());
        requestParams.put("iid", generalize.getIidid());
        requestParams.put("did", generalize.getDidid());
        requestParams.put("isfans", generalize.getIsfans());

        // pushroles is sent, as its toString text, only when the list exists and has entries;
        // otherwise the key is left out.
        List<Generalize.Pushroles> pushroles = generalize.getPushroles();
        if (pushroles != null && generalize.getPushroles().size() > 0) {
            System.out.println(pushroles);
            requestParams.put("pushroles", pushroles.toString());
        }
        
        // The map is turned into the request parameters by AppUtils.getParmObj, and this result is
        // what gets posted.
        rp = AppUtils.getParmObj(requestParams);
        // A blocking progress dialog with a plain TextView body is shown while the request runs.
        builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        textView = new TextView(this);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        builder.setView(textView);
        textView.setText("提交数据当中...");

        // The dialog handle is kept so onSuccess and onFailure can dismiss it.
        show = builder.show();
        NetworkDownload.jsonPostForCode1(this, "http://api.promo.example/api.php/App/ProjectUpdate", rp, new NetworkDownload.NetworkDownloadCallBackJson() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                // The server's data.pid is stored on the Generalize before the shared control is
                // cleared; the previous screen is then finished, the record list opened and this
                // screen closed.
                generalize.setPid(jsonObject.optJSONObject("data").optString("pid"));
                show.dismiss();
                if (cg != null) {
                    cg.finish();
                }

                startActivity(new Intent(Create_GeneralizeTow.this, Generalize_Record.class));
                NewGeneralizeControl.setNull();
                finish();
            }

            @Override
            public void onFailure() {
                show.dismiss();
                // On failure the Generalize keeps every value, so confirming again resends the
                // same data.
                Toast.makeText(Create_GeneralizeTow.this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取选中的兴趣项ID，未选择时为-1
     */
    private List<Integer> getType() {
        // A null industry list is treated like an empty one, so both give the single-entry list
        // [-1].
        List<Integer> listi = new ArrayList<Integer>();
        List<com.lanvinia.adwlf.ebean.Industry> industryList = IIData.getIIData().getIndustryList();
        if (industryList != null) {
            int size = industryList.size();
            for (int i = 0; i < size; i++) {
                com.lanvinia.adwlf.ebean.Industry industry = industryList.get(i);
                if (industry.isOpt_for()) {
                    listi.add(industry.getIid());
                }
            }
        }
        if (listi.size() < 1) {
            listi.add(-1);
        }
        return listi;
    }

    /**
     * 选择日期
     */
    private void showDTDialog(final int i) {
        // delta_T is the moment the dialog opens and is the earliest start allowed; c also
        // supplies the pickers' defaults, and its seconds become the seconds of the picked moment.
        c = Calendar.getInstance();
        delta_T = c.getTimeInMillis();

        second = c.get(Calendar.SECOND);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                setData(year, monthOfYear, dayOfMonth);

                TimePickerDialog timePickerDialog = new TimePickerDialog(Create_GeneralizeTow.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        setTime(selectedHour, selectedMinute);
                        // The check and the text update happen only once both date and time are
                        // picked; i says whether this was the start (0) or the end (1) picker.
                        setText(i);

                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE) + 1, false);
                timePickerDialog.show();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        datePickerDialog.show();
    }

    /**
     * 设置文本
     */
    private void setText(int i) {
        Calendar c1 = Calendar.getInstance();
        // The picked moment is rebuilt from the date and time fields set by setData and setTime
        // plus the second captured when the dialog opened.
        c1.set(year, monthOfYear, dayOfMonth, hourOfDay, minute, second);
        switch (i) {
            case 0:
                if (delta_T > c1.getTimeInMillis()) {
                    Toast.makeText(this, "时间选择错误请延后", Toast.LENGTH_SHORT).show();
                    startTimeText.setText("");
                    return;
                }

                startdelta_T = c1.getTimeInMillis();
                // An end already picked that is no longer 15 minutes after the new start is cleared.
                if (enddelta_T - startdelta_T < 1000 * 60 * 15) {
                    endTimeText.setText("");
                }
                // Calendar months count from 0, hence the plus one; fields are not zero-padded, so
                // hour 9 and minute 5 show as "9:5:00".
                startTimeText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minute + ":00");
                break;
            case 1:

                // 1000 * 60 * 15 is 900000 ms, fifteen minutes; with a start at 10:00 an end at
                // 10:14 is rejected and 10:15 is accepted. A rejected end leaves the earlier end
                // value and text unchanged.
                boolean tooShort = ((c1.getTimeInMillis() - startdelta_T ) < 1000 * 60 * 15);
                Log.i("tag", c1.getTimeInMillis() + "sssss" + (c1.getTimeInMillis() - startdelta_T) + "ssss" +startdelta_T+ "bbbbbbbbbbbbbbbbbbb");
                if (tooShort) {
                    Toast.makeText(this, "推送时间过短请重新选择", Toast.LENGTH_SHORT).show();
                    return;
                }

                enddelta_T = c1.getTimeInMillis();
                endTimeText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minute + ":00");
                break;
        }

    }

    /**
     * These hold the last picked date, and the fields below the last picked time, until setText
     * combines them.
     */
    private int year;
    private int monthOfYear;
    private int dayOfMonth;

    /**
     * 设置日期
     */
    private void setData(int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMonth = dayOfMonth;
    }

    private int hourOfDay;
    private int minute;

    /**
     * 设置时间
     */
    private void setTime(int hourOfDay, int minute) {
        this.hourOfDay = hourOfDay;
        this.minute = minute;
    }

    @InjectView(R.id.cg2_industry)
    TextView industryTextView;
    @InjectView(R.id.start_time_text)
    TextView startTimeText;
    @InjectView(R.id.end_time_text)
    TextView endTimeText;
    private Calendar c = null;
    private long startdelta_T = 0;
    private long delta_T = 0;
    private long enddelta_T = 0;
    private int second;

    /**
     * Feeds the string's bytes in the platform default charset into the given digest and returns
     * the result as lowercase hex; anything already fed to md is included, and digest() resets it
     * afterwards.
     */
    public static String MD5(String strSrc, MessageDigest md) {
        byte[] bt = strSrc.getBytes();
        md.update(bt);
        String strDes = bytes2Hex(md.digest());
        return strDes;
    }

    private static String bytes2Hex(byte[] bts) {
        String des = "";
        String tmp = null;
        StringBuffer ml = new StringBuffer();
        for (int i = 0; i < bts.length; i++) {
            // Masking with 0xFF maps negative bytes to 0 to 255, and single digits get a leading
            // zero, so 0x0A gives "0a", 0xFF gives "ff", and the output is always two characters
            // per byte.
            tmp = (Integer.toHexString(bts[i] & 0xFF));
            if (tmp.length() == 1) {
                ml.append("0");
            }
            ml.append(tmp);
        }
        des = ml.toString();
        return des;
    }

    @InjectView(R.id.start_time)
    PercentRelativeLayout startTime;
    @InjectView(R.id.iv6)
    ImageView iv6;
    @InjectView(R.id.end_time)
    PercentRelativeLayout endTime;
    @InjectView(R.id.g_ok)
    Button gOk;
    @InjectView(R.id.sex)
    PercentRelativeLayout sex;
    @InjectView(R.id.interest)
    PercentRelativeLayout interestpr;
    @InjectView(R.id.tui_cost_charge)
    TextView tuiCostCharge;
    @InjectView(R.id.all_all_cost)
    TextView allCostTV;
    @InjectView(R.id.fuwufei)
    TextView fuWuFei;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again when the user returns from the Industry screen, so the label shows the
        // current choices; if the list is null the label keeps its old text.
        List<com.lanvinia.adwlf.ebean.Industry> industryList = IIData.getIIData().getIndustryList();
        if (industryList != null) {
            int size = industryList.size();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < size; i++) {
                com.lanvinia.adwlf.ebean.Industry industry = industryList.get(i);
                if (industry.isOpt_for()) {
                    sb.append(industry.getItem() + ",");
                }
            }
            // The trailing comma is removed, so "A,B," becomes "A,B"; with nothing chosen the
            // buffer is empty and the label reads "不限".
            if (sb.length() > 2) {
                sb.delete(sb.length() - 1, sb.length());
            } else {
                sb.append("不限");
            }
            industryTextView.setText(sb);
        }
    }
}
