/*
 * Lists EnWriterCaseBean records as rows, filling each row's case description, creation time and
 * manuscript title. getView inflates the row layout only for a fresh view and otherwise reuses the
 * WriterCaseHodle in its tag. It then sizes the marker image and the time bar in pixels through
 * dip2px. The first row is drawn differently from all others: it hides two views and uses a larger
 * marker.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.entitys.EnWriterCaseBean;

import java.util.List;

public class WriterCaseAdapter extends BaseAdapter {

    private LayoutInflater from;
    private List<EnWriterCaseBean> list;
    private Context context;


    public WriterCaseAdapter(Context context, List<EnWriterCaseBean> list) {
        from = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown rather than failing.
        return list == null?0:list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        WriterCaseHodle hodle;
        if (convertView == null){
            convertView = from.inflate(R.layout.item_en_writer_case,null);
            hodle = new WriterCaseHodle();
            hodle.caseDesc = (TextView) convertView.findViewById(R.id.writer_case_desc);
            hodle.createTime = (TextView) convertView.findViewById(R.id.writer_create_time);
            hodle.manuscriptTitle = (TextView) convertView.findViewById(R.id.writer_manuscript_title);
            hodle.iv_quan = (ImageView) convertView.findViewById(R.id.iv_quan);
            hodle.rltime = (RelativeLayout) convertView.findViewById(R.id.rl_time);
            hodle.shagnxuxian = (TextView) convertView.findViewById(R.id.shagnxuxian);
            hodle.topwgittext = (TextView) convertView.findViewById(R.id.topwgittext);
            convertView.setTag(hodle);
        }else {
            hodle = (WriterCaseHodle) convertView.getTag();
        }
        EnWriterCaseBean enWriterCaseBean = list.get(position);
        hodle.caseDesc.setText(enWriterCaseBean.getCase_desc());
        hodle.createTime.setText(enWriterCaseBean.getCreate_time());
        hodle.manuscriptTitle.setText(enWriterCaseBean.getManuscript_title());
        // Both casts assume these views sit directly inside a LinearLayout, and their params
        // objects are edited in place below.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hodle.iv_quan.getLayoutParams();
        LinearLayout.LayoutParams layoutParamsRL = (LinearLayout.LayoutParams) hodle.rltime.getLayoutParams();
        // Row 0 hides the two upper views and uses an 18dp square marker with an 18dp time bar.
        // Later rows show those views with a 10dp marker and a 14dp bar. Both branches set every
        // value, so a recycled view never keeps sizes from its previous position.
        if (position==0){
            hodle.shagnxuxian.setVisibility(View.GONE);
            hodle.topwgittext.setVisibility(View.GONE);
            layoutParams.width = dip2px(context,18);
            layoutParams.height = dip2px(context,18);
            layoutParamsRL.height = dip2px(context,18);
        }else {
            hodle.shagnxuxian.setVisibility(View.VISIBLE);
            hodle.topwgittext.setVisibility(View.VISIBLE);
            layoutParams.width = dip2px(context,10);
            layoutParams.height = dip2px(context,10);
            layoutParamsRL.height = dip2px(context,14);
        }
        hodle.rltime.setGravity(Gravity.CENTER_VERTICAL);
        hodle.iv_quan.setLayoutParams(layoutParams);
        return convertView;
    }

    /**
     * Converts dp to pixels by screen density, rounding to the nearest pixel. For example, 18dp at
     * density 1.5 gives 27.0 + 0.5, truncated to 27, and 10dp at 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Does the inverse of dip2px with the same rounding: 27px at density 1.5 gives 18.0 + 0.5,
     * truncated to 18.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    class WriterCaseHodle{
        TextView caseDesc,createTime,manuscriptTitle,shagnxuxian,topwgittext;
        ImageView iv_quan;
        RelativeLayout rltime;
    }
}
