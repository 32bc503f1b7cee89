/*
 * A screen where the user types or picks a promotion link and passes it back through a broadcast
 * that requires PERMISSION. setThisContentView sets the layout, registers a receiver for the same
 * action and pre-fills the views from the "oldurl" extra. onCreateDataForView then sets the title
 * and the focus behaviour. An incoming broadcast copies its link into both views. The OK button
 * sends the link and finishes the screen. onPause sends the typed link again unless OK already
 * did, and onDestroy unregisters the receiver.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ui.activity.PublishActivity;
import com.lanvinia.adwlf.ui.activity.WebviewActivity;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.util.StringUtils;
import com.lanvinia.adwlf.utils.AppUtils;

public class Creation_GUrl extends SuperActivity {


    @InjectView(R.id.url_text)
    EditText urlText;
    @InjectView(R.id.diy_url)
    PercentRelativeLayout diyUrl;
    @InjectView(R.id.copy_url)
    PercentRelativeLayout copyUrl;
    @InjectView(R.id.button_preview)
    Button preview;
    @InjectView(R.id.url_textTextView)
    TextView urlTextView;
    @InjectView(R.id.url_ok)
    Button urlOk;
    private String newUrl;// 新建推广创建的链接
    /**
     * Bundle key under which the link travels, both in broadcasts sent from here and in those read
     * by the receiver.
     */
    public static final String EXTRA_URL = "url";

    private BroadcastReceiver receiver;//定义广播
    public static final String BROADCAST = "com.eshare.publish";//定义广播描述
    /** Held by the senders and receivers of BROADCAST, which carries the link; declared in the manifest. */
    public static final String PERMISSION = "com.lanvinia.adwlf.permission.PUBLISH";


    /**
     * Set only after OK has broadcast the link, so the onPause that follows finish() does not send
     * it a second time.
     */
    private boolean isBaoCun=false;//处理按back键需要保存的

    @Override
    public void onCreateDataForView() {
        setTitle(R.id.creation_url_title, "推广链接");
        initView();
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_creation_url);
        setBrocast();
        // A missing or empty "oldurl" leaves both views as the layout defines them; otherwise the
        // old link fills the label and the editor and the label is shown.
        String oldurl = getIntent().getStringExtra("oldurl");
        if (!TextUtils.isEmpty(oldurl)) {
            urlTextView.setText(oldurl);
            urlTextView.setVisibility(View.VISIBLE);
            urlText.setText(oldurl);
        }
    }

    public void initView() {
        // Switches between editing and display. Gaining focus hides the label. Losing focus copies
        // non-empty text into the label and shows it. Empty text leaves the label's visibility
        // alone and only sets its hint.
        urlText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    urlTextView.setVisibility(View.GONE);
                } else {
                    String s = urlText.getText().toString();
                    if (!TextUtils.isEmpty(s)) {
                        urlTextView.setVisibility(View.VISIBLE);
                        urlTextView.setText(s);
                    } else {
                        urlTextView.setHint("请输入推广标题");
                    }

                }
            }
        });
    }


    public void setBrocast() {
        IntentFilter intentFilter = new IntentFilter();//实例化BroadcastReceiver的子类 及IntentFilter
        // onReceive reads EXTRA_URL with "" as the default. An empty or absent link keeps the
        // current text, although newUrl is still overwritten with it.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getExtras() != null) {
                    EshareLoger.logI("有链接");
                    newUrl = intent.getExtras().getString(EXTRA_URL, "");
                    if (!StringUtils.isEmpty(newUrl)) {
                        urlText.setText(newUrl);
                        urlTextView.setText(newUrl);
                        EshareLoger.logI("ewrewq新建的url = " + newUrl);
                    }
                } else {
                    EshareLoger.logI("无链接");
                }
            }
        };
        intentFilter.addAction(BROADCAST);
        // Only broadcasters holding PERMISSION reach this receiver. The null handler makes
        // onReceive run on the main thread, which is why it can set the views directly.
        registerReceiver(receiver, intentFilter, PERMISSION, null);//注册BroadcastReceiver
    }

    @OnClick({R.id.button_preview, R.id.url_textTextView, R.id.diy_url, R.id.copy_url
            , R.id.url_ok})
    public void onClock(View v) {
        // One handler for all five clickable views; the branch is chosen by the id of the clicked
        // view.
        switch (v.getId()) {
            case R.id.button_preview:// 链接预览
                String s = urlText.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(this, "还没链接呢！", Toast.LENGTH_SHORT).show();
                } else {
                    boolean res = AppUtils.judegPhon(s, "^(https?|ftp|file)://[-a-zA-Z0-9@#/%?=~_|!:,.;]*[-a-zA-Z0-9@#/%=~_|]");
                    if (res) {
                        Intent intent = new Intent(Creation_GUrl.this, WebviewActivity.class);
                        intent.putExtra("url",s);
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "无法加载的链接！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.url_textTextView:

                // Making the editor focusable and requesting focus fires the focus listener above,
                // which hides the label and leaves the editor in its place.
                urlText.setFocusable(true);
                urlText.setFocusableInTouchMode(true);
                urlText.requestFocus();
                break;
            case R.id.diy_url:// 自定义链接
                startActivity(new Intent(Creation_GUrl.this, PublishActivity.class));
                break;
            case R.id.copy_url:
                startActivity(new Intent(Creation_GUrl.this, GoWeiXi.class));
                break;
            case R.id.url_ok:// 确定广播出去，还有onpause保存的广播
                // Empty text only shows a toast and keeps the screen open. Otherwise the link goes
                // out as the same broadcast that onPause sends.
                String ss = urlText.getText().toString();
                if (TextUtils.isEmpty(ss)) {
                    Toast.makeText(this, "还没连接呢！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent broIntent = new Intent();
                    broIntent.setAction(BROADCAST);
                    Bundle extras = new Bundle();
                    extras.putString(EXTRA_URL, urlText.getText().toString());// key为EXTRA_URL the value is urlText.getText().toString();
                    broIntent.putExtras(extras);
                    // The permission limits delivery to receivers that hold PERMISSION, and this
                    // activity's own receiver is one of them.
                    sendBroadcast(broIntent, PERMISSION);// 发送广播
                    // Must be set before finish(), because finishing pauses the activity and
                    // onPause checks this flag.
                    isBaoCun=true;
                    finish();
                }


                break;
        }
    }


    @Override
    protected void onPause() {
        // Runs on every pause, not only on Back. Opening the preview, PublishActivity or GoWeiXi
        // with unsaved, non-empty text also sends the broadcast, so a receiver can get the same
        // link several times.
        super.onPause();
        //处理按back键需要保存的
            if (!isBaoCun && !TextUtils.isEmpty(urlText.getText().toString())) {
                Intent broIntent = new Intent();
                broIntent.setAction(BROADCAST);
                Bundle extras = new Bundle();
                extras.putString(EXTRA_URL, urlText.getText().toString());// key为EXTRA_URL the value is urlText.getText().toString();
                broIntent.putExtras(extras);
                sendBroadcast(broIntent, PERMISSION);// 发送广播
        }
    }

    /**
     * 销毁实例
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the single registerReceiver call in setBrocast, which runs once per creation
        // through setThisContentView.
        unregisterReceiver(receiver);//注销BroadcastReceiver
    }
}
