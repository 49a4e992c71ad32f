/*
 * Walks a quadratic Bezier curve in steps of equal arc length, for example for a moving sprite's
 * path. init stores the three points in static fields and derives the squared-speed polynomial,
 * the closed-form total length and the step count. getAnchorPoint then turns a step index into a
 * position and a heading. All state is static, so only one curve is active at a time and init must
 * run before any anchor lookups.
 */
package com.cyvitix.Bubble.game;

import android.graphics.Point;

public class Bezier {
	private static double quadA, quadB, quadC;
	private static int accelX,accelY;
	private static int linearX,linearY;
	private static Point startPoint,controlPoint,endPoint;
	private static double step,total_length;
	/**
	 * Speed |B'(t)| is the square root of quadA·t² + quadB·t + quadC.
	 */
	private static double speedAt(double t){
		return Math.sqrt(quadA * t * t + quadB * t +quadC);
	}
	private static double arcLength(double t){
		// With the control point at the midpoint the curve is a straight line at constant speed.
		if (quadA == 0) return Math.sqrt(quadC) * t;
		double speed=Math.sqrt(quadC + (quadB + quadA * t) * t);
		double speedPart=(2 * quadA * t * speed + quadB * (speed - Math.sqrt(quadC)));
		double logAtStart=Math.log(quadB + 2.0 * Math.sqrt(quadA) * Math.sqrt(quadC));
		double logAtT=Math.log(quadB + 2.0 * quadA * t + 2.0 * Math.sqrt(quadA) * speed);
		return (2 * Math.sqrt(quadA) * speedPart + (quadB * quadB - 4 * quadA * quadC) * (logAtStart - logAtT)) / (8 * Math.pow(quadA, 1.5));
	}
	/**
	 * Newton's method for arcLength(t) = l, starting from the given t and stopping once a step
	 * moves t by less than 1e-6.
	 */
	private static double InvertL(double t,double l){
		double lastT=t;
		while(true){
			t=lastT-(arcLength(lastT)-l)/speedAt(lastT);
			if(Math.abs(lastT-t)<1e-6){
				return t;
			}
			lastT=t;
		}
	}
	public static int init(Point start,Point control,Point end,double speed_u){
		startPoint=start;
		controlPoint=control;
		endPoint=end;
		 // B'(t) = 2·accel·t + linear, so squaring it gives quadA = 4|accel|², quadB =
		 // 4·accel·linear and quadC = |linear|².
		 accelX= startPoint.x - (controlPoint.x * 2) + endPoint.x;
		 accelY = startPoint.y - (controlPoint.y * 2) + endPoint.y;
		 linearX = (controlPoint.x * 2) - (startPoint.x * 2);
		 linearY = (controlPoint.y * 2) - (startPoint.y * 2);
		 quadA = 4 * (accelX * accelX + accelY * accelY);
		 quadB = 4 * (accelX * linearX + accelY * linearY);
		 quadC = linearX * linearX + linearY * linearY;
		 total_length = arcLength(1);
		 // The step count is length/speed_u rounded to the nearest whole number; a remainder of
		 // exactly half rounds down. For example, length 107 with speed 10 gives 11 steps, and
		 // length 105 gives 10.
		 step=(int) Math.floor(total_length/speed_u);
		 if((total_length % speed_u) > (speed_u/2))
			 step+=1;
		return (int)step;
	}
	public static double[] getAnchorPoint(double nIndex){
		double[] ax=null;
		// Indices outside 0 to step return null.
		if(nIndex >= 0 && nIndex <= step){
			double t = step > 0 ? nIndex / step : 0;
			double l = t * total_length;
			// Index 0 gives length 0, so the Newton solve is skipped and t stays 0.
			t = l > 0 ? InvertL(t ,l) : t;
			double xx = (1 - t) * (1 - t) * startPoint.x + 2 * (1 - t) * t * controlPoint.x + t * t * endPoint.x;
			double yy = (1 - t) * (1 - t) * startPoint.y + 2 * (1 - t) * t * controlPoint.y + t * t * endPoint.y;
			// These are the de Casteljau midpoints, and the line from Q0 to Q1 is the curve's
			// tangent at t. Both points are truncated to whole pixels, which coarsens the angle.
			Point Q0=new Point((int)((1 - t) * startPoint.x + controlPoint.x * t), (int)((1 - t) * startPoint.y + controlPoint.y * t));
			Point Q1=new Point((int)((1 - t) * controlPoint.x + endPoint.x * t), (int)((1 - t) * controlPoint.y + endPoint.y * t));
			double dx = Q1.x - Q0.x;
			double dy = Q1.y - Q0.y;
			double radians = Math.atan2(dy,dx);
			double degrees = 180 * radians / Math.PI;
			ax=new double[]{xx,yy,degrees};
		}
		return ax;
	}
}
