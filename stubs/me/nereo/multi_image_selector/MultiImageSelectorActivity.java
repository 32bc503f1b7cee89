/*
 * Stand-in for me.nereo multi_image_selector's MultiImageSelectorActivity (not served): lists the
 * picture files of the device's Pictures and DCIM folders; tapping one picks it, and once
 * EXTRA_SELECT_COUNT are picked it answers their paths in EXTRA_RESULT. No camera.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {

	public static final String EXTRA_SELECT_COUNT = "count";
	public static final String EXTRA_SELECT_MODE = "mode";
	public static final String EXTRA_SHOW_CAMERA = "camera";
	public static final String EXTRA_RESULT = "result";
	public static final int MODE_MULTI = 1;

	private final ArrayList<String> picked = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ArrayList<String> paths = new ArrayList<String>();
		for (String folder : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
			File[] files = Environment.getExternalStoragePublicDirectory(folder).listFiles();
			for (File file : files == null ? new File[0] : files) {
				if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) {
					paths.add(file.getAbsolutePath());
				}
			}
		}
		// Only the count extra is read; the mode and camera extras, which the library's screen
		// honours, are ignored.
		final int count = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 1);
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, paths));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!picked.contains(paths.get(position))) {
					picked.add(paths.get(position));
				}
				// Answers only once count paths are picked; the library's screen lets the user
				// confirm fewer with its done button.
				if (picked.size() >= count) {
					setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, picked));
					finish();
				}
			}
		});
		setContentView(list);
	}
}
