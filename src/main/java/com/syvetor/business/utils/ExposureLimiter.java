/*
 * Decides whether a rate-limited item may be shown, using counters and a JSON rule list kept in
 * the app's config preferences. checkAndCount reads the first-show date, the current day number
 * and that day's show count. It then picks the rule whose c matches the last character of the
 * device id, turns the date gap into a 1-based day number, optionally records one more showing,
 * and passes the day and count to isWithinLimit. This class never writes the first-show date or
 * the rule list, so both must already be stored; otherwise every check returns false.
 */
package com.syvetor.business.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.RequestBuilder;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

import unnamed.RangeRule;

/**
 * Holds no fields; every count it uses lives in the config preferences.
 */
public class ExposureLimiter {

    /**
     * Checks the stored day number and the count on that day against the rule's
     * firstDay / firstTime modes (0, 1 or 2).
     */
    public static boolean isWithinLimit(int firstDay, int firstTime, int days, int dailyTimes) {
        // firstDay chooses the day test (0: after day 1, 1: only day 1, 2: any day) and firstTime
        // chooses the count test (0: count above 1, 1: count exactly 1, 2: any count), and both
        // tests must pass. Example: firstDay 1 and firstTime 1 with days 1 and dailyTimes 1 gives
        // true, but dailyTimes 2 gives false.
        if (firstDay ==0&&firstTime==0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return days > 1 && dailyTimes > 1;
        }
        if (firstDay ==0&&firstTime==1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return days > 1 && dailyTimes == 1;
        }
        if (firstDay ==0&&firstTime==2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return days > 1;
        }
        if (firstDay ==1&&firstTime==0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return days == 1 && dailyTimes > 1;
        }
        if (firstDay ==1&&firstTime==1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return days == 1 && dailyTimes == 1;
        }
        if (firstDay ==1&&firstTime==2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return days == 1;
        }
        if (firstDay ==2&&firstTime==0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return dailyTimes > 1;
        }
        if (firstDay ==2&&firstTime==1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return dailyTimes == 1;
        }
        // Mode 2 for both places no restriction on day or count.
        if (firstDay ==2&&firstTime==2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return true;
        }
        // Any mode outside 0 to 2, negatives included, blocks showing.
        return false;
    }

    /**
     * With addCount true, the showing being checked is counted before the limit test, so a count
     * of 1 means this is the day's first showing. With addCount false, nothing is written and the
     * test runs on the stored count.
     */
    public static boolean checkAndCount(boolean addCount) {
        PrefsHelper sp = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        int firstShowDay = sp.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int firstShowDayCount = sp.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String firstShowDate = sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String secondLimitImeis = sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(firstShowDay).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(firstShowDayCount).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(firstShowDate);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder imeiSb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).append(secondLimitImeis);
        // The defaults -1 and the empty string mean a value was never written. If any of the four
        // is unset, the method returns false without touching storage.
        if (!TextUtils.isEmpty(firstShowDate) && firstShowDay != -1 && firstShowDayCount != -1 && !TextUtils.isEmpty(secondLimitImeis)) {
            try {
                List<RangeRule> arrImei = JSON.parseArray(secondLimitImeis, RangeRule.class);
                if (arrImei == null) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return false;
                }
                String imei = RequestBuilder.getDeviceId(AppHelper.getApplication());
                if (TextUtils.isEmpty(imei)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return false;
                }
                // the rule is picked by the last character of the device id
                String lastChar = imei.substring(imei.length() - 1);
                // These are boxed so that an unmatched device id can be told apart from a rule
                // whose modes are 0.
                Integer firstDay = null;
                Integer firstTime = null;
                int ruleCount = arrImei.size();
                for (int i = 0; i < ruleCount; i++) {
                    RangeRule rangeRule = arrImei.get(i);
                    // The first matching rule wins; later rules with the same c are ignored.
                    if (lastChar.equals(rangeRule.c)) {
                        firstDay = rangeRule.a;
                        firstTime = rangeRule.b;
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        sb.append(rangeRule.c).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(firstDay).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(firstTime);
                        break;
                    }
                }
                if (firstDay == null || firstTime == null) {
                    return false;
                }
                String cur = DateUtils.formatDate(new Date());
                int days = DateUtils.getDateDiff(cur, firstShowDate);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(cur).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(firstShowDate).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(days);
                // This rejects a gap result of -1 as not shown; any other value is taken as the
                // day gap from the first-show date to today.
                if (days == -1) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return false;
                }
                // Makes the day number 1-based: a gap of 0 gives day 1, which is the day firstDay
                // mode 1 allows, and a gap of 3 gives day 4.
                days++;
                if (addCount) {
                    // On the same day as the last counted showing, only the count is bumped and
                    // rewritten, because the stored day number is unchanged. On a new day, the day
                    // number is stored and the count restarts at 1.
                    if (firstShowDay == days) {
                        firstShowDayCount++;
                    } else {
                        sp.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), days);
                        firstShowDay = days;
                        firstShowDayCount = 1;
                    }
                    sp.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), firstShowDayCount);
                    sp.commit2();
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sb.append(firstShowDayCount).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(firstShowDay);
                } else if (firstShowDay != days) {
                    // nothing shown yet today
                    firstShowDay = days;
                    // Without counting, a new day is checked with a count of 0. Under that count,
                    // firstTime modes 0 and 1 both fail and only mode 2 passes.
                    firstShowDayCount = 0;
                }
                // The day and count as updated above decide the result.
                boolean isShow = isWithinLimit(firstDay, firstTime, firstShowDay, firstShowDayCount);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + isShow;
                return isShow;
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception above, such as malformed rule JSON, ends as not shown.
                return false;
            }
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return false;
    }

}
