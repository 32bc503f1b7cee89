/*
 * Stand-in for achartengine's GraphicalView (not served): draws the chart title, each series as a
 * line with its points (x from 0 to the x axis maximum, y between the y axis bounds) and the text
 * labels of the x axis.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public class GraphicalView extends View {

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
		setMinimumHeight(400);
	}

	public XYMultipleSeriesDataset getDataset() {
		return dataset;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float pad = 40, w = getWidth() - 2 * pad, h = getHeight() - 2 * pad;
		double xMax = Math.max(renderer.xAxisMax, 1), yRange = Math.max(renderer.yAxisMax - renderer.yAxisMin, 1);
		paint.setColor(Color.BLACK);
		paint.setTextSize(renderer.chartTitleTextSize);
		canvas.drawText(renderer.chartTitle, pad, pad / 2, paint);
		for (Map.Entry<Double, String> label : renderer.xTextLabels.entrySet()) {
			canvas.drawText(label.getValue(), pad + (float) (label.getKey() / xMax) * w, getHeight() - 8, paint);
		}
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			XYSeriesRenderer r = renderer.seriesRenderers.get(Math.min(s, renderer.seriesRenderers.size() - 1));
			paint.setColor(r.color);
			paint.setStrokeWidth(r.lineWidth);
			float px = 0, py = 0;
			for (int i = 0; i < series.getItemCount(); i++) {
				float x = pad + (float) (series.getX(i) / xMax) * w;
				float y = pad + h - (float) ((series.getY(i) - renderer.yAxisMin) / yRange) * h;
				if (i > 0) canvas.drawLine(px, py, x, y, paint);
				canvas.drawCircle(x, y, renderer.pointSize / 2, paint);
				px = x;
				py = y;
			}
		}
	}
}
