/*
 * Tracks the app's activities in a singleton stack that callers push to and remove from, plus a
 * separately set current activity. The reader methods look at the top entry and the entry just
 * below it. They return the title of BaseActivity entries or the screen URL of ScreenAutoTracker
 * entries, and fall back to an empty string. Setting the current activity notifies one registered
 * listener. The stack is created eagerly, can be nulled by clearStack and is recreated on the next
 * push, so every reader checks it for null first.
 */
package com.syvetor.business.utils;

import android.app.Activity;

import com.syvetor.business.activity.BaseActivity;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import java.util.Stack;

public class ActivityStackManager {
    /**
     * Created eagerly when the class loads, so getInstance returns this object from the first
     * call.
     */
    private static ActivityStackManager instance = new ActivityStackManager();
    private static final String EMPTY_STRING = "";
    /**
     * Oldest activity at the bottom, newest on top; null after clearStack until the next
     * pushActivity.
     */
    private Stack<Activity> activityStack;
    private ActivityChangeListener listener;
    /**
     * Independent of the stack: it changes only through setCurrentActivity and is not cleared by
     * clearStack or removeActivity.
     */
    private Activity currentActivity;

    private ActivityStackManager(){
        activityStack = new Stack<>();
    }

    /**
     * 获取返回管理器实例
     *
     * @return 该实例
     */
    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * 清空目标栈
     */
    public void clearStack() {
        activityStack = null;
    }

    /**
     * 获取栈顶activity
     *
     * @return activity对象
     */
    public Activity getTopActivity() {
        // Returns null when the stack is null or empty, so callers must handle a missing top
        // activity.
        return activityStack != null && !activityStack.empty() && activityStack.size() > 0 ? activityStack.peek() : null;
    }

    /**
     * 获取当前activity
     *
     * @return 当前activity
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 获取前进方向activity title
     *
     * @return 前进方向activity title
     */
    public String getTopTitle() {
        String topTitle = EMPTY_STRING;
        // Needs at least two entries, so with a single activity on the stack the result stays
        // empty even when that activity is a BaseActivity.
        if (activityStack != null && !activityStack.empty() && activityStack.size() > 1) {
            Activity activity = activityStack.peek();
            if(activity instanceof BaseActivity){
                // A null title maps to the empty string; otherwise the title is cast to String.
                topTitle = activity == null ? EMPTY_STRING : activity.getTitle() == null ? EMPTY_STRING : (String) activity.getTitle();
            }
        }
        return topTitle;
    }

    /**
     * 获取前进方向activity url
     *
     * @return 前进方向activity url
     */
    public String getTopScreenUrl() {
        String topActivityUrl = EMPTY_STRING;
        if (activityStack != null && !activityStack.empty() && activityStack.size() > 1) {
            Activity activity = activityStack.peek();
            if(activity instanceof ScreenAutoTracker){
                topActivityUrl = ((ScreenAutoTracker) activity).getScreenUrl();
            }
        }
        return topActivityUrl;
    }

    /**
     * 获取前一个activity url
     *
     * @return 前一个activity url
     */
    public String getPreviousScreenUrl() {
        String previousScreenUrl = EMPTY_STRING;
        if (activityStack != null && !activityStack.empty() && activityStack.size() > 1) {
            // size() - 2 is the entry just below the top: with [A, B, C], index 1 gives B. The
            // size() > 1 check keeps the index at 0 or above.
            Activity activity = activityStack.get(activityStack.size() - 2);
            if(activity instanceof ScreenAutoTracker){
                previousScreenUrl = ((ScreenAutoTracker) activity).getScreenUrl();
            }
        }
        return previousScreenUrl;
    }

    /**
     * 获取前一个activity title
     *
     * @return 前一个activity title
     */
    public String getPreviousTitle() {
        String previousTitle = EMPTY_STRING;
        if (activityStack != null && !activityStack.empty() && activityStack.size() > 1) {
            Activity activity = activityStack.get(activityStack.size() - 2);
            if(activity instanceof BaseActivity){
                previousTitle = activity == null ? EMPTY_STRING : activity.getTitle() == null ? EMPTY_STRING : (String) activity.getTitle();
            }
        }
        return previousTitle;
    }

    /**
     * 压入一个activity入目标栈
     *
     * @param activity 需要压栈的activity
     */
    public void pushActivity(Activity activity) {
        // Null is ignored, and a stack nulled by clearStack is rebuilt here. Duplicates are
        // allowed: pushing the same activity twice stores it twice.
        if (activity != null) {
            if (activityStack == null) {
                activityStack = new Stack<>();
            }
            activityStack.push(activity);
        }
    }

    /**
     * 移除一个activity出目标栈
     *
     * @param activity 需要移出目标栈的activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null && activityStack != null) {
            // Stack.remove(Object) drops only the first match from the bottom; an activity that is
            // not on the stack leaves it unchanged.
            activityStack.remove(activity);
        }
    }


    /**
     * 当前activity回调
     *
     * @param activity 当前activity
     */
    public void setCurrentActivity(Activity activity) {
        // Null is ignored, so the current activity is never reset to null here. The listener fires
        // on every non-null call, even when the same activity is passed again.
        if (activity != null) {
            currentActivity = activity;
            if (null != listener) {
                listener.onCurrentActivityChanged();
            }
        }
    }

    /**
     * 设置回调
     */
    public void setListener(ActivityChangeListener listener) {
        // Holds one listener: a later call replaces it, and null stops notifications.
        this.listener = listener;
    }

    /**
     * activity改变时回调
     */
    public interface ActivityChangeListener {
        /**
         * 当前Activity改变时
         */
        void onCurrentActivityChanged();
    }
}
