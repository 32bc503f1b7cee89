/*
 * Offers five count ranges as mutually exclusive text buttons, with labels from 全部 through
 * 1000人以上, and reports the tapped one through FansListener. onCreateView inflates the layout,
 * registers this fragment as the click handler of all five views and highlights fans0 as the
 * starting choice. onClick restyles all five views on each tap, so exactly one shows orange text
 * on the highlight background while the rest use the normal text and background colors. It then
 * sends a map holding a single fannum code together with a display label; the codes run "" for 全部
 * and "1" to "4" for the ranges in order.
 */
package com.lanvinia.adwlf.ui.fragment.enterprise;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ui.fragment.basic.SuperFragment;

import java.util.HashMap;
import java.util.Map;

public class ChooesFansFargment extends SuperFragment implements View.OnClickListener {
    private FansListener fansListener;
    /**
     * fans0 to fans4 correspond, in order, to the fannum codes "", "1", "2", "3" and "4".
     */
    private TextView fans0, fans1, fans2, fans3, fans4;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popupwindow_choose_fans, null);
        // The root was inflated without a parent, which drops the layout's own root parameters, so
        // full width and wrapped height are set here explicitly.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        // Passing null still makes the root clickable, so taps between the options are consumed
        // instead of falling through to views behind the panel.
        view.setOnClickListener(null);
        fans0 = (TextView) view.findViewById(R.id.fans_0);
        fans0.setOnClickListener(this);
        fans1 = (TextView) view.findViewById(R.id.fans_1);
        fans1.setOnClickListener(this);
        fans2 = (TextView) view.findViewById(R.id.fans_2);
        fans2.setOnClickListener(this);
        fans3 = (TextView) view.findViewById(R.id.fans_3);
        fans3.setOnClickListener(this);
        fans4 = (TextView) view.findViewById(R.id.fans_4);
        fans4.setOnClickListener(this);
        // This starting highlight matches the unfiltered 全部 state, but no callback is sent for it
        // until the user taps.
        fans0.setTextColor(getResources().getColor(R.color.orange));
        fans0.setBackgroundColor(getResources().getColor(R.color.umeng_fb_white));
        return view;
    }

    /**
     * Receiver of every selection; while it is null, taps only restyle the views.
     */
    public void setFansListener(FansListener fansListener) {
        this.fansListener = fansListener;
    }

    public interface FansListener {
        void onCheckedChanged(Map<String, String> item, String string);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fans_0:
                fans0.setTextColor(getResources().getColor(R.color.orange));
                fans0.setBackgroundColor(getResources().getColor(R.color.umeng_fb_white));
                fans1.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                fans1.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                fans2.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                fans2.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                fans3.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                fans3.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                fans4.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                fans4.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                // An empty fannum carries no range and is paired with the label 全部, the same state
                // the fragment starts in.
                if (fansListener != null) {
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("fannum", "");
                    fansListener.onCheckedChanged(stringStringHashMap, "全部");
                }
                break;
            case R.id.fans_1:
                // From here on, each case follows the same pattern: every other view is reset to
                // the normal colors and only the tapped view is highlighted.
                fans0.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                fans0.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                fans1.setTextColor(getResources().getColor(R.color.orange));
                fans1.setBackgroundColor(getResources().getColor(R.color.umeng_fb_white));
                fans2.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                fans2.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                fans3.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                fans3.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                fans4.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                fans4.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                // Code "1" is paired with the label 0-100人.
                if (fansListener != null) {
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("fannum", "1");
                    fansListener.onCheckedChanged(stringStringHashMap, "0-100人");
                }
                break;
            case R.id.fans_2:
                fans0.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                fans0.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                fans1.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                fans1.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                fans2.setTextColor(getResources().getColor(R.color.orange));
                fans2.setBackgroundColor(getResources().getColor(R.color.umeng_fb_white));
                fans3.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                fans3.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                fans4.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                fans4.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                // Code "2" is paired with the label 100-500人.
                if (fansListener != null) {
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("fannum", "2");
                    fansListener.onCheckedChanged(stringStringHashMap, "100-500人");
                }
                break;
            case R.id.fans_3:
                fans0.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                fans0.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                fans1.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                fans1.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                fans2.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                fans2.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                fans3.setTextColor(getResources().getColor(R.color.orange));
                fans3.setBackgroundColor(getResources().getColor(R.color.umeng_fb_white));
                fans4.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                fans4.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                // Code "3" is paired with the label 500-1000人.
                if (fansListener != null) {
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("fannum", "3");
                    fansListener.onCheckedChanged(stringStringHashMap, "500-1000人");
                }
                break;
            case R.id.fans_4:
                fans0.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                fans0.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                fans1.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                fans1.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                fans2.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                fans2.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                fans3.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                fans3.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                fans4.setTextColor(getResources().getColor(R.color.orange));
                fans4.setBackgroundColor(getResources().getColor(R.color.umeng_fb_white));
                // Code "4" is paired with the label 1000人以上, the last range.
                if (fansListener != null) {
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("fannum", "4");
                    fansListener.onCheckedChanged(stringStringHashMap, "1000人以上");
                }
                break;
        }
    }
}
