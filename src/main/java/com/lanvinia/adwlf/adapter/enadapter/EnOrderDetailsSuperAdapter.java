/*
 * Builds the outer order list, where each JSONArray element is a group with an order_type, a type
 * name and a media array. Each group is shown as an icon, a title and a nested MyListView backed
 * by EnOrderDetailsAdapter. Tapping the group header or any nested row calls toNeed, which opens
 * the detail screen matching the group's order_type and passes the group JSON as a string extra.
 * The order_type therefore drives the icon, the link rules inside the nested adapter and the
 * target screen.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ui.activity.eactivity.EnMediaOrderDetailsActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnReporterOrderDetailsActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnWeixboOrderDetailsActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnWeixinOrderDetailsActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnWriterOrderDetailsActivity;
import com.lanvinia.adwlf.view.MyListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnOrderDetailsSuperAdapter extends BaseAdapter {

	private Context context;
	private JSONArray array;

	public EnOrderDetailsSuperAdapter(JSONArray array, Context context) {
		this.array = array;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The array must be non-null; an empty array gives zero rows.
		return array.length();
	}

	@Override
	public Object getItem(int position) {
		Object object = null;
		try {
			// When position is out of range the JSONException is caught and null is returned.
			object = array.get(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderDetailshodler orderDetailshodler;
		JSONObject jsonObject = null;
		try {
			// If this element is missing or is not an object, binding is skipped and the catch
			// returns convertView as it was passed in.
			jsonObject = array.getJSONObject(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_en_order_details_super, null);
				orderDetailshodler = new OrderDetailshodler();
				orderDetailshodler.typeImage = (ImageView) convertView
						.findViewById(R.id.type_image);
				orderDetailshodler.typeName = (TextView) convertView
						.findViewById(R.id.type_name);
				orderDetailshodler.listview = (MyListView) convertView
						.findViewById(R.id.user_list);
				orderDetailshodler.inRl = (LinearLayout) convertView.findViewById(R.id.into_rl);
				convertView.setTag(orderDetailshodler);
			} else {
				orderDetailshodler = (OrderDetailshodler) convertView.getTag();
			}
			if (jsonObject != null) {
				final JSONObject j2 = jsonObject;
				final int order_type = jsonObject.optInt("order_type");
				orderDetailshodler.typeImage
						.setImageResource(getImage(order_type));
				orderDetailshodler.typeName.setText(array.getJSONObject(position)
						.optString("order_type_name"));
				// A new nested adapter is built on every bind, with the group's order_type as its
				// type, which picks the action links in each nested row.
				orderDetailshodler.listview
						.setAdapter(new EnOrderDetailsAdapter(array
								.getJSONObject(position).optJSONArray("media"),
								context, array.getJSONObject(position)
										.optInt("order_type")));
				// Any nested row opens the whole group's details, whichever row was tapped; links
				// inside a row have their own listeners in the nested adapter.
				orderDetailshodler.listview
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								toNeed(j2);
							}
						});
				// The header area opens the same group details as a nested row tap.
				orderDetailshodler.inRl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						toNeed(j2);
					}
				});
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return convertView;

	}

	/**
	 * Maps order_type to a home icon and returns 0 for any other value. Type 19 has an icon here
	 * but no case in toNeed, so tapping such a group only shows the toast.
	 */
	private int getImage(int order_type) {
		int imageId = 0;
		switch (order_type) {
		// 作者
		case 4:
			imageId = R.mipmap.icon_e_home_find_writer;
			break;
		// 记者
		case 5:
			imageId = R.mipmap.icon_e_home_find_reporter;
			break;
		// 微博
		case 7:
			imageId = R.mipmap.icon_e_home_weibo;
			break;
		// 微信
		case 8:
			imageId = R.mipmap.icon_e_home_weixin;
			break;
		// 媒体
		case 9:
			imageId = R.mipmap.icon_e_home_meiti;
			break;
		// 红人
		case 19:
			imageId = R.mipmap.icon_e_home_find_redman;
			break;
		default:
			break;
		}
		return imageId;
	}

	/**
	 * Each handled type sends the same group JSON string under its own extra key; for example,
	 * type 7 opens EnWeixboOrderDetailsActivity with weiboorder. Any other type, including 19,
	 * only shows a toast.
	 */
	private void toNeed(JSONObject need) {
		switch (need.optInt("order_type")) {
		// 作者
		case 4:
			Intent gzlog = new Intent(context,
					EnWriterOrderDetailsActivity.class);
			gzlog.putExtra("writerorder", need.toString());
			context.startActivity(gzlog);
			break;
		// 记者
		case 5:
			Intent jzor = new Intent(context,
					EnReporterOrderDetailsActivity.class);
			jzor.putExtra("reporterorder", need.toString());
			context.startActivity(jzor);
			break;
		// 微博
		case 7:
			Intent mor = new Intent(context,
					EnWeixboOrderDetailsActivity.class);
			mor.putExtra("weiboorder", need.toString());
			context.startActivity(mor);
			break;
		// 微信
		case 8:
			Intent meidiO = new Intent(context,
					EnWeixinOrderDetailsActivity.class);
			meidiO.putExtra("weixinorder", need.toString());
			context.startActivity(meidiO);
			break;
		// 媒体
		case 9:
			Intent meidiorder = new Intent(context,
					EnMediaOrderDetailsActivity.class);
			meidiorder.putExtra("mediaorder", need.toString());
			context.startActivity(meidiorder);
			break;
		default:
			Toast.makeText(context, "此记录暂不知此查看信息",
					Toast.LENGTH_SHORT).show();
			break;
		}

	}

	/**
	 * Caches the group row's child views so recycled rows skip findViewById.
	 */
	class OrderDetailshodler {
		ImageView typeImage;
		TextView typeName;
		MyListView listview;
		LinearLayout inRl;
	}
}
