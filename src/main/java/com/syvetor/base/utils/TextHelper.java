/*
 * Text helpers for TextViews and display strings: manual line wrapping by measured character
 * width, short count formatting, two-decimal price formatting, regex-based cleanup, and spans for
 * color, size and strikethrough. wrapTextToWidth runs cleanText before it measures anything. Both
 * price formatters hand their rounded value to doubleToString for the final string. All methods
 * are static and keep no state.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class TextHelper {

    /**
     * Width 0 makes wrapTextToWidth measure the view's own unconstrained width.
     */
    public static void setWrappedText(TextView textView, String text) {
        wrapTextToWidth(textView, text, 0);
    }

    /**
     * Breaks each line of the cleaned text at the character where the running width would pass the
     * available width, adding newlines so the view does not choose its own break points. Example:
     * with width 100 and characters 30 wide each, ABCD reaches 120 at D, so the result is ABC, a
     * newline, then D.
     */
    public static void wrapTextToWidth(TextView textView, String text, int width) {
        String cleaned = cleanText(text);
        Paint textPaint = textView.getPaint();
        float measureWidth;
        if (width == 0) {
            // The raw text is set and measured with UNSPECIFIED specs, so measureWidth is the
            // single-line width of the whole text minus horizontal padding, not the width the
            // parent gives the view.
            textView.setText(text);
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(measureSpec, measureSpec);
            measureWidth = textView.getMeasuredWidth();
            measureWidth -= textView.getPaddingLeft();
            measureWidth -= textView.getPaddingRight();
        } else {
            measureWidth = width;
        }
        // With a zero or negative width every character would land on its own line, so the raw
        // text is shown instead.
        if ((int) measureWidth <= 0) {
            textView.setText(text);
            return;
        }
        String[] patchStrings = cleaned.replaceAll("\r", "").split("\n");
        StringBuilder stringBuilder = new StringBuilder();
        for (String aPatchStringsArray1 : patchStrings) {
            String patchString = aPatchStringsArray1;
            float textWidth = textPaint.measureText(aPatchStringsArray1);
            if (textWidth <= measureWidth) {
                stringBuilder.append(aPatchStringsArray1);
                stringBuilder.append("\n");
                continue;
            }
            textWidth = 0;
            for (int i = 0; i != patchString.length(); i++) {
                char charAt = patchString.charAt(i);
                float charWidth = textPaint.measureText(String.valueOf(charAt));
                textWidth += charWidth;
                // a character wider than the whole line stands alone on its line
                if (textWidth <= measureWidth || textWidth == charWidth) {
                    stringBuilder.append(charAt);
                } else {
                    stringBuilder.append("\n");
                    // Stepping back makes the loop handle the same character again as the first
                    // one on the new line.
                    i--;
                    textWidth = 0;
                }
            }
            stringBuilder.append("\n");
        }
        // cleanText trims its result, so cleaned never ends with a newline, and this always drops
        // the separator added after the last line.
        if (!cleaned.endsWith("\n")) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        textView.setText(stringBuilder.toString());
    }

    /**
     * Counts of 1,000,000 or more are divided by 1,000,000, and counts of 10,000 or more by
     * 10,000, before the decoded pattern formats them; e.g. 25000 hands 2.5 to the formatter.
     * Smaller or negative counts come back unchanged. Input that is not an int, including null,
     * gives an empty string.
     */
    public static String formatCountShort(String strCount) {
        try {
            int count = Integer.parseInt(strCount);
            if (count >= 1000000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count / 1000000.0);
            }else if(count >= 10000){
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count / 10000.0);
            } else {
                return strCount;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Works like formatCountShort without the million tier, so 3,000,000 hands 300.0 to the
     * formatter.
     */
    public static String formatWanCount(String strCount) {
        try {
            int count = Integer.parseInt(strCount);
            if(count >= 10000){
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count / 10000.0);
            } else {
                return strCount;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The pattern is compiled on every call and has to match the whole string, not just part of
     * it.
     */
    public static boolean matchesPattern(String str) {
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return pattern.matcher(str).matches();
    }

    /**
     * Rounds half up to two decimals, e.g. 3.14159 becomes 3.14, then renders the result through
     * doubleToString. A NaN or infinite price makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    public static CharSequence formatPrice(double price) {
        BigDecimal bigDecimal = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP);
        return doubleToString(bigDecimal.doubleValue());
    }

    public static CharSequence formatPriceNonNegative(double price) {
        // Written as not-greater-than-zero so that NaN, zero and negative prices all become 0
        // before reaching BigDecimal.
        if(!(price > 0)){
            price = 0;
        }
        BigDecimal bigDecimal = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP);
        return doubleToString(bigDecimal.doubleValue());
    }

    /**
     * Applies four regex replacements in order, each on the result of the one before, then deletes
     * matches of a fifth pattern and trims surrounding whitespace. text must not be null.
     */
    public static String cleanText(String text) {
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        text = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(text).replaceAll("").trim();
        return text;
    }

    /**
     * Colors the range from 0 to splitIndex with textColor and the rest with splitIndexTextColor;
     * e.g. splitIndex 1 on a four-character string colors one character, then three. Text of
     * length 0 or 1 comes back without spans, and a splitIndex outside 0 to length makes setSpan
     * throw.
     */
    public static SpannableStringBuilder colorSplitText(CharSequence text, int splitIndex, int textColor, int splitIndexTextColor) {
        SpannableStringBuilder spannable = SpannableStringBuilder.valueOf(text);
        if (text.length() > 1) {
            ForegroundColorSpan textColorSpan = new ForegroundColorSpan(textColor);
            ForegroundColorSpan lastNumTextColorSpan = new ForegroundColorSpan(splitIndexTextColor);
            spannable.setSpan(textColorSpan, 0, splitIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(lastNumTextColorSpan, splitIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * firstRatio goes straight to AbsoluteSizeSpan, so it is a size in pixels rather than a ratio.
     * Single-character text gets no span.
     */
    public static SpannableStringBuilder sizeText(CharSequence firstStr, int firstRatio) {
        SpannableStringBuilder mSpannable = new SpannableStringBuilder();
        mSpannable.append(SpannableString.valueOf(firstStr));
        if (mSpannable.length() > 1) {
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(firstRatio);
            mSpannable.setSpan(span, 0, firstStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return mSpannable;
    }

    /**
     * The first size covers firstStr and the second covers everything after it; the span check
     * uses the combined length.
     */
    public static SpannableStringBuilder sizeSplitText(CharSequence firstStr, int firstRatio, CharSequence lastStr, int lastRatio) {
        SpannableStringBuilder mSpannable = new SpannableStringBuilder();
        mSpannable.append(SpannableString.valueOf(firstStr)).append(SpannableString.valueOf(lastStr));
        if (mSpannable.length() > 1) {
            AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(firstRatio);
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(lastRatio);
            mSpannable.setSpan(span1, 0, firstStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannable.setSpan(span2, firstStr.length(), mSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return mSpannable;
    }

    /**
     * The concatenation turns both arguments into plain strings, dropping any spans they carried,
     * and then only the str2 part is struck through.
     */
    public static CharSequence strikethroughConcat(CharSequence str1, CharSequence str2) {
        CharSequence result = "" + str1 + str2;
        if (result.length() > 1) {
            Spannable sp = new SpannableString(result);
            StrikethroughSpan strikethroughSpann = new StrikethroughSpan();
            sp.setSpan(strikethroughSpann, str1.length(), result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sp;
        }

        return result;
    }

    /**
     * Returns the int form when the default string form of the value ends with the decoded suffix;
     * the int cast truncates toward zero.
     */
    public static String doubleToString(double srcValue) {
        String doubleToStringString = String.valueOf(srcValue);
        if (doubleToStringString.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return String.valueOf((int) srcValue);
        }
        return doubleToStringString;
    }
}
