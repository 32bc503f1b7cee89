/*
 * Fills each row of a Weibo account list with the account avatar and that account's price for the
 * chosen mode, straight or turn, and reports the selection. getBaseView writes isCheck on each
 * entity as it binds the row: 1 when the mode's price is present and has no "--", otherwise 0, and
 * the text stays 不接单. getResourceList turns the rows marked 1 into maps for the caller. getMoney
 * sums the mode's parseable prices over every row. setType switches the mode and rebinds the
 * visible rows.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.entitys.MultiMediaEntity;
import com.lanvinia.adwlf.bean.entitys.WeiBoEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业订单微博
 */
public class EnRequireWeiboAdapter extends EnBaseAdapter<List<MultiMediaEntity>> {
    /**
     * True selects the straight price fields and false the turn ones; getBaseView and getMoney
     * both read it.
     */
    private boolean isStraight = true;

    public EnRequireWeiboAdapter(Context context, List<MultiMediaEntity> mlist) {
        super(context, mlist);
    }

    /**
     * The rebind triggered here is what recomputes the shown prices and isCheck flags for the new
     * mode; rows not rebound keep the flag from their last bind.
     */
    public void setType(boolean isStraight) {
        this.isStraight = isStraight;
        notifyDataSetChanged();
    }

    @Override
    View getBaseView(int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.en_item_require_weixin, null);
            holdView = new HoldView(convertView);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(mlist.get(position).getWeibo().getAvatar(), holdView.iv_logo);
        WeiBoEntity entity = mlist.get(position).getWeibo();
        // Cleared first so that a row with no usable price in the current mode drops out of
        // getResourceList.
        entity.setIsCheck(0);
        holdView.tv_state.setText("不接单");

        if (isStraight) {
            // A price such as "120" shows as ¥120.00 and marks the row; null, or any string
            // containing "--", leaves 不接单.
            if (entity.getPay_straight_real_price() != null && entity.getPay_straight_real_price().indexOf("--") == -1) {
                holdView.tv_state.setText("¥" + getFloatPrice(entity.getPay_straight_real_price()));
                entity.setIsCheck(1);
            }
        } else {
            if (entity.getPay_turn_real_price() != null && entity.getPay_turn_real_price().indexOf("--") == -1) {
                holdView.tv_state.setText("¥" + getFloatPrice(entity.getPay_turn_real_price()));
                entity.setIsCheck(1);
            }
        }
        return convertView;
    }

    /**
     * 获取选中的新浪微博
     */
    public List<Map<String, String>> getResourceList() {
        List<Map<String, String>> list = new ArrayList<>();
        for (MultiMediaEntity entity : mlist
                ) {
            if (entity.getWeibo().getIsCheck() == 1) {
                Map<String, String> map = new HashMap<>();
                map.put("media_name", entity.getWeibo().getMedia_text());
                map.put("id", entity.getWeibo().getId());
                map.put("uid", entity.getWeibo().getUid());
                map.put("media_type", "7");
                map.put("media_logo", entity.getWeibo().getAvatar());
                list.add(map);
            }
        }
        return list;
    }

    /**
     * 获取选择总金额
     */
    public String getMoney() {
        float money = 0;
        for (MultiMediaEntity entity : mlist
                ) {
            // Every row is summed, whatever its isCheck; a null or non-numeric price ("--", not
            // taken, the rows left unselected) adds nothing.
            try {
                if (isStraight) {
                    money += Float.valueOf(entity.getWeibo().getPay_straight_real_price());
                } else {
                    money += Float.valueOf(entity.getWeibo().getPay_turn_real_price());
                }
            } catch (Exception e) {
            }
        }
        // Float concatenation: prices 10 and 2.5 give "12.5", and a list with no parseable price
        // gives "0.0".
        return "" + money;
    }

    public class HoldView {
        @InjectView(R.id.iv_logo)
        ImageView iv_logo;
        @InjectView(R.id.tv_state)
        TextView tv_state;

        public HoldView(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Parses the price and formats it with two decimals and no forced integer digit, so "120"
     * gives "120.00" and "0.5" gives ".50".
     */
    private String getFloatPrice(String price) {
        Float money = Float.valueOf(price);
        DecimalFormat decimalFormat = new DecimalFormat(".00");
        return decimalFormat.format(money);
    }
}
