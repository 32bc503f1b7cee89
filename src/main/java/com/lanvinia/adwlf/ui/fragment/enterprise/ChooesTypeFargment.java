/*
 * Shows a panel of four tappable text options, one for all items and three numbered types, and
 * reports which one the user picks. onCreateView inflates the panel and wires every option to
 * onClick. It starts with the "all" option highlighted, without notifying anyone. Each tap
 * recolours all four options so that exactly one carries the orange-on-white highlight. If a
 * listener was registered through setTypeListener, the tap then sends it a map whose "type" key
 * holds that option's code, plus a display label. Taps made before a listener is set only change
 * the colours.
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

/**
 * Acts as its own click listener for the four options, so every tap is routed through onClick by
 * view id.
 */
public class ChooesTypeFargment extends SuperFragment implements View.OnClickListener {

    /**
     * The "all" option; type1, type2 and type3 below send the codes "1", "2" and "3" respectively.
     */
    private TextView typeall;
    private TextView type1;
    private TextView type2;
    private TextView type3;

    /**
     * Stays null until setTypeListener is called, which is why each branch of onClick checks it
     * before calling back.
     */
    private TypeListener typeListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent drops the root's XML layout params, so they are replaced
        // explicitly on the next lines: full width, height wrapped to the content.
        View view = inflater.inflate(R.layout.popupwindow_choose_type, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        // Setting even a null click listener makes the root clickable, so taps on the panel's
        // blank areas are consumed rather than reaching views beneath it.
        view.setOnClickListener(null);
        typeall = (TextView) view.findViewById(R.id.textview_typeall);
        typeall.setOnClickListener(this);
        type1 = (TextView) view.findViewById(R.id.textview_typee);
        type1.setOnClickListener(this);
        type2 = (TextView) view.findViewById(R.id.textview_typemead);
        type2.setOnClickListener(this);
        type3 = (TextView) view.findViewById(R.id.textview_typev);
        type3.setOnClickListener(this);
        // Matches the initial highlight to the "all" state; the listener is not told about this
        // default.
        typeall.setTextColor(getResources().getColor(R.color.orange));
        typeall.setBackgroundColor(getResources().getColor(R.color.umeng_fb_white));
        return view;
    }

    public void setTypeListener(TypeListener listener) {
        this.typeListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each case restyles all four views rather than only the previous choice, so no
        // per-selection state has to be remembered; ids other than these four fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.textview_typeall:
                typeall.setTextColor(getResources().getColor(R.color.orange));
                typeall.setBackgroundColor(getResources().getColor(R.color.umeng_fb_white));
                type1.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                type1.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                type2.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                type2.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                type3.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                type3.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                // The "all" option sends an empty "type" value, while the other options send their
                // numeric codes.
                if (typeListener != null){
                    // A new map is built for every tap, so the listener can keep it without later
                    // taps changing it.
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "");
                    typeListener.onCheckedChanged(map, "全部");
                }
                break;
            case R.id.textview_typee:
                typeall.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                typeall.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                type1.setTextColor(getResources().getColor(R.color.orange));
                type1.setBackgroundColor(getResources().getColor(R.color.umeng_fb_white));
                type2.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                type2.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                type3.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                type3.setBackgroundColor(getResources().getColor(R.color.publish_normal));

                if (typeListener != null){
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "1");
                    typeListener.onCheckedChanged(map, "企业家");
                }
                break;
            case R.id.textview_typemead:
                typeall.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                typeall.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                type1.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                type1.setBackgroundColor(getResources().getColor(R.color.publish_normal));

                type2.setTextColor(getResources().getColor(R.color.orange));
                type2.setBackgroundColor(getResources().getColor(R.color.umeng_fb_white));
                type3.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                type3.setBackgroundColor(getResources().getColor(R.color.publish_normal));

                if (typeListener != null){
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "2");
                    typeListener.onCheckedChanged(map, "媒体人");
                }
                break;
            case R.id.textview_typev:
                typeall.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                typeall.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                type1.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                type1.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                type2.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                type2.setBackgroundColor(getResources().getColor(R.color.publish_normal));

                type3.setTextColor(getResources().getColor(R.color.orange));
                type3.setBackgroundColor(getResources().getColor(R.color.umeng_fb_white));
                if (typeListener != null){
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "3");
                    typeListener.onCheckedChanged(map, "小V");
                }
                break;
        }
    }

    /**
     * Implemented by the host to receive the chosen filter: the map carries the request value
     * under "type", and typeName is the text to display.
     */
    public interface TypeListener {
        void onCheckedChanged(Map<String,String> data, String typeName);
    }
}
