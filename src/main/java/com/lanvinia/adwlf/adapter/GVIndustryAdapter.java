/*
 * Shows a list of Industry items as toggle buttons in a grid. Each cell's TextView is styled from
 * the item's isOpt_for() flag, and tapping the cell flips that flag. getView builds or reuses a
 * cell through the Hoderl holder, paints it and attaches a listener that calls setFlag with the
 * cell's position. setFlag writes the new state into the shared list and restyles the tapped view
 * directly, so callers read the selections from the Industry objects returned by getList.
 */
package com.lanvinia.adwlf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ebean.Industry;

import java.util.List;

/**
 * @des 行业选择 对应的GridView用的 adapter
 */
public class GVIndustryAdapter extends BaseAdapter {


    private Context context;
    /**
     * The Industry objects in this list hold the selection state, and setFlag changes them in
     * place.
     */
    private List<Industry> list;
    private LayoutInflater from;


    public GVIndustryAdapter(Context context, List<Industry> list) {
        this.context = context;
        this.list = list;
        from = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Hoderl hoderl = null;
        Industry ind = list.get(position);
        // A new view is inflated once and its TextView cached in the tag, so recycled views skip
        // findViewById.
        if (convertView == null) {
            hoderl = new Hoderl();
            convertView = from.inflate(R.layout.item_gv_type, null);
            hoderl.tv = (TextView) convertView.findViewById(R.id.type_text);
            convertView.setTag(hoderl);
        } else {

            hoderl = (Hoderl) convertView.getTag();
        }
        // These branches must match setFlag's styles so that a cell scrolled back into view looks
        // the same as it did right after a tap.
        if (ind.isOpt_for()) {
            hoderl.tv.setBackgroundResource(R.drawable.gridbtn_1);
            hoderl.tv.setTextColor(context.getResources().getColor(R.color.write));
        } else {
            hoderl.tv.setBackgroundResource(R.drawable.gridbtn_0);
            hoderl.tv.setTextColor(context.getResources().getColor(R.color.blue));
        }
        // The listener is replaced on every bind, so a recycled view toggles the item at its
        // current position rather than one it showed earlier.
        final TextView t = hoderl.tv;
        hoderl.tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                setFlag(position, t);

            }
        });
        // Style, listener and text are set on every call, for new and reused views alike.
        hoderl.tv.setText(ind.getItem());
        return convertView;
    }

    // 切换选中状态并更新对应按钮的样式
    private void setFlag(int index, TextView t) {
        // Restyles the given view at once instead of redrawing the grid, then flips the flag. For
        // example, a selected item tapped once becomes gridbtn_0 with blue text and isOpt_for()
        // false.
        Industry ind = list.get(index);
        if (ind.isOpt_for()) {
            t.setBackgroundResource(R.drawable.gridbtn_0);
            t.setTextColor(context.getResources().getColor(R.color.blue));
            ind.setOpt_for(false);
        } else {
            t.setBackgroundResource(R.drawable.gridbtn_1);
            t.setTextColor(context.getResources().getColor(R.color.write));
            ind.setOpt_for(true);
        }
    }

    /**
     * Returns the live list field, so it reflects every toggle made so far.
     */
    public List<Industry> getList() {
        return list;
    }

    static class Hoderl {
        TextView tv;
    }

}
