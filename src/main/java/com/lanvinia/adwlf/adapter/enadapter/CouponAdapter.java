/*
 * Lists coupons with their amount, title, minimum spend and a check mark. The check mark comes
 * from the coupon's own flag. A coupon whose minimum exceeds the order total is shown faded and
 * takes no clicks. A click does not change the coupon itself: it reports the id, amount and
 * flipped flag to PitchOn, whose owner must update the coupons and refresh the list.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.entitys.EnCoupon;

import java.util.List;

/**
 * The unused coupons. A tap on a coupon the order total reaches picks it, or unpicks the picked one.
 */
public class CouponAdapter extends BaseAdapter {

	private List<EnCoupon> list;
	private Context context;
	/**
	 * The order total, fixed at construction; usability is judged against it.
	 */
	private double allmoney;
	private PitchOn pitchOn;

	public CouponAdapter(List<EnCoupon> list, Context context, double allmoney, PitchOn pitchOn) {
		this.list = list;
		this.context = context;
		this.allmoney = allmoney;
		this.pitchOn = pitchOn;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, null);
		}
		final EnCoupon coupon = list.get(position);
		((TextView) convertView.findViewById(R.id.coupon_money)).setText("¥" + coupon.getMoney());
		((TextView) convertView.findViewById(R.id.coupon_title)).setText(coupon.getTitle());
		((TextView) convertView.findViewById(R.id.coupon_condition)).setText("满" + coupon.getUse_money() + "元可用");
		((ImageView) convertView.findViewById(R.id.coupon_check)).setImageResource(coupon.isIscheck() ? R.mipmap.option_ok : R.mipmap.option);
		// use_money must parse as a number. For example, with allmoney 150, a use_money of "200"
		// is not usable and "100" is.
		boolean usable = allmoney >= Double.valueOf(coupon.getUse_money());
		convertView.setAlpha(usable ? 1f : 0.5f);
		// Setting null on an unusable row removes a listener left by a recycled row.
		convertView.setOnClickListener(!usable ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the flipped flag: an unchecked coupon reports true, and the checked one
				// reports false.
				pitchOn.pitchOn(coupon.getId(), coupon.getMoney(), !coupon.isIscheck());
			}
		});
		return convertView;
	}

	public interface PitchOn {
		void pitchOn(String couponId, String money, boolean ischeck);
	}
}
