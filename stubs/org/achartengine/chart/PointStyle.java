/*
 * Stand-in for AChartEngine's PointStyle (not served): the one style the app names; the
 * stand-in chart draws every point as a circle.
 */
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE
}
