/*
 * Offers three price orderings (none, ascending and descending) as exclusive options and reports
 * the choice through PriceListener. onCreateView inflates the layout, sets this fragment as the
 * click handler of the three option rows and highlights the no-ordering row to start. onClick
 * restyles all three rows on each tap and swaps the arrow images of the two ordering rows between
 * their active and inactive pictures. It then sends a map with a money code of "", "1" or "2" and
 * the matching display label.
 */
package com.lanvinia.adwlf.ui.fragment.enterprise;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ui.fragment.basic.SuperFragment;

import java.util.HashMap;
import java.util.Map;

public class ChooesPriceFargment extends SuperFragment implements View.OnClickListener {

    private LinearLayout radiobutton_nopric,radiobutton_up,radiobutton_down;//不限、从低到高、从高到低
    private TextView radiobutton_nopric_textview,radiobutton_up_textview,radiobutton_down_textview;
    /**
     * Only the two ordering rows carry an arrow image; the no-ordering row has text only.
     */
    private ImageView radiobutton_up_image,radiobutton_down_image;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popupwindow_choose_price, null);
        // The root was inflated without a parent, which drops the layout's own root parameters, so
        // full width and wrapped height are set explicitly.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        // Passing null still makes the root clickable, so taps between the rows are consumed
        // rather than reaching views behind the panel.
        view.setOnClickListener(null);
        radiobutton_nopric= (LinearLayout) view.findViewById(R.id.radiobutton_nopric);
        radiobutton_nopric.setOnClickListener(this);
        radiobutton_up= (LinearLayout) view.findViewById(R.id.radiobutton_up);
        radiobutton_up.setOnClickListener(this);
        radiobutton_down= (LinearLayout) view.findViewById(R.id.radiobutton_down);
        radiobutton_down.setOnClickListener(this);
        radiobutton_nopric_textview= (TextView) view.findViewById(R.id.radiobutton_nopric_textview);
        radiobutton_up_textview= (TextView) view.findViewById(R.id.radiobutton_up_textview);
        radiobutton_down_textview= (TextView) view.findViewById(R.id.radiobutton_down_textview);
        radiobutton_up_image= (ImageView) view.findViewById(R.id.radiobutton_up_image);
        radiobutton_down_image= (ImageView) view.findViewById(R.id.radiobutton_down_image);
        // This starting highlight matches the unsorted 全部 state; no callback is sent for it until
        // a tap.
        radiobutton_nopric_textview.setTextColor(getResources().getColor(R.color.orange));
        radiobutton_nopric.setBackgroundColor(getResources().getColor(R.color.umeng_fb_white));
        return view;
    }

    public void setPriceListener(PriceListener priceListener) {
        this.priceListener=priceListener;
    }

   /**
    * Receiver of every selection; while it is null, taps only restyle the rows.
    */
   private PriceListener priceListener;
    public interface PriceListener {
        void onCheckedChanged(Map<String, String> item ,String string);
    }

    @Override
    public void onClick(View v) {
        // Each case resets all three rows, not only the previous choice, so exactly one row stays
        // highlighted whatever was selected before.
        switch (v.getId()){
            case R.id.radiobutton_nopric:

                radiobutton_nopric_textview.setTextColor(getResources().getColor(R.color.orange));
                radiobutton_nopric.setBackgroundColor(getResources().getColor(R.color.umeng_fb_white));

                radiobutton_up_textview.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                radiobutton_up.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                // Both arrows go to their inactive images so no direction looks chosen.
                radiobutton_up_image.setImageResource(R.mipmap.price_no_up);
                radiobutton_down_textview.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                radiobutton_down.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                radiobutton_down_image.setImageResource(R.mipmap.price_no_down);
                if (priceListener !=null){
                    Map<String,String> map=new HashMap<>();
                    // An empty money code means no ordering and is paired with the label 全部.
                    map.put("money","");
                    priceListener.onCheckedChanged( map,"全部");
                }
                break;
            case R.id.radiobutton_up:
                radiobutton_nopric_textview.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                radiobutton_nopric.setBackgroundColor(getResources().getColor(R.color.publish_normal));

                radiobutton_up_textview.setTextColor(getResources().getColor(R.color.orange));
                radiobutton_up.setBackgroundColor(getResources().getColor(R.color.umeng_fb_white));
                // The tapped row shows its active up arrow while the down row falls back to its
                // inactive arrow.
                radiobutton_up_image.setImageResource(R.mipmap.price_up);

                radiobutton_down_textview.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                radiobutton_down.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                radiobutton_down_image.setImageResource(R.mipmap.price_no_down);
                if (priceListener !=null){
                    Map<String,String> map=new HashMap<>();
                    // Code "1" is paired with 从低到高, low to high.
                    map.put("money","1");
                    priceListener.onCheckedChanged( map,"从低到高");
                }
                break;
            case R.id.radiobutton_down:
                radiobutton_nopric_textview.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                radiobutton_nopric.setBackgroundColor(getResources().getColor(R.color.publish_normal));

                radiobutton_up_textview.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                radiobutton_up.setBackgroundColor(getResources().getColor(R.color.publish_normal));
                radiobutton_up_image.setImageResource(R.mipmap.price_no_up);
                radiobutton_down_textview.setTextColor(getResources().getColor(R.color.orange));
                radiobutton_down.setBackgroundColor(getResources().getColor(R.color.umeng_fb_white));
                // The active down arrow is shown, and the up row was already reset to its inactive
                // arrow above.
                radiobutton_down_image.setImageResource(R.mipmap.price_down);
                if (priceListener !=null){
                    Map<String,String> map=new HashMap<>();
                    // Code "2" is paired with 从高到低, high to low.
                    map.put("money","2");
                    priceListener.onCheckedChanged( map,"从高到低");
                }
                break;
        }
    }
}
