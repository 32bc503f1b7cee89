/*
 * Edits the text and style of a PublishItem received under EXTRA_TEXT and returns the changed item
 * to the caller. The editor field is set up from the item's value, colour, size, typeface style
 * and alignment. Each later change to size, bold, colour or alignment is applied to both the field
 * and the item, so the two stay in step. A grid of six style entries sends taps by entry type to a
 * dialog or a toggle, and putdata rebuilds the entries after bold or alignment changes. The
 * confirm button copies the typed text into the item and finishes with RESULT_OK.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.InjectView;

import com.github.danielnilsson9.colorpickerview.dialog.ColorPickerDialogFragment;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.TypeAdapter;
import com.lanvinia.adwlf.base.PublishItem;
import com.lanvinia.adwlf.bean.TypeTextBean;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.util.EToastUtil;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.view.ChooseSizeFragment;

import java.util.ArrayList;
import java.util.List;

public class AddTextActivity extends SuperActivity implements
		ColorPickerDialogFragment.ColorPickerDialogListener {
	/**
	 * Key for the item in both the incoming intent and the result intent.
	 */
	public static String EXTRA_TEXT = "text";
	private PublishItem item;
	@InjectView(R.id.activity_addtext_btn_ok)
	public Button btn_ok;
	@InjectView(R.id.activity_addtext_et_text)
	public EditText et_text;
	@InjectView(R.id.activity_addtext_gv_type)
	public GridView gv_type;
	private List<TypeTextBean.StyleEntity> listdata;
	private TypeAdapter mAdapter;

	/**
	 * 字号弹框
	 */
	public static final int TYPE_SIZE = 1;
	/**
	 * 加粗
	 */
	public static final int TYPE_CHU = 2;
	/**
	 * 颜色弹框
	 */
	public static final int TYPE_COLOR = 3;
	/**
	 * 居左对齐
	 */
	public static final int TYPE_ALIGN_LEFT = 4;
	/**
	 * 居中对齐
	 */
	public static final int TYPE_ALIGN_CENT = 5;
	/**
	 * 居右对齐
	 */
	public static final int TYPE_ALIGN_RIGHT = 6;

	@Override
	public void onCreateDataForView() {
		initData();
		setListener();
	}

	@Override
	public void setThisContentView() {
		setContentView(R.layout.activity_add_text);
	}

	/**
	 * listdata is created before the null check. With no item, the screen finishes, shows a toast
	 * and skips the rest of this setup.
	 */
	void initData() {
		item = (PublishItem) getIntent().getSerializableExtra(EXTRA_TEXT);
		listdata = new ArrayList<>();
		if (item == null) {
			finish();
			EToastUtil.show(AddTextActivity.this, "传入的参数错误");
			return;
		}
		setTitle(R.id.addtext_title, "编辑文字内容");
		mAdapter = new TypeAdapter(AddTextActivity.this, listdata);
		gv_type.setAdapter(mAdapter);
		et_text.setText(item.getValue());
		et_text.setTextColor(item.getTextColor());
		et_text.setTextSize(item.getTextSize());
		Typeface typeface = Typeface.create("", item.getTextType());
		et_text.setTypeface(typeface);
		// The tag "1" is set only when the stored style equals Typeface.BOLD, which is the same
		// marker showChu toggles. Any other style starts with no tag.
		if (item.getTextType() == Typeface.BOLD) {
			et_text.setTag("1");
		}
		et_text.setGravity(item.getTextAlign());

		putdata();
	}

	void setListener() {
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				item.setValue(et_text.getText().toString());
				intent.putExtra(EXTRA_TEXT, item);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		// The tapped entry's type, not its position, goes to setTypeOnClick. Dispatch therefore
		// depends only on each entry carrying one of the TYPE constants.
		gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				setTypeOnClick(listdata.get(position).getType());
			}
		});
	}

	/**
	 * 初始化数据
	 */
	private void putdata() {
		// Rebuilds all six entries from scratch, with types 1 to 6 matching the TYPE constants.
		// Bold and the three alignments get value "1" when active and "2" otherwise. For example,
		// an item aligned Gravity.RIGHT gives the right entry "1" and the left and centre entries
		// "2". The size and colour entries carry no value.
		listdata.clear();
		for (int i = 1; i < 7; i++) {
			TypeTextBean.StyleEntity style = new TypeTextBean.StyleEntity();
			style.setType(i);
			EshareLoger.logI("i = " + i);
			if (i == TYPE_SIZE) {
				style.setTitle("字号");
			} else if (i == TYPE_CHU) {
				style.setTitle("加粗");
				if (item.getTextType() == Typeface.BOLD) {
					style.setValue("1");
				} else {
					style.setValue("2");
				}
			} else if (i == TYPE_COLOR) {
				style.setTitle("颜色");
			} else if (i == TYPE_ALIGN_LEFT) {
				style.setTitle("居左");
				if (item.getTextAlign() == Gravity.LEFT) {
					style.setValue("1");
				} else {
					style.setValue("2");
				}
			} else if (i == TYPE_ALIGN_CENT) {
				style.setTitle("居中");
				if (item.getTextAlign() == Gravity.CENTER_HORIZONTAL) {
					style.setValue("1");
				} else {
					style.setValue("2");
				}
			} else if (i == TYPE_ALIGN_RIGHT) {
				style.setTitle("居右");
				if (item.getTextAlign() == Gravity.RIGHT) {
					style.setValue("1");
				} else {
					style.setValue("2");
				}
			}
			EshareLoger.logI("style:" + style.toString());
			listdata.add(style);
		}
		mAdapter.notifyDataSetChanged();
	}

	public void setTypeOnClick(int type) {
		switch (type) {
		case TYPE_SIZE:
			showSize();
			break;
		case TYPE_CHU:
			showChu();
			break;
		case TYPE_COLOR:
			showColor();
			break;
		// Any type other than 1 to 3 goes to setGraviy. That method changes alignment only for 4
		// to 6 but refreshes the grid in every case.
		default:
			setGraviy(type);
			break;
		}
	}

	public void showColor() {
		// Opens with dialog id 1 and black as the starting colour, not the item's current colour.
		// The choice comes back through onColorSelected, because this activity implements the
		// listener.
		ColorPickerDialogFragment f = ColorPickerDialogFragment.newInstance(1,
				null,
				null, Color.BLACK, true);
		f.show(getFragmentManager(), "d");
	}

	/**
	 * 显示字号大小选择
	 */
	public void showSize() {
		ChooseSizeFragment frag = new ChooseSizeFragment();
		// The chosen size goes to both the field and the item. The grid is not rebuilt, since the
		// size entry shows no state.
		frag.setOnChooseFinish(new ChooseSizeFragment.OnChooseSize() {
			@Override
			public void OnChooseFinish(float size) {
				et_text.setTextSize(size);
				item.setTextSize(size);
			}
		});
		frag.show(getFragmentManager(), "size");
	}

	/**
	 * 切换加粗
	 */
	public void showChu() {
		// Bold state is tracked by the tag: null means not bold, and "1" means bold.
		if (et_text.getTag() == null) {
			et_text.setTypeface(null, Typeface.BOLD);
			item.setTextType(Typeface.BOLD);
			et_text.setTag("1");
		} else {
			// Clearing the tag sends the next tap into the bold branch. putdata then refreshes the
			// bold entry's value.
			et_text.setTypeface(null);
			et_text.setTag(null);
			item.setTextType(Typeface.NORMAL);
		}
		putdata();
	}

	public void setGraviy(int choose) {

		if (choose == TYPE_ALIGN_LEFT) {
			et_text.setGravity(Gravity.LEFT);
			item.setTextAlign(Gravity.LEFT);
		} else if (choose == TYPE_ALIGN_CENT) {
			et_text.setGravity(Gravity.CENTER_HORIZONTAL);
			item.setTextAlign(Gravity.CENTER_HORIZONTAL);
		} else if (choose == TYPE_ALIGN_RIGHT) {
			et_text.setGravity(Gravity.RIGHT);
			item.setTextAlign(Gravity.RIGHT);
		}
		putdata();
	}

	/**
	 * dialogId is ignored; this screen opens only the one colour dialog, with id 1.
	 */
	@Override
	public void onColorSelected(int dialogId, int color) {
		et_text.setTextColor(color);
		item.setTextColor(color);
	}

	@Override
	public void onDialogDismissed(int dialogId) {

	}
}
