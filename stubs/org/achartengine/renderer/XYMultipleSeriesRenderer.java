/*
 * Stand-in for achartengine's XYMultipleSeriesRenderer (not served): the chart title, axis bounds,
 * x text labels, point size and series renderers GraphicalView draws with; the other settings are
 * taken and not drawn.
 */
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {

	public enum Orientation {
		HORIZONTAL, VERTICAL
	}

	public String chartTitle = "";
	public float chartTitleTextSize = 16;
	public double yAxisMin;
	public double yAxisMax = 10;
	public double xAxisMax = 10;
	public float pointSize = 3;
	public final Map<Double, String> xTextLabels = new TreeMap<>();
	public final List<XYSeriesRenderer> seriesRenderers = new ArrayList<>();

	public void setChartTitle(String title) {
		chartTitle = title;
	}

	public void setChartTitleTextSize(float size) {
		chartTitleTextSize = size;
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

	public void setPointSize(float size) {
		pointSize = size;
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	public void setOrientation(Orientation orientation) {
	}

	public void setXTitle(String title) {
	}

	public void setYTitle(String title) {
	}

	public void setAxisTitleTextSize(float size) {
	}

	public void setLabelsTextSize(float size) {
	}

	public void setLegendTextSize(float size) {
	}

	public void setYLabels(int labels) {
	}

	public void setXLabels(int labels) {
	}

	public void setShowGrid(boolean show) {
	}

	public void setMarginsColor(int color) {
	}
}
