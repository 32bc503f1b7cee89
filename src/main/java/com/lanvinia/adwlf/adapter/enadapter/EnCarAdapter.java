/*
 * Backs a list of cart entries, choosing one of four row layouts from each entry's car media type
 * and binding its title, media names, price and a select toggle into it. getView sends each
 * position to a per-type builder. The builder inflates a layout on first use, caches its child
 * views in a holder stored as the view's tag, and then refills the row for the current entry.
 * Toggling selection reports the entry's price to the CallBack so the caller can keep a running
 * total, and a null CallBack hides every select button. Deleting posts the entry's id to the
 * server and, on success, removes the entry from the list shared with the caller and redraws.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.entitys.EnCarBean;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EnCarAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The caller's list is used directly, so a successful delete removes the entry from it and the
	 * caller sees the removal too.
	 */
	private List<EnCarBean> list;
	/**
	 * This may be null, and then every row hides its select button. It is assigned only in the
	 * constructor, so a recycled row never needs its button made visible again.
	 */
	private CallBack callback;

	public EnCarAdapter(Context context, List<EnCarBean> list,CallBack callback) {
		this.context = context;
		this.list = list;
		this.callback = callback;
	}

	@Override
	public int getCount() {

		// A null list yields zero rows, so getView and getItemViewType are never asked for a
		// position in that case.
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

		View view = null;
		final EnCarBean enCarBean = list.get(position);
		// the view type is the item's car media type
		switch (getItemViewType(position)) {
			// Type 4 is the writer row, 8 weixin, 5 reporter, and 7 and 9 share the weibo/media
			// row, while 19 uses getRedManLayout. Every other type, including the 0 that
			// getItemViewType substitutes for out-of-range values, falls to getOtherLayout.
			case 4:
				view = getWriterLayout(convertView, enCarBean);
				break;
			case 8:
				view = getWeixinLayout(convertView, enCarBean);
				break;

			case 5:
				view = getReporterLayout(convertView, enCarBean);
				break;

			case 7:
			case 9:
				view = getWeiBoAndMediaLayout(convertView, enCarBean);
				break;
			case 19:

				view = getRedManLayout(convertView, enCarBean);
				break;
			default:
				view = getOtherLayout(convertView, enCarBean);
				break;
		}
		return view;
	}

	/**
	 * Fallback row: the weibo-and-media layout with the default cover image. Because views are
	 * recycled per view type, a non-null convertView here was built by this same method, so its
	 * tag is a WeiBoAndMediaHodler.
	 */
	private View getOtherLayout(View convertView, final EnCarBean enCarBean) {
		WeiBoAndMediaHodler weiBoHodler;
		View view = null;
		if (convertView == null) {

			weiBoHodler = new WeiBoAndMediaHodler();
			view = LayoutInflater.from(context).inflate(R.layout.item_en_shopping_car_weibo_and_media,
					null);

			// 按钮
			weiBoHodler.weiboSelect = (ImageView) view.findViewById(R.id.weibo_select);
			// 封面图片
			weiBoHodler.ic = (ImageView) view.findViewById(R.id.ic);
			// 标题
			weiBoHodler.weiboTitle = (TextView) view.findViewById(R.id.weibo_medial_title);
			// 媒体名
			weiBoHodler.weiboMedial = (TextView) view.findViewById(R.id.medila_name);
			// 价钱
			weiBoHodler.weiboMoney = (TextView) view.findViewById(R.id.weibo_medial_money);
			// 删除按钮
			weiBoHodler.weiboDelete = (TextView) view.findViewById(R.id.weibo_medial_delete);
			view.setTag(weiBoHodler);
		} else {
			view = convertView;
			weiBoHodler = (WeiBoAndMediaHodler) view.getTag();
		}
		if (this.callback == null) {
			weiBoHodler.weiboSelect.setVisibility(View.GONE);
		}
		weiBoHodler.ic.setImageResource(R.mipmap.image_def);

		// This is the same holder object as weiBoHodler, read back from the tag.
		WeiBoAndMediaHodler hodler = (WeiBoAndMediaHodler) view.getTag();
		hodler.weiboSelect.setImageResource(enCarBean.isSelect() ? R.mipmap.option_ok : R.mipmap.option);
		hodler.weiboTitle.setText("标题：" + enCarBean.getTitle());
		hodler.weiboMedial.setText(getMeadname(enCarBean.getMedia_info()));
		hodler.weiboMoney.setText("¥" + enCarBean.getPrice());

		// The listeners are replaced on every bind so that they capture this entry and not the one
		// the recycled row showed before.
		hodler.weiboSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageonClick(v, enCarBean);
			}
		});
		hodler.weiboDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weixinDeleteItem(enCarBean);
			}
		});

		return view;
	}

	/**
	 * Same as the fallback row, except that the cover is always the red-man icon.
	 */
	private View getRedManLayout(View convertView, final EnCarBean enCarBean) {
		WeiBoAndMediaHodler weiBoHodler;
		View view = null;
		if (convertView == null) {

			weiBoHodler = new WeiBoAndMediaHodler();
			view = LayoutInflater.from(context).inflate(R.layout.item_en_shopping_car_weibo_and_media,
					null);

			// 按钮
			weiBoHodler.weiboSelect = (ImageView) view.findViewById(R.id.weibo_select);
			// 封面图片
			weiBoHodler.ic = (ImageView) view.findViewById(R.id.ic);
			// 标题
			weiBoHodler.weiboTitle = (TextView) view.findViewById(R.id.weibo_medial_title);
			// 媒体名
			weiBoHodler.weiboMedial = (TextView) view.findViewById(R.id.medila_name);
			// 价钱
			weiBoHodler.weiboMoney = (TextView) view.findViewById(R.id.weibo_medial_money);
			// 删除按钮
			weiBoHodler.weiboDelete = (TextView) view.findViewById(R.id.weibo_medial_delete);
			view.setTag(weiBoHodler);
		} else {
			view = convertView;
			weiBoHodler = (WeiBoAndMediaHodler) view.getTag();
		}
		if (this.callback == null) {
			weiBoHodler.weiboSelect.setVisibility(View.GONE);
		}
		weiBoHodler.ic.setImageResource(R.mipmap.icon_e_home_find_redman);

		WeiBoAndMediaHodler hodler = (WeiBoAndMediaHodler) view.getTag();
		hodler.weiboSelect.setImageResource(enCarBean.isSelect() ? R.mipmap.option_ok : R.mipmap.option);
		hodler.weiboTitle.setText("标题：" + enCarBean.getTitle());
		hodler.weiboMedial.setText(getMeadname(enCarBean.getMedia_info()));
		hodler.weiboMoney.setText("¥" + enCarBean.getPrice());

		hodler.weiboSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageonClick(v, enCarBean);
			}
		});
		hodler.weiboDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weixinDeleteItem(enCarBean);
			}
		});

		return view;
	}

	/**
	 * The reporter row adds the activity time and address. Its select and delete controls behave
	 * as in the other rows.
	 */
	private View getReporterLayout(View convertView, final EnCarBean enCarBean) {
		ReporterHodler reporterHodler;
		View view = null;
		if (convertView == null) {

			reporterHodler = new ReporterHodler();
			view = LayoutInflater.from(context).inflate(R.layout.item_en_shopping_car_reporter,
					null);

			// 标题
			reporterHodler.activityTitle = (TextView) view.findViewById(R.id.activity_title);
			// 媒体名
			reporterHodler.reporterName = (TextView) view.findViewById(R.id.reporter_name);
			// 发布时间
			reporterHodler.activityTime = (TextView) view.findViewById(R.id.activity_time);
			// 活动地址
			reporterHodler.activityAdress = (TextView) view.findViewById(R.id.activity_adresse);
			// 发布价钱
			reporterHodler.reporterMoney = (TextView) view.findViewById(R.id.reporter_money);
			// 删除选项
			reporterHodler.reporterDelete = (TextView) view.findViewById(R.id.reporter_delete);
			// 选择选项
			reporterHodler.reporterSelect = (ImageView) view.findViewById(R.id.reporter_select);
			view.setTag(reporterHodler);
		} else {
			view = convertView;
			reporterHodler = (ReporterHodler) view.getTag();
		}
		if (this.callback == null) {
			reporterHodler.reporterSelect.setVisibility(View.GONE);
		}
		reporterHodler.activityTitle.setText(enCarBean.getTitle());
		reporterHodler.reporterName.setText(getMeadname(enCarBean.getMedia_info()));
		reporterHodler.activityTime.setText(enCarBean.getActivity_time());
		reporterHodler.activityAdress.setText(enCarBean.getActivity_addr());
		reporterHodler.reporterMoney.setText("¥" + enCarBean.getPrice());
		reporterHodler.reporterSelect
				.setImageResource(enCarBean.isSelect() ? R.mipmap.option_ok : R.mipmap.option);

		reporterHodler.reporterSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageonClick(v, enCarBean);
			}
		});

		reporterHodler.reporterDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				weixinDeleteItem(enCarBean);
			}
		});

		return view;
	}

	/**
	 * The weixin row also shows the entry's position text, and it has no cover image.
	 */
	private View getWeixinLayout(View convertView, final EnCarBean enCarBean) {

		WeixinHodler weixinHodler;
		View view = null;
		if (convertView == null) {

			weixinHodler = new WeixinHodler();
			view = LayoutInflater.from(context).inflate(R.layout.item_en_shopping_car_weixin,
					null);

			// 标题
			weixinHodler.weixinTitle = (TextView) view.findViewById(R.id.weixin_title);
			// 媒体名
			weixinHodler.weixinMedial = (TextView) view.findViewById(R.id.weixin_media);
			// 选择选项
			weixinHodler.weixinSelect = (ImageView) view.findViewById(R.id.weixin_select);
			// 删除选项
			weixinHodler.weixinDelete = (TextView) view.findViewById(R.id.weixin_delete);
			// 头条资讯位
			weixinHodler.weixinPosition = (TextView) view.findViewById(R.id.weixin_position);
			// 线上媒体价格
			weixinHodler.weixinMoney = (TextView) view.findViewById(R.id.weixin_money);

			view.setTag(weixinHodler);
		} else {
			view = convertView;
			weixinHodler = (WeixinHodler) view.getTag();
		}
		if (this.callback == null) {
			weixinHodler.weixinSelect.setVisibility(View.GONE);
		}
		weixinHodler.weixinPosition.setText(enCarBean.getPosition());
		weixinHodler.weixinTitle.setText(enCarBean.getTitle());
		weixinHodler.weixinMedial.setText(getMeadname(enCarBean.getMedia_info()));
		weixinHodler.weixinMoney.setText("¥" + enCarBean.getPrice());
		weixinHodler.weixinSelect.setImageResource(enCarBean.isSelect() ? R.mipmap.option_ok : R.mipmap.option);

		weixinHodler.weixinSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageonClick(v, enCarBean);
			}
		});

		weixinHodler.weixinDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weixinDeleteItem(enCarBean);
			}
		});

		return view;
	}

	/**
	 * The writer row shows the entry's end time in its time field.
	 */
	private View getWriterLayout(View convertView, final EnCarBean enCarBean) {

		Writerhodler hodler;
		View view = null;
		if (convertView == null) {

			hodler = new Writerhodler();
			view = LayoutInflater.from(context).inflate(R.layout.item_en_shopping_car_writer, null);
			// 媒体名
			hodler.writerName = (TextView) view.findViewById(R.id.writer_name);
			// 标题
			hodler.articleTitle = (TextView) view.findViewById(R.id.title_context);
			// 时间
			hodler.articleTime = (TextView) view.findViewById(R.id.writer_time);
			// 价格
			hodler.writerMoney = (TextView) view.findViewById(R.id.writer_money);
			// 删除
			hodler.writerDelete = (TextView) view.findViewById(R.id.writer_delete);
			// 选择
			hodler.sriterSelect = (ImageView) view.findViewById(R.id.witer_select);

			view.setTag(hodler);
		} else {
			view = convertView;
			hodler = (Writerhodler) view.getTag();
		}
		if (this.callback == null) {
			hodler.sriterSelect.setVisibility(View.GONE);
		}
		hodler.writerName.setText(getMeadname(enCarBean.getMedia_info()));
		hodler.articleTitle.setText(enCarBean.getTitle());
		hodler.articleTime.setText(enCarBean.getEnd_time());
		hodler.writerMoney.setText("¥" + enCarBean.getPrice());
		hodler.sriterSelect
				.setImageResource(enCarBean.isSelect() ? R.mipmap.option_ok : R.mipmap.option);

		hodler.sriterSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageonClick(v, enCarBean);
			}
		});

		hodler.writerDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weixinDeleteItem(enCarBean);
			}
		});
		return view;
	}

	/**
	 * Deletes one cart entry on the server, and on success removes it locally and refreshes the
	 * list.
	 */
	private void weixinDeleteItem(final EnCarBean enCarBean) {
		// A selected entry has had its price passed to callback.addmoney, so refusing to delete it
		// keeps the caller's total in line with the list.
		if (enCarBean.isSelect()) {
			Toast.makeText(context, "已选择的无法删除", Toast.LENGTH_SHORT).show();
			return;
		}

		RequestParams params = new RequestParams();
		// The server receives the entry id under the key "ids".
		params.put("ids", enCarBean.getId());

		EnWebUtil.getInstance().post(context, new String[] { "Car", "delCarMedia" }, params,
				new EnWebUtil.AesListener() {
					@Override
					public void onSuccess(String data) {
						try {
							JSONObject jsonObject = new JSONObject(data);
							String errcode = jsonObject.optString("errcode");
							// optString turns a numeric 0 into "0", so both forms count as
							// success. A missing errcode yields "" and is treated as a failure.
							if ("0".equals(errcode)) {
								list.remove(enCarBean);
								// The list has shrunk, so the view must be told to re-read
								// getCount and rebind its rows.
								notifyDataSetChanged();
							} else {
								Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// A reply that is not valid JSON is only logged, and the user sees no
							// message.
							e.printStackTrace();
						}

					}

					@Override
					public void onFail(int error, String fail) {
						Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onWebError() {
						Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * View types 7 and 9 share this builder. Type 9 gets the media cover and type 7 gets the weibo
	 * cover, and each type keeps its own pool of recycled rows.
	 */
	private View getWeiBoAndMediaLayout(View convertView, final EnCarBean enCarBean) {
		WeiBoAndMediaHodler weiBoHodler;
		View view = null;
		if (convertView == null) {

			weiBoHodler = new WeiBoAndMediaHodler();
			view = LayoutInflater.from(context).inflate(R.layout.item_en_shopping_car_weibo_and_media,
					null);

			// 按钮
			weiBoHodler.weiboSelect = (ImageView) view.findViewById(R.id.weibo_select);
			// 封面图片
			weiBoHodler.ic = (ImageView) view.findViewById(R.id.ic);
			// 标题
			weiBoHodler.weiboTitle = (TextView) view.findViewById(R.id.weibo_medial_title);
			// 媒体名
			weiBoHodler.weiboMedial = (TextView) view.findViewById(R.id.medila_name);
			// 价钱
			weiBoHodler.weiboMoney = (TextView) view.findViewById(R.id.weibo_medial_money);
			// 删除按钮
			weiBoHodler.weiboDelete = (TextView) view.findViewById(R.id.weibo_medial_delete);
			view.setTag(weiBoHodler);
		} else {
			view = convertView;
			weiBoHodler = (WeiBoAndMediaHodler) view.getTag();
		}
		if (this.callback == null) {
			weiBoHodler.weiboSelect.setVisibility(View.GONE);
		}
		weiBoHodler.ic.setImageResource(enCarBean.getCar_media_type() == 9 ? R.mipmap.icon_e_home_meiti
				: R.mipmap.icon_e_home_weibo);

		WeiBoAndMediaHodler hodler = (WeiBoAndMediaHodler) view.getTag();
		hodler.weiboSelect.setImageResource(enCarBean.isSelect() ? R.mipmap.option_ok : R.mipmap.option);
		hodler.weiboTitle.setText("标题：" + enCarBean.getTitle());
		hodler.weiboMedial.setText(getMeadname(enCarBean.getMedia_info()));
		hodler.weiboMoney.setText("¥" + enCarBean.getPrice());

		hodler.weiboSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageonClick(v, enCarBean);
			}
		});
		hodler.weiboDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weixinDeleteItem(enCarBean);
			}
		});

		return view;
	}

	@Override
	public int getViewTypeCount() {
		// This must be larger than the highest type that has its own layout, 19. View-type ids 0
		// to 19 are all valid here.
		return 20;

	}

	@Override
	public int getItemViewType(int position) {
		// The car media type is the view type; one outside 0..19 takes type 0 (the default layout).
		int type = list.get(position).getCar_media_type();
		return type >= 0 && type < getViewTypeCount() ? type : 0;
	}

	/**
	 * Cached child views of the weibo-and-media layout, shared by getOtherLayout, getRedManLayout
	 * and getWeiBoAndMediaLayout.
	 */
	class WeiBoAndMediaHodler {
		ImageView weiboSelect;
		ImageView ic;
		TextView weiboTitle;
		TextView weiboMedial;
		TextView weiboMoney;
		TextView weiboDelete;
	}

	class WeixinHodler {
		TextView weixinPosition;
		TextView weixinTitle;
		TextView weixinMedial;
		TextView weixinMoney;
		TextView weixinDelete;
		ImageView weixinSelect;
	}

	class ReporterHodler {
		TextView activityTitle;
		TextView reporterName;
		TextView activityTime;
		TextView activityAdress;
		TextView reporterMoney;
		TextView reporterDelete;
		ImageView reporterSelect;

	}

	class Writerhodler {
		TextView writerName;
		TextView articleTitle;
		TextView articleTime;
		TextView writerMoney;
		TextView writerDelete;
		ImageView sriterSelect;
	}
	
	
	
	/**
	 * Toggles the entry's selection and reports its price to the callback. Example: with a price
	 * of 100 and the entry unselected, addmoney(100) is called, the flag becomes true and the icon
	 * switches to option_ok. The callback must be non-null, and the select buttons that call this
	 * method are hidden when it is null.
	 */
	public void ImageonClick(View v, EnCarBean bean) {
		if (!bean.isSelect()) {
			callback.addmoney(bean.getPrice());

		} else {
			callback.removemoney(bean.getPrice());
		}
		// The flag flips only after the callback, so the branch above reads the state from before
		// the click.
		bean.setIsSelect(!bean.isSelect());
		((ImageView)v).setImageResource(bean.isSelect()?R.mipmap.option_ok:R.mipmap.option);
	}

	/**
	 * Receives each entry's price as it is selected or deselected, and the implementer keeps the
	 * total.
	 */
	public interface CallBack {
		void addmoney(double money);

		void removemoney(double money);
	}

	/**
	 * Joins the media names with commas. For example, names A and B build "A,B," and the trailing
	 * comma is cut to give "A,B". An empty list gives "". media_info must not be null.
	 */
	private String getMeadname(List<EnCarBean.MedaInfo> media_info) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < media_info.size(); i++) {
			sb.append(media_info.get(i).getMedia_name());
			sb.append(",");
		}
		String string = sb.toString();
		// drop the trailing comma
		if (string.length() > 0) {
			string = string.substring(0, string.length() - 1);
		}
		return string;

	}
}
