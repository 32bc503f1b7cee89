/*
 * Shows the writer list on the shared EnShowActivity screen, with adapter type 4. Filters cover
 * category, level and the shared type selector. The level choices depend on the category:
 * selectLevel reads the category label stored in slot 0 and picks one of three level tables.
 * Choosing a category therefore resets mWriterLevel and the level label through onFinishSelect.
 * Both pop-up selectors reuse one GridView and reload the list after each pick. Tapping a row
 * opens EnWriterCaseActivity for that writer's uid.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.EnConstants;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.enadapter.SelectAdapter;
import com.lanvinia.adwlf.adapter.enadapter.SelectItem;
import com.lanvinia.adwlf.util.EToastUtil;
import com.lanvinia.adwlf.utils.EnSelectUtil;
import com.lanvinia.adwlf.view.SelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * 找写手列表页面
 * 
 * 
 */

public class EnShowWriterActivity extends EnShowActivity {
	
	@Override
	int getAdapterType() {
		return 4;
	}

	@Override
	String[] getDataUrl() {
		return EnConstants.URL_GET_WRITER;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This screen turns on the select strip and hides the check-all row and the selected
		// count. It relabels the confirm button and lets it take width from weight 4 (its width is
		// 0).
		LinearLayout ly = (LinearLayout) findViewById(R.id.ly_show_select);
		ly.setVisibility(View.VISIBLE);
		LinearLayout ll = (LinearLayout) findViewById(R.id.cb_checkAll_ll);
		ll.setVisibility(View.GONE);
		tv_selected.setVisibility(View.GONE);
		tv_required.setText("确认已选作者");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.weight = 4;
		tv_required.setLayoutParams(params);
		tv_required.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String status = AppContext.getInstance().getPEUser().getStatus();

				if ("230".equals(status)) {// 账号审核通过

					if (EnSelectUtil.getCount() > 0) {
						Intent intent = new Intent(EnShowWriterActivity.this,
								EnRequireWriteAcitvity.class);
						EnShowWriterActivity.this.startActivity(intent);

					} else {
						EToastUtil.show(EnShowWriterActivity.this, "请先选择资源");
					}

				} else {
					// 未完善、
					if ("229".equals(status)) {
						Toast.makeText(EnShowWriterActivity.this, "你的账号信息待审核", Toast.LENGTH_SHORT)
								.show();
					} else if ("478".equals(status)) {
						Toast.makeText(EnShowWriterActivity.this, "你的账号信息审核未通过",
								Toast.LENGTH_SHORT).show();
					} else if ("479".equals(status)) {
						Toast.makeText(EnShowWriterActivity.this, "你的账号信息待上传", Toast.LENGTH_SHORT)
								.show();
					}

					// 进入完善资料页面
					EnShowWriterActivity.this.startActivity(new Intent(EnShowWriterActivity.this,
							EnpriseInfoActivity.class));
				}
			}
		});
		setShowTitle("找写手");

		mlistText = new ArrayList<>();
		mlistText.add("类别");
		mlistText.add("级别");
		mlistText.add("擅长领域");
		selectView.setSelectText(mlistText);
		selectView.setItemClickListener(new SelectView.OnItemClickListener() {

			@Override
			public void onItemClick(int index) {
				// Set before dispatching, because onFinishSelect and its category-reset step both
				// depend on it.
				mIndex = index;
				if (index == 0) {
					selectWriteType();
				} else if (index == 1) {
					selectLevel();
				} else if (index == 2) {
					selectType();
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The clicked position is shifted down by one before indexing mlist, so the row at
				// position 1 maps to mlist.get(0).
				String identify = mlist.get(position-1).getWriter().getUid();
				Intent intent = new Intent(EnShowWriterActivity.this, EnWriterCaseActivity.class);
				intent.putExtra("writeruid", identify);

				EnShowWriterActivity.this.startActivity(intent);

			}
		});

	}

	/**
	 * Index of the filter slot last tapped; onFinishSelect may move it from 0 to 1.
	 */
	private int mIndex;
	private List<String> mlistText;


	/**
	 * These label arrays are matched by equals against the text in slot 0. Entry 0 of each array
	 * is the unrestricted choice.
	 */
	private final String[] TEXT_WRITER = { "不限", "段子手", "自由撰稿人", "新闻媒体人" };// 类别
	private final String[] TEXT_LEAVE_TWO = { "不限", "A级", "B级", "C级", "D级" };//自由撰稿等级
	private final String[] TEXT_LEAVE_ONE = { "不限", "入门级", "掌门级", "明星级", "偶像级", "大师级" };//段子手级别
	private final String[] TEXT_LEAVE_THREE = { "不限", "普通级", "主编级", "总编级", "明星级" }; //新闻媒体人级别

	@Override
	public void onFinishSelect(String value) {
		mlistText.remove(mIndex);
		mlistText.add(mIndex, value);
		selectView.addTag(mIndex);
		selectView.setSelectText(mlistText);
		// 类别改变后把级别的显示重置为"不限"
		if(mIndex == 0){
			// After a category pick, this recursion runs exactly once. It moves mIndex to 1 and
			// writes 不限 into the level slot. For example, choosing 段子手 gives the labels 段子手, 不限,
			// 擅长领域, with mIndex left at 1.
			mIndex = 1;
			onFinishSelect("不限");
		}

	}

	@Override
	public void setThisContentView() {

	}

	@Override
	public void onCreateDataForView() {

	}

	/**
	 * 选择级别(这个级别的定义不同写手类型是不一样的）
	 */
	public void selectLevel() {

		// The first call only locates the GridView and goes on to show it. Later calls close it if
		// it is already visible, so a second tap on any filter slot just hides the list.
		if (null == gridView) {
			gridView = (GridView) findViewById(R.id.pop_gridview);
		} else if (gridView.getVisibility() == View.VISIBLE) {
			gridView.setVisibility(View.GONE);
			return;
		}
		final List<SelectItem> list_type = new ArrayList<SelectItem>();
		// The category is taken from the slot-0 label text, not from mWriterType. Only labels
		// equal to TEXT_WRITER[1], [2] or [3] yield level choices.
		if (mlistText.get(0).equals(TEXT_WRITER[1])) {
			list_type.add(new SelectItem(TEXT_LEAVE_ONE[0], null));
			list_type.add(new SelectItem(TEXT_LEAVE_ONE[1], "601"));
			list_type.add(new SelectItem(TEXT_LEAVE_ONE[2], "602"));
			list_type.add(new SelectItem(TEXT_LEAVE_ONE[3], "603"));
			list_type.add(new SelectItem(TEXT_LEAVE_ONE[4], "604"));
			list_type.add(new SelectItem(TEXT_LEAVE_ONE[5], "605"));
	}else if(mlistText.get(0).equals(TEXT_WRITER[2])) {
			list_type.add(new SelectItem(TEXT_LEAVE_TWO[0], null));
			list_type.add(new SelectItem(TEXT_LEAVE_TWO[1], "503"));
			list_type.add(new SelectItem(TEXT_LEAVE_TWO[2], "501"));
			list_type.add(new SelectItem(TEXT_LEAVE_TWO[3], "504"));
			list_type.add(new SelectItem(TEXT_LEAVE_TWO[4], "502"));
		}else if(mlistText.get(0).equals(TEXT_WRITER[3])){
			list_type.add(new SelectItem(TEXT_LEAVE_THREE[0], null));
			list_type.add(new SelectItem(TEXT_LEAVE_THREE[1], "453"));
			list_type.add(new SelectItem(TEXT_LEAVE_THREE[2], "454"));
			list_type.add(new SelectItem(TEXT_LEAVE_THREE[3], "455"));
			list_type.add(new SelectItem(TEXT_LEAVE_THREE[4], "456"));
		}else{
			// Reached when slot 0 still reads 类别 or 不限, so no level list is shown.
			EToastUtil.show(EnShowWriterActivity.this, "请先选择指定的类别");
			return;
		}

		SelectAdapter adapter = new SelectAdapter(this, list_type);
		gridView.setNumColumns(1);
		gridView.setVerticalSpacing(1);
		gridView.setAdapter(adapter);
		gridView.setVisibility(View.VISIBLE);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Choosing the first entry stores null, because it was built with a null value.
				mWriterLevel = list_type.get(position).getValue();
				onFinishSelect(list_type.get(position).getName());
				refreshData(true);
				gridView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 选择类别
	 */
	public void selectWriteType() {

		if (null == gridView) {
			gridView = (GridView) findViewById(R.id.pop_gridview);
		} else if (gridView.getVisibility() == View.VISIBLE) {
			gridView.setVisibility(View.GONE);
			return;
		}
		final List<SelectItem> list_type = new ArrayList<SelectItem>();

		// The 不限 entry carries a null value, so picking it stores null in mWriterType.
		list_type.add(new SelectItem(TEXT_WRITER[0], null));
		list_type.add(new SelectItem(TEXT_WRITER[1], "452"));
		list_type.add(new SelectItem(TEXT_WRITER[2], "451"));
		list_type.add(new SelectItem(TEXT_WRITER[3], "450"));
		SelectAdapter adapter = new SelectAdapter(this, list_type);
		gridView.setNumColumns(1);
		gridView.setVerticalSpacing(1);
		gridView.setAdapter(adapter);
		gridView.setVisibility(View.VISIBLE);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mWriterType = list_type.get(position).getValue();
				// The old level may not exist in the new category's table, so it is cleared here.
				// onFinishSelect then resets the level label to match, since mIndex is 0 at this
				// point.
				mWriterLevel = null;//类别改变级别要重置
				onFinishSelect(list_type.get(position).getName());
				refreshData(true);
				gridView.setVisibility(View.GONE);
			}
		});
	}

}
