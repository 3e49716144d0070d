/*
 * Caches screen metrics in static fields and provides unit conversions, scaling and bitmap helpers
 * that read them. initDisplayMetrics fills the density, size and scale fields from DisplayMetrics,
 * then calls updateRealSize to add the physical display size, the extra pixels and the
 * orientation. Until that has run, the conversions work from the field defaults: density 1.0,
 * scaledDensity 0 and scale 1.0. The override and virtual sizes are separate pairs that callers
 * set and read back, and isPortrait and percentOfWidth/Height use the override pair. The bitmap
 * helpers crop to a circle, mask an image, convert drawables and move bitmaps to and from Base64.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class DisplayUtils {

	/**
	 * Density from DisplayMetrics, used as the multiplier by dipToPx, dipToPxRaw and the pxToDip
	 * methods; it stays 1.0 until initDisplayMetrics runs.
	 */
	public static float widthScaleFactor = 1.0f;
	public static int densityDpi;
	public static int screenWidth;
	public static int screenHeight;
	public static float scaledDensity;
	/**
	 * Default touch slop in pixels, replaced by ViewConfiguration's scaled value during
	 * initDisplayMetrics when one is available.
	 */
	public static int touchSlop = 15;
	public static int reserved;
	private static Class displayClass;
	private static Method fallbackSizeMethod;
	/**
	 * Stays at -1 until setOverrideSize is called, and percentOfWidth/Height multiply these values
	 * as they are.
	 */
	private static int overrideHeight = -1;
	private static int overrideWidth = -1;
	private static Method realSizeMethod;
	private static int virtualHeight = -1;
	private static int virtualWidth = -1;
	public static int spare;
	/**
	 * Ratio of the metrics size to an 800x480 landscape or 480x800 portrait baseline, set in
	 * initDisplayMetrics and read by scaleWidth/scaleHeight.
	 */
	private static float widthScale = 1.0f;
	private static float heightScale = 1.0f;

	public static final int LANDSCAPE = 1;
	public static final int PORTRAIT = 2;

	private static int realWidth;
	private static int realHeight;
	/**
	 * Real size minus the metrics size; for example a real height of 2400 and a metrics height of
	 * 2280 gives 120.
	 */
	private static int extraWidth;
	private static int extraHeight;
	public static int orientation;

	private static boolean initialized;

	/**
	 * Runs the metrics setup only once it has succeeded; a null context leaves initialized false,
	 * so a later call tries again.
	 */
	public static void init(Context contenxt){
		if (initialized) {
			return;
		}
		initDisplayMetrics(contenxt);
	}

	/**
	 * Must run after screenWidth/screenHeight are set, because the extra sizes are measured
	 * against them; orientation is recomputed even when the context is null.
	 */
	private static void updateRealSize(Context context) {
		if (context != null) {
			Display display = ((WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}))).getDefaultDisplay();
			// 通过反射读取屏幕的真实尺寸
			try {
				// The class lookup is cached in a static field and reused on later calls.
				if(displayClass == null) {
					displayClass = Class.forName(StringDecoder.decode(new byte[]{},new byte[]{}));
				}
				Point realSize = new Point();
				// The looked-up method is invoked on the display and fills in the Point passed to
				// it.
				displayClass.getMethod(StringDecoder.decode(new byte[]{},new byte[]{}), Point.class).invoke(display, realSize);
				realWidth = realSize.x;
				realHeight = realSize.y;
				extraWidth = realWidth - screenWidth;
				extraHeight = realHeight - screenHeight;
			} catch (Exception e) {
				// On any reflection failure the real size falls back to the metrics size and the
				// extra height becomes zero.
				realWidth = screenWidth;
				realHeight = screenHeight;
				extraHeight = 0;
			}
		}
		orientation = getOrientation();
	}

	public static void setVirtualSize(int width, int height) {
		virtualHeight = height;
		virtualWidth = width;
	}

	public static void setOverrideSize(int width, int height) {
		overrideWidth = width;
		overrideHeight = height;
	}

	/**
	 * Negative widths are clamped to 0. FILL_AND_STROKE strokes the glyph outlines as well as
	 * filling them, which thickens the text by the given pixel width.
	 */
	public static void applyStroke(TextView textView, int strokeWidth) {
		strokeWidth = strokeWidth < 0 ? 0 : strokeWidth;
		textView.getPaint().setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
		textView.getPaint().setStrokeWidth(strokeWidth);
	}

	public static void setStrokeThick(TextView textView) {
		applyStroke(textView, 4);
	}

	public static void setStrokeMedium(TextView textView) {
		applyStroke(textView, 2);
	}

	public static void setStrokeThin(TextView textView) {
		applyStroke(textView, 1);
	}

	public static void setStrokeBold(TextView textView) {
		applyStroke(textView, 3);
	}

	/**
	 * Truncates without rounding, unlike dipToPx, and returns 0 before initialization because
	 * scaledDensity starts at 0.
	 */
	public static int spToPx(float spValue) {
		final float fontScale = scaledDensity;
		return (int) (spValue * fontScale);
	}

	/**
	 * A scale of 0 or exactly 1 returns the input unchanged; on a 720-wide portrait screen the
	 * scale is 720/480 = 1.5, so 100 becomes 150.
	 */
	public static int scaleWidth(int actual) {
		if (widthScale != 0.0f && widthScale != 1.0f) {
			return (int) (actual * widthScale);
		} else
			return actual;
	}

	public static int scaleHeight(int actual) {
		if (heightScale != 0.0f && heightScale != 1.0f) {
			return (int) (actual * heightScale);
		} else
			return actual;
	}

	/**
	 * A square or tall input keeps its top square; a wide input keeps its horizontally centred
	 * square. For example, 300x200 gives src (50,0,250,200) and a 200x200 output with radius 100.
	 */
	public static Bitmap toCircleBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		final int height = bitmap.getHeight();
		float left, top;
		final float radius;
		final float right;
		final float bottom;

		if (width <= height) {
			left = top = 0;
			radius = width / 2;
			right = width;
			bottom = width;
		} else {
			left = (width - height) / 2;
			top = 0;
			radius = height / 2;
			right = width - left;
			bottom = height;
			width = height;
		}

		Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		// Only the alpha of this colour matters: with SRC_IN, source pixels are kept only where
		// the circle was drawn, so the corners stay transparent.
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
		final Rect dst = new Rect(0, 0, width, width);
		final RectF rectF = new RectF(dst);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawCircle(radius, radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

	/**
	 * Flag 0 is Base64.DEFAULT. BitmapFactory returns null when the bytes are not a decodable
	 * image.
	 */
	public static Bitmap decodeBase64(String input) {
		byte[] decodedByte = Base64.decode(input, 0);
		return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
	}

	/*
	 * 将位图转化为Base64字符串
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		// A null bitmap yields null. JPEG output at quality 100 discards any alpha channel.
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				// close has no effect on a ByteArrayOutputStream, so toByteArray still returns the
				// data and the second close in finally does no harm.
				baos.flush();
				baos.close();

				byte[] bitmapBytes = baos.toByteArray();
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/***
	 * 将Drawable转化为Bitmap
	 */
	public static Bitmap drawableToBitmap(final Drawable drawable) {
		// A BitmapDrawable hands back its own bitmap. Other drawables are rendered at their
		// intrinsic size, using RGB_565 only when the drawable reports itself opaque.
		if (drawable == null) {
			return null;
		}

		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		final int intrinsicWidth = drawable.getIntrinsicWidth();
		final int intrinsicHeight = drawable.getIntrinsicHeight();

		Bitmap bitmap = null;
		try {
			// Only OutOfMemoryError is caught here, which returns null; a non-positive intrinsic
			// size makes createBitmap throw to the caller.
			bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
					drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		} catch (OutOfMemoryError e) {
			// Whoops, bitmap creation failed.
			return bitmap;
		}

		final Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
		drawable.draw(canvas);

		return bitmap;
	}

	/**
	 * Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, which is 28.
	 * dipToPxRaw returns the unrounded value.
	 */
	public static int dipToPx(final float dipValue) {
		return (int) (dipValue * widthScaleFactor + 0.5f);
	}

	public static float dipToPxRaw(final float dipValue) {
		float px = dipValue * widthScaleFactor;
		return px;
	}

	/**
	 * The output matches the mask size. The image is cropped to a centred square, scaled to the
	 * layout height (wide source) or width (tall source), and then drawn. The mask is applied with
	 * DST_IN, which keeps output pixels only where the mask has alpha. A null mask, a zero-size
	 * image or any exception returns null.
	 */
	public static BitmapDrawable applyMask(Context context,
			Bitmap universalMap, Bitmap mask) {
		if (mask == null) {
			return null;
		}
		final int layoutWidth = mask.getWidth();
		final int layoutHeight = mask.getHeight();

		try {
			Bitmap output = Bitmap.createBitmap(layoutWidth, layoutHeight, Bitmap.Config.ARGB_8888);

			final Canvas canvas = new Canvas(output);
			final Paint nullPaint = null;

			if (universalMap!= null) {
				// Crop the universal map around its center and scale it to the size of the layout.
				Matrix matrix = new Matrix();
				int w = universalMap.getWidth();
				int h = universalMap.getHeight();
				int x = 0;
				int y = 0;
				if (w == 0 || h == 0) {
					return null;
				} else if (w > h) {
					// For example, a 400x300 image and a 150x200 mask give x = 50, a 300x300 crop
					// and scale 200/300, so the result is 200x200.
					x = (w - h) / 2;
					w = w - x * 2;
					float scale = (float) layoutHeight / h;
					matrix.postScale(scale, scale);
				} else {
					y = (h - w) / 2;
					h = h - y * 2;
					float scale = (float) layoutWidth / w;
					matrix.postScale(scale, scale);
				}
				universalMap = Bitmap.createBitmap(universalMap, x, y, w, h, matrix, true);

				// position the image in the layout
				final int top = Math.max(0, layoutHeight - universalMap.getHeight());
				// Centred horizontally and aligned to the bottom, with both offsets clamped at 0,
				// so a larger image overflows to the right and bottom.
				final int left = Math.max(0, (layoutWidth - universalMap.getWidth()) / 2);
				if (!universalMap.isRecycled()) {
					canvas.drawBitmap(universalMap, left, top, nullPaint);
				}
			}
	
			final Paint p = new Paint();
			p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			if (!mask.isRecycled()) {
				canvas.drawBitmap(mask, 0, 0, p);
			}
			return new BitmapDrawable(context.getResources(), output);
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * The mask is converted to a bitmap first; a null mask is passed through, so applyMask returns
	 * null, and conversion errors also give null.
	 */
	public static BitmapDrawable applyMaskDrawable(Context context,
			Bitmap universalMap, Drawable mask) {
		try {
			return applyMask(context, universalMap, mask != null ? (mask instanceof BitmapDrawable) ? ((BitmapDrawable) mask).getBitmap() : drawableToBitmap(mask) : null);
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Both drawables are converted as in applyMaskDrawable, and any exception from the conversion
	 * or the masking returns null.
	 */
	public static BitmapDrawable applyMaskDrawables(Context context,
			Drawable universalMap, Drawable mask) {
		try {
			return applyMask(context, universalMap != null ? (universalMap instanceof BitmapDrawable) ? ((BitmapDrawable) universalMap).getBitmap() : drawableToBitmap(universalMap) : null, mask != null ? (mask instanceof BitmapDrawable) ? ((BitmapDrawable) mask).getBitmap() : drawableToBitmap(mask) : null);
		} catch (Exception e) {
			return null;
		}
	}

	public static int getVirtualHeight() {
		return virtualHeight;
	}

	public static int getVirtualWidth() {
		return virtualWidth;
	}

	/**
	 * Compares the real width with the metrics width, not width with height: equal widths give
	 * PORTRAIT whatever the aspect ratio.
	 */
	public static int getOrientation() {
		if (realWidth > screenWidth) {
			return LANDSCAPE;
		} else {
			return PORTRAIT;
		}
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static int getOverrideHeight() {
		return overrideHeight;
	}

	public static int getOverrideWidth() {
		return overrideWidth;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getExtraHeight() {
		return extraHeight;
	}

	public static int getExtraWidth() {
		return extraWidth;
	}

	public static int getRealHeight() {
		return realHeight;
	}

	public static int getRealWidth() {
		return realWidth;
	}
	
	/**
	 * With both override values still at -1 this returns false.
	 */
	public static boolean isPortrait() {
		return overrideWidth < overrideHeight;
	}

	/**
	 * For example, an override width of 1080 and 0.25 gives 270.
	 */
	public static int percentOfWidth(float percent) {
		return (int) ((float) overrideWidth * percent);
	}

	public static int percentOfHeight(float percent) {
		return (int) ((float) overrideHeight * percent);
	}

	/**
	 * Rounds to the nearest dip, while pxToDipTruncated drops the fraction.
	 */
	public static int pxToDip(final float pxValue) {
		return (int) (pxValue / widthScaleFactor + 0.5f);
	}

	public static int pxToDipTruncated(final float pxValue) {
		return (int) (pxValue / widthScaleFactor);
	}

	/**
	 * Unlike init, this always reloads the fields. A null context or resources returns silently
	 * and leaves initialized false.
	 */
	public static void initDisplayMetrics(Context context) {
		if (context == null || context.getResources() == null) return;
		initialized = true;
		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		widthScaleFactor = metrics.density;
		scaledDensity = metrics.scaledDensity;
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		densityDpi = metrics.densityDpi;
		
		// For example, 1920x1080 is landscape, so widthScale = 1920/800 = 2.4 and heightScale =
		// 1080/480 = 2.25.
		final boolean landscape = screenWidth > screenHeight;
		final int designWidth = landscape ? 800 : 480;
		final int designHeight = landscape ? 480 : 800;
		widthScale = (float) screenWidth / designWidth;
		heightScale = (float) screenHeight / designHeight;
		
		// Only Error is caught, so exceptions from ViewConfiguration propagate to the caller.
		try {
			final ViewConfiguration vc = ViewConfiguration.get(context);
			if (vc != null) {
				touchSlop = vc.getScaledTouchSlop();
			}
		} catch (Error e) {
		}
		// Runs last because the extra sizes it computes depend on the screen sizes set above.
		updateRealSize(context);
	}

	/**
	 * For example, 30 px converted from density 2 to density 3 gives 45.
	 */
	public static int convertPx(float from, float density, float newdensity) {
		return (int) (from * (newdensity / density));
	}

	/**
	 * Value is progress from 0 to 1, eased as 1 - (1 - t)^3; t = 0.5 is 0.875 of the way from
	 * start to end.
	 */
	public static float easeOutCubic(float start, float end, float value) {
		value = 1 - value;
		return start + (end - start) * (1 - value * value * value);
	}
}
