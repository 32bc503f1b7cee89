/*
 * Lets the user pick an interview time and a province/city/area, then opens EnShowReporterActivity
 * with those choices as extras. onCreateDataForView sets the default time two days ahead and
 * registers a receiver that closes the screen on a broadcast; onDestroy unregisters it. The time
 * view opens a DateTimeSelector dialog that writes start_time and the displayed text. The address
 * view parses a raw JSON region file on a worker thread, then on the main thread shows a dialog of
 * three chained spinners. The confirm button stores the chosen names and ids in fields, which
 * throughLookReporter validates and sends.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.enadapter.ReporterAdressAdapter;
import com.lanvinia.adwlf.bean.ReporterAdressBean;
import com.lanvinia.adwlf.control.ScreenControl;
import com.lanvinia.adwlf.dialogs.DateTimeSelector;
import com.lanvinia.adwlf.ebean.Province;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.utils.EnSelectUtil;
import com.lanvinia.adwlf.utils.JsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 约专访界面
 */
public class EnReporterTimeAndAdressActivity extends SuperActivity {
    @InjectView(R.id.act_time_reporter)
    TextView actTimeReporter;  //选择时间的控件
    @InjectView(R.id.act_time_address)
    TextView actTimeAddress;   //选择地区的控件
    @InjectView(R.id.look_reporter)    //查看记者的控件
            TextView lookReporter;
    /**
     * Epoch milliseconds of the chosen time; throughTime seeds the picker from it and
     * throughLookReporter checks it before launching.
     */
    private long start_time;             //开始时间
    private SimpleDateFormat format;        //时间格式化
    private AlertDialog show1;
    /**
     * Names and region ids of the chosen province, city and area; "" and 0 mean nothing was chosen
     * at that level, and the confirm button overwrites all six each time.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    private int provincenum = 0;
    private int citynum = 0;
    private int areanum = 0;
    private List<Province> list;
    private Handler handler;
    /**
     * Spinner positions index straight into these lists, so each must match the adapter currently
     * set on its spinner.
     */
    private List<ReporterAdressBean> strlist;    //显示省
    private List<ReporterAdressBean> town;       //显示市
    private List<ReporterAdressBean> beanList;   //数据json
    private List<ReporterAdressBean> area1;      //显示区
    /**
     * Assigned in showD and dismissed by that dialog's cancel and confirm buttons.
     */
    AlertDialog show;       //选择城市弹窗dialog


    @Override
    public void onCreateDataForView() {
          setTitle(R.id.time_adress_title,"约专访");
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // 24*60*60*1000*2 = 172,800,000 ms, i.e. two days; the int product fits before it is
        // widened to long.
        start_time=System.currentTimeMillis()+24*60*60*1000*2;
        // Created on the main thread, so runnables posted from the parsing thread run there and
        // may touch dialogs and views.
        handler=new Handler();
        // Paired with unregisterReceiver in onDestroy.
        registOrderBrocast();
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.en_activity_require_of_reporter);
    }

    @OnClick({R.id.act_time_reporter, R.id.act_time_address, R.id.look_reporter})
    public void OnClick(View view) {
        // All three bound views share this handler; the view id selects the action.
        switch (view.getId()) {
            case R.id.act_time_reporter:
                throughTime();
                break;
            case R.id.act_time_address:
                throughAddress();
                break;
            case R.id.look_reporter:
                throughLookReporter();
                break;
            default:break;
        }
    }

    /**
     * act_time_reporter被点击后的操作
     */
    private void throughTime() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the currently stored start_time, so reopening it shows the last
        // choice.
        calendar.setTime(new Date(start_time));
        selectionTime(calendar);
    }

    /**
     * act_time_address被点击后的操作
     */
    private void throughAddress() {
        // Every click rereads and reparses the whole region file.
        analysisAddressMes(null);
    }


    /**
     * look_reporter被点击后的操作
     */
    private void throughLookReporter() {
        // Both text fields must be non-empty before the time is checked; each failure shows a
        // toast and stops.
        if(TextUtils.isEmpty(actTimeReporter.getText().toString())){
            Toast.makeText(this, "请选择活动时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(actTimeAddress.getText().toString())){
            Toast.makeText(this, "请选择活动区域", Toast.LENGTH_SHORT).show();
            return;
        }
        // 86,400,000 ms is one day, so any time less than a day ahead is rejected; the two-day
        // default passes this check.
        if (start_time < (System.currentTimeMillis() + 86400000)){
            Toast.makeText(this, "投放时间需大于1至2天", Toast.LENGTH_SHORT).show();
            return;
        }
        // The time goes as epoch millis, and both the display names and the numeric region ids are
        // sent for each level.
        Intent intent = new Intent(this, EnShowReporterActivity.class);
        intent.putExtra("r_time", start_time);
        intent.putExtra("r_province", province);
        intent.putExtra("r_city", city);
        intent.putExtra("r_area", area);
        System.out.println("provincenum" + provincenum + "citynum" + citynum + "areanum" + areanum);
        intent.putExtra("r_provincenum", provincenum);
        intent.putExtra("r_citynum", citynum);
        intent.putExtra("r_areanum", areanum);
        startActivity(intent);
    }


    /**
     * 时间选择框
     */
    private void selectionTime(Calendar ca) {
        ca.get(Calendar.HOUR_OF_DAY);
        ca.get(Calendar.MINUTE);

        // The final alias lets the callback change the calendar that throughTime created.
        final Calendar calendar=ca;

        //创建时间拾取器对象，并添加监听回调
        DateTimeSelector dateTimeSelector = new DateTimeSelector(this, new DateTimeSelector.BackDateTime() {
            @Override
            public void back(int year, int month, int day, int hous, int minute) {
                //返回时间到控件
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DATE, day);
                calendar.set(Calendar.HOUR_OF_DAY, hous);
                calendar.set(Calendar.MINUTE, minute);
                // The same millis value updates start_time and the visible text, keeping them in
                // step.
                long timeInMillis = calendar.getTimeInMillis();
                start_time=timeInMillis;
                actTimeReporter.setText(format.format(new Date(timeInMillis)));
            }
        });

        //创建dialog
        AlertDialog.Builder builder = dateTimeSelector.creatDialoge();
        //显示
        AlertDialog show = builder.show();
        ScreenControl sc = new ScreenControl();
        // Width is the screen width minus 20 and height is 40% of the screen height.
        show.getWindow().setLayout(sc.getscreenWide() - 20, (int) (sc.getscreenHigh() * 0.4));    //注意要在show之后设置
    }


    /**
     * 分析地址省市县的json数据
     */
    private void analysisAddressMes(final JSONObject rvs) {
        // Shown before the worker thread starts; the posted runnable dismisses it.
        showProgressDialog(null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //用流的方式读取
                    InputStream is = getResources().openRawResource(R.raw.wlf_region);
                    // The buffer is sized from available() and decoded with new String(b), which
                    // uses the platform default charset.
                    byte[] b = new byte[is.available()];
                    is.read(b);
                    is.close();
                    String s = new String(b);
                    JSONObject jsonObject = new JSONObject(s);
                    // RECORDS becomes a flat bean list in which every entry carries its own region
                    // id and its parent's id; showD builds the hierarchy from those links.
                    JSONArray records = jsonObject.optJSONArray("RECORDS");
                    // beanList is written on this worker thread and read by showD only after the
                    // post below hands control back.
                    beanList = JsonUtils.getBeanList(records, ReporterAdressBean.class);
                    // Dialogs must be built on the main thread, hence the post through handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            showD();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        ).start();
    }

    /**
     * dialog框
     */
    private void showD() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);        //用dialog//
        View inflate = LayoutInflater.from(this).inflate(R.layout.style_address_dialog, null);
        dialog.setView(inflate);//把自己的dialog.xml转换成view赋给dialog//
        dialog.getContext();
        final Spinner pros = (Spinner) inflate.findViewById(R.id.dialog_pro);
        final Spinner citys = (Spinner) inflate.findViewById(R.id.dialog_city);
        final Spinner areas = (Spinner) inflate.findViewById(R.id.dialog_area);
        Button no = (Button) inflate.findViewById(R.id.dialog_ad_dont);
        Button ok = (Button) inflate.findViewById(R.id.dialog_ad_ok);
        no.setOnClickListener(new View.OnClickListener() {     //取消
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {     //确认
            @Override
            public void onClick(View v) {
                // Each level reads the bean at the spinner's position in its current list; an
                // empty spinner yields no selected item, so that level falls back to "" and 0.
                if (pros.getSelectedItem() != null) {
                    province = strlist.get(pros.getSelectedItemPosition()).getRegion_name();
                    provincenum = strlist.get(pros.getSelectedItemPosition()).getRegion_id();
                } else {
                    province = "";
                    provincenum = 0;
                }
                if (citys.getSelectedItem() != null) {
                    city = town.get(citys.getSelectedItemPosition()).getRegion_name();
                    citynum = town.get(citys.getSelectedItemPosition()).getRegion_id();
                } else {
                    city = "";
                    citynum = 0;
                }
                if (areas.getSelectedItem() != null) {
                    area = area1.get(areas.getSelectedItemPosition()).getRegion_name();
                    areanum = area1.get(areas.getSelectedItemPosition()).getRegion_id();
                } else {
                    area = "";
                    areanum = 0;
                }
                // Empty city and area are skipped, so province "A", city "B", area "" shows "A-B".
                StringBuffer sb = new StringBuffer();
                sb.append(province);
                if (!TextUtils.isEmpty(city)) {
                    sb.append("-" + city);
                }
                if (!TextUtils.isEmpty(area)) {
                    sb.append("-" + area);
                }
                actTimeAddress.setText(sb);
                show.dismiss();

            }
        });
        // Captured as final so the spinner listeners below can loop over the same length.
        final int size = beanList.size();
        strlist = new ArrayList<>();
        // Provinces are the leading run of entries whose parent id is at most 1; the scan stops at
        // the first larger parent id, so any later low-parent entries are not included.
        for (int i = 0; i < size; i++) {
            ReporterAdressBean prBean = beanList.get(i);
            if (prBean.getParent_id() > 1) {
                break;
            }
            strlist.add(prBean);
        }
        ReporterAdressAdapter adapterPr = new ReporterAdressAdapter(strlist, this);
        pros.setAdapter(adapterPr);
        // Choosing a province rebuilds town from entries whose parent id equals that province's
        // region id, and gives citys a new adapter; citys' own listener then fills areas from the
        // city selected there.
        pros.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                town = new ArrayList<>();
                int r_id = strlist.get(position).getRegion_id();
                for (int i = 0; i < size; i++) {
                    ReporterAdressBean enBean = beanList.get(i);
                    // A province whose region id is 1 ends the loop at once, leaving the city list
                    // empty.
                    if (r_id == 1) {
                        break;
                    }
                    if (enBean.getParent_id() == r_id) {
                        town.add(enBean);
                    }
                }
                ReporterAdressAdapter adapterCi = new ReporterAdressAdapter(town, EnReporterTimeAndAdressActivity.this);
                citys.setAdapter(adapterCi);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        citys.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                area1 = new ArrayList<>();
                int r_id = town.get(position).getRegion_id();
                for (int i = 0; i < size; i++) {
                    ReporterAdressBean enBean = beanList.get(i);
                    // A city whose region id is 0 likewise leaves the area list empty.
                    if (r_id == 0) {
                        break;
                    }
                    if (enBean.getParent_id() == r_id) {
                        area1.add(enBean);
                    }
                }
                ReporterAdressAdapter adapterAr = new ReporterAdressAdapter(area1, EnReporterTimeAndAdressActivity.this);
                areas.setAdapter(adapterAr);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        dialog.setTitle("请选择地址");
        // Kept in the field so the cancel and confirm listeners can dismiss this dialog.
        show = dialog.show();
    }


    @Override
    protected boolean isShareActivity() {
        return true;
    }


    /**
     * The "com.lanvinia.finish.shop" broadcast clears the shared selection state and closes this
     * screen.
     */
    private BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shared selection state is cleared before the screen finishes.
            EnSelectUtil.clear();
            finish();
        }
    };
    private void registOrderBrocast() {
        //收到广播后关闭此界面
        IntentFilter filter = new IntentFilter("com.lanvinia.finish.shop");
        registerReceiver(broadcastReceiver, filter);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in registOrderBrocast, so the receiver does not
        // outlive the activity.
        unregisterReceiver(broadcastReceiver);
    }
}
