/*
 * Draws a bitmap cropped to a circle by painting a circle with an anti-aliased paint whose shader
 * is the bitmap. The drawable reports the bitmap's own size as its intrinsic size.
 */
package com.quatavo.sdk.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class AvatarDrawable extends Drawable {
	private Paint p;
	private int width;
	private int height;
	private Bitmap bp;

	public AvatarDrawable(Bitmap bp) {
		this.bp = bp;
		// The circle in draw stays inside the bitmap, so these tile modes only govern pixels it
		// never reaches.
		Shader s = new BitmapShader(bp, Shader.TileMode.MIRROR,
				Shader.TileMode.REPEAT);
		p = new Paint();
		p.setAntiAlias(true);
		p.setShader(s);
		width = this.bp.getWidth();
		height = this.bp.getHeight();
	}

	/**
	 * Draws in bitmap coordinates from the canvas origin and doesn't read getBounds(), so the
	 * result keeps the bitmap's intrinsic size.
	 */
	@Override
	public final void draw(Canvas canvas) {
		// Centred in the bitmap with radius half the shorter side: a 100×80 bitmap gives centre
		// (50, 40), radius 40, so the longer sides are cut off.
		canvas.drawCircle(width / 2, height / 2, Math.min(width, height) / 2, p);
	}

	@Override
	public final int getIntrinsicHeight() {
		return height;
	}

	@Override
	public final int getIntrinsicWidth() {
		return width;
	}

	@Override
	public final int getOpacity() {
		// Translucent because everything outside the circle stays transparent.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public final void setAlpha(int alpha) {
		p.setAlpha(alpha);
	}

	@Override
	public final void setColorFilter(ColorFilter cf) {
		p.setColorFilter(cf);

	}
}
