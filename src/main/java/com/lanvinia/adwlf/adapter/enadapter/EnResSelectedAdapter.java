/*
 * Shows the resources chosen for a merchant as list rows, all four kinds sharing one row layout,
 * and lets the user remove a row. getBaseView reuses a row and its HoldView through the view tag,
 * then fills it according to the kind given at construction: 1 calls initWeixin, 2 initWeibo, 3
 * initMedia, 4 initWriter. Each fill method reads its entity from the MultiMediaEntity at that
 * position and sets widget visibility itself, because a reused row keeps whatever the previous
 * bind left. The delete button removes the item from EnSelectUtil's selection and from this list,
 * refreshes, and passes EnSelectUtil's money total to the onMoneyListener.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.entitys.MediaEntity;
import com.lanvinia.adwlf.bean.entitys.MultiMediaEntity;
import com.lanvinia.adwlf.bean.entitys.WeiBoEntity;
import com.lanvinia.adwlf.bean.entitys.WeiXinEntity;
import com.lanvinia.adwlf.bean.entitys.WriterEntity;
import com.lanvinia.adwlf.connector.BackgroundImageLoadingListenerWeixin;
import com.lanvinia.adwlf.util.TextViewUtil;
import com.lanvinia.adwlf.utils.EnSelectUtil;
import com.lanvinia.adwlf.view.XCRoundRectImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**商家详情所有选定资源适配器
 */
public class EnResSelectedAdapter extends  EnBaseAdapter< List<MultiMediaEntity>> {
	/**资源的种类
	 */
	private int mType;
	/**
	 * type is fixed for the adapter's life and picks the fill method for every row; any value
	 * outside 1 to 4 fills nothing but the delete button.
	 */
	public EnResSelectedAdapter(Context context,  List mlist,int type) {
		super(context, mlist);
		mType = type;
	}

	/**
	 * Stays null until setMoneyListener is called, and the delete click calls it without a check,
	 * so it must be set before the first delete.
	 */
	private onMoneyListener moneyListener;
	/**
	 * 删除左边下面金钱变更时的接口
	 * @param mListener
	 */
	public void setMoneyListener(onMoneyListener mListener){
		this.moneyListener = mListener;
	}
	
	@Override
	View getBaseView(final int position, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		// A reused row already carries its HoldView in its tag, so the view lookups run only once
		// per inflated row; every row passed back here must come from this adapter for the cast to
		// hold.
		if(convertView != null){
			holdView = (HoldView) convertView.getTag();
		}else{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.en_item_selected_resource,
					null);
			holdView = new HoldView(convertView);
			convertView.setTag(holdView);
		}
		switch (mType) {
		case 1:
			initWeixin(holdView,position);
			break;
		case 2:
			initWeibo(holdView,position);
			break;
		case 3:
			initMedia(holdView,position);
			break;
		case 4:
			initWriter(holdView,position);
			break;
		default:
			break;
		}
		// Made visible and given a fresh listener on every bind, so the click always captures this
		// bind's position.
		holdView.iv_delete.setVisibility(View.VISIBLE);
		//注册删除事件
		holdView.iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//删除列表
				//删除静态缓存数组
				EnSelectUtil.removeEntity(mlist.get(position));
				mlist.remove(position);
				notifyDataSetChanged();
				//返回左边金钱
				moneyListener.onMoneyChange(EnSelectUtil.getMoney()+"");
			}
		});
		return convertView;
	}

	/**
	 * WeChat rows show the QR image in the rounded xcrimage and hide the square avatar, and they
	 * make ll visible again after any earlier hide.
	 */
	private	void initWeixin(HoldView holdVeiw, final int position) {
		holdVeiw.ll.setVisibility(View.VISIBLE);
		holdVeiw.xcrimage.setVisibility(View.VISIBLE);
		holdVeiw.iv_avatar.setVisibility(View.GONE);
		WeiXinEntity weiXinEntity = mlist.get(position).getWeixin();
		// The QR image is shown in xcrimage (a rebind drops its earlier load) and by the listener
		// built on it.
		ImageLoader.getInstance().displayImage("http://open.weixin.qq.com/qr/code/?username=" + weiXinEntity.getWeixin_account(), holdVeiw.xcrimage,
                new BackgroundImageLoadingListenerWeixin(holdVeiw.xcrimage));
		holdVeiw.tv_1.setText(weiXinEntity.getWeixin_text());
		holdVeiw.tv_2.setText(weiXinEntity.getWeixin_account());
		holdVeiw.tv_3.setText(weiXinEntity.getCategorystr());
		holdVeiw.tv_4.setText(weiXinEntity.getProvince());
		holdVeiw.tv_5.setText("粉丝数:");
		holdVeiw.tv_6.setText(weiXinEntity.getFans());
		holdVeiw.tv_7.setText("推荐指数:");
		// The price is shown as a range coloured #FF8208: for example, a minimum of 100 and a
		// maximum of 500 gives ¥100~500.
		CharSequence sequ  = TextViewUtil.getColorText("¥"+weiXinEntity.getMinMoney()+"~"+weiXinEntity.getMaxMoney(), "#FF8208");
		holdVeiw.tv_money.setText(sequ);
		// A null or blank index shows one star. Otherwise the string goes through Integer.valueOf,
		// so text such as 3.5 or any non-digit value throws NumberFormatException during binding.
		String recomend = weiXinEntity.getRecommend_index();
		if(recomend==null||recomend.trim().length()==0){
			holdVeiw.ratingBar.setRating(1);

		}else{
			holdVeiw.ratingBar.setRating(Integer.valueOf(weiXinEntity.getRecommend_index()));

		}
		holdVeiw.tv_detail.setVisibility(View.GONE);
	}

	private void initWeibo(HoldView holdView, final int position) {
		holdView.ll.setVisibility(View.VISIBLE);
		holdView.xcrimage.setVisibility(View.GONE);
		holdView.iv_avatar.setVisibility(View.VISIBLE);
		holdView.xcrimage.setVisibility(View.GONE);
		holdView.iv_avatar.setVisibility(View.VISIBLE);
		WeiBoEntity weiBoEntity = mlist.get(position).getWeibo();
		ImageLoader.getInstance().displayImage(weiBoEntity.getAvatar(), holdView.iv_avatar,
                new BackgroundImageLoadingListenerWeixin(holdView.xcrimage));
		holdView.tv_1.setText(weiBoEntity.getMedia_text());
		holdView.tv_2.setText(" ");
		// tv_2 is used as a verified badge: a single space with the icon as its background, given
		// tv_1's height as measured at bind time.
		holdView.tv_2.setBackgroundResource(R.mipmap.icon_e_weibo_v);
		holdView.tv_2.setHeight(holdView.tv_1.getHeight());
		holdView.tv_3.setText(weiBoEntity.getCategorystr());
		holdView.tv_4.setVisibility(View.GONE);
		holdView.tv_5.setText("粉丝数:");
		holdView.tv_6.setText(weiBoEntity.getFans());
		holdView.tv_7.setText("推荐指数:");
		CharSequence sequ = TextViewUtil.getColorText("转发价：¥"+weiBoEntity.getPay_turn_real_price(), "#FF8208");
		holdView.tv_money.setText(sequ);
		// Weibo rows show two prices, the forward price in tv_money and the direct price in
		// tv_money_zhi.
		holdView.tv_money_zhi.setVisibility(View.VISIBLE);
		CharSequence sequ2 = TextViewUtil.getColorText("直发价：¥"+weiBoEntity.getPay_straight_real_price(), "#FF8208");
		holdView.tv_money_zhi.setText(sequ2);
		String recomend = weiBoEntity.getRecommend_index();
		if(recomend==null||recomend.trim().length()==0){
			holdView.ratingBar.setRating(1);
		}else{
			holdView.ratingBar.setRating(Integer.valueOf(weiBoEntity.getRecommend_index()));
		}
		holdView.tv_detail.setVisibility(View.GONE);
	}

	/**
	 * Writer rows hide ll and blank tv_4 to tv_6, leaving the nickname, the writer type, the
	 * remark and a single price.
	 */
	private void initWriter(HoldView holdView, int position) {
		holdView.xcrimage.setVisibility(View.GONE);
		holdView.iv_avatar.setVisibility(View.VISIBLE);
		WriterEntity writer = mlist.get(position).getWriter();
		System.out.println(writer);
        ImageLoader.getInstance().displayImage(writer.getAvatar(), holdView.iv_avatar,
                new BackgroundImageLoadingListenerWeixin(holdView.xcrimage));
		holdView.ll.setVisibility(View.GONE);
		holdView.tv_1.setText(writer.getNickname());
		holdView.tv_2.setText(writer.getWriter_type_text());
		holdView.tv_3.setText(writer.getRemark());
		holdView.tv_4.setText("");
		holdView.tv_5.setText("");
		holdView.tv_6.setText("");
		holdView.tv_7.setText("推荐指数:");
		CharSequence sequ =TextViewUtil.getColorText("¥"+writer.getMoney(), "#FF8208");
		holdView.tv_money.setText(sequ);
		String recomend = writer.getRecommend_index();
		if(recomend==null||recomend.trim().length()==0){
			holdView.ratingBar.setRating(1);

		}else{
			holdView.ratingBar.setRating(Integer.valueOf(writer.getRecommend_index()));
		}
		holdView.tv_detail.setVisibility(View.GONE);
	}

	/**
	 * Media rows put the news source and link_pic text into tv_5 and tv_6, where the other kinds
	 * show the fan-count label and the fan count.
	 */
	private void initMedia(HoldView holdView, int position) {
		holdView.xcrimage.setVisibility(View.GONE);
		holdView.iv_avatar.setVisibility(View.VISIBLE);
		MediaEntity mediaEntity = mlist.get(position).getMedia();
        ImageLoader.getInstance().displayImage(mediaEntity.getMedia_logo(), holdView.iv_avatar,
                new BackgroundImageLoadingListenerWeixin(holdView.xcrimage));
		holdView.tv_1.setText(mediaEntity.getMedia_text());
		holdView.tv_2.setText("");
		holdView.tv_3.setText(mediaEntity.getMedia_industry());
		holdView.tv_4.setText(mediaEntity.getProvince());
		holdView.tv_5.setText(mediaEntity.getNews_source());
		holdView.tv_6.setText(mediaEntity.getLink_pic());
		holdView.tv_7.setText("推荐指数:");
		CharSequence sequ =  TextViewUtil.getColorText("¥"+mediaEntity.getReal_price(), "#FF8208");
		holdView.tv_money.setText(sequ);
		String recomend = mediaEntity.getRecommend_index();
		if(recomend==null||recomend.trim().length()==0){
			holdView.ratingBar.setRating(1);

		}else{
			holdView.ratingBar.setRating(Integer.valueOf(mediaEntity.getRecommend_index()));
		}
		holdView.tv_detail.setVisibility(View.GONE);
	}

	/**
	 * 内部类的作用,将视图和控件绑定到一起，减少findViewById的查询次数和方法
	 * 
	 */
	public class HoldView {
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
		@InjectView(R.id.iv_delete)
		ImageView iv_delete;
		@InjectView(R.id.tv_money)
        TextView tv_money;
		@InjectView(R.id.tv_money_zhi)
        TextView tv_money_zhi;
		@InjectView(R.id.one_ll)
        LinearLayout ll;

        /**
         * ButterKnife.inject fills every annotated field from view, so the inflated layout must
         * contain all of these ids or the holder cannot be built.
         */
        public HoldView(View view) {
			ButterKnife.inject(this,view);
		}
	}

	/**
	 * 价格变更时调用接口
	 */
	public interface onMoneyListener{
		/**
		 * Receives the total as a String, built by appending EnSelectUtil.getMoney() to an empty
		 * string.
		 */
		void onMoneyChange(String money);
	}
}
