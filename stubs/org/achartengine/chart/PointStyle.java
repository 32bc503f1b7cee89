/*
 * Stand-in for achartengine's PointStyle (not served); points are drawn as circles.
 */
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE
}
