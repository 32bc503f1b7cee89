/*
 * Shows a list of MultiMediaEntity rows for one fixed kind of account (WeChat, Weibo, media,
 * writer or reporter), chosen by the type given to the constructor, and lets the user pick rows
 * with a check box. getView inflates one of two layouts, caches a holder in the row's tag, and
 * passes the holder to the init method for the type. That method reads the matching sub-entity and
 * fills texts, image and rating. Selection lives in EnSelectUtil's static state: each bind reads
 * it to set the check box, and each click writes it. A listener set through setMoneyChangeListener
 * hears of clicks and of every notifyDataSetChanged.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.entitys.MediaEntity;
import com.lanvinia.adwlf.bean.entitys.MultiMediaEntity;
import com.lanvinia.adwlf.bean.entitys.ReporterEntity;
import com.lanvinia.adwlf.bean.entitys.WeiBoEntity;
import com.lanvinia.adwlf.bean.entitys.WeiXinEntity;
import com.lanvinia.adwlf.bean.entitys.WriterEntity;
import com.lanvinia.adwlf.connector.BackgroundImageLoadingListenerWeixin;
import com.lanvinia.adwlf.control.ImageLoaderOptionsControl;
import com.lanvinia.adwlf.ui.activity.eactivity.EnWeiXinDetailActivity;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.util.TextViewUtil;
import com.lanvinia.adwlf.utils.EnSelectUtil;
import com.lanvinia.adwlf.view.XCRoundRectImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EnShowAdapter extends BaseAdapter {

    /**
     * TYPE_WRITER picks the writer layout, and the other four share en_item_show. Any other value
     * still inflates en_item_show, but the switch in getView fills nothing for it.
     */
    public static final int TYPE_WEIXIN = 1;
    public static final int TYPE_WEIBO = 2;
    public static final int TYPE_MEDIA = 3;
    public static final int TYPE_WRITER = 4;
    public static final int TYPE_REPORTER = 5;
    /**
     * Fixed at construction, so every row of one adapter uses the same layout, holder class and
     * init method.
     */
    private int mType;
    private Context mContext;
    /**
     * The caller's list is kept by reference, so the caller's changes appear after
     * notifyDataSetChanged. Each element needs a non-null sub-entity for mType, because the init
     * methods read it directly.
     */
    private List<MultiMediaEntity> list;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayImageOptions;
    /**
     * Null until setMoneyChangeListener is called; every use checks for null first.
     */
    private onCheckBoxChange listener;

    public EnShowAdapter(Context mContext, List<MultiMediaEntity> list, int type) {
        this.mContext = mContext;
        this.list = list;
        this.mType = type;
        imageLoader = ImageLoader.getInstance();
        displayImageOptions = ImageLoaderOptionsControl.getOptions();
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
        // The id is the position, so an item that moves in the list gets a different id.
        return position;
    }

    /**
     * Holder for en_item_show rows, shared by the WeChat, Weibo, media and reporter types. Because
     * rows are reused across positions, each init method sets the visibility of xcrimage and
     * iv_avatar on every bind.
     */
    public class HoldVeiw {
        @InjectView(R.id.squareImageVeiw)
        ImageView iv_avatar;

        @InjectView(R.id.xcrimageview)
        XCRoundRectImageView xcrimage;

        @InjectView(R.id.tv_1)
        TextView tv_1;
        @InjectView(R.id.tv_2)
        TextView tv_2;
        @InjectView(R.id.tv_3)
        TextView tv_3;
        @InjectView(R.id.tv_4)
        TextView tv_4;
        @InjectView(R.id.tv_5)
        TextView tv_5;
        @InjectView(R.id.tv_6)
        TextView tv_6;
        @InjectView(R.id.tv_7)
        TextView tv_7;

        @InjectView(R.id.ratingbar)
        RatingBar ratingBar;

        @InjectView(R.id.tv_detail)
        TextView tv_detail;

        @InjectView(R.id.cb_choose)
        CheckBox cb_choose;

        @InjectView(R.id.tv_money)
        TextView tv_money;

        @InjectView(R.id.tv_money_zhi)
        TextView tv_money_zhi;

        public HoldVeiw(View v) {
            ButterKnife.inject(this, v);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // Writer rows use their own layout and holder. The two branches differ mainly in how a
        // check-box click changes the selection.
        if (mType == TYPE_WRITER) {
            //写手
            final HoldWriterView holdView;
            // A recycled convertView already carries its holder in the tag, so inflation and view
            // lookup happen only for new rows. The cast of the tag holds because mType never
            // changes, so a recycled view always comes from this same branch.
            if (convertView == null) {//创建缓存对象并初始化
                convertView = LayoutInflater.from(mContext).inflate(R.layout.en_item_show_writer, null);
                holdView = new HoldWriterView(convertView);
                convertView.setTag(holdView);//缓存界面控件
            } else {
                holdView = (HoldWriterView) convertView.getTag();
            }
            initWriterUI(holdView, position);
            // The check state is set from EnSelectUtil on every bind, because a recycled row would
            // otherwise keep the state of the position it showed before.
            boolean isChecked = EnSelectUtil.isExistEntity(list.get(position));
            if (isChecked) {
                holdView.cb_choose.setChecked(true);
            } else {
                holdView.cb_choose.setChecked(false);
            }
            // A new listener replaces the old one on each bind, so the position it captures is the
            // row's current one. CheckBox toggles itself before calling the listener, so isChecked
            // reads the new state.
            holdView.cb_choose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Writers allow a single selection: checking clears EnSelectUtil before
                    // adding, and notifyDataSetChanged rebinds the visible rows so any other
                    // checked box turns off. That call also runs listener.onChanged, so in this
                    // branch the listener is called twice per click.
                    if (holdView.cb_choose.isChecked()) {
                        EnSelectUtil.clear();
                        EnSelectUtil.addEntity(list.get(position));
                        notifyDataSetChanged();
                    } else {
                        // Unchecking removes only this entity, and other rows are unaffected, so
                        // no rebind is needed.
                        EnSelectUtil.removeEntity(list.get(position));
                    }
                    if (listener != null) {
                        listener.onChanged();
                    }
                }
            });

        } else {


            final HoldVeiw holdView;
            if (convertView == null) {//创建缓存对象并初始化
                convertView = LayoutInflater.from(mContext).inflate(R.layout.en_item_show, null);
                holdView = new HoldVeiw(convertView);
                convertView.setTag(holdView);//缓存界面控件
            } else {
                holdView = (HoldVeiw) convertView.getTag();
            }
            switch (mType) {
                case TYPE_WEIXIN:
                    initWeixinUI(holdView, position);
                    break;
                case TYPE_WEIBO:
                    initWeiboUI(holdView, position);
                    break;
                case TYPE_MEDIA:
                    initMediaUI(holdView, position);
                    break;
                case TYPE_REPORTER:
                    initReporterUI(holdView, position);
                    break;
            }
            boolean isChecked = EnSelectUtil.isExistEntity(list.get(position));
            if (isChecked) {
                holdView.cb_choose.setChecked(true);
            } else {
                holdView.cb_choose.setChecked(false);
            }
            holdView.cb_choose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Other types allow many selections, so checking only adds this entity and no
                    // other row has to change.
                    if (holdView.cb_choose.isChecked()) {

                        EnSelectUtil.addEntity(list.get(position));
                    } else {
                        EnSelectUtil.removeEntity(list.get(position));
                    }
                    if (listener != null) {
                        listener.onChanged();
                    }
                }
            });
        }


        return convertView;
    }

    /**
     * Holder for en_item_show_writer rows; the constructor fills its fields through ButterKnife.
     */
    public class HoldWriterView {

        @InjectView(R.id.iv_avatar)
        XCRoundRectImageView iv_avatar;
        @InjectView(R.id.tv_1)
        TextView tv_1;
        @InjectView(R.id.tv_2)
        TextView tv_2;
        @InjectView(R.id.tv_3)
        TextView tv_3;
        @InjectView(R.id.tv_7)
        TextView tv_7;
        @InjectView(R.id.ratingbar)
        RatingBar ratingBar;
        @InjectView(R.id.cb_choose)
        CheckBox cb_choose;
        @InjectView(R.id.tv_money)
        TextView tv_money;

        public HoldWriterView(View view) {
            ButterKnife.inject(this, view);
        }

    }

    private void initWriterUI(HoldWriterView holdView, int position) {
        final WriterEntity entity = list.get(position).getWriter();
        String avatar = entity.getAvatar();
        // With a null or empty avatar no load is started, and the image view keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(avatar)) {
            imageLoader.displayImage(avatar, holdView.iv_avatar, displayImageOptions);
        }
        holdView.tv_1.setText(entity.getNickname());
        holdView.tv_2.setText(entity.getWriter_type_text());
        holdView.tv_3.setText(entity.getRemark());
        float money = entity.getMoney();
        float maxMoney = entity.getMaxMoney();
        // Equal values show one price, otherwise a range. A float prints with a decimal, so 100
        // and 100 give "¥100.0", while 100 and 250 give "¥100.0~¥250.0".
        if (money == maxMoney) {
            holdView.tv_money.setText("¥" + money);
        } else {
            holdView.tv_money.setText("¥" + money + "~" + "¥" + maxMoney);
        }
        holdView.tv_7.setText("推荐指数");
        // Parsed as a float here, while the other types parse it as an int. A missing or blank
        // index shows one star, as for the other types.
        String recommend = entity.getRecommend_index();
        if (recommend == null || recommend.trim().length() == 0) {
            holdView.ratingBar.setRating(1);
        } else {
            // A text that is not a number, such as "abc", throws NumberFormatException, so the row
            // is left partly bound.
            holdView.ratingBar.setRating(Float.valueOf(list.get(position).getWriter().getRecommend_index()));
        }

    }

    /**
     * Reporter rows use the square avatar, blank tv_2, hide tv_5 and tv_6, and leave tv_detail
     * hidden.
     */
    private void initReporterUI(HoldVeiw holdView, int position) {
        holdView.xcrimage.setVisibility(View.GONE);
        holdView.iv_avatar.setVisibility(View.VISIBLE);
        ReporterEntity reporterEntity = list.get(position).getReporter();
        imageLoader.displayImage(reporterEntity.getAvatar(), holdView.iv_avatar, displayImageOptions);
        holdView.tv_1.setText(reporterEntity.getName());
        holdView.tv_2.setText("");
        holdView.tv_3.setText(reporterEntity.getMedia_type());
        holdView.tv_4.setText(reporterEntity.getMedia_section());
        holdView.tv_5.setVisibility(View.GONE);
        holdView.tv_6.setVisibility(View.GONE);
        holdView.tv_7.setText("推荐指数:");
        // The price text and a colour string go through TextViewUtil.getColorText, and the
        // CharSequence it returns is set on tv_money as is.
        CharSequence sequ = TextViewUtil.getColorText("¥" + reporterEntity.getMoney(), "#FF8208");
        holdView.tv_money.setText(sequ);
        String recommend = reporterEntity.getRecommend_index();
        if (recommend == null || recommend.trim().length() == 0) {
            holdView.ratingBar.setRating(1);
        } else {
            // Integer.valueOf takes whole numbers only: "4" gives four stars, while "4.5" or other
            // non-integer text throws NumberFormatException. The same rule holds for Weibo, media
            // and WeChat rows.
            holdView.ratingBar.setRating(Integer.valueOf(reporterEntity.getRecommend_index()));
        }
        // Only this type sets cb_choose and tv_money visible itself; the other types leave them as
        // the layout or an earlier bind set them.
        holdView.cb_choose.setVisibility(View.VISIBLE);
        holdView.tv_detail.setVisibility(View.GONE);
        holdView.tv_money.setVisibility(View.VISIBLE);
    }

    private void initWeiboUI(HoldVeiw holdView, int position) {
        holdView.xcrimage.setVisibility(View.GONE);
        holdView.iv_avatar.setVisibility(View.VISIBLE);
        WeiBoEntity weiBoEntity = list.get(position).getWeibo();
        imageLoader.displayImage(weiBoEntity.getAvatar(), holdView.iv_avatar, displayImageOptions);
        holdView.tv_1.setText(weiBoEntity.getMedia_text());
        holdView.tv_2.setText(" ");//设置自定义背景
        holdView.tv_2.setBackgroundResource(R.mipmap.icon_e_weibo_v);
        // tv_2 takes tv_1's current height, which is 0 while tv_1 has not yet been laid out, as on
        // a newly inflated row.
        holdView.tv_2.setHeight(holdView.tv_1.getHeight());
        holdView.tv_3.setText(weiBoEntity.getCategorystr());
        // tv_4 is hidden for Weibo rows. Since mType is fixed, no other init method reuses these
        // rows to show it again.
        holdView.tv_4.setVisibility(View.GONE);
        holdView.tv_5.setText("粉丝数:");
        holdView.tv_6.setText(weiBoEntity.getFans());
        holdView.tv_7.setText("推荐指数:");
        CharSequence sequ = TextViewUtil.getColorText("转发价：¥" + weiBoEntity.getPay_turn_real_price(), "#FF8208");
        holdView.tv_money.setText(sequ);
        // Weibo is the only type that shows tv_money_zhi, which holds the second of its two
        // prices.
        holdView.tv_money_zhi.setVisibility(View.VISIBLE);
        CharSequence sequ2 = TextViewUtil.getColorText("直发价：¥" + weiBoEntity.getPay_straight_real_price(), "#FF8208");
        holdView.tv_money_zhi.setText(sequ2);
        String recomend = weiBoEntity.getRecommend_index();
        if (recomend == null || recomend.trim().length() == 0) {
            holdView.ratingBar.setRating(1);
        } else {
            holdView.ratingBar.setRating(Integer.valueOf(weiBoEntity.getRecommend_index()));
        }
        holdView.tv_detail.setVisibility(View.GONE);
    }

    /**
     * Media rows fill all seven text fields from MediaEntity and load media_logo into the square
     * image.
     */
    private void initMediaUI(HoldVeiw holdView, int position) {
        holdView.xcrimage.setVisibility(View.GONE);
        holdView.iv_avatar.setVisibility(View.VISIBLE);
        MediaEntity mediaEntity = list.get(position).getMedia();
        imageLoader.displayImage(mediaEntity.getMedia_logo(), holdView.iv_avatar, displayImageOptions);
        holdView.tv_1.setText(mediaEntity.getMedia_text());
        holdView.tv_2.setText("");
        holdView.tv_3.setText(mediaEntity.getMedia_industry());
        holdView.tv_4.setText(mediaEntity.getProvince());
        holdView.tv_5.setText(mediaEntity.getNews_source());
        holdView.tv_6.setText(mediaEntity.getLink_pic());
        holdView.tv_7.setText("推荐指数:");
        CharSequence sequ = TextViewUtil.getColorText("¥" + mediaEntity.getReal_price(), "#FF8208");
        holdView.tv_money.setText(sequ);

        String recomend = mediaEntity.getRecommend_index();
        if (recomend == null || recomend.trim().length() == 0) {
            holdView.ratingBar.setRating(1);
        } else {
            holdView.ratingBar.setRating(Integer.valueOf(mediaEntity.getRecommend_index()));
        }

        holdView.tv_detail.setVisibility(View.GONE);
    }

    /**
     * WeChat rows use the rounded image. It is loaded asynchronously from a QR URL built from the
     * account into xcrimage, whose earlier load a rebind drops, and the listener puts the bitmap
     * into xcrimage too.
     */
    private void initWeixinUI(HoldVeiw holdView, int position) {
        holdView.xcrimage.setVisibility(View.VISIBLE);
        holdView.iv_avatar.setVisibility(View.GONE);
        // The entity is final so the tv_detail click listener below can capture it.
        final WeiXinEntity weiXinEntity = list.get(position).getWeixin();
        imageLoader.displayImage("http://open.weixin.qq.com/qr/code/?username=" + weiXinEntity.getWeixin_account(), holdView.xcrimage, displayImageOptions, new BackgroundImageLoadingListenerWeixin(holdView.xcrimage));
        holdView.tv_1.setText(weiXinEntity.getWeixin_text());
        holdView.tv_2.setText(weiXinEntity.getWeixin_account());
        holdView.tv_3.setText(weiXinEntity.getCategorystr());
        holdView.tv_4.setText(weiXinEntity.getProvince());
        holdView.tv_5.setText("粉丝数:");
        holdView.tv_6.setText(weiXinEntity.getFans());
        holdView.tv_7.setText("推荐指数:");
        // A range is always shown here, even when min and max are equal, unlike the writer price.
        CharSequence sequ = TextViewUtil.getColorText("¥" + weiXinEntity.getMinMoney() + "~" + weiXinEntity.getMaxMoney(), "#FF8208");
        holdView.tv_money.setText(sequ);
        String recomend = weiXinEntity.getRecommend_index();
        EshareLoger.logI("recomend:" + recomend);
        if (recomend == null || recomend.trim().length() == 0) {
            holdView.ratingBar.setRating(1);
        } else {
            holdView.ratingBar.setRating(Integer.valueOf(weiXinEntity.getRecommend_index()));
        }
        // Only WeChat rows show tv_detail. Its listener, set anew on each bind, opens
        // EnWeiXinDetailActivity with this row's account, authentication text and avatar as the
        // extras "account", "attr_info" and "avatar".
        holdView.tv_detail.setVisibility(View.VISIBLE);
        holdView.tv_detail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EnWeiXinDetailActivity.class);

                intent.putExtra("account", weiXinEntity.getWeixin_account());
                intent.putExtra("attr_info", weiXinEntity.getAuthentication_text());
                intent.putExtra("avatar", weiXinEntity.getAvatar());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setMoneyChangeListener(onCheckBoxChange l) {
        this.listener = l;
    }

    public interface onCheckBoxChange {
        void onChanged();
    }

    /**
     * Every refresh, whether from the caller or from a writer click, also calls the listener, so
     * it runs after data changes as well as after check-box clicks.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (listener != null) {
            listener.onChanged();
        }
    }
}
