/*
 * Brings MainActivity to a settled first screen and records it twice, as text on standard output
 * and as a PNG. start waits through waitFor until the list holds more than three items and every
 * row on screen has its picture, so neither record catches a half-loaded list. printTexts then
 * walks the visible view tree and hands each ListView over to printRow, which prints rows built
 * afresh from the adapter. Last, the decor view is laid out at a fixed pixel size and drawn into a
 * bitmap that is written to the file.
 */
package com.lanvinia.adwlf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches MainActivity against the stand-in server, prints the screen's visible texts
 * and saves it as target/start.png. Run with the README's start command; the test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestCase {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final View root = activity.getWindow().getDecorView();
		waitFor(() -> {
			View list = root.findViewById(R.id.consule_listview);
			return list != null && ((PullToRefreshListView) list).getRefreshableView().getCount() > 3;
		});
		// The rows' pictures load on ImageLoader's threads.
		waitFor(() -> {
			ListView rows = ((PullToRefreshListView) root.findViewById(R.id.consule_listview)).getRefreshableView();
			for (int i = 0; i < rows.getChildCount(); i++) {
				ImageView image = rows.getChildAt(i).findViewById(R.id.consule_image);
				// A row without the image view is passed over, while a row whose image has no
				// drawable yet keeps the wait going.
				if (image != null && image.getDrawable() == null) return false;
			}
			return rows.getChildCount() > 0;
		});
		System.out.println("== the screen's visible texts ==");
		printTexts(root);
		// 720x1280 px is the 360x640dp qualifier at xhdpi's 2x density; forcing measure and layout
		// at that size makes the bitmap match the configured screen.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== saved " + png.getAbsolutePath() + " ==");
	}

	private static void printTexts(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			// Rows come from the adapter with no convertView, so items scrolled out of sight are
			// printed too.
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				if (row instanceof ViewGroup || row instanceof TextView) {
					printRow(row);
				}
			}
			return;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/**
	 * Checks only each view's own visibility, because these fresh rows are detached and isShown
	 * would be false for them.
	 */
	private static void printRow(View view) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getVisibility() == View.VISIBLE) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printRow(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
