package com.syvetor.base.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

public class KeyboardUtils {
    /**
     * Keyboard closure
     * @param dest view which the keyboard input focus currently on
     */
    public static void hideKeyboard(Context context, View dest){
        InputMethodManager imm = (InputMethodManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        imm.hideSoftInputFromWindow(dest.getWindowToken(), 0);
    }

    /**
     * Call the keyboard closure method when the soft keypad opens.
     * Check whether the soft keypad is turned on, then hide the soft keypad if the soft keypad is turned on
     * @param dest view which the keyboard input focus currently on
     */
    public static void hideKeyboardIfActive(Context context, View dest) {
        if (isKeyboardActive(context)) {
            hideKeyboard(context, dest);
        }
    }

    /**
     * Determine whether the soft keypad is turned on
     */
    public static boolean isKeyboardActive(Context context) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (imm != null && imm.isActive()) {
            return true;
        } else
            return false;
    }

    /**
     * Show the keyboard for the given view
     */
    public static void showKeyboard(Context context, View dest) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        imm.showSoftInput(dest, 0);
    }
}
