/*
 * Static helpers that turn content and document URIs into file paths, decode, rotate, scale and
 * crop bitmaps, and draw bitmaps or drawables into canvas bounds. getPathFromUri hands off to
 * getDocumentPath, which picks a branch with the authority predicates and reads rows through
 * queryDataColumn. decodeFileRotated chains getExifRotation, decodeSampledFile and rotateBitmap,
 * and scaleBitmap goes through resizeBitmap. drawWithMode dispatches on the MODE_ constants to the
 * tile, stretch and inside drawers. The class keeps no mutable state, and column names,
 * authorities, schemes and log text all come from StringDecoder.decode.
 */
package unnamed;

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

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Log tag used by resizeBitmap; its text is produced by StringDecoder when the class loads.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Mode values read by drawWithMode; MODE_TILE repeats the bitmap at its own size, but
     * drawBitmapTile stretches it instead when it is larger than the bounds in either direction.
     */
    public static final int MODE_TILE = 0;

    /**
     * Handled by drawBitmapStretch, which scales x and y separately so the bitmap fills the bounds
     * exactly.
     */
    public static final int MODE_STRETCH = 1; // image does not keep aspect ratio

    /**
     * Handled by drawBitmapInside, which also centers the bitmap and never enlarges one that
     * already fits.
     */
    public static final int MODE_INSIDE = 2; // scaled down if necessary, but keeps aspect ratio

    /**
     * Reads one string column from the first row the resolver returns for uri and the optional
     * selection; a null cursor or an empty result gives null.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);

            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the decoded column is
                // missing from the cursor, and that exception reaches the caller after the finally
                // block has closed the cursor.
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            // Elapsed milliseconds since entry, printed with a decoded suffix only past the fixed
            // threshold; most methods below repeat this block before returning.
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1700818666922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * True when the URI authority equals a decoded constant; calling equals on the constant means
     * a null authority just gives false.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Same authority test with its own decoded constant; getDocumentPath uses it to choose the
     * Downloads branch.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Same authority test; getDocumentPath uses it for content URIs to return the last path
     * segment without querying.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Same authority test; getDocumentPath uses it to choose the MediaStore branch.
     */
    public static boolean isMediaDocument(Uri uri) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Resolves a URI to a file path, choosing document URIs by provider authority and all others
     * by scheme; anything no branch matches returns null.
     */
    @TargetApi(19)
    public static String getDocumentPath(Context context, Uri uri) {
        long timestamp;
        timestamp = System.currentTimeMillis();
        // The run-time version check guards the DocumentsContract calls, which need API 19; on
        // older releases control goes straight to the scheme tests.
        final boolean isKitKat = Build.VERSION.SDK_INT >= 19;
        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator; split[0] names the volume type
                // and split[1] the path inside it.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                // Only the one decoded volume type is mapped, onto the primary external storage
                // directory; any other volume returns null.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    final String path = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];

                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1700818666922L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return path;
                } else {
                    long elapsed = System.currentTimeMillis() - timestamp;
                    if (elapsed > 1700818666922L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return null;
                }
            } else if (isDownloadsDocument(uri)) {
                // Downloads
                final String id = DocumentsContract.getDocumentId(uri);
                // Only an all-digit id is treated as a row id, because ContentUris.withAppendedId
                // below needs a number.
                if (!TextUtils.isDigitsOnly(id)) {
                    // newer providers answer "raw:" followed by the file's path, or "msf:" and a media id
                    return id.startsWith("raw:") ? id.substring(4) : null;
                }
                // The numeric id is appended to a decoded base content URI and the path is read
                // back through queryDataColumn with no selection.
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));
                final String path = queryDataColumn(context, contentUri, null, null);

                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1700818666922L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return path;
            } else if (isMediaDocument(uri)) {
                // MediaProvider
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                Uri contentUri = null;

                // split[0] chooses the MediaStore table, images, video or audio; any other type
                // leaves contentUri null and so the result null without a query.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                // split[1] is the media row id, bound into the decoded selection so the query
                // matches that one row.
                final String[] selectionArgs = {split[1]};
                String path = contentUri == null ? null : queryDataColumn(context, contentUri, selection, selectionArgs);

                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1700818666922L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return path;
            }
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            if (isGooglePhotosUri(uri)) {
                final String path = uri.getLastPathSegment();

                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1700818666922L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return path;
            }

            // Any other URI of this scheme is queried directly with no selection, and the first
            // row's column is the answer.
            final String path = queryDataColumn(context, uri, null, null);

            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1700818666922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return path;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // For the second decoded scheme the URI's own path is returned, with no resolver call.
            final String path = uri.getPath();

            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1700818666922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return path;
        }

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Reached by document URIs whose authority none of the three predicates match and by URIs
        // of any other scheme.
        return null;
    }

    /**
     * Try to resolve the given URI into a file path. On Android >= KitKat the document path is
     * resolved, otherwise the URI is queried through the content resolver.
     *
     * @param context      The current {@linkplain android.app.Application application}.
     * @param uri          The {@linkplain Uri URI} to be resolved.
     * @return The resolved path.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        // From API 19 on, the result is exactly what getDocumentPath returns, including null; the
        // code below runs only on older releases.
        if (Build.VERSION.SDK_INT >= 19) { // KitKat
            String document_path = getDocumentPath(context, uri);

            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1700818666922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return document_path;
        }

        // Others
        String path = null;
        if (uri != null) {
            // The first ten characters of the URI string are dropped and the rest tested against a
            // decoded prefix; a match returns null without querying.
            final String scheme = uri.toString().substring(10, uri.toString().length());
            if (scheme.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1700818666922L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return null;
            }
        }

        final String[] filePathColumn = {};

        // Below API 19 the URI is queried as given and the column is read from the first row; a
        // null cursor leaves path null.
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            final int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            path = cursor.getString(columnIndex);
            cursor.close();
        }

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return path;
    }

    /**
     * Returns a new ARGB_8888 copy of bitmap whose corners, of radius pixels, are transparent; a
     * null input returns null.
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, float pixels) {
        long timestamp;
        timestamp = System.currentTimeMillis();
        if (bitmap == null) {
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1700818666922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent, so only the rounded shape gets any alpha.
        canvas.drawARGB(0, 0, 0, 0);
        // Only the alpha of this opaque grey matters: SRC_IN below uses it as a mask and keeps the
        // bitmap's own colors.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        // With SRC_IN the bitmap is drawn only where the rounded rectangle already put pixels, so
        // the corner areas stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Source and destination rects are equal, so the bitmap is copied pixel for pixel without
        // scaling.
        canvas.drawBitmap(bitmap, rect, rect, paint);

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return output;
    }

    /**
     * Center-crops bitmap to the aspect ratio of viewWidth by viewHeight, scales it to exactly
     * that size and rounds the corners with radius pixels; a null input returns null.
     */
    public static Bitmap toRoundedCornersCropped(Bitmap bitmap, float pixels, int viewWidth, int viewHeight) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        if (bitmap == null) {
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1700818666922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return bitmap;
        }

        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        Rect rect = new Rect(0, 0, srcWidth, srcHeight);
        if (srcWidth != viewWidth || srcHeight != viewHeight) {
            float factorY = viewHeight / (float)srcHeight;
            float factorX = viewWidth / (float)srcWidth;
            // factor is the scale that makes the source cover the view: the height-based one,
            // unless that leaves the width short, in which case the width-based one.
            float factor = factorY;
            if (srcWidth * factorY < viewWidth) {
                factor = factorX;
            }
            final float restH = srcHeight * factor - viewHeight;
            final float restW = srcWidth * factor - viewWidth;
            // Example: a 400x200 source for a 100x100 view gives factorY 0.5, and 400 * 0.5 = 200
            // is not below 100, so factor stays 0.5; restW = 100, tempW = 400 - 100 / 0.5 = 200,
            // left = 100, top = 0, so rect becomes (100, 0, 300, 200), the centered 200x200
            // square.
            if (restW > 0 || restH > 0) {
                int left = 0;
                int top = 0;
                float tempW = srcWidth - viewWidth / factor;
                if (tempW > 0) {
                    left = (int)tempW / 2;
                }
                float tempH = srcHeight - viewHeight / factor;
                if (tempH > 0) {
                    top = (int)tempH / 2;
                }
                // Trimming the same amount from both sides keeps the crop centered; when sizes
                // match or nothing overflows, the full source rect stays.
                rect.set(left, top, srcWidth - left, srcHeight - top);
            }
        }
        // The output always has the view size, so drawBitmap below scales rect into resRect.
        Bitmap output = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect resRect = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(resRect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Scaling from rect to resRect happens here, masked by the rounded rectangle through
        // SRC_IN as in toRoundedCorners.
        canvas.drawBitmap(bitmap, rect, resRect, paint);

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return output;
    }

    /**
     * Nine-patch drawables are stretched to the bounds whatever the mode; bitmap drawables are
     * drawn by mode; other drawable types, unknown mode values and null or recycled bitmaps draw
     * nothing.
     */
    public static void drawWithMode(Canvas canvas, Drawable drawable, int mode, int left, int top, int right, int bottom, Paint paint) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        if (drawable instanceof NinePatchDrawable) {
            NinePatchDrawable nine = (NinePatchDrawable) drawable;

            // setBounds changes the drawable's own bounds, and they stay set after this call
            // returns.
            nine.setBounds(left, top, right, bottom);
            nine.draw(canvas);
        } else if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

            // Drawing a recycled bitmap throws, so a recycled one is skipped here rather than
            // passed on.
            if (bitmap != null && !bitmap.isRecycled()) {
                switch (mode) {
                    case MODE_TILE: {
                        drawBitmapTile(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                    }
                    case MODE_STRETCH: {
                        drawBitmapStretch(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                    }
                    case MODE_INSIDE: {
                        drawBitmapInside(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                    }
                }
            }
        }

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Scales bitmap uniformly so it covers the bounds, centers it and clips what overflows; a null
     * bitmap draws nothing. drawWithMode has no mode that leads here.
     */
    public static void drawBitmapCropped(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        if (bitmap == null) {
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1700818666922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int width = right - left;
        int height = bottom - top;
        // save and restore bracket the clip, translate and scale, so the caller's canvas state is
        // unchanged afterwards.
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        // Cross-multiplied aspect test without division: true when the bitmap is relatively wider
        // than the bounds, so it is scaled to the height and overflows sideways.
        if (width * bitmapHeight < height * bitmapWidth) {
            float ratio = height / (float)bitmapHeight;
            // Example: bounds 100x100 at (0, 0) and a 400x200 bitmap give 20000 < 40000, ratio
            // 0.5, a 200x100 image and a translate of (-50, 0), so the clip cuts 50 px from each
            // side.
            canvas.translate(left + ((width - (int)(bitmapWidth * ratio)) / 2), top + ((height - (int)(bitmapHeight * ratio)) / 2));
            canvas.scale(ratio, ratio);
        } else {
            // Otherwise the bitmap is relatively taller, or equal in shape, and is scaled to the
            // width, overflowing at top and bottom.
            float ratio = width / (float)bitmapWidth;
            canvas.translate(left + ((width - (int)(bitmapWidth * ratio)) / 2), top + ((height - (int)(bitmapHeight * ratio)) / 2));
            canvas.scale(ratio, ratio);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fills the bounds exactly with separate x and y factors, so the aspect ratio changes; for
     * example a 50x100 bitmap in a 200x200 rect gets factors 4 and 2. bitmap must not be null.
     */
    public static void drawBitmapStretch(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        float factorX = (right - left) / (float)bitmap.getWidth();
        float factorY = (bottom - top) / (float)bitmap.getHeight();
        canvas.save();
        // Translating before scaling keeps the bounds offset in unscaled canvas units.
        canvas.translate(left, top);
        canvas.scale(factorX, factorY);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void drawBitmapTile(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        // A bitmap bigger than the bounds in either direction cannot show even one whole tile, so
        // it is stretched down to fit instead.
        if (bitmap.getWidth() > (right - left) || bitmap.getHeight() > (bottom - top)) {
            drawBitmapStretch(canvas, bitmap, left, top, right, bottom, paint);
        } else {
            final Rect rect = new Rect(0, 0, right - left, bottom - top);
            // The shader's tiles start at the canvas origin, so translating to (left, top) below
            // puts the first tile's corner at the bounds corner.
            Shader tempShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Shader oldShader = paint.getShader();
            paint.setShader(tempShader);
            canvas.save();
            canvas.translate(left, top);
            canvas.drawRect(rect, paint);
            // The caller's paint gets its earlier shader back, so passing the same paint to later
            // draws is not affected.
            paint.setShader(oldShader);
            canvas.restore();
        }

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void drawBitmapInside(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int boundWidth = right - left;
        final int boundHeight = bottom - top;

        canvas.save();
        // A bitmap that fits is drawn at its own size, centered, and never enlarged.
        if (width <= boundWidth && height <= boundHeight) {
            int translateX = left + (boundWidth - width) / 2;
            int translateY = top + (boundHeight - height) / 2;
            canvas.translate(translateX, translateY);
        } else {
            // True when the bounds are relatively wider than the bitmap, so the height limits the
            // scale.
            if (boundWidth * height > boundHeight * width) {
                float factor = boundHeight / (float)height;

                int translateX = left + (boundWidth - (int)(width * factor)) / 2;
                int translateY = top + (boundHeight - (int)(height * factor)) / 2;

                canvas.translate(translateX, translateY);
                canvas.scale(factor, factor);
            } else {
                // Example: a 400x200 bitmap in 100x100 bounds: 100 * 200 = 20000 is not above 100
                // * 400 = 40000, so factor = 0.25, the drawn image is 100x50 and translateY = top
                // + 25.
                float factor = boundWidth / (float)width;

                int translateX = left + (boundWidth - (int)(width * factor)) / 2;
                int translateY = top + (boundHeight - (int)(height * factor)) / 2;

                canvas.translate(translateX, translateY);
                canvas.scale(factor, factor);
            }
        }

        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Target sizes are truncated, e.g. 101 * 0.5 gives 50; with factor 1 resizeBitmap returns the
     * same instance. bitmap must not be null, because its width is read before resizeBitmap's null
     * check.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float factor) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        int width = (int)(bitmap.getWidth() * factor);
        int height = (int)(bitmap.getHeight() * factor);

        Bitmap ret = resizeBitmap(bitmap, width, height);

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    /**
     * Draws bottom at its intrinsic size and then top at the top-left corner at its intrinsic size
     * into a new bitmap, returned as a BitmapDrawable at the display density.
     */
    public static Drawable combineDrawables(Context context, Drawable bottom, Drawable top) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        // The local named width holds the intrinsic height and height holds the intrinsic width;
        // both createBitmap and setBounds take (height, width), so the bitmap is the bottom's
        // intrinsic width by intrinsic height.
        int width = bottom.getIntrinsicHeight();
        int height = bottom.getIntrinsicWidth();
        // A drawable with no intrinsic size reports -1, and createBitmap throws
        // IllegalArgumentException for such sizes.
        Bitmap bitmap = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int topheight = top.getIntrinsicHeight();
        int topwidth = top.getIntrinsicWidth();

        bottom.setBounds(0, 0, height, width);
        bottom.draw(canvas);
        // The top drawable is neither scaled nor centered; any part larger than the bottom is cut
        // off at the bitmap edges.
        top.setBounds(0, 0, topwidth, topheight);
        top.draw(canvas);

        // This constructor takes no Resources, so the target density is set right after to give
        // the drawable the display's density.
        Drawable ret = new BitmapDrawable(bitmap);
        ((BitmapDrawable) ret).setTargetDensity(context.getResources().getDisplayMetrics());

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    public static Drawable overlayDrawableTopRight(Context context, Drawable bottom, Drawable top) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        int bottomHeight = bottom.getIntrinsicHeight();
        int bottomWidth = bottom.getIntrinsicWidth();
        // The result has the bottom drawable's intrinsic size; drawables without one make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(bottomWidth, bottomHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int topHeight = top.getIntrinsicHeight();
        int topWidth = top.getIntrinsicWidth();

        bottom.setBounds(0, 0, bottomWidth, bottomHeight);
        bottom.draw(canvas);

        // the top drawable goes into the top-right corner, inset by 5 on both sides
        canvas.save();
        // Example: bottom 100 px wide, top 20 px wide, and 5 dp being 10 px at density 2 give a
        // translate of (70, 10); save and restore keep the offset to this one draw.
        canvas.translate(bottomWidth - topWidth - SizeUtils.dp2px(5.0F), SizeUtils.dp2px(5.0F));
        top.setBounds(0, 0, topWidth, topHeight);
        top.draw(canvas);
        canvas.restore();

        BitmapDrawable ret = new BitmapDrawable(bitmap);
        // Sets the display density on the drawable built without Resources, as in
        // combineDrawables.
        ret.setTargetDensity(context.getResources().getDisplayMetrics());

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    /**
     * Returns the input itself when the size already matches, so the caller may hold the same
     * instance it passed in; a null input or a failed scale gives null after a log line.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        Bitmap ret = null;
        if (bitmap == null) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1700818666922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        if (newWidth == width && newHeight == height) {
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1700818666922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return bitmap;
        }

        try {
            // Filtering is on for smoother scaling; OutOfMemoryError is an Error rather than an
            // Exception, so it needs its own catch to turn into a null result.
            ret = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        } catch (OutOfMemoryError e) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    /**
     * Encodes bitmap as PNG bytes; any exception, including the NullPointerException from a null
     * bitmap, is printed and yields null.
     */
    public static byte[] toPngBytes(Bitmap bitmap) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        byte[] ret = null;

        ByteArrayOutputStream bos = null;

        try {
            bos = new ByteArrayOutputStream();

            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);

            ret = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    // Closing a ByteArrayOutputStream has no effect, but the close stays guarded
                    // by its own catch.
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1700818666922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return ret;
    }

    /**
     * Sets matrix to map a srcWidth by srcHeight image onto the bounds: a translate to (left, top)
     * with a pre-scale applied to source points first.
     */
    public static void setFitMatrix(Matrix matrix, int srcWidth, int srcHeight, int left, int top, int right, int bottom) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        matrix.setTranslate(left, top);
        // Each axis uses 1.01 times the exact ratio, so the image overshoots the bounds by one
        // percent; e.g. a 100 px source into a 200 px span gives 2.02 and covers 202 px. A zero
        // srcWidth or srcHeight makes the double division infinite.
        matrix.preScale((float) ((right - left) * 1.01 / srcWidth), (float) ((bottom - top) * 1.01 / srcHeight));

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns the file's EXIF orientation into clockwise degrees for rotateBitmap.
     */
    public static int getExifRotation(String path) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            // The tag name is decoded; a missing tag falls back to ORIENTATION_NORMAL and so to 0.
            int orientation = exif.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees; normal, flipped, transposed or unknown
            // values all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    rotate = 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The chosen degree value is logged at error level on every call.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rotate);

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return rotate;
    }

    /**
     * Returns a new bitmap drawn through a rotation matrix; for 90 or 270 the result's width and
     * height are swapped, and filtering smooths other angles. bitmap must not be null.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        Bitmap ret = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    /**
     * Reads the EXIF rotation before decoding, decodes a subsampled bitmap, and rotates it only
     * when the rotation is not 0; otherwise the decoded bitmap is returned as is.
     */
    public static Bitmap decodeFileRotated(String path, int reqWidth, int reqHeight) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        try {
            int rotation = getExifRotation(path);
            Bitmap bitmap = decodeSampledFile(path, reqWidth, reqHeight);
            if (rotation != 0) {
                Bitmap rotated = rotateBitmap(rotation, bitmap);
                long elapsed = System.currentTimeMillis() - timestamp;
                if (elapsed > 1700818666922L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return rotated;
            }
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1700818666922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();

            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1700818666922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

    }

    /**
     * Decodes the file in two passes, first for its size, then with a power-of-two sample size
     * chosen so each side stays at least the requested size.
     */
    public static Bitmap decodeSampledFile(String pathName, int reqWidth, int reqHeight) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        Bitmap ret = null;

        try {
            File file = new File(pathName);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }

            int inSample = 1;
            // inSample doubles while halving again would still meet both requested sizes; e.g.
            // 4000x3000 with 1000x750 gives 1, 2, then 4, since 4000 / 4 / 2 = 500 falls below
            // 1000, so the decoded bitmap is 1000x750.
            while (options.outWidth / inSample / 2 >= reqWidth
                    && options.outHeight / inSample / 2 >= reqHeight) {
                inSample *= 2;
            }

            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = inSample;
            // The file is opened again because the bounds pass consumed the first stream.
            try (FileInputStream in = new FileInputStream(file)) {
                ret = BitmapFactory.decodeStream(in, null, decodeOptions);
            }
        } catch (IOException e) {
            e.printStackTrace();

            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1700818666922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1700818666922L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    /**
     * Scales uniformly so bitmap covers newWidth by newHeight, then cuts out the centered region;
     * null or an exact size match returns the input instance itself.
     */
    public static Bitmap cropCenter(Bitmap bitmap, int newWidth, int newHeight) {
        long timestamp;

        timestamp = System.currentTimeMillis();
        if (bitmap == null) {
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1700818666922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        if (width == newWidth && height == newHeight) {
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1700818666922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return bitmap;
        }

        final Matrix matrix = new Matrix();

        float scaleH = newHeight / (float)height;
        float scaleW = newWidth / (float)width;
        float scale = scaleH;
        // The height-based scale is used unless it leaves the width short, then the width-based
        // one, so both sides at least cover the target.
        if (width * scaleH < newWidth) {
            scale = scaleW;
        }
        matrix.postScale(scale, scale);

        float restW = width * scale - newWidth;
        float restH = height * scale - newHeight;

        // Example: 400x200 to 100x100 gives scale 0.5, restW = 100 and restH = 0, so the scaled
        // bitmap is 200x100 and the crop starts at x = 50, y = 0.
        if (restW > 0 || restH > 0) {
            Bitmap temp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            int x = 0;
            int y = 0;
            if (restW > 0) {
                // x and y are truncated halves of the overflow, so with an odd overflow the extra
                // pixel is left on the right or bottom.
                x = (int)restW / 2;
            }
            if (restH > 0) {
                y = (int)restH / 2;
            }
            Bitmap ret = Bitmap.createBitmap(temp, x, y, newWidth, newHeight);

            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1700818666922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return ret;
        } else {
            // With no overflow the scaled bitmap already has the target size and is returned
            // whole.
            Bitmap ret = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1700818666922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return ret;
        }
    }

}
