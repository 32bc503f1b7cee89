/*
 * Builds a profile page from the PersonEntity in the "type" argument. rows supplies label and
 * value pairs, each non-empty pair becomes a LineTextView appended to layout_main, and the avatar
 * loads into iv_logo, with its blurred bitmap placed in iv_bg. DetailAttrUserFragment changes only
 * rows.
 */
package com.lanvinia.adwlf.ui.fragment.personal;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.PersonEntity;
import com.lanvinia.adwlf.view.BackGroundView;
import com.lanvinia.adwlf.view.LineTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * An entrepreneur's profile (argument "type": the PersonEntity), in the style of
 * DetailMediaFragment: avatar, its blurred copy behind, one labelled row per non-empty field.
 */
public class DetailEnterpriseFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_detail_person, null);
		// The argument must be present and be a PersonEntity, because its fields are read below
		// without a null check.
		PersonEntity entity = (PersonEntity) getArguments().getSerializable("type");
		LinearLayout main = (LinearLayout) view.findViewById(R.id.layout_main);
		for (String[] row : rows(entity)) {
			// Empty values are skipped, so a missing field leaves no blank row. The price goes
			// through "" + and is never empty: a null price still shows as "null".
			if (TextUtils.isEmpty(row[1])) {
				continue;
			}
			LineTextView textView = new LineTextView(getActivity());
			textView.setTypeText(row[0]);
			textView.setText(row[1]);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			// These padding values are in pixels, not dp.
			textView.setPadding(24, 36, 24, 36);
			textView.setGravity(Gravity.RIGHT);
			textView.setTextColor(Color.parseColor("#666666"));
			main.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		final ImageView background = (ImageView) view.findViewById(R.id.iv_bg);
		ImageLoader.getInstance().displayImage(entity.getImageurl(), (ImageView) view.findViewById(R.id.iv_logo), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				// With no bitmap, the background stays as the layout set it.
				if (bitmap != null) {
					background.setImageBitmap(BackGroundView.doBlur(bitmap, 23, false));
				}
			}
		});
		return view;
	}

	/** The rows shown: label and value. */
	protected String[][] rows(PersonEntity entity) {
		return new String[][]{{"昵称", entity.getNickname()}, {"姓名", entity.getUsername()},
				{"报价", "" + entity.getRoles_money()}, {"企业名称", entity.getCompany()}};
	}
}
