/*
 * Replacement span that draws its text range in its own color and pixel size, centered vertically
 * in the line. draw and getSize each build a fresh TextPaint copy through createTextPaint, so the
 * width measured for layout matches the drawn text.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ColorSizeSpan extends ReplacementSpan {
    private int color;
    private float fontSizePx;

    public ColorSizeSpan(int color, float fontSizePx) {
        this.color = color;
        this.fontSizePx = fontSizePx;
    }

    private TextPaint createTextPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(fontSizePx);
        textPaint.setColor(color);
        return textPaint;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // 获取要绘制的文字
        CharSequence charSequence = text.subSequence(start, end);
        Paint textPaint = createTextPaint(paint);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // This is the offset between the midpoint of the glyph box and the midpoint of the line:
        // with y=40, ascent=-20, descent=6, top=10, bottom=50 it is 33-30=3, so the text is drawn
        // at 37.
        int baseline = (fontMetrics.descent + y + y + fontMetrics.ascent) / 2 - (bottom + top) / 2;
        canvas.drawText(charSequence.toString(), x, y - baseline, textPaint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        CharSequence charSequence = text.subSequence(start, end);
        return (int) createTextPaint(paint).measureText(charSequence.toString());
    }
}
