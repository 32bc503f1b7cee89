/*
 * Stand-in for AChartEngine's GraphicalView (not served): a plain view that draws each series as a
 * line through its points, with the chart title, the axes, x labels, a grid and the point values as the
 * renderers ask.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphicalView extends View {

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;

	GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
		setMinimumHeight((int) (200 * context.getResources().getDisplayMetrics().density));
	}

	/**
	 * Draws from the dataset and renderers on every call and takes no touch input, unlike
	 * AChartEngine's view, which can zoom and pan; x is scaled from zero to xAxisMax, as this
	 * renderer has no x-axis minimum.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		float margin = 40, w = getWidth() - 2 * margin, h = getHeight() - 2 * margin;
		canvas.drawColor(renderer.marginsColor);
		paint.setColor(Color.BLACK);
		paint.setTextSize(renderer.chartTitleTextSize);
		canvas.drawText(renderer.chartTitle, margin, margin / 2 + renderer.chartTitleTextSize / 2, paint);
		canvas.drawLine(margin, margin + h, margin + w, margin + h, paint);
		canvas.drawLine(margin, margin, margin, margin + h, paint);
		double yRange = Math.max(renderer.yAxisMax - renderer.yAxisMin, 1), xMax = Math.max(renderer.xAxisMax, 1);
		for (Map.Entry<Double, String> label : renderer.xTextLabels.entrySet()) {
			canvas.drawText(label.getValue(), (float) (margin + w * label.getKey() / xMax), getHeight() - margin / 4, paint);
		}
		if (renderer.showGrid) {
			paint.setColor(Color.LTGRAY);
			for (int i = 1; i <= renderer.yLabels; i++) {
				float y = margin + h - h * i / Math.max(renderer.yLabels, 1);
				canvas.drawLine(margin, y, margin + w, y, paint);
			}
		}
		for (int s = 0; s < dataset.series.size(); s++) {
			XYSeries series = dataset.series.get(s);
			XYSeriesRenderer r = renderer.seriesRenderers.get(Math.min(s, renderer.seriesRenderers.size() - 1));
			paint.setColor(r.color);
			paint.setStrokeWidth(r.lineWidth);
			paint.setTextSize(r.chartValuesTextSize);
			float lastX = 0, lastY = 0;
			for (int i = 0; i < series.getItemCount(); i++) {
				float x = (float) (margin + w * series.getX(i) / xMax);
				float y = (float) (margin + h - h * (series.getY(i) - renderer.yAxisMin) / yRange);
				if (i > 0) canvas.drawLine(lastX, lastY, x, y, paint);
				paint.setStyle(r.fillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
				canvas.drawCircle(x, y, renderer.pointSize / 2, paint);
				paint.setStyle(Paint.Style.FILL);
				if (r.displayChartValues) canvas.drawText(String.valueOf((long) series.getY(i)), x, y - r.chartValuesSpacing, paint);
				lastX = x;
				lastY = y;
			}
		}
	}
}
