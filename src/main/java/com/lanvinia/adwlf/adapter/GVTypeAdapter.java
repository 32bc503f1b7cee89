/*
 * Presents EType choices as toggle cells in a grid. Each cell's look follows the item's
 * isOpt_for() flag, and a tap flips that flag through setFlag. getView reuses inflated views via
 * the Hoderl tag and rebinds the style, text and click listener on every call. Selection lives in
 * the EType objects of the shared list, which getList exposes to read the result.
 */
package com.lanvinia.adwlf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ebean.EType;

import java.util.List;

/**
 * 类型选择 对应的GridView用的 adapter
 */
public class GVTypeAdapter extends BaseAdapter {

    private Context context;
    private List<EType> list;
    private LayoutInflater from;

    public GVTypeAdapter(Context context, List<EType> list) {
        this.context = context;
        this.list = list;
        this.from = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero cells instead of throwing, so the grid simply shows nothing.
        return list == null ? 0 : list.size();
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
        Hoderl hoderl;
        EType eType = list.get(position);
        if (convertView == null) {
            hoderl = new Hoderl();
            convertView = from.inflate(R.layout.item_gv_type, null);
            hoderl.tv = (TextView) convertView.findViewById(R.id.type_text);
            convertView.setTag(hoderl);
        } else {
            hoderl = (Hoderl) convertView.getTag();
        }
        // Selected items use gridbtn_1 with R.color.write text and unselected ones use gridbtn_0
        // with blue text, the same pairs setFlag applies.
        if (eType.isOpt_for()) {
            hoderl.tv.setBackgroundResource(R.drawable.gridbtn_1);
            hoderl.tv.setTextColor(context.getResources().getColor(R.color.write));
        } else {
            hoderl.tv.setBackgroundResource(R.drawable.gridbtn_0);
            hoderl.tv.setTextColor(context.getResources().getColor(R.color.blue));
        }
        final TextView t = hoderl.tv;
        // Rebinding the listener each time keeps a reused view tied to the position it currently
        // shows.
        hoderl.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFlag(position, t);
            }
        });
        hoderl.tv.setText(eType.getItem());
        return convertView;
    }

    // 切换选中状态并更新对应按钮的样式
    private void setFlag(int index, TextView textView) {
        // Updates the tapped view's style first and then stores the opposite flag; calling it
        // twice on the same item restores the original state and look.
        EType eType = list.get(index);
        if (eType.isOpt_for()) {
            textView.setBackgroundResource(R.drawable.gridbtn_0);
            textView.setTextColor(context.getResources().getColor(R.color.blue));
            eType.setOpt_for(false);
        } else {
            textView.setBackgroundResource(R.drawable.gridbtn_1);
            textView.setTextColor(context.getResources().getColor(R.color.write));
            eType.setOpt_for(true);
        }
    }

    public List<EType> getList() {
        return list;
    }

    static class Hoderl {
        TextView tv;
    }

}
