/*
 * Stand-in for achartengine's XYSeriesRenderer (not served): a series' colour and line width;
 * the other settings are taken and not drawn.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {

	public int color = Color.BLUE;
	public float lineWidth = 1;

	public void setColor(int color) {
		this.color = color;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void setPointStyle(PointStyle style) {
	}

	public void setFillPoints(boolean fill) {
	}

	public void setDisplayChartValues(boolean display) {
	}

	public void setChartValuesSpacing(float spacing) {
	}

	public void setChartValuesTextSize(float size) {
	}
}
