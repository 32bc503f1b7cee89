/*
 * Shows the name of each SelectItem in a single-TextView row. The holder is stored in the view's
 * tag, so findViewById runs only when a row is first inflated and recycled rows reuse it.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvinia.adwlf.R;

import java.util.List;

public class SelectAdapter extends EnBaseAdapter<List<SelectItem>> {

    public SelectAdapter(Context context, List<SelectItem> mlist) {
        super(context, mlist);
    }

    @Override
    View getBaseView(int position, View convertView, ViewGroup parent) {
        HoldVeiw holdVeiw;
        if (convertView == null) {
            holdVeiw = new HoldVeiw();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.en_item_show_select, null);
            holdVeiw.textView = (TextView) convertView.findViewById(R.id.select_tv);
            convertView.setTag(holdVeiw);
        } else {
            holdVeiw = (HoldVeiw) convertView.getTag();
        }
        holdVeiw.textView.setText(mlist.get(position).getName());
        return convertView;
    }

    /**
     * Caches the one TextView found at inflation; a recycled convertView reaches it through its
     * tag.
     */
    private class HoldVeiw {
        public TextView textView;
    }
}
