/*
 * Shows one writer case's content in a WebView. onCreateDataForView reads the case id from the
 * intent. When the id is non-empty, getCaseDetails posts it, decrypts the response's data with
 * AESUtils, maps it to a bean and passes it to setData, which wraps the content in a small HTML
 * page. A progress dialog covers the request, and each callback dismisses it before showing either
 * the content or a toast.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.InjectView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.entitys.EnWriterCaseDetailsBean;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.utils.AESUtils;
import com.lanvinia.adwlf.utils.JsonUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写手案例详情
 */
public class EnWriterCaseDetailsActivity extends SuperActivity {

    /**
     * Intent extra key for the case id; EnWriterCaseActivity puts the selected case's id under it.
     */
    public static final String CASEID = "caseid";

    @InjectView(R.id.case_content)
    WebView caseContent;

    private String[] CASEDETAILSURL = {"WriterCase", "findOneWriterCase"};
    private EnWriterCaseDetailsBean bean;

    @Override
    public void onCreateDataForView() {
        setTitle(R.id.case_details_title, "案例详情");
        String stringExtra = getIntent().getStringExtra(CASEID);
        // With no id nothing is requested and the WebView keeps its layout state.
        if (!TextUtils.isEmpty(stringExtra)) {
            getCaseDetails(stringExtra);
        }
    }

    private void getCaseDetails(String caseid) {
        showProgressDialog("获取详情信息中");
        RequestParams requestParams = new RequestParams();
        requestParams.add("id", caseid);
        EnWebUtil.getInstance().post(this, CASEDETAILSURL, requestParams, new EnWebUtil.AesListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    String data = object.optString("data");
                    // The response's data is decrypted and parsed as a single JSON object; any
                    // exception from here to setData is caught below and shown as the same
                    // format-error toast.
                    JSONObject jsonObject = new JSONObject(AESUtils.decrypt(data));
                    bean = JsonUtils.getBean(jsonObject, EnWriterCaseDetailsBean.class);
                    setData(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(EnWriterCaseDetailsActivity.this, "数据格式错误", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(EnWriterCaseDetailsActivity.this, "数据格式错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int code, String result) {
                dismissProgressDialog();
                Toast.makeText(EnWriterCaseDetailsActivity.this, "访问失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onWebError() {
                dismissProgressDialog();
                Toast.makeText(EnWriterCaseDetailsActivity.this, "访问失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData(EnWriterCaseDetailsBean bean) {
        caseContent.setVerticalScrollBarEnabled(false);
        // The content is parsed as HTML and concatenated into a body after a style rule that caps
        // images at 96% of the page width with proportional height; it loads with a null base URL
        // as UTF-8 text/html.
        Spanned sp = Html.fromHtml(bean.getManuscript_content());
        System.out.println("案例类容" + sp);
        caseContent.loadDataWithBaseURL(null, "<html><style>\n" +
                " img {max-width: 96%;height: auto;}\n" +
                "</style>" + "<body>" + sp + "</body></html>", "text/html", "UTF-8", null);
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_en_writer_case_details);
    }

    @Override
    protected boolean isShareActivity() {
        return true;
    }
}
