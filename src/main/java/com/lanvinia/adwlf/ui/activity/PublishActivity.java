/*
 * Keeps the page as an ordered list of PublishItem, edited through two screens that return
 * results: AddTextActivity for a text and the multi-image picker for a picture. Each result
 * updates the list, and show() then rebuilds every view from it. The editing index links a text
 * result back to its slot. preview() writes the list as HTML to a fixed file under PATH_IMG and
 * passes that path, plus a JSON copy of the list, to PreviewActivity.
 */
package com.lanvinia.adwlf.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.base.PublishItem;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.ui.activity.enterprise.AddTextActivity;
import com.lanvinia.adwlf.ui.activity.enterprise.PreviewActivity;
import com.lanvinia.adwlf.util.EToastUtil;
import com.lanvinia.adwlf.util.PublishUtils;
import com.lanvinia.adwlf.utils.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * The page editor: a page of texts (written in AddTextActivity; a tap edits one) and pictures (from
 * the picker), previewed in PreviewActivity as a local HTML file with its items as JSON.
 */
public class PublishActivity extends SuperActivity implements View.OnClickListener {

	/** The editor's folder for pictures and the page file, ending in "/". */
	public static final String PATH_IMG = FileUtils.getImagePath().getAbsolutePath() + "/";
	private static final int REQUEST_TEXT = 1;
	private static final int REQUEST_IMG = 2;

	private final List<PublishItem> data = new ArrayList<PublishItem>();
	/** The position of the text being edited; -1 while a new one is written. */
	private int editing = -1;
	private LinearLayout content;

	@Override
	public void setThisContentView() {
		setContentView(R.layout.activity_publish);
	}

	@Override
	public void onCreateDataForView() {
		setTitle(R.id.publish_title, "自定义链接");
		content = (LinearLayout) findViewById(R.id.publish_content);
		findViewById(R.id.publish_add_text).setOnClickListener(this);
		findViewById(R.id.publish_add_img).setOnClickListener(this);
		findViewById(R.id.publish_preview).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.publish_add_text:
			editText(-1);
			break;
		case R.id.publish_add_img:
			Intent intent = new Intent(this, MultiImageSelectorActivity.class);
			// Asks the picker for one picture per pick; the result loop still adds every path that
			// comes back.
			intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
			startActivityForResult(intent, REQUEST_IMG);
			break;
		case R.id.publish_preview:
			preview();
			break;
		}
	}

	private void editText(int position) {
		editing = position;
		// A new item starts as an empty text; for an existing one the stored item is passed so the
		// editor starts from it.
		PublishItem item = position < 0 ? new PublishItem(PublishItem.Type.TEXT, "") : data.get(position);
		startActivityForResult(new Intent(this, AddTextActivity.class).putExtra(AddTextActivity.EXTRA_TEXT, item), REQUEST_TEXT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled editor or picker leaves both the list and the editing index unchanged.
		if (resultCode != RESULT_OK || intent == null) {
			return;
		}
		if (requestCode == REQUEST_TEXT) {
			PublishItem item = (PublishItem) intent.getSerializableExtra(AddTextActivity.EXTRA_TEXT);
			// editText sets editing just before the launch. For example, tapping the third text
			// sets 2, so its result replaces slot 2; the add-text button sets -1, so the result is
			// appended.
			if (editing < 0) {
				data.add(item);
			} else {
				data.set(editing, item);
			}
		} else if (requestCode == REQUEST_IMG) {
			for (String path : intent.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT)) {
				data.add(new PublishItem(PublishItem.Type.IMG, path));
			}
		}
		show();
	}

	/** Shows the page's items in order. */
	private void show() {
		// Rebuilt from scratch each time, so the positions captured by the tap listeners match the
		// current list.
		content.removeAllViews();
		for (int i = 0; i < data.size(); i++) {
			PublishItem item = data.get(i);
			if (item.getType() == PublishItem.Type.IMG) {
				ImageView image = new ImageView(this);
				image.setAdjustViewBounds(true);
				ImageLoader.getInstance().displayImage("file://" + item.getValue(), image);
				content.addView(image);
			} else {
				TextView text = new TextView(this);
				text.setText(item.getValue());
				text.setTextColor(item.getTextColor());
				text.setTextSize(item.getTextSize());
				// An empty family name gives the default family, here in the item's style.
				text.setTypeface(Typeface.create("", item.getTextType()));
				text.setGravity(item.getTextAlign());
				// Copied into a final local for the anonymous listener, so each text view edits
				// its own slot.
				final int position = i;
				text.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						editText(position);
					}
				});
				content.addView(text);
			}
		}
	}

	/** Writes the page as HTML and opens it in PreviewActivity. */
	private void preview() {
		PublishUtils util = new PublishUtils();
		util.setData(data);
		// Always the same file, so each preview overwrites the previous one.
		String path = PATH_IMG + "publish.html";
		try {
			FileOutputStream out = new FileOutputStream(path);
			// Written as UTF-8 bytes.
			out.write(util.toHtml().getBytes("UTF-8"));
			out.close();
			Intent intent = new Intent(this, PreviewActivity.class);
			intent.putExtra(PreviewActivity.EXTRA_PATH, path);
			intent.putExtra(PreviewActivity.EXTRA_DATA, util.toJson().toString());
			startActivity(intent);
		} catch (Exception e) {
			EToastUtil.show(this, "生成模板信息错误!");
		}
	}
}
