/*
 * Binds a list of combo entries into item_combo rows, each showing a logo, title, description, a
 * struck-through old price and the current price, plus an action button. The button's label,
 * background and click handling come from the caller. The caller supplies the data list, two
 * arrays whose first elements set the button label and background, and a ComboHander that receives
 * the tapped entry. Rows are recycled through a holder stored as the view tag. The image loader's
 * display options are fetched on the first bind and reused after that.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.entitys.MyComboBean;
import com.lanvinia.adwlf.connector.BackgroundImageLoadingListener;
import com.lanvinia.adwlf.control.ImageLoaderOptionsControl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EnMyComboAdapter extends BaseAdapter {

	private Context context;
	private List<MyComboBean> list;
	/**
	 * Fetched from ImageLoaderOptionsControl on the first getView call and kept for all later
	 * rows.
	 */
	private DisplayImageOptions options;
	private ComboHander comboHander;
	/**
	 * Only index 0 of this array and of backgroundId is read, so each must hold at least one
	 * element before any row is bound.
	 */
	private String[]handleStr;
	private int[]backgroundId;

	/**
	 * Callback for the action button; it receives the row's entry, not the clicked view.
	 */
	public interface ComboHander {
		void onClick(MyComboBean combo);
	}

	public EnMyComboAdapter(List<MyComboBean> list, Context context,int[]backgroundId,String[]handleStr,ComboHander comboHander) {
		this.list = list;
		this.context = context;
		this.backgroundId = backgroundId;
		this.handleStr = handleStr;
		this.comboHander = comboHander;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is not asked for any position.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ComboHodler comboHodler;
		// Only new rows are inflated and have their children looked up; recycled rows reuse the
		// holder from the tag, so every view below must be set again on each bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_combo, null);
			comboHodler = new ComboHodler();
			comboHodler.comboimage = (ImageView) convertView
					.findViewById(R.id.combo_image);
			comboHodler.comboTitle = (TextView) convertView
					.findViewById(R.id.combo_title);
			comboHodler.comboContent = (TextView) convertView
					.findViewById(R.id.combo_content);
			comboHodler.comboOriginalPrice = (TextView) convertView
					.findViewById(R.id.original_price);
			comboHodler.comboPrice = (TextView) convertView
					.findViewById(R.id.combo_price);
			comboHodler.comboHander = (TextView) convertView
					.findViewById(R.id.combo_handle);
			convertView.setTag(comboHodler);
		} else {
			comboHodler = (ComboHodler) convertView.getTag();
		}
		final MyComboBean enCombo = list.get(position);
		if (options == null) {
			options = ImageLoaderOptionsControl.getOptions();
		}
		ImageLoader.getInstance().displayImage(enCombo.getPackage_logo(),
				comboHodler.comboimage, options,
				new BackgroundImageLoadingListener(comboHodler.comboimage));
		comboHodler.comboTitle.setText(enCombo.getPackage_title());
		comboHodler.comboContent.setText(enCombo.getAd_desc());
		comboHodler.comboOriginalPrice.setText("¥"+enCombo.getPackage_old_price());
		comboHodler.comboOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
		comboHodler.comboPrice.setText("¥"+enCombo.getPackage_price());
		// The fixed label and grey background replace the caller's values only when the caller's
		// background is combo_button_hei and the status is "5"; with any other background, status
		// "5" still gets the normal label.
		if(backgroundId[0]==R.drawable.combo_button_hei&&"5".equals(enCombo.getStatus())){
			comboHodler.comboHander.setText("已过期");
			comboHodler.comboHander.setBackgroundResource(R.drawable.combo_button_gar);
		}else{
			// Use scene "2" replaces the caller's label with a fixed one but keeps the caller's
			// background.
			if("2".equals(enCombo.getUse_secene())) {
				comboHodler.comboHander.setText("联系客服");
			}else{
				comboHodler.comboHander.setText(handleStr[0]);
			}
			comboHodler.comboHander.setBackgroundResource(backgroundId[0]);
		}
		// A new listener is attached on every bind, so a recycled button always reports the entry
		// at its current position; clicks are still delivered in the status "5" branch.
		comboHodler.comboHander.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View arg0) {
				comboHander.onClick(enCombo);
            }
        });
		return convertView;
	}

	/**
	 * Caches the row's child views so recycled rows skip findViewById.
	 */
	class ComboHodler {
		ImageView comboimage;
		TextView comboTitle;
		TextView comboContent;
		TextView comboOriginalPrice;
	    TextView comboPrice;
		TextView comboHander;
	}
}
