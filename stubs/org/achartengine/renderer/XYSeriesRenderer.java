/*
 * Stand-in for AChartEngine's XYSeriesRenderer (not served): how one series is drawn.
 */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {

	public int color;
	public boolean fillPoints, displayChartValues;
	public float chartValuesSpacing, chartValuesTextSize = 10, lineWidth = 1;

	public void setColor(int color) {
		this.color = color;
	}

	/** Every point is drawn as a circle. */
	public void setPointStyle(PointStyle style) {
	}

	public void setFillPoints(boolean fill) {
		fillPoints = fill;
	}

	public void setDisplayChartValues(boolean display) {
		displayChartValues = display;
	}

	public void setChartValuesSpacing(float spacing) {
		chartValuesSpacing = spacing;
	}

	public void setChartValuesTextSize(float size) {
		chartValuesTextSize = size;
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}
}
