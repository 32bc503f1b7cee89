/*
 * Stand-in for AChartEngine's XYMultipleSeriesRenderer (not served): the chart's title, axis
 * range, grid, x labels and series renderers. The axis titles, label and legend sizes and the orientation
 * are taken and not drawn.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {

	public enum Orientation {
		HORIZONTAL
	}

	public final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();
	public final Map<Double, String> xTextLabels = new TreeMap<Double, String>();
	public String chartTitle = "";
	public float chartTitleTextSize = 15, pointSize = 3;
	public double yAxisMin, yAxisMax, xAxisMax;
	public int yLabels = 5, marginsColor = Color.WHITE;
	public boolean showGrid;

	public void setOrientation(Orientation orientation) {
	}

	public void setXTitle(String title) {
	}

	public void setYTitle(String title) {
	}

	public void setAxisTitleTextSize(float size) {
	}

	public void setChartTitle(String title) {
		chartTitle = title;
	}

	public void setChartTitleTextSize(float size) {
		chartTitleTextSize = size;
	}

	public void setLabelsTextSize(float size) {
	}

	public void setLegendTextSize(float size) {
	}

	public void setPointSize(float size) {
		pointSize = size;
	}

	public void setYAxisMin(double min) {
		yAxisMin = min;
	}

	public void setYAxisMax(double max) {
		yAxisMax = max;
	}

	public void setXAxisMax(double max) {
		xAxisMax = max;
	}

	public void setYLabels(int count) {
		yLabels = count;
	}

	/**
	 * A no-op here; in AChartEngine it sets roughly how many x labels are drawn, while this stub
	 * draws only the text labels given to addXTextLabel.
	 */
	public void setXLabels(int count) {
	}

	public void setShowGrid(boolean show) {
		showGrid = show;
	}

	public void setMarginsColor(int color) {
		marginsColor = color;
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}
}
