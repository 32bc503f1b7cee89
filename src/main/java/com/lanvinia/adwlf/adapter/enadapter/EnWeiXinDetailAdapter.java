/*
 * Renders each EnWeiXinDetailEntity as a list row showing a publish time, a highlighted title, and
 * like and read counts. EnBaseAdapter hands each row to getBaseView. It inflates the layout only
 * when no recycled view is given, keeps a HoldView in the view's tag, and fills its four TextViews
 * from the entity at that position.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.entitys.EnWeiXinDetailEntity;
import com.lanvinia.adwlf.util.TextViewUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EnWeiXinDetailAdapter extends EnBaseAdapter<List<EnWeiXinDetailEntity>> {
    /**
     * One instance is shared by every row, and it prints the date and minute with Chinese year,
     * month and day markers.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    public EnWeiXinDetailAdapter(Context context, List<EnWeiXinDetailEntity> mlist) {
        super(context, mlist);
    }

    @Override
    View getBaseView(int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.en_item_weixin_detail,null);
            holdView = new HoldView(convertView);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        EnWeiXinDetailEntity enWeiXinDetailEntity = mlist.get(position);
        holdView.tv_good.setText("点赞数：" + enWeiXinDetailEntity.getLike_num());
        holdView.tv_see.setText("阅读数：" + enWeiXinDetailEntity.getRead_num());

        holdView.tv_content.setText("发布了");
        // setText runs first so the previous row's text is replaced before the colored title is
        // appended.
        holdView.tv_content.append(TextViewUtil.getColorText("《" + enWeiXinDetailEntity.getTitle() + "》", "#ff8307"));
        // Multiplying getTime by 1000L treats it as seconds since the epoch, and the long literal
        // keeps the product in long arithmetic; 1 becomes 1000 ms.
        holdView.tv_time.setText(format.format(new Date(enWeiXinDetailEntity.getTime()*1000L)));
        return convertView;
    }


    public class HoldView {
        @InjectView(R.id.tv_item_time)
        TextView tv_time;
        @InjectView(R.id.tv_item_content)
        TextView tv_content;
        @InjectView(R.id.tv_count_good)
        TextView tv_good;
        @InjectView(R.id.tv_count_see)
        TextView tv_see;

        public HoldView(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
