/*
 * Shows a writer's profile header above a paged pull-to-refresh list of that writer's cases, and
 * opens a case's details on tap. onCreateDataForView builds the header and adapter. If a writer
 * uid arrived in the intent, it stores it in wuid and fetches the profile through getWriterInfo.
 * Case pages come from getWriterCaseData, which the pull-down and pull-up callbacks call with the
 * shared page counter. Each response is decrypted with AESUtils, parsed into beans and added to
 * the list the adapter shares. Every server callback ends in onrequestDone.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.enadapter.WriterCaseAdapter;
import com.lanvinia.adwlf.bean.entitys.EnWriterBean;
import com.lanvinia.adwlf.bean.entitys.EnWriterCaseBean;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.ui.activity.basic.ListViewActivity;
import com.lanvinia.adwlf.utils.AESUtils;
import com.lanvinia.adwlf.utils.BitmapUtils;
import com.lanvinia.adwlf.utils.JsonUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写手案例列表
 */
public class EnWriterCaseActivity extends ListViewActivity {

    /**
     * The adapter is built on this same list object, so getWriterCaseData fills it in place and
     * must not replace it.
     */
    private List<EnWriterCaseBean> list;
    private String[] writerCaseUrl = {"WriterCase", "findPagerWriterCase"};
    /**
     * Next page to request. It is reset to 1 on pull-down and advanced only after a page with data
     * is added, so after two successful loads it holds 3.
     */
    private int page = 1;

    /**
     * Intent extra key under which callers pass the writer uid; without a non-empty value no
     * writer request starts from onCreateDataForView.
     */
    public static final String WRITERUID = "writeruid";
    private String wuid;

    private EnWriterBean writerbean;
    private String[] writerInfoUrl = {"WriterInfo", "findOneWriterByUid"};

    private View head;
    private ImageView headImage;
    private TextView writerRemark;

    @InjectView(R.id.actlist_lv)
    PullToRefreshListView actlistLv;

    @Override
    public void onCreateDataForView() {
        setTitle(R.id.act_title, "写手");
        actlistLv.getRefreshableView().setDividerHeight(0);
        list = new ArrayList<>();

        WriterCaseAdapter adapter = new WriterCaseAdapter(this, list);
        // addHead runs before the adapter is handed to setmPullRefreshListView; on older Android
        // versions a ListView accepts header views only before its adapter is set.
        addHead();
        setmPullRefreshListView(actlistLv, adapter);

        String stringExtra = getIntent().getStringExtra(WRITERUID);
        if (!TextUtils.isEmpty(stringExtra)) {
            this.wuid = stringExtra;
            getWriterInfo();
            setADD();
        }
    }


    private void getWriterInfo() {
        RequestParams rp = new RequestParams();
        rp.add("uid", wuid);
        EnWebUtil.getInstance().post(this, writerInfoUrl, rp, new EnWebUtil.AesListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String data = object.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        String json = AESUtils.decrypt(data);
                        JSONArray array = new JSONArray(json);
                        // Only the first element of the returned array is used as the writer; an
                        // empty array throws here and is caught below, leaving the header
                        // unfilled.
                        JSONObject jsonObject = array.getJSONObject(0);
                        writerbean = JsonUtils.getBean(jsonObject, EnWriterBean.class);
                        setWiterHeadData();
                    } else {
                        Toast.makeText(EnWriterCaseActivity.this, object.optString("errmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whatever the try block did, matching onFail and onWebError, so each
                // finished request ends in onrequestDone.
                onrequestDone();
            }

            @Override
            public void onFail(int code, String result) {
                onrequestDone();
            }

            @Override
            public void onWebError() {
                onrequestDone();
            }
        });
    }

    private void setWiterHeadData() {
        // The default userhead image is shown while the avatar loads and whenever loading fails,
        // is cancelled or yields no bitmap; a loaded bitmap is shown rounded via
        // BitmapUtils.toRoundBitmap.
        ImageLoader.getInstance().displayImage(writerbean.getAvatar(), headImage, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                headImage.setImageResource(R.mipmap.userhead);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                headImage.setImageResource(R.mipmap.userhead);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (bitmap != null) {
                    headImage.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap));
                } else {
                    headImage.setImageResource(R.mipmap.userhead);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                headImage.setImageResource(R.mipmap.userhead);
            }
        });
        // Remark and title are set right away without waiting for the avatar; titleNameView is
        // inherited from the base activity.
        writerRemark.setText(writerbean.getRemark());
        titleNameView.setText(writerbean.getName());
    }

    //添加头
    private void addHead() {
        // Inflated with no parent; headImage and writerRemark are kept so setWiterHeadData can
        // fill them once the profile arrives.
        head = LayoutInflater.from(this).inflate(R.layout.head_en_writer_case, null);
        headImage = (ImageView) head.findViewById(R.id.writer_head_image);
        writerRemark = (TextView) head.findViewById(R.id.writer_remark);
        actlistLv.getRefreshableView().addHeaderView(head);
    }

    private void getWriterCaseData() {
        RequestParams rp = new RequestParams();
        // Sends the current page and the writer uid. Because page is incremented only on a
        // response with data, a failed request retries the same page on the next pull.
        rp.add("page", page + "");
        rp.add("uid", wuid);
        EnWebUtil.getInstance().post(this, writerCaseUrl, rp, new EnWebUtil.AesListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    System.out.println(result);
                    JSONObject object = new JSONObject(result);
                    String data = object.optString("data");
                    // An empty payload means the server refused, so its errmsg is shown instead.
                    if (!TextUtils.isEmpty(data)) {
                        // Page 1 replaces the list, so a pull-down refresh discards earlier cases;
                        // later pages append after them.
                        if (page == 1) {
                            list.clear();
                        }
                        String decrypt = AESUtils.decrypt(data);
                        System.out.println(decrypt);
                        JSONArray array = new JSONArray(decrypt);
                        List<EnWriterCaseBean> beanList = JsonUtils.getBeanList(array, EnWriterCaseBean.class);
                        list.addAll(beanList);
                        page++;
                    } else {
                        Toast.makeText(EnWriterCaseActivity.this, object.optString("errmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onrequestDone();
            }

            @Override
            public void onFail(int code, String result) {
                onrequestDone();
            }

            @Override
            public void onWebError() {
                onrequestDone();
            }
        });
    }


    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_actlist);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Loads the page after the last one added, leaving page unchanged until the response
        // succeeds.
        getWriterCaseData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to 1 makes the response clear the list before adding the first page.
        page = 1;
        getWriterCaseData();
    }

    @Override
    protected boolean isShareActivity() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions count two rows ahead of the first case; one of them is the writer header
        // added in addHead, which opens nothing.
        if (position < 2) return;
        // Position 2 maps to list index 0, and position 5 to index 3; the case id is passed on
        // under EnWriterCaseDetailsActivity.CASEID.
        EnWriterCaseBean enWriterCaseBean = list.get(position - 2);
        Intent intent = new Intent(this, EnWriterCaseDetailsActivity.class);
        intent.putExtra(EnWriterCaseDetailsActivity.CASEID, enWriterCaseBean.getId());
        startActivity(intent);
    }
}
