/*
 * Collects a writer promotion request for the first selected writer and posts it to the shopping
 * cart service: a title, requirements, a word count tier and a closing date. onCreateDataForView
 * runs initData before initListener. initData loads mEntity from EnSelectUtil, sets a default
 * end_time, and either fills or hides the word count spinner. initListener then ties spinner
 * positions to index_count and the shown price. The add-to-cart click must pass isCompleteInfo,
 * after which addToCar posts the fields; a code of "0" opens EnShopSuccessActivity and closes this
 * screen.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvinia.adwlf.EnConstants;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.entitys.WriterEntity;
import com.lanvinia.adwlf.dialogs.EnSelectTimeDialog;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.ui.activity.basic.EnSuperActivity;
import com.lanvinia.adwlf.util.EToastUtil;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.utils.EnSelectUtil;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnRequireWriteAcitvity extends EnSuperActivity {

    @InjectView(R.id.write_article_title)
    EditText        writeArticleTitle;
    @InjectView(R.id.write_article_number_of_words)
    Spinner         writeArticleNumberOfWords;
    @InjectView(R.id.write_closing_date)
    TextView        writeClosingDate;
    @InjectView(R.id.write_article_required)
    EditText        writeArticleRequired;
    @InjectView(R.id.write_all_money)
    TextView        writeAllMoney;
    @InjectView(R.id.write_add_car)
    TextView        writeAddCar;
    @InjectView(R.id.ly_require_count)
    LinearLayout ly_count;

    /**
     * Closing time in epoch milliseconds, set by initData and by each date picked, and sent to the
     * server in seconds.
     */
    private long                      end_time;
    private SimpleDateFormat          format;
    private List<String>              choose_text;
    /**
     * One-based word count tier sent as word_count: spinner position i gives i + 1, and it stays 1
     * when the spinner row is hidden.
     */
    private int                       index_count;
    private AlertDialog.Builder       choice;
    private WriterEntity mEntity;

    public EnRequireWriteAcitvity() {
        end_time = 0;
        format = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public void onCreateDataForView() {
        initData();
        initListener();
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.en_activity_require_of_write);
    }

    @Override
    protected boolean isEnterpriseActivity() {
        return true;
    }

    @OnClick({R.id.write_closing_date, R.id.write_add_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.write_closing_date:
                showEndTime();
                break;
            case R.id.write_add_car:
                if(isCompleteInfo()) {
                    addToCar();
                }
                break;
        }
    }

    private void addToCar() {
        RequestParams params = new RequestParams();

        // Integer division turns milliseconds into seconds, so 1700000000999 is sent as
        // 1700000000.
        params.add("end_time", "" + (end_time / 1000));
        params.add("creations_desc", writeArticleRequired.getText().toString());
        params.add("attachment_url", "");

        params.add("price", null);
        params.add("title", writeArticleTitle.getText().toString());
        params.add("word_count", "" + index_count);

        // media_info is a one-element list describing the writer from mEntity, with the fixed type
        // code 10.
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("media_name", mEntity.getNickname());
        map.put("media_logo", mEntity.getAvatar());
        map.put("media_type", "10");
        map.put("uid", mEntity.getUid());
        list.add(map);
        params.put("media_info", list);

        showProgressDialog("正在处理。。。");
        // Any code other than "0" only logs and dismisses the dialog, leaving the user on this
        // form to try again.
        EnWebUtil.getInstance().post(this, EnConstants.URL_SHOPCAR_WRITER, params, new EnWebUtil.AesListener2() {
            @Override
            public void onSuccess(String code, String msg, String data) {
                EshareLoger.logI("add car success:\n" +
                        "code:" + code + ", msg:" + msg + ", data:" + data);
                if(code.equals("0")) {
                    finishOrder();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                EshareLoger.logI("add car fail:" + message);
            }
        });

    }


    private void finishOrder() {
        Intent intent = new Intent(this, EnShopSuccessActivity.class);
        // Matches EnShopSuccessActivity.TYPE_WRITER, which selects the writer message on that
        // screen.
        intent.putExtra("type", "writer");
        startActivity(intent);
        finish();
    }

    private void showEndTime() {
        EnSelectTimeDialog dialog = new EnSelectTimeDialog();
        // Opens on the current end_time, which initData sets to two days after the screen opened.
        dialog.setInitDate(new Date(end_time));
        dialog.show(getFragmentManager(), "end");
        // Each picked date replaces end_time, which isCompleteInfo checks later, and only its day
        // part is shown.
        dialog.setSelectLinstener(new EnSelectTimeDialog.onSelectListener() {
            @Override
            public void onSelectFinish(long time) {
                end_time = time;
                Date date = new Date(time);
                writeClosingDate.setText(format.format(date));
            }
        });
    }

    /**
     * Spinner position i shows the title of price entry i. The list is built once and reused on
     * later calls.
     */
    private void initCountOfText() {
        if (choose_text == null) {
            choose_text = new ArrayList<String>();
            List<WriterEntity.PriceBean> list_price = mEntity.getPrice();
            int size = list_price.size();
            for (int i = 0; i < size; i++) {
                choose_text.add(list_price.get(i).getWord_count_title());
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_letter, choose_text);
        writeArticleNumberOfWords.setAdapter(adapter);
    }

    private void initListener() {
        writeArticleNumberOfWords.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking position 2 sets index_count to 3 and shows the third entry's price,
                // replacing the total that initData took from EnSelectUtil.getMoney.
                index_count = i + 1;
                writeAllMoney.setText("共计：¥ " + mEntity.getPrice().get(i).getPrice());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Checks run in order and only the first failure is toasted: trimmed requirements, then
     * trimmed title, then end_time at least 24 hours from now. An end_time 20 hours ahead fails,
     * while the default of 48 hours passes.
     */
    private boolean isCompleteInfo() {
        if (writeArticleRequired.getText().toString().trim().length() == 0) {
            EToastUtil.show(this, "请填写推广要求");
        }
        else if (writeArticleTitle.getText().toString().trim().length() == 0) {
            EToastUtil.show(this, "请填写推广标题");
        } else if (end_time < (System.currentTimeMillis() + (24 * 60 * 60 * 1000))) {
            EToastUtil.show(this, "投放时间需大于1至2天");
        } else {
            return true;
        }
        return false;
    }

    private void initData() {
        writeArticleRequired.setHint("1、推广对象：XXX网（www.XXX.com），正文里添加一处网址；\n" +
                "2、文章体裁：采访型/评论型/故事型/自由型（请选择1种），字数1000以上，要求原创；\n" +
                "3、文章标题：含关键词 “示例科技”；\n" +
                "4、宣传要点：介绍示例科技公司产品特色，服务客户等等；\n" +
                "5、若有其他要求请写清楚详细，不满意可以重新修改。\n" +
                "6、若能提供一篇您认为不错的软文链接给我们，对我们的写作方向很有参考作用，写出的文章也能比较达到您预期的要求。");
        // Requires a non-empty selection list in EnSelectUtil and at least one price entry on the
        // writer, since both are read at index 0.
        mEntity = EnSelectUtil.getSelectList().get(0).getWriter();
        // 2 * 24 * 60 * 60 * 1000 is 172,800,000 ms, two days, which fits in an int before it is
        // added to the long.
        end_time = System.currentTimeMillis() + (2 * 24 * 60 * 60 * 1000);
        writeClosingDate.setText(format.format(new Date(end_time)));
        index_count = 1;
        writeAllMoney.setText("共计：¥ " + EnSelectUtil.getMoney());


        // Hide the word count choice when the price has no real word count title
        String title = mEntity.getPrice().get(0).getWord_count_title();
        // When the row is hidden the spinner gets no adapter, so no selection reaches
        // initListener, and index_count and the total keep their defaults.
        if(title == null || title.indexOf("参考") != -1 || title.trim().length() == 0) {
            ly_count.setVisibility(View.GONE);
        }
        else {
            initCountOfText();
        }

        setAcitityTitle("写手推广要求");
        setOnBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
