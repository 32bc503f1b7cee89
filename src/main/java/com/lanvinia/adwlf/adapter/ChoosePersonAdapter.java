/*
 * Lists people with a logo, name, company, price and a check box. Each PersonEntity holds its own
 * selected flag, which is the source of truth for the box. A click first writes the new state into
 * the entity, then reports +1 or -1 to the optional PricBack, so the owner can keep a running
 * count or total.
 */
package com.lanvinia.adwlf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.PersonEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The people who can push a promotion, each with its price and a box to choose it; choosing or
 * dropping one tells the PricBack (+1 or -1 and the person).
 */
public class ChoosePersonAdapter extends BaseAdapter {

	private Context context;
	private List<PersonEntity> list;
	/**
	 * May stay null; clicks then only update the entity.
	 */
	private PricBack pricBack;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public interface PricBack {
		void pricChange(int num, PersonEntity entity);
	}

	public ChoosePersonAdapter(Context context, List<PersonEntity> list) {
		this.context = context;
		this.list = list;
	}

	public void setPricBack(PricBack pricBack) {
		this.pricBack = pricBack;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_person, parent, false);
		}
		final PersonEntity entity = list.get(position);
		// The shared ImageLoader fetches the logo from the entity's url into this row's view.
		imageLoader.displayImage(entity.getImageurl(), (ImageView) convertView.findViewById(R.id.person_logo));
		((TextView) convertView.findViewById(R.id.person_name)).setText(entity.getNickname());
		((TextView) convertView.findViewById(R.id.person_company)).setText(entity.getCompany());
		((TextView) convertView.findViewById(R.id.person_price)).setText("¥" + entity.getRoles_money());
		final CheckBox select = (CheckBox) convertView.findViewById(R.id.person_select);
		// The box is restored from the entity on every bind because views are recycled across
		// rows.
		select.setChecked(entity.getSelect());
		// An OnClickListener is used instead of a checked-change listener, so the setChecked call
		// above never fires the callback. A fresh listener on each bind captures this row's
		// entity.
		select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// By the time onClick runs, the box has already toggled, so isChecked() gives the
				// new state.
				entity.setSelect(select.isChecked());
				if (pricBack != null) {
					// Checking an unchecked box sends +1 with the entity; unchecking it sends -1.
					pricBack.pricChange(select.isChecked() ? 1 : -1, entity);
				}
			}
		});
		return convertView;
	}
}
