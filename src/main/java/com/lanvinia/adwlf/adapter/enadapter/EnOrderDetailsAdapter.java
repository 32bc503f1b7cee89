/*
 * Lists the lines of one order group from a JSONArray, showing each line's name, status name and
 * price. Action links are shown according to the caller's type and the line's order_status.
 * Confirm posts to Order/enterpriseAcceptOrder through EnWebUtil. Reject collects a reason and
 * posts it to saveManuscriptOrderDissentInfo. View opens EnOrderResult with the line's JSON, and
 * the reason link shows the stored refuse_remark. One context is used for inflating, dialogs,
 * toasts, broadcasts and starting screens, and rows recycle a holder kept as the view tag.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.ui.activity.eactivity.EnOrderResult;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnOrderDetailsAdapter extends BaseAdapter {

	private Context context;
	private JSONArray array;
	/**
	 * Type of the parent group; it selects which links each row shows and is forwarded to
	 * EnOrderResult. The constructor always overwrites the initial 99.
	 */
	private int type = 99;
	/**
	 * Path segments handed to EnWebUtil.post for the confirm request.
	 */
	private String[]orderurl = {"Order","enterpriseAcceptOrder"};
	/**
	 * Assigned each time toAffirm runs; the confirm dialog's buttons dismiss through this field.
	 */
	private AlertDialog alertDialog;

	public EnOrderDetailsAdapter(JSONArray array, Context context,int type) {
		this.array = array;
		this.context = context;
		this.type = type;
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
						R.layout.item_en_order_details, null);
				orderDetailshodler = new OrderDetailshodler();
				orderDetailshodler.designeeName = (TextView) convertView
						.findViewById(R.id.designee_name);
				orderDetailshodler.statusStr = (TextView) convertView
						.findViewById(R.id.status_str);
				orderDetailshodler.money = (TextView) convertView
						.findViewById(R.id.money);
				orderDetailshodler.downloadAdjunct = (TextView) convertView
						.findViewById(R.id.download_adjunct);
				orderDetailshodler.reject = (TextView) convertView
						.findViewById(R.id.reject);
				orderDetailshodler.lookOver = (TextView) convertView
						.findViewById(R.id.look_over);
				orderDetailshodler.rejectReason = (TextView) convertView
						.findViewById(R.id.reject_reason);
				orderDetailshodler.affirm = (TextView) convertView
						.findViewById(R.id.affirm);
				// This empty listener is replaced by the one set on every bind further down.
				orderDetailshodler.downloadAdjunct
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
							}
						});
				convertView.setTag(orderDetailshodler);
			} else {
				orderDetailshodler = (OrderDetailshodler) convertView.getTag();
			}
			if (jsonObject != null) {
				// Final copy captured by the listeners below; they are reattached on every bind so
				// a recycled row acts on its current line.
				final JSONObject j2 = jsonObject;
				orderDetailshodler.reject
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								toReject(j2);
							}
						});
				orderDetailshodler.lookOver
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								toLookOver(j2);
							}
						});
				orderDetailshodler.rejectReason
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								lookRejectReason(j2);
							}
						});
				orderDetailshodler.affirm.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						toAffirm(j2);
					}
				});
				orderDetailshodler.downloadAdjunct
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Toast.makeText(context, "请在PC端执行此操作", Toast.LENGTH_SHORT).show();
							}
						});
				orderDetailshodler.designeeName.setText(jsonObject
						.optString("media_text"));
				orderDetailshodler.statusStr.setText(jsonObject
						.optString("order_status_name"));
				orderDetailshodler.money.setText("¥"
						+ jsonObject.optString("pay_price"));
				// All links are hidden first so a recycled row keeps none from its previous line;
				// the branches below then reveal only those that apply.
				orderDetailshodler.downloadAdjunct.setVisibility(View.GONE);
				orderDetailshodler.reject.setVisibility(View.GONE);
				orderDetailshodler.lookOver.setVisibility(View.GONE);
				orderDetailshodler.rejectReason.setVisibility(View.GONE);
				orderDetailshodler.affirm.setVisibility(View.GONE);
				// Branches are tested in order and the first match wins. Type 4 with status 4
				// shows reject and confirm, and type 1 with status 4 shows only confirm. Type 1
				// with status 2 or 5 shows nothing, status 574 shows the reason link, and 573
				// shows view. Status 576 shows view and confirm, plus reject when the type is 4,
				// and type 5 otherwise stays hidden. For example, type 4 with status 576 shows
				// view, reject and confirm.
				if ((type == 4&&jsonObject.optInt("order_status")==4)) {
					orderDetailshodler.reject.setVisibility(View.VISIBLE);
					orderDetailshodler.affirm.setVisibility(View.VISIBLE);
				}else if (type==1&&jsonObject.optInt("order_status")==4){
					orderDetailshodler.affirm.setVisibility(View.VISIBLE);
				} else if (type==1&&jsonObject.optInt("order_status")==2){
					// no action buttons shown
				} else if (type==1&&jsonObject.optInt("order_status")==5){
					// no action buttons shown
				} else if (jsonObject.optInt("order_status")==574){
					orderDetailshodler.rejectReason.setVisibility(View.VISIBLE);
				} else if (jsonObject.optInt("order_status")==573||jsonObject.optInt("order_status")==576) {
					orderDetailshodler.lookOver.setVisibility(View.VISIBLE);
					if (jsonObject.optInt("order_status")==576) {
						if (type == 4) {
							orderDetailshodler.reject.setVisibility(View.VISIBLE);
						}
						orderDetailshodler.affirm.setVisibility(View.VISIBLE);
					}
				} else if (type == 5) {
					orderDetailshodler.downloadAdjunct.setVisibility(View.GONE);
					orderDetailshodler.reject.setVisibility(View.GONE);
					orderDetailshodler.lookOver.setVisibility(View.GONE);
					orderDetailshodler.rejectReason.setVisibility(View.GONE);
					orderDetailshodler.affirm.setVisibility(View.GONE);
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return convertView;
	}
	/**
	 * Asks for confirmation, then posts the line's order_id as sid. On errcode "0" it broadcasts
	 * com.lanvinia.create.order and finishes the host, so context must be an Activity. Any other
	 * errcode shows errmsg.
	 */
	private void toAffirm(final JSONObject jsonObject){
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle("提示")
				.setMessage("是否确认" + jsonObject.optString("media_text") + "的订单")
				.setNeutralButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						alertDialog.dismiss();
						RequestParams params = new RequestParams();
						// Confirm sends the line's order_id as sid, whereas toReject sends the
						// line's id field.
						params.put("sid", jsonObject.optString("order_id"));
						EnWebUtil.getInstance().post(context, orderurl, params,
								new EnWebUtil.AesListener() {
									@Override
									public void onSuccess(String data) {
										try {
											JSONObject j = new JSONObject(data);
											if ("0".equals(j
													.optString("errcode"))) {
												Intent intent = new Intent();
												intent.setAction("com.lanvinia.create.order");
												context.sendBroadcast(intent);
												((Activity) context).finish();
											} else {
												Toast.makeText(context,
														j.optString("errmsg"),
														Toast.LENGTH_SHORT).show();
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}

									@Override
									public void onFail(int statusCode,
													   String error_msg) {
										Toast.makeText(context, "请求失败",
												Toast.LENGTH_SHORT).show();
									}

									@Override
									public void onWebError() {
										Toast.makeText(context, "网络无法连接",
												Toast.LENGTH_SHORT).show();
									}
								});
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.dismiss();
					}
				});
		alertDialog = builder.create();
		builder.show();
	}

	/**
	 * Read-only use of the rejection dialog layout: the text field is filled with refuse_remark,
	 * and both the close icon and the ok button only dismiss. Nothing typed here is sent.
	 */
	private void lookRejectReason(JSONObject jsonObject) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_ground_for_rejection, null);
		ImageView close = (ImageView) view.findViewById(R.id.close_dialog);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		EditText txt = (EditText) view
				.findViewById(R.id.ground_for_rejection_txt);
		txt.setText(jsonObject.optString("refuse_remark"));
		TextView ok = (TextView) view.findViewById(R.id.rejection_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * The whole line goes as a JSON string under result, and the type is converted to a string, so
	 * EnOrderResult reads both as strings.
	 */
	private void toLookOver(JSONObject j) {
		Intent intent = new Intent(context, EnOrderResult.class);
		intent.putExtra("result", j.toString());
		intent.putExtra("type", type + "");
		context.startActivity(intent);
	}

	/**
	 * Reuses the rejection dialog, prefilled with any existing refuse_remark. The dialog closes
	 * only on errcode "0", so after a failed or refused request it stays open with the typed
	 * reason.
	 */
	private void toReject(final JSONObject j) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_ground_for_rejection, null);
		ImageView close = (ImageView) view.findViewById(R.id.close_dialog);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		final EditText txt = (EditText) view
				.findViewById(R.id.ground_for_rejection_txt);
		txt.setText(j.optString("refuse_remark"));
		TextView ok = (TextView) view.findViewById(R.id.rejection_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an empty string is refused, with a toast and the dialog left open; a reason
				// of spaces passes and is sent.
				if (TextUtils.isEmpty(txt.getText().toString())) {
					Toast.makeText(context, "请填写驳回理由", Toast.LENGTH_SHORT)
							.show();
				} else {
					RequestParams requestParams = new RequestParams();
					// The line's id goes as sid and the typed reason as content.
					requestParams.put("sid", j.optString("id"));
					requestParams.put("content", txt.getText().toString());
					EnWebUtil.getInstance().post(
							context,
							new String[] { "Order",
									"saveManuscriptOrderDissentInfo" },
							requestParams, new EnWebUtil.AesListener() {

								@Override
								public void onSuccess(String data) {
									try {
										JSONObject jsonObject = new JSONObject(
												data);
										if ("0".equals(jsonObject
												.optString("errcode"))) {
											Toast.makeText(context, "提交驳回申请成功", Toast.LENGTH_SHORT).show();
											dialog.dismiss();
										} else {
											Toast.makeText(
													context,
													jsonObject
															.optString("errmsg"),
													Toast.LENGTH_SHORT).show();
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onFail(int statusCode,
										String msg) {
									Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();

								}

								@Override
								public void onWebError() {
									Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
								}
							});
				}
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * Caches the row's child views so recycled rows skip findViewById.
	 */
	class OrderDetailshodler {
		TextView designeeName;
		TextView statusStr;
		TextView money;
		TextView downloadAdjunct;
		TextView reject;
		TextView lookOver;
		TextView rejectReason;
		TextView affirm;
	}
}
