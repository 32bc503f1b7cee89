/*
 * Confirms that an item was added to the shopping cart. initData picks the message from the type
 * extra, using one of the five TYPE_ constants. The buttons either return to the previous screen
 * or open EnShoppingCartActivity and close this one. Each time the screen starts, it broadcasts
 * the com.lanvinia.finish.shop action.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ui.activity.basic.EnSuperActivity;

public class EnShopSuccessActivity extends EnSuperActivity {

    @InjectView(R.id.tv_result)
    TextView tv_result;
    @InjectView(R.id.tv_order)
    TextView tv_order;
    @InjectView(R.id.tv_find_other)
    TextView tv_find_other;
    private final String TEXT_SUCCESS = "已经成功加入购物车";
    public static final String DATA_TYPE = "type";
    public static final String TYPE_MEDIA   = "media";
    public static final String TYPE_REPORTER = "reporter";
    public static final String TYPE_WEIXIN   = "weixin";
    public static final String TYPE_WEIBO    = "weibo";
    public static final String TYPE_WRITER   = "writer";

    @Override
    public void onCreateDataForView() {
        setAcitityTitle("加入购物车成功");
        initData();
        initListener();
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.en_activity_shopcar_success);
    }


    /**
     * A missing or unknown type leaves tv_result with its layout text; EnRequireWriteAcitvity
     * sends "writer".
     */
    private void initData() {
        String type = getIntent().getStringExtra(DATA_TYPE);
        if(type != null) {
            if (type.equals(TYPE_MEDIA)) {
                tv_result.setText("媒体已经成功加入购物车");
            } else if (type.equals(TYPE_WEIXIN)) {
                tv_result.setText("微信已经成功加入购物车");
            } else if (type.equals(TYPE_WEIBO)) {
                tv_result.setText("微博已经成功加入购物车");
            } else if (type.equals(TYPE_WRITER)) {
                tv_result.setText("写手已经成功加入购物车");
            } else if (type.equals(TYPE_REPORTER)) {
                tv_result.setText("记者已经成功加入购物车");
            }
        }
    }

    private void initListener() {
        tv_find_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Finishing after starting the cart screen keeps this page off the back stack, so pressing
        // back from the cart does not return here.
        tv_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(EnShoppingCartActivity.class);
                finish();
            }
        });

        setOnBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sent in onStart, so the broadcast repeats every time the screen becomes visible again, not
     * only the first time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        sendShopFinish();
    }

    /**
     * The broadcast carries only the action and no extras; any receiver registered for that action
     * gets it.
     */
    private void sendShopFinish() {
        Intent intent = new Intent("com.lanvinia.finish.shop");
        sendBroadcast(intent);
    }

    @Override
    protected boolean isShareActivity() {
        return true;
    }
}
