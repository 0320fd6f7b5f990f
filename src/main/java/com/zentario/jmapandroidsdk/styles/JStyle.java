package com.zentario.jmapandroidsdk.styles;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * <p> Object used for providing style information for map objects including stroke and fill.
 * Extenstion of the Paint class for more control over the style  of map objects includes
 * setting properties to stroke paints. </p>
 *
 * @see Paint
 */
public class JStyle extends Paint {

	/**
	 * Separate Paint for the outline, so one JStyle carries both the fill (this Paint) and the
	 * stroke.
	 */
	private Paint strokePaint;

	/**
	 * Constructor for a Style object with a fill color.
	 *
	 * @param color Color used for filling the object.
	 */
	public JStyle(int color) {
		super();
		setAntiAlias(true);
		initStrokePaint();

		setColor(color);
	}

	/**
	 * Constructor for a Style object with a default fill.
	 */
	public JStyle() {
		super();
		setAntiAlias(true);

		initStrokePaint();
	}

	/**
	 * Initializes the strokePaint property.
	 */
	private void initStrokePaint() {
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		// Color 0 is fully transparent, so no outline shows until setStrokeColor is called.
		strokePaint.setColor(0);
	}

	/**
	 * Returns the stroke color.
	 *
	 * @return The color used to stroke the object.
	 */
	public int getStrokeColor() {
		return strokePaint.getColor();
	}

	/**
	 * Returns the stroke paint.
	 *
	 * @return Paint used to stroke the object.
	 */
	public Paint getStrokePaint() {
		return strokePaint;
	}

	@Override
	public Typeface getTypeface() {
		// The typeface is read from the fill paint; setTypeFace writes it to both paints.
		return super.getTypeface();
	}

	/**
	 * Sets the alpha level of the paint for stroke.
	 *
	 * @param alpha Alpha level
	 */
	public void setStrokeAlpha(int alpha) {
		// Changes only the stroke's alpha; the fill alpha stays on this object.
		strokePaint.setAlpha(alpha);
	}

	/**
	 * Sets the stroke color.
	 *
	 * @param color Color to stroke the object.
	 */
	public void setStrokeColor(int color) {
		strokePaint.setColor(color);
	}

	/**
	 * Sets the stroke width.
	 *
	 * @param strokeWidth Width of paint.
	 */
	@Override
	public void setStrokeWidth(float strokeWidth) {
		// Width is copied to both paints so the fill and the outline stay in step; setTextSize
		// does the same.
		super.setStrokeWidth(strokeWidth);
		strokePaint.setStrokeWidth(strokeWidth);
	}

	@Override
	public void setTextSize(float textSize) {
		super.setTextSize(textSize);
		strokePaint.setTextSize(textSize);
	}

	public void setTypeFace(Typeface tf){
		super.setTypeface(tf);
		strokePaint.setTypeface(tf);
	}
}
