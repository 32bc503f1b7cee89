/*
 * Fills each row of a Weixin account list with an image fetched by account name and that account's
 * price for the chosen price type, and reports the selection. mType selects one of four price
 * fields: it is compared with entries 0 to 2 of EnRequireWeiXinActivity.TEXTS_POSITION, and any
 * other value falls through to the multiple_three price. getBaseView sets isCheck to 1 on rows
 * whose chosen price is present and free of "--", and getResourceList collects those rows.
 * getMoney sums the chosen prices over every row. setType must be called before rows bind or
 * getMoney runs, because both call equals on mType.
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
import com.lanvinia.adwlf.bean.entitys.MultiMediaEntity;
import com.lanvinia.adwlf.bean.entitys.WeiXinEntity;
import com.lanvinia.adwlf.connector.BackgroundImageLoadingListenerWeixin;
import com.lanvinia.adwlf.control.ImageLoaderOptionsControl;
import com.lanvinia.adwlf.ui.activity.eactivity.EnRequireWeiXinActivity;
import com.lanvinia.adwlf.view.XCRoundRectImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业订单微信
 */
public class EnRequireWeixinAdapter extends EnBaseAdapter<List<MultiMediaEntity>> {

    /**
     * Price type string compared against TEXTS_POSITION; it is null until setType is called.
     */
    private String mType;

    /**
     * Options fetched once per adapter and reused for every row's image load.
     */
    private DisplayImageOptions displayImageOptions = ImageLoaderOptionsControl.getOptions();

    public EnRequireWeixinAdapter(Context context, List<MultiMediaEntity> mlist) {
        super(context, mlist);
    }

    /**
     * Rebinding the visible rows is what refreshes their shown price and isCheck for the new type;
     * rows not rebound keep their last flag.
     */
    public void setType(String type) {
        this.mType = type;
        notifyDataSetChanged();
    }

    /**
     * 获取选择总金额
     */
    public String getMoney() {
        // Each row adds its price for mType when that price parses as a float. A null or "--"
        // price throws inside the try and adds nothing, and isCheck is not consulted. Example:
        // with mType equal to TEXTS_POSITION[2] and prices "30", "--" and "12.5", the result is
        // "42.5".
        float money = 0;
        for (int i = 0; i < mlist.size(); i++) {
            WeiXinEntity entity = mlist.get(i).getWeixin();
            if (mType.equals(EnRequireWeiXinActivity.TEXTS_POSITION[0])) {
                try {
                    money += Float.valueOf(entity.getSingle_real_price());
                } catch (Exception e) {
                }
            } else if (mType.equals(EnRequireWeiXinActivity.TEXTS_POSITION[1])) {
                try {
                    money += Float.valueOf(entity.getMultiple_one_real_price());
                } catch (Exception e) {
                }
            } else if (mType.equals(EnRequireWeiXinActivity.TEXTS_POSITION[2])) {
                try {
                    money += Float.valueOf(entity.getMultiple_two_real_price());
                } catch (Exception e) {
                }
            } else {
                try {
                    money += Float.valueOf(entity.getMultiple_three_real_price());
                } catch (Exception e) {
                }
            }
        }
        return "" + money;
    }

    @Override
    View getBaseView(int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        if (convertView == null) {
            // Uses the same row layout and view ids as the Weibo adapter's rows.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.en_item_require_weixin, null);
            holdView = new HoldView(convertView);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        WeiXinEntity entity = mlist.get(position).getWeixin();
        // The row image is a QR code requested by a URL built from the account name, shown in the
        // row's view (a rebind drops its earlier load) and by the listener.
        ImageLoader.getInstance().displayImage("http://open.weixin.qq.com/qr/code/?username=" + entity.getWeixin_account(), holdView.iv_logo, displayImageOptions, new BackgroundImageLoadingListenerWeixin(holdView.iv_logo));

        // Cleared before the type check so that a row without a usable price for mType is left out
        // of getResourceList.
        entity.setIsCheck(0);
        holdView.tv_state.setText("不接单");

        if (mType.equals(EnRequireWeiXinActivity.TEXTS_POSITION[0])) {
            if (entity.getSingle_real_price() != null && entity.getSingle_real_price().indexOf("--") == -1) {
                // The raw price string is shown as is, with no currency sign or decimal
                // formatting, unlike the Weibo rows.
                holdView.tv_state.setText(entity.getSingle_real_price());
                entity.setIsCheck(1);
            }
        } else if (mType.equals(EnRequireWeiXinActivity.TEXTS_POSITION[1])) {
            if (entity.getMultiple_one_real_price() != null && entity.getMultiple_one_real_price().indexOf("--") == -1) {
                holdView.tv_state.setText(entity.getMultiple_one_real_price());
                entity.setIsCheck(1);
            }
        } else if (mType.equals(EnRequireWeiXinActivity.TEXTS_POSITION[2])) {
            if (entity.getMultiple_two_real_price() != null && entity.getMultiple_two_real_price().indexOf("--") == -1) {
                holdView.tv_state.setText(entity.getMultiple_two_real_price());
                entity.setIsCheck(1);
            }
        } else {
            if (entity.getMultiple_three_real_price() != null && entity.getMultiple_three_real_price().indexOf("--") == -1) {
                holdView.tv_state.setText(entity.getMultiple_three_real_price());
                entity.setIsCheck(1);
            }
        }
        return convertView;
    }

    /**
     * 获取选中的微信
     */
    public List<Map<String, String>> getResourceList() {
        List<Map<String, String>> list = new ArrayList<>();
        for (MultiMediaEntity entity : mlist
                ) {
            if (entity.getWeixin().getIsCheck() == 1) {
                Map<String, String> map = new HashMap<>();
                map.put("media_name", entity.getWeixin().getWeixin_text());
                map.put("id", entity.getWeixin().getId());
                map.put("uid", entity.getWeixin().getUid());
                map.put("media_type", "8");
                map.put("media_logo", entity.getWeixin().getAvatar());
                list.add(map);
            }
        }
        return list;
    }

    /**
     * iv_logo is the rounded image view type, which the injector casts the found view to.
     */
    public class HoldView {
        @InjectView(R.id.iv_logo)
        XCRoundRectImageView iv_logo;
        @InjectView(R.id.tv_state)
        TextView tv_state;

        public HoldView(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
