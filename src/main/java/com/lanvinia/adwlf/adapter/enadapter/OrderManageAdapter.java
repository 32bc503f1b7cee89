/*
 * Renders an enterprise's orders as list rows, picking a row layout for each order from its type
 * codes and setting up each row's buttons according to a page mode fixed at construction. getView
 * asks getItemViewType for a code and hands the order, plus any recycled row, to the builder for
 * that code. Each builder inflates its layout and caches the child views in a holder on first use,
 * then fills the text fields from the order. Button taps send a cancel request through EnWebUtil,
 * open the EnPayment screen, or open the report page in a web view. A successful cancel or payment
 * changes the order data and calls notifyDataSetChanged so the rows redraw.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.entitys.EnOrder;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.ui.activity.WebviewActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnPayment;
import com.lanvinia.adwlf.utils.EnDataUtils;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list passed in is kept by reference, not copied, so a successful cancel removes the order
 * from the caller's list as well.
 */
public class OrderManageAdapter extends BaseAdapter {
    private List<EnOrder> list;
    private Context context;
    /**
     * Button mode, read by every builder except getOtherLayout; the branch in getReporterLayout
     * shows what each value does. It is set once in the constructor and never changed.
     */
    private int post;

    /**
     * Nothing is checked here: a null list gives an empty adapter through getCount, and any post
     * value other than 1, 2 or 3 hides the buttons on every row.
     */
    public OrderManageAdapter(List<EnOrder> list, Context context,int post) {
        this.list = list;
        this.context = context;
        this.post=post;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view draws nothing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so after a cancel removes an order, every later row's id shifts
        // down by one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The code from getItemViewType picks the builder. Codes 7 and 9 share one builder, code 0
        // gets the multi-type row, and any other single code, such as 3, falls to the plain row
        // from getOtherLayout.
        EnOrder order = list.get(position);
        int type = getItemViewType(position);
        View view = null;
        switch (type) {
            case 9:
            case 7:
                // The type is passed on because these two codes share one layout and differ only
                // in their icon.
                view = getWeiBoAndMediaLayout(convertView, order, type);
                break;
            case 4:
                view=getWriterLayout(convertView,order);
                break;
            case 5:
                view=getReporterLayout(convertView,order);
                break;
            case 8:
                view = getWeixinLayout(convertView, order);
                break;
            case 19:
                view=getRedManLayout(convertView,order);
                break;
            case 0:
                // Code 0 covers orders with several type codes, and also an order whose only code
                // is "0", since both give 0.
                view = getMoreView(convertView, order);
                break;
            default:
                view = getOtherLayout(convertView, order);
                break;
        }
        return view;
    }

    /**
     * Fallback row for single types that have no builder of their own. It reuses the weibo/media
     * layout and holder, shows the default image, and hides both buttons in every mode, so these
     * orders offer no cancel or pay action in the list.
     */
    private View getOtherLayout(View convertView, EnOrder result) {
        WeiBoMHodler hodler;
        if (convertView == null) {
            // Inflated without a parent, so the list view attaches the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_en_order_car_weibo_and_media, null);
            hodler = new WeiBoMHodler();
            hodler.orderId = (TextView) convertView.findViewById(R.id.weibo_order_id);
            hodler.orderTime = (TextView) convertView.findViewById(R.id.weibo_order_time);
            hodler.Title = (TextView) convertView.findViewById(R.id.weibo_medial_title);
            hodler.medila = (TextView) convertView.findViewById(R.id.medila_name);
            hodler.Money = (TextView) convertView.findViewById(R.id.weibo_medial_money);
            hodler.Delete = (TextView) convertView.findViewById(R.id.weibo_medial_delete);
            hodler.playMoney = (TextView) convertView.findViewById(R.id.weibo_play_money);
            hodler.ic= (ImageView) convertView.findViewById(R.id.ic);
            // The holder is stored as the row's tag so a recycled row skips the findViewById
            // lookups. The cast in the else branch works because the list view only passes back
            // rows of the same view type, and all codes routed to a builder use that builder's
            // layout.
            convertView.setTag(hodler);
        } else {
            hodler = (WeiBoMHodler) convertView.getTag();
        }
        hodler.ic.setImageResource(R.mipmap.image_def);
        hodler.orderId.setText(result.getOrder_no());
        hodler.orderTime.setText(result.getCreate_time());
        hodler.Title.setText("标题:" + result.getDetail().getTitle());
        // Every '[' and ']' is removed from the media text, so a value that prints as [A, B] shows
        // as A, B.
        hodler.medila.setText(result.getDetail().getMedia().toString().replace("[", "").replace("]", ""));
        // The amount is shown exactly as the order gives it, after the yuan sign, with no
        // formatting.
        hodler.Money.setText("¥" + result.getOrder_money());
        hodler.Delete.setVisibility(View.GONE);
        hodler.playMoney.setVisibility(View.GONE);
        return convertView;
    }

    private View getReporterLayout(View convertView, EnOrder order) {
        ReporterMHodler hodler;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_en_order_car_reporter, null);
            hodler = new ReporterMHodler();
            hodler.orderId = (TextView) convertView.findViewById(R.id.reporter_order_id);
            hodler.orderTime = (TextView) convertView.findViewById(R.id.reporter_order_time);
            hodler.reporterName = (TextView) convertView.findViewById(R.id.order_reporter_name);
            hodler.activityAdresse = (TextView) convertView.findViewById(R.id.order_activity_adresse);
            hodler.activityTime = (TextView) convertView.findViewById(R.id.order_activity_time);
            hodler.reporterMoney = (TextView) convertView.findViewById(R.id.reporter_medial_money);
            hodler.reporterDelete = (TextView) convertView.findViewById(R.id.reporter_medial_delete);
            hodler.playMoney = (TextView) convertView.findViewById(R.id.reporter_play_money);
            hodler.activityTitle= (TextView) convertView.findViewById(R.id.order_activity_title);
            convertView.setTag(hodler);
        } else {
            hodler = (ReporterMHodler) convertView.getTag();
        }
        hodler.orderId.setText(order.getOrder_no());
        hodler.orderTime.setText(order.getCreate_time());
        hodler.activityTitle.setText(order.getDetail().getActivity_text());
        // If only brackets were present, as with [], the result is empty and a placeholder saying
        // no reporter has taken the order is shown instead.
        String s= order.getDetail().getMedia().toString().replace("[", "").replace("]", "");
        if (TextUtils.isEmpty(s))
            s="暂无接单记者";
        hodler.reporterName.setText(s);
        hodler.activityAdresse.setText(order.getDetail().getActivity_addr());
        hodler.activityTime.setText(order.getDetail().getActivity_time());
        hodler.reporterMoney.setText("¥" + order.getOrder_money());
        // post is fixed for the whole adapter and decides the buttons. A value of 1 shows both
        // delete and pay. A value of 2 shows only the final-payment button, and only for status
        // "221". A value of 3 (the done tab) shows only the report button, and only when a report URL exists. Any
        // other case falls to the else branch.
        if (post==1){
            hodler.reporterDelete.setVisibility(View.VISIBLE);
            hodler.playMoney.setVisibility(View.VISIBLE);
            // Listeners are set again on every bind so that a recycled row acts on the order it
            // now shows, not the one it first showed.
            hodler.reporterDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteorder(order);
                }
            });
            hodler.playMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(order);
                }
            });
        }else if (post==2&&"221".equals(order.getOrder_status())){
            hodler.playMoney.setVisibility(View.VISIBLE);
            hodler.playMoney.setText("付尾款");
            hodler.playMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // play sends the current status, here "221", to the payment screen as its
                    // status extra.
                    play(order);
                }
            });
        }else if (post==3&&!TextUtils.isEmpty(order.getReport_url())){
            hodler.playMoney.setVisibility(View.VISIBLE);
            hodler.playMoney.setText("查看报表");
            hodler.playMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // lookReportForms adds the order and user values to the report URL before
                    // opening it.
                    lookReportForms(order);
                }
            });
        } else {
            // Reached, for example, in mode 2 when the status is not "221", or in mode 3 when the
            // order has no report URL. Both buttons are hidden.
            hodler.reporterDelete.setVisibility(View.GONE);
            hodler.playMoney.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Writer orders show the requirement title and end time under the writer names. The buttons
     * follow the same three modes as the reporter row.
     */
    private View getWriterLayout(View convertView, EnOrder order) {
        WriterMHodler hodler;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_en_order_car_writer, null);
            hodler = new WriterMHodler();
            hodler.orderId = (TextView) convertView.findViewById(R.id.writer_order_id);
            hodler.orderTime = (TextView) convertView.findViewById(R.id.writer_order_time);
            hodler.writerName = (TextView) convertView.findViewById(R.id.writer_name);
            hodler.articleTitle = (TextView) convertView.findViewById(R.id.title_context);
            hodler.articleTime = (TextView) convertView.findViewById(R.id.writer_time);
            hodler.writerMoney = (TextView) convertView.findViewById(R.id.writer_medial_money);
            hodler.writerDelete = (TextView) convertView.findViewById(R.id.writer_medial_delete);
            hodler.playMoney = (TextView) convertView.findViewById(R.id.writer_play_money);
            convertView.setTag(hodler);
        } else {
            hodler = (WriterMHodler) convertView.getTag();
        }
        hodler.orderId.setText(order.getOrder_no());
        hodler.orderTime.setText(order.getCreate_time());
        hodler.writerName.setText(order.getDetail().getMedia().toString().replace("[", "").replace("]", ""));
        hodler.articleTitle.setText(order.getDetail().getRequires_title());
        hodler.articleTime.setText(order.getDetail().getEnd_time());
        hodler.writerMoney.setText("¥" + order.getOrder_money());
        // Same mode logic as getReporterLayout, applied to the writer row's delete and pay
        // buttons.
        if (post==1){
            hodler.writerDelete.setVisibility(View.VISIBLE);
            hodler.playMoney.setVisibility(View.VISIBLE);
            hodler.writerDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteorder(order);
                }
            });
            hodler.playMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(order);
                }
            });
        }else if (post==2&&"221".equals(order.getOrder_status())){
            hodler.playMoney.setVisibility(View.VISIBLE);
            hodler.playMoney.setText("付尾款");
            hodler.playMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(order);
                }
            });
        }else if (post==3&&!TextUtils.isEmpty(order.getReport_url())){
            hodler.playMoney.setVisibility(View.VISIBLE);
            hodler.playMoney.setText("查看报表");
            hodler.playMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lookReportForms(order);
                }
            });
        } else {
            hodler.writerDelete.setVisibility(View.GONE);
            hodler.playMoney.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The Weixin row shows the order's position and title next to the media names, with the same
     * button rules as the other typed rows.
     */
    private View getWeixinLayout(View convertView, EnOrder order) {
        WeixinMHodler hodler;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_en_order_car_weixin, null);
            hodler = new WeixinMHodler();
            hodler.orderId = (TextView) convertView.findViewById(R.id.weixin_orderid);
            hodler.orderTime = (TextView) convertView.findViewById(R.id.weixin_order_time);
            hodler.weixinPosition = (TextView) convertView.findViewById(R.id.weixin_position);
            hodler.weixinTitle = (TextView) convertView.findViewById(R.id.weixin_title);
            hodler.weixinMead = (TextView) convertView.findViewById(R.id.weixin_media);
            hodler.weixinmoney = (TextView) convertView.findViewById(R.id.weixin_order_money);
            hodler.weixinDelete = (TextView) convertView.findViewById(R.id.weixin_order_delete);
            hodler.playMoney = (TextView) convertView.findViewById(R.id.weixin_order_play_money);
            convertView.setTag(hodler);
        } else {
            hodler = (WeixinMHodler) convertView.getTag();
        }
        hodler.orderId.setText(order.getOrder_no());
        hodler.orderTime.setText(order.getCreate_time());
        hodler.weixinPosition.setText(order.getDetail().getPosition());
        hodler.weixinTitle.setText(order.getDetail().getTitle());
        hodler.weixinMead.setText(order.getDetail().getMedia().toString().replace("[", "").replace("]", ""));
        hodler.weixinmoney.setText("¥" + order.getOrder_money());
        if (post==1){
            hodler.weixinDelete.setVisibility(View.VISIBLE);
            hodler.playMoney.setVisibility(View.VISIBLE);
            hodler.weixinDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteorder(order);
                }
            });
            hodler.playMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(order);
                }
            });
        }else if (post==2&&"221".equals(order.getOrder_status())){
            hodler.playMoney.setVisibility(View.VISIBLE);
            hodler.playMoney.setText("付尾款");
            hodler.playMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(order);
                }
            });
        }else if (post==3&&!TextUtils.isEmpty(order.getReport_url())){
            hodler.playMoney.setVisibility(View.VISIBLE);
            hodler.playMoney.setText("查看报表");
            hodler.playMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lookReportForms(order);
                }
            });
        } else {
            hodler.weixinDelete.setVisibility(View.GONE);
            hodler.playMoney.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Shared by codes 7 and 9. The type only chooses the icon, and everything else is bound the
     * same way.
     */
    private View getWeiBoAndMediaLayout(View convertView, EnOrder order, int type) {
        WeiBoMHodler hodler;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_en_order_car_weibo_and_media, null);
            hodler = new WeiBoMHodler();
            hodler.orderId = (TextView) convertView.findViewById(R.id.weibo_order_id);
            hodler.orderTime = (TextView) convertView.findViewById(R.id.weibo_order_time);
            hodler.Title = (TextView) convertView.findViewById(R.id.weibo_medial_title);
            hodler.medila = (TextView) convertView.findViewById(R.id.medila_name);
            hodler.Money = (TextView) convertView.findViewById(R.id.weibo_medial_money);
            hodler.Delete = (TextView) convertView.findViewById(R.id.weibo_medial_delete);
            hodler.playMoney = (TextView) convertView.findViewById(R.id.weibo_play_money);
            hodler.ic= (ImageView) convertView.findViewById(R.id.ic);
            convertView.setTag(hodler);
        } else {
            hodler = (WeiBoMHodler) convertView.getTag();
        }
        hodler.ic.setImageResource(type==9?R.mipmap.icon_e_home_meiti:R.mipmap.icon_e_home_weibo);
        // A pid that is neither empty nor the literal text "null" marks a combo order. Its icon
        // replaces the one set just above, so these two calls must stay in this order.
        if (!TextUtils.isEmpty(order.getPid())&&!"null".equals(order.getPid()))
            hodler.ic.setImageResource(R.mipmap.icon_e_home_combo);
        hodler.orderId.setText(order.getOrder_no());
        hodler.orderTime.setText(order.getCreate_time());
        hodler.Title.setText("标题:" + order.getDetail().getTitle());
        hodler.medila.setText(order.getDetail().getMedia().toString().replace("[", "").replace("]", ""));
        hodler.Money.setText("¥" + order.getOrder_money());
        if (post==1){
            hodler.playMoney.setVisibility(View.VISIBLE);
            hodler.Delete.setVisibility(View.VISIBLE);
            hodler.Delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteorder(order);
                }
            });
            hodler.playMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(order);
                }
            });
        }else if (post==2&&"221".equals(order.getOrder_status())){
            hodler.playMoney.setVisibility(View.VISIBLE);
            hodler.playMoney.setText("付尾款");
            hodler.playMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(order);
                }
            });
        }else if (post==3&&!TextUtils.isEmpty(order.getReport_url())){
            hodler.playMoney.setVisibility(View.VISIBLE);
            hodler.playMoney.setText("查看报表");
            hodler.playMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lookReportForms(order);
                }
            });
        } else {
            hodler.Delete.setVisibility(View.GONE);
            hodler.playMoney.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Code 19 orders reuse the weibo/media layout and holder with a fixed icon and the same button
     * rules.
     */
    private View getRedManLayout(View convertView, EnOrder order) {
        WeiBoMHodler hodler;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_en_order_car_weibo_and_media, null);
            hodler = new WeiBoMHodler();
            hodler.orderId = (TextView) convertView.findViewById(R.id.weibo_order_id);
            hodler.orderTime = (TextView) convertView.findViewById(R.id.weibo_order_time);
            hodler.Title = (TextView) convertView.findViewById(R.id.weibo_medial_title);
            hodler.medila = (TextView) convertView.findViewById(R.id.medila_name);
            hodler.Money = (TextView) convertView.findViewById(R.id.weibo_medial_money);
            hodler.Delete = (TextView) convertView.findViewById(R.id.weibo_medial_delete);
            hodler.playMoney = (TextView) convertView.findViewById(R.id.weibo_play_money);
            hodler.ic= (ImageView) convertView.findViewById(R.id.ic);
            convertView.setTag(hodler);
        } else {
            hodler = (WeiBoMHodler) convertView.getTag();
        }
        hodler.ic.setImageResource(R.mipmap.icon_e_home_find_redman);
        hodler.orderId.setText(order.getOrder_no());
        hodler.orderTime.setText(order.getCreate_time());
        hodler.Title.setText("标题:" + order.getDetail().getTitle());
        hodler.medila.setText(order.getDetail().getMedia().toString().replace("[", "").replace("]", ""));
        hodler.Money.setText("¥" + order.getOrder_money());
        if (post==1){
            hodler.playMoney.setVisibility(View.VISIBLE);
            hodler.Delete.setVisibility(View.VISIBLE);
            hodler.Delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteorder(order);
                }
            });
            hodler.playMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(order);
                }
            });
        }else if (post==2&&"221".equals(order.getOrder_status())){
            hodler.playMoney.setVisibility(View.VISIBLE);
            hodler.playMoney.setText("付尾款");
            hodler.playMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(order);
                }
            });
        }else if (post==3&&!TextUtils.isEmpty(order.getReport_url())){
            hodler.playMoney.setVisibility(View.VISIBLE);
            hodler.playMoney.setText("查看报表");
            hodler.playMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lookReportForms(order);
                }
            });
        } else {
            hodler.Delete.setVisibility(View.GONE);
            hodler.playMoney.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Row for view type 0, meaning orders with more than one type code. It shows no title or media
     * names, only a strip of icons, one per type the order contains.
     */
    private View getMoreView(View convertView, EnOrder order) {
        MoreMHodler hodler;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_en_order_car_more, null);
            hodler = new MoreMHodler();
            hodler.orderId = (TextView) convertView.findViewById(R.id.more_order_id);
            hodler.orderTime = (TextView) convertView.findViewById(R.id.more_order_time);
            hodler.Money = (TextView) convertView.findViewById(R.id.more_medial_money);
            hodler.Delete = (TextView) convertView.findViewById(R.id.more_medial_delete);
            hodler.playMoney = (TextView) convertView.findViewById(R.id.more_play_money);
            hodler.icMedia= (LinearLayout) convertView.findViewById(R.id.ic_media);
            hodler.icWeixin= (LinearLayout) convertView.findViewById(R.id.ic_weixin);
            hodler.icWeibo= (LinearLayout) convertView.findViewById(R.id.ic_weibo);
            hodler.icWriter= (LinearLayout) convertView.findViewById(R.id.ic_writer);
            hodler.icReporter= (LinearLayout) convertView.findViewById(R.id.ic_reporter);
            hodler.redMan= (LinearLayout) convertView.findViewById(R.id.ic_redman);
            convertView.setTag(hodler);
        } else {
            hodler = (MoreMHodler) convertView.getTag();
        }
        hodler.orderId.setText(order.getOrder_no());
        hodler.orderTime.setText(order.getCreate_time());
        hodler.Money.setText("¥" + order.getOrder_money());
        // The same mode rules as the single-type rows apply, so a combined order is cancelled or
        // paid as a single order.
        if (post==1){
            hodler.Delete.setVisibility(View.VISIBLE);
            hodler.playMoney.setVisibility(View.VISIBLE);
            hodler.Delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteorder(order);
                }
            });
            hodler.playMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(order);
                }
            });
        }else if (post==2&&"221".equals(order.getOrder_status())){
            hodler.playMoney.setVisibility(View.VISIBLE);
            hodler.playMoney.setText("付尾款");
            hodler.playMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(order);
                }
            });
        }else if (post==3&&!TextUtils.isEmpty(order.getReport_url())){
            hodler.playMoney.setVisibility(View.VISIBLE);
            hodler.playMoney.setText("查看报表");
            hodler.playMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lookReportForms(order);
                }
            });
        } else {
            hodler.Delete.setVisibility(View.GONE);
            hodler.playMoney.setVisibility(View.GONE);
        }

        // All six icons are hidden first because a recycled row still shows the icons of the order
        // it drew before. The loop then turns one on for each code; for example, codes ["9","5"]
        // leave the media and reporter icons visible.
        hodler.icMedia.setVisibility(View.GONE);
        hodler.icWeixin.setVisibility(View.GONE);
        hodler.icWeibo.setVisibility(View.GONE);
        hodler.icWriter.setVisibility(View.GONE);
        hodler.icReporter.setVisibility(View.GONE);
        hodler.redMan.setVisibility(View.GONE);
        for (String s:order.getAll_order_type()
             ) {
            // Each code is parsed as a decimal int. Codes the switch does not list show no icon.
            int type=Integer.valueOf(s);
            switch (type){
                case 9://微媒
                    hodler.icMedia.setVisibility(View.VISIBLE);
                    break;
                case 7://微博
                    hodler.icWeibo.setVisibility(View.VISIBLE);
                    break;
                case 4://写手
                    hodler.icWriter.setVisibility(View.VISIBLE);
                    break;
                case 5://记者
                    hodler.icReporter.setVisibility(View.VISIBLE);
                    break;
                case 8://微信
                    hodler.icWeixin.setVisibility(View.VISIBLE);
                    break;
                case 19://红人
                    hodler.redMan.setVisibility(View.VISIBLE);
                    break;
            }
        }
        return convertView;
    }

    /**
     * Posts the order's oid to the Order/enterpriseCancelOrder endpoint. Only an errcode of "0" in
     * the JSON reply counts as success; the order then leaves the list and the rows redraw.
     */
    private void deleteorder(final EnOrder order) {
        RequestParams params=new RequestParams();
        params.put("oid",order.getOid());
        EnWebUtil.getInstance().post(context, new String[]{"Order", "enterpriseCancelOrder"}, params
                , new EnWebUtil.AesListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject obj=new JSONObject(result);
                            // optString returns an empty string when errcode is missing, which
                            // fails the "0" check and shows the delete-failed toast. A numeric 0
                            // also becomes "0".
                            String errcode=obj.optString("errcode");
                            if ("0".equals(errcode)){
                                // List.remove(Object) drops the first element equal to this order.
                                // Since the caller holds the same list object, its list changes
                                // too.
                                list.remove(order);
                                notifyDataSetChanged();
                            }else {
                                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON is only logged, and the user sees no
                            // message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int code, String result) {
                        // Request failure and no network are each reported with a short toast, and
                        // the list is left unchanged.
                        Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onWebError() {
                        Toast.makeText(context, "网络无法连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Starts the payment screen with the order number, oid and current status as extras. On
     * success the order object in the list gets status "21" and an in-progress name, and the rows
     * redraw. In mode 2 that row's button then disappears, because "21" no longer matches "221".
     */
    private void play(final EnOrder order) {
        // The callback is registered on the EnPayment class before startActivity, so it is in
        // place when the payment screen opens.
        EnPayment.setSuccessBack(new EnPayment.SuccessBack() {
            @Override
            public void success() {
                // Only the order in this list changes here; this callback sends nothing to the
                // server.
                order.setOrder_status("21");
                order.setOrder_status_name("进行中");
                notifyDataSetChanged();
            }
        });
        Intent intent = new Intent(context, EnPayment.class);
        intent.putExtra("order_no", order.getOrder_no());
        intent.putExtra("oid", order.getOid());
        intent.putExtra("status", order.getOrder_status());
        context.startActivity(intent);
    }

    /**
     * View holders cache the child views of each row layout. WeiBoMHodler serves the weibo/media
     * layout used by getOtherLayout, getWeiBoAndMediaLayout and getRedManLayout.
     */
    class WeiBoMHodler {
        TextView orderId,orderTime,Title,medila,Money,Delete,playMoney;
        ImageView ic;
    }

    /**
     * Adds the six type-icon containers that only the multi-type row has.
     */
    class MoreMHodler {
        TextView orderId,orderTime,Money,Delete,playMoney;
        LinearLayout icMedia,icWeibo,icWeixin,icWriter,icReporter,redMan;
    }

    class WriterMHodler {
        TextView orderId,orderTime,writerName,articleTitle,articleTime,writerMoney,writerDelete,playMoney;
    }

    class ReporterMHodler {
        TextView orderId,orderTime,activityTitle,reporterName,activityAdresse,activityTime,reporterMoney,reporterDelete,playMoney;
    }

    class WeixinMHodler {
        TextView orderId,orderTime,weixinPosition,weixinTitle,weixinMead,weixinmoney,weixinDelete,playMoney;
    }

    /**
     * Android requires getItemViewType to return a value from 0 to this count minus one, so every
     * code that reaches the list must stay below 20. The largest code handled is 19.
     */
    @Override
    public int getViewTypeCount() {
        return 20;
    }

    @Override
    public int getItemViewType(int position) {
        // An order with a single type code gets that code as its view type: ["8"] gives 8 and the
        // Weixin row. With two or more codes the type stays 0, so ["7","8"] gives 0 and
        // getMoreView draws it.
        EnOrder order = list.get(position);
        List<String> type = order.getAll_order_type();
        int ty=0;
        if (type.size()<=1)
            ty=Integer.valueOf(type.get(0));
        return ty;
    }

    /**
     * Builds a query from the order number, the order money, the enterprise money held by
     * AppContext and the user id from EnDataUtils, then adds it to the report URL. For order A1
     * with money 100, the suffix begins ?orderNumber=A1&orderMoney=100. The page opens in
     * WebviewActivity with a fixed order-report title.
     */
    private void lookReportForms(EnOrder order) {
        Intent intent=new Intent(context, WebviewActivity.class);
        String s="?orderNumber="+order.getOrder_no()+"&orderMoney="+order.getOrder_money()+
                "&headMoney="+ AppContext.getInstance().getEnMoney()+"&uid="+EnDataUtils.getUID();
        intent.putExtra("url",order.getReport_url()+s);
        intent.putExtra("title","订单效果报告");
        context.startActivity(intent);
    }
}
