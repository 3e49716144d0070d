/*
 * Static helpers that draw a bitmap or drawable into a rectangle of a caller's Canvas, build new
 * bitmaps (tag overlays, rounded corners, rotation, center crops), decode image files at reduced
 * size, and turn a content or document Uri into a file path. drawDrawable picks a drawing helper
 * from the mode constants, and drawBitmapTiled falls back to drawBitmapStretch when the bitmap is
 * larger than the area. The canvas-drawing helpers wrap their transforms in save/restore, so the
 * caller's canvas matrix and clip are unchanged afterwards. decodeRotatedBitmap chains
 * readPictureDegree, decodeSampledBitmap and rotateBitmap. getPathCompat and
 * getPathFromDocumentUri route a Uri through the authority checks and getDataColumn.
 */
package com.syvetor.base.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Holds no state: every member is static, and each method works only on the Canvas, Context, Uri
 * or bitmap passed to it.
 */
public class ImageUtils {

    /**
     * drawDrawable's switch matches these values; any other mode draws nothing for a
     * BitmapDrawable.
     */
    public static final int MODE_TILE = 0;  // Tiles the bitmap if it fits in the rectangle, otherwise stretches it.
    public static final int MODE_CENTER = 1;  // Centers the bitmap in the rectangle, shrinking it to fit if needed.
    public static final int MODE_STRETCH = 2;  // Stretches the bitmap to the size of the rectangle.

    /**
     * Sets the matrix to map a bitmap of the given size onto the rectangle, enlarged by 1%.
     */
    public static void fitMatrix(Matrix matrix, int bmWidth, int bmHeight, int left, int top, int right, int bottom) {
        // The translation is set first and the scale is pre-concatenated, so bitmap points are
        // scaled and then moved, and bitmap point (0,0) lands on (left, top).
        matrix.setTranslate(left, top);

        // The 1% enlargement makes the bitmap overshoot the right and bottom edges slightly. For a
        // 100x50 bitmap in a 200x100 rectangle both scales are 2.02, covering 202x101. The
        // division is done in double, so a zero bitmap size gives an infinite or NaN scale rather
        // than an exception.
        double scale = 1.01 * (right - left) / bmWidth;
        double scale2 = 1.01 * (bottom - top) / bmHeight;

        matrix.preScale((float) scale, (float) scale2);
    }

    /**
     * Draw a bitmap centered in the rectangle, shrinking it to fit if it is larger,
     * while keeping its aspect ratio.
     */
    public static void drawBitmapFitCenter(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();

        final int canvasWidth = right - left;
        final int canvasHeight = bottom - top;

        // offset to center background image
        canvas.save();
        // The bitmap is larger than the canvas bounds, so we need
        // to shrink it along both sides while maintaining
        // its aspect ratio.
        if (bitmapWidth > canvasWidth || bitmapHeight > canvasHeight) {
            // Compares aspect ratios by cross-multiplying instead of dividing. If it is true, the
            // area is relatively wider than the bitmap, so height limits the scale. For a 300x100
            // area and a 200x200 bitmap: 60000 > 20000, scaleY = 0.5, the bitmap is drawn 100x100
            // with dx = 100 and dy = 0.
            if (canvasWidth * bitmapHeight > bitmapWidth * canvasHeight) {
                float scaleY = canvasHeight / (float)bitmapHeight;
                // One of dx and dy is zero apart from rounding, because the limiting side fills
                // the area exactly.
                int dx = (canvasWidth - (int) (scaleY * bitmapWidth)) / 2;
                int dy = (canvasHeight - (int) (scaleY * bitmapHeight)) / 2;
                canvas.translate(left + dx, top + dy);
                canvas.scale(scaleY, scaleY);
            } else {
                // The area is relatively taller, or equal in ratio, so width limits. For a 100x300
                // area and a 200x200 bitmap: scaleX = 0.5, dx = 0, dy = 100.
                float scaleX = canvasWidth / (float) bitmapWidth;
                int dx = (canvasWidth - (int) (scaleX * bitmapWidth)) / 2;
                int dy = (canvasHeight - (int) (scaleX * bitmapHeight)) / 2;
                canvas.translate(left + dx, top + dy);
                canvas.scale(scaleX, scaleX);
            }
        } else {
            // A bitmap that fits is drawn at its own size, and integer halving drops the odd
            // pixel. A 51x51 bitmap in a 100x100 area is offset by 24, not 24.5.
            canvas.translate(left + (canvasWidth - bitmapWidth) / 2, top + (canvasHeight - bitmapHeight) / 2);
        }

        // Drawn at the origin because the translate and scale above already place it.
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        canvas.restore();
    }

    /**
     * Overlays a tag onto another drawable.
     * @return a drawable with the tag drawn on top of it.
     */
    public static Drawable overlayDrawables(Context context, Drawable originalDrawable, Drawable tagDrawable) {
        // The result takes the original's intrinsic size, so the original must report a positive
        // width and height: createBitmap rejects zero or negative sizes.
        int newHeight = originalDrawable.getIntrinsicHeight();
        int newWidth = originalDrawable.getIntrinsicWidth();

        Bitmap taggedBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(taggedBitmap);

        int tagHeight = tagDrawable.getIntrinsicHeight();
        int tagWidth = tagDrawable.getIntrinsicWidth();

        originalDrawable.setBounds(0, 0, newWidth, newHeight);
        originalDrawable.draw(canvas);

        // The tag is drawn at its intrinsic size in the top-left corner. Any part beyond the
        // original's size falls outside the bitmap and is lost.
        tagDrawable.setBounds(0, 0, tagWidth, tagHeight);
        tagDrawable.draw(canvas);

        BitmapDrawable result = new BitmapDrawable(taggedBitmap);

        // Ties the new drawable's bitmap scaling to the density of the given context's display,
        // which affects both its reported size and how it draws.
        result.setTargetDensity(context.getResources().getDisplayMetrics());

        return result;
    }

    /**
     * Draw a bitmap in the rectangular area, scaled to cover the area,
     * cropping the central part of the bitmap
     */
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        // A null bitmap draws nothing, whereas the other drawing helpers dereference the bitmap
        // directly.
        if (bitmap == null) {
            return;
        }

        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();

        final int canvasWidth = right - left;
        final int canvasHeight = bottom - top;

        canvas.save();
        // The clip keeps the overflowing side of the scaled bitmap from painting outside the
        // rectangle.
        canvas.clipRect(left, top, right, bottom);

        // The area is relatively narrower than the bitmap, so height drives the scale and the
        // width overflows. For a 100x100 area and a 200x100 bitmap: scale = 1, dx = (100 - 200) /
        // 2 = -50, so only the central 100 columns stay inside the clip.
        if (canvasWidth * bitmapHeight < canvasHeight * bitmapWidth) {
            float scale = canvasHeight / (float) bitmapHeight;
            canvas.translate(left + (canvasWidth - (int) (bitmapWidth * scale)) / 2, top + (canvasHeight - (int) (bitmapHeight * scale)) / 2);
            canvas.scale(scale, scale);
        } else {
            // Otherwise width drives the scale and the height overflows, cropped equally at top
            // and bottom.
            float scale = canvasWidth / (float) bitmapWidth;
            canvas.translate(left + (canvasWidth - (int) (bitmapWidth * scale)) / 2, top + (canvasHeight - (int) (bitmapHeight * scale)) / 2);
            canvas.scale(scale, scale);
        }

        canvas.drawBitmap(bitmap, 0, 0, paint);

        canvas.restore();
    }

    /**
     * Draw the drawable in the rectangular area using the corresponding mode.
     * @param mode one of mode(MODE_TILE, MODE_CENTER, MODE_STRETCH).
     */
    public static void drawDrawable(Canvas canvas, Drawable drawable, int mode, int left, int top, int right, int bottom, Paint paint) {
        // Only BitmapDrawable and NinePatchDrawable are handled; a drawable of any other type
        // draws nothing.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Drawing a recycled bitmap throws, so such a bitmap, or a missing one, is skipped
            // silently.
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }

            switch (mode) {
                case MODE_TILE:
                    drawBitmapTiled(canvas, bitmap, left, top, right, bottom, paint);
                    break;
                case MODE_CENTER:
                    drawBitmapFitCenter(canvas, bitmap, left, top, right, bottom, paint);
                    break;
                case MODE_STRETCH:
                    drawBitmapStretch(canvas, bitmap, left, top, right, bottom, paint);
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // A nine-patch stretches itself to its bounds, so the mode is ignored on this path.
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }
    }

    /**
     * Overlays the tag onto the top right corner of the original drawable
     */
    public static Drawable overlayTopRightTag(Context context, Drawable originalDrawable, Drawable tagDrawable) {
        int newHeight = originalDrawable.getIntrinsicHeight();
        int newWidth = originalDrawable.getIntrinsicWidth();

        Bitmap taggedBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(taggedBitmap);

        int tagHeight = tagDrawable.getIntrinsicHeight();
        int tagWidth = tagDrawable.getIntrinsicWidth();

        originalDrawable.setBounds(0, 0, newWidth, newHeight);
        originalDrawable.draw(canvas);

        canvas.save();
        // Places the tag's top-right corner a 5 dp margin in from the top and right edges. With a
        // 100 px wide original, a 20 px tag and dipToPx(5) returning 10, the tag starts at x = 70,
        // y = 10.
        canvas.translate(newWidth - tagWidth - DisplayUtils.dipToPx(5.0F), DisplayUtils.dipToPx(5.0F));
        tagDrawable.setBounds(0, 0, tagWidth, tagHeight);
        tagDrawable.draw(canvas);
        canvas.restore();

        BitmapDrawable result = new BitmapDrawable(taggedBitmap);

        result.setTargetDensity(context.getResources().getDisplayMetrics());

        return result;
    }

    /**
     * Always stretch the bitmap, so the bitmap's aspect ratio will change when the scale factors are different.
     */
    public static void drawBitmapStretch(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        // Each axis is scaled independently, so the aspect ratio changes. A 50x100 bitmap in a
        // 200x200 rectangle gets scaleX = 4 and scaleY = 2.
        float scaleX = (right - left) / (float) bitmap.getWidth();
        float scaleY = (bottom - top) / (float) bitmap.getHeight();

        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Draw the bitmap to the tiled rectangular area
     */
    public static void drawBitmapTiled(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        final int rectWidth = right - left;
        final int rectHeight = bottom - top;

        // Tiles only when the bitmap fits in both dimensions; otherwise one copy would not fit,
        // and the bitmap is stretched instead.
        if (bitmap.getWidth() <= rectWidth && bitmap.getHeight() <= rectHeight) {
            // The bounds start at 0,0 because the canvas is translated to (left, top) below, so
            // the first tile lines up with the rectangle's corner.
            Rect bounds = new Rect(0, 0, rectWidth, rectHeight);
            // Only tile if the given area is larger than the actual image.
            BitmapShader bs = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

            // The caller's shader is kept and put back after drawing, so the shared Paint leaves
            // this method as it came in.
            Shader s = paint.getShader();

            paint.setShader(bs);

            canvas.save();
            canvas.translate(left, top);
            canvas.drawRect(bounds, paint);
            paint.setShader(s);
            canvas.restore();

        } else {
            drawBitmapStretch(canvas, bitmap, left, top, right, bottom, paint);
        }
    }

    /**
     * Queries the Uri and returns one string column from the first row. It returns null when the
     * query gives no cursor or no rows. The finally block closes the cursor even when
     * getColumnIndexOrThrow throws because the column is missing.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        String [] projection = new String[]{};

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // moveToFirst is false for an empty result, which falls through to the null return.
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static String getPathCompat(final Context context, Uri uri) {
        // From KitKat on, every Uri goes through getPathFromDocumentUri. Only older releases use
        // the direct query below.
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        if (isKitKat) {
            return getPathFromDocumentUri(context, uri);
        } else {
            // Get image path in lesser SDK version.
            String filePath = null;
            if (uri != null) {
                String currentUriString = uri.toString();

                // Drops the first ten characters of the Uri string and returns null without
                // querying when the remainder starts with the decoded prefix.
                if (currentUriString.substring(10, currentUriString.length()).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return null;
                }
            }
            String [] projection = new String[]{};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(projection[0]);
                filePath = cursor.getString(index);
                cursor.close();
            }
            return filePath;
        }
    }

    /**
     * The annotation only silences API-level lint; the runtime check on the next lines still
     * guards the DocumentsContract calls.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPathFromDocumentUri(final Context context, final Uri uri) {
        String filePath = null;
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // Document Uris are matched by provider authority. Any other Uri falls through to the
        // scheme checks further down, and one matching neither yields null.
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator; the first piece is the storage
                // type and the second the relative path.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    // Builds a path under the primary external storage directory, but only when
                    // the type matches. Any other storage type leaves filePath null.
                    filePath = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }
            }
            // DownloadsProvider
            else if (isDownloadsDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                if (!TextUtils.isDigitsOnly(id)) {
                    // newer providers answer "raw:" followed by the file's path, or "msf:" and a media id
                    return id.startsWith("raw:") ? id.substring(4) : null;
                }
                // The numeric id is appended to a decoded base Uri. A digit string too long for a
                // long makes Long.valueOf throw NumberFormatException, and this method does not
                // catch it.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));

                filePath = getDataColumn(context, contentUri, null, null);
            }
            // MediaProvider
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                Uri contentUri = null;
                // The type prefix picks the images, video or audio collection on external storage.
                // An unmatched type leaves contentUri null, and no query is made.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // The decoded selection is bound to the id part after the separator, so the lookup
                // is keyed by media id within the chosen collection.
                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] selectionArgs = new String[] {
                        split[1]
                };

                filePath = contentUri == null ? null : getDataColumn(context, contentUri, selection, selectionArgs);
            }
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            if (isGooglePhotosUri(uri)) {
                // For this authority the last path segment is used as the path itself, with no
                // query.
                filePath = uri.getLastPathSegment();
            } else {
                filePath = getDataColumn(context, uri, null, null);
            }
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // For the second scheme the Uri's path is taken directly.
            filePath = uri.getPath();
        }

        return filePath;
    }

    /**
     * To Draw a Rounded Corner in a Bitmap.
     * @param pixels Corner radius in pixels.
     * @return Bitmap
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap, float pixels) {
        // Null in gives null out.
        if (bitmap == null) {
            return null;
        }

        // ARGB_8888 is used so the output keeps an alpha channel for the transparent corners.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(src);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // Only the mask's full alpha matters: under SRC_IN the bitmap's own colors are kept where
        // this shape was drawn.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        // SRC_IN keeps source pixels only where the destination already has alpha, so the bitmap
        // shows only inside the anti-aliased rounded rectangle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The same rectangle is used for source and destination, so the bitmap is copied unscaled.
        canvas.drawBitmap(bitmap, src, src, paint);

        return output;
    }

    /**
     * Crops the central part of the bitmap to the target aspect ratio and draws it
     * with rounded corners into a bitmap of the given size.
     * @param pixels Corner radius in pixels.
     * @return Bitmap
     */
    public static Bitmap toRoundCroppedBitmap(Bitmap bitmap, float pixels, int canvasWidth, int canvasHeight) {
        if (bitmap == null) {
            return bitmap;
        }

		/*
		 * pick the central source part that covers the target size
		 */
        int x = bitmap.getWidth();
        int y = bitmap.getHeight();

        Rect src = new Rect(0, 0, x, y);
        // Works out which source region to draw, measured in source pixels; the output size is
        // always canvasWidth x canvasHeight.
        if (x != canvasWidth || y != canvasHeight) {
            // Starts from the height ratio and switches to the width ratio if that leaves the
            // width short. The result is the larger of the two ratios, so the scaled image covers
            // the target.
            float scale = canvasHeight / (float) y;
            if (x * scale < canvasWidth) {
                scale = canvasWidth / (float) x;
            }
            if (x * scale - canvasWidth > 0 || y * scale - canvasHeight > 0) {
                // Trims half of the source columns that would overflow the target. For a 400x200
                // bitmap and a 100x100 target: scale = 0.5, dx = (400 - 200) / 2 = 100, dy = 0, so
                // src = (100, 0, 300, 200).
                int dx = x - canvasWidth / scale > 0 ? (int)(x - canvasWidth / scale) / 2 : 0;
                int dy = y - canvasHeight / scale > 0 ? (int)(y - canvasHeight / scale) / 2 : 0;
                src.set(dx, dy, x - dx, y - dy);
            }
        }

        // createBitmap rejects a zero or negative target size.
        Bitmap output = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Scales the chosen source region to fill the whole output, masked by the rounded
        // rectangle.
        canvas.drawBitmap(bitmap, src, rect, paint);

        return output;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        // Compares the authority case-sensitively with a decoded value. A Uri with no authority
        // returns false, since equals(null) is false.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        // Same check as isDownloadsDocument, against another decoded authority.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        // Same check, against another decoded authority.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    public static boolean isMediaDocument(Uri uri) {
        // Same check, against another decoded authority.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * Read the degree information of the image's Exif information
     * @return degree of rotation, such as 0, 90, 180, 270
     */
    public static int readPictureDegree(String path) {
        // Stays 0 when the tag is missing, when the orientation is not one of the three pure
        // rotations, or when the file cannot be read.
        int degree  = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            final String ExifOrientationTag = StringDecoder.decode(new byte[]{}, new byte[]{});

            // A missing attribute reads as ORIENTATION_NORMAL, which matches no case below.
            int orientation = exifInterface.getAttributeInt(ExifOrientationTag, ExifInterface.ORIENTATION_NORMAL);
            // Mirrored and transposed orientations are not handled and give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
            }
        } catch (IOException e) {
            // An IOException is only printed; the method still returns the default of 0.
            e.printStackTrace();
        }

        // Logs the result at error level on every call.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + degree);

        return degree;
    }

    /**
     * Decode the picture downsampled toward the specified size and rotate it
     * according to its Exif orientation
     */
    public static Bitmap decodeRotatedBitmap(String fileName, int width, int hight) {
        try {
            // The Exif degree is read from the file itself, because the decoded Bitmap carries no
            // orientation.
            int degree = readPictureDegree(fileName);
            Bitmap bm = decodeSampledBitmap(fileName, width, hight);
            // Rotation runs only for a nonzero degree, which avoids an extra bitmap copy. If
            // decoding gave null and a rotation is due, the resulting exception is caught below
            // and null is returned.
            return degree == 0 ? bm : rotateBitmap(degree, bm);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes in two passes over the file: one for the dimensions only, then one at a power-of-two
     * sample size.
     */
    public static Bitmap decodeSampledBitmap(String fileName, int width, int hight) {
        File mfile = new File(fileName);

        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // This first pass fills outWidth and outHeight without allocating pixels. A file that
            // cannot be decoded reports -1, which ends the loop at once with scale 1.
            opts.inJustDecodeBounds = true;
            int imageWidth = 0;
            int imageHeight = 0;
            try (FileInputStream in = new FileInputStream(mfile)) {
                BitmapFactory.decodeStream(in, null, opts);
            }
            int scale = 1;
            imageWidth = opts.outWidth;
            imageHeight = opts.outHeight;

            // find the ratio and create the sampled bitmap with options
            while (true) {
                // Doubles the sample size while another halving still keeps both dimensions at or
                // above the requested size. For a 4000x3000 image and a 1000x1000 request: at
                // scale 2, 4000/2/2 = 1000 and 3000/2/2 = 750 < 1000, so the loop stops at scale
                // 2. The loop ends only when a dimension drops below its request, so requested
                // sizes must be positive.
                if (imageWidth / scale / 2 < width || imageHeight / scale / 2 < hight) {
                    break;
                }
                scale *= 2;
            }

            // A fresh Options object is used so inJustDecodeBounds is false for the real decode.
            opts = new BitmapFactory.Options();
            opts.inSampleSize = scale;

            // The file is opened again because the first pass consumed the earlier stream.
            try (FileInputStream in = new FileInputStream(mfile)) {
                return BitmapFactory.decodeStream(in, null, opts);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rotate an image based on the angle degree
     * @return rotated bitmap
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();

        // Rotates about the origin. createBitmap shifts the result into the rotated bounding box,
        // so 90 or 270 degrees swap width and height. Filtering is on, and the input bitmap is
        // left as it is.
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap scaleBitmapCenterCrop(Bitmap bitmap, int canvasWidth, int canvasHeight) {
        if (bitmap == null) {
            return bitmap;
        }

		/*
		 * scale the bitmap to cover the target size, then cut out the central part
		 */
        int x = bitmap.getWidth();
        int y = bitmap.getHeight();

        Bitmap output;
        // A bitmap already at the target size is returned as the same instance, not a copy.
        if (x != canvasWidth || y != canvasHeight) {
            Matrix matrix = new Matrix();

            // Uses the larger of the height and width ratios so the scaled bitmap covers the
            // target in both directions.
            float scale = canvasHeight / (float) y;
            if (x * scale < canvasWidth) {
                scale = canvasWidth / (float) x;
            }

            matrix.postScale(scale, scale);

            if (x * scale - canvasWidth > 0 || y * scale - canvasHeight > 0) {
                // Unlike toRoundCroppedBitmap, the offsets are in scaled pixels. A 400x200 bitmap
                // to 100x100 scales by 0.5 to 200x100, giving dx = 50 and dy = 0.
                int dx = x * scale - canvasWidth > 0 ? (int)(x * scale - canvasWidth) / 2 : 0;
                int dy = y * scale - canvasHeight > 0 ? (int)(y * scale - canvasHeight) / 2 : 0;
                Bitmap tempBitmap = Bitmap.createBitmap(bitmap, 0, 0, x, y, matrix, true);
                // Cuts the centered target-sized region out of the scaled intermediate bitmap.
                output = Bitmap.createBitmap(tempBitmap, dx, dy, canvasWidth, canvasHeight);
            } else {
                // The scaled size already equals the target, so no cut is needed.
                output = Bitmap.createBitmap(bitmap, 0, 0, x, y, matrix, true);
            }
        }
        else{
            output = bitmap;
        }

        return output;
    }

}
