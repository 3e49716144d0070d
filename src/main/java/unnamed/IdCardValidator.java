/*
 * Validates an identity number string and reports the first rule it breaks as a message string, or
 * an empty string when every rule passes. validateIdCard runs the checks in a fixed order: length,
 * body pattern via isBodyFormat, date pattern via isDateFormat, birth-date range against today,
 * month and day bounds, a region lookup in the table from regionCodes, and finally verifyChecksum.
 * An 18-character input uses its first 17 characters as the body, while a 15-character input is
 * widened by splicing a decoded string in after its sixth character. All members are static and
 * share no mutable state; the region table and the regex patterns are rebuilt on every call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class IdCardValidator {
    /**
     * Builds a new Hashtable on every call, mapping two-character region keys to decoded values.
     * validateIdCard only tests whether a key maps to a non-null value, so the values themselves
     * are never read here. A repeated key would overwrite the earlier entry.
     */
    private static Hashtable<String,String> regionCodes()
    {
        long t1 = System.currentTimeMillis();

        Hashtable<String,String> region = new Hashtable<String,String>();
        // region codes, looked up by the first two digits of the id
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        region.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long t2 = System.currentTimeMillis();
        // Prints the elapsed milliseconds with a decoded suffix only when they exceed this fixed
        // threshold; otherwise the method simply returns the table.
        if ((t2 - t1) > 1700818666591l) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return region;
    }



    /**
     * Returned when the input length is neither 15 nor 18.
     */
    public final static String ERR_LENGTH = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Returned when the assembled body fails isBodyFormat.
     */
    public final static String ERR_FORMAT = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Returned when the joined year, month and day string fails isDateFormat.
     */
    public final static String ERR_BIRTHDAY_FORMAT = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Returned when the birth year is more than 150 years before the current year, or when the
     * birth date lies after the current time.
     */
    public final static String ERR_BIRTHDAY_RANGE = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Returned when the month field parses to 0 or to more than 12.
     */
    public final static String ERR_MONTH = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Returned when the day field parses to 0 or to more than 31.
     */
    public final static String ERR_DAY = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Returned when the first two body characters are not a key in the regionCodes table.
     */
    public final static String ERR_REGION = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Returned when verifyChecksum reports a mismatch.
     */
    public final static String ERR_CHECKSUM = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String EMPTY = null;




    /**
     * Returns the ERR_ constant of the first failing check, or an empty string on success; a null
     * id throws NullPointerException at the length test. The date substrings are taken only after
     * isBodyFormat has accepted the body, and verifyChecksum is reached only after every field
     * check has passed. Each return is preceded by the same elapsed-time print guard.
     */
    public static String validateIdCard(String id) throws ParseException {
        long t1 = System.currentTimeMillis();

        // Only lengths 15 and 18 go on, so a 16- or 17-character input returns ERR_LENGTH at once.
        if (id.length() != 15 && id.length() != 18) {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1700818666590l) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ERR_LENGTH;
        }

        String body = "";
        // For 18 characters the last one is dropped, leaving a 17-character body. For 15
        // characters, the first six, a decoded insert and the remaining nine are joined, so both
        // forms go through the same body checks.
        if (id.length() == 18) {
            body = id.substring(0, 17);
        } else if (id.length() == 15) {
            body = id.substring(0, 6) + StringDecoder.decode(new byte[]{}, new byte[]{}) + id.substring(6, 15);
        }
        if (!isBodyFormat(body)) {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1700818666590l) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ERR_FORMAT;
        }

        // Body offsets 6 to 9, 10 to 11 and 12 to 13 are read as the year, month and day fields.
        String subYear = body.substring(6, 10);

        String subMonth = body.substring(10, 12);

        String subDay = body.substring(12, 14);

        // fullDate joins the three fields with decoded separators. Both isDateFormat and
        // shortDate.parse below read this string, so its layout must agree with the pattern and
        // with the SimpleDateFormat.
        String fullDate = subYear + StringDecoder.decode(new byte[]{}, new byte[]{}) + subMonth
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + subDay;

        if (!isDateFormat(fullDate)) {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1700818666590l) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ERR_BIRTHDAY_FORMAT;
        }

        // Both the year and the current instant used in the range test come from this one
        // calendar.
        GregorianCalendar today = new GregorianCalendar();
        SimpleDateFormat shortDate = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));

        boolean isRange = true;
        try {
            // Out of range when today's year minus the birth year exceeds 150, for example a birth
            // year 151 years back, or when the parsed birth date is later than now, which makes
            // the millisecond difference negative.
            if ((today.get(Calendar.YEAR)
                    - Integer.parseInt(subYear)) > 150
                    || (today.getTime()
                    .getTime() - shortDate.parse(fullDate).getTime()) < 0) {
                isRange = false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            isRange = true;
        } catch (ParseException e) {
            e.printStackTrace();
            isRange = true;
        }
        if (!isRange) {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1700818666590l) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ERR_BIRTHDAY_RANGE;
        }

        // The month bound is checked separately from the date pattern: "13" parses to 13, which is
        // above 12, and "00" parses to 0; both return ERR_MONTH.
        if ((Integer.parseInt(subMonth) > 12) || (Integer.parseInt(subMonth) == 0)) {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1700818666590l) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ERR_MONTH;
        }

        // Only values from 1 to 31 pass here, whatever the month is.
        if ((Integer.parseInt(subDay) > 31) || (Integer.parseInt(subDay) == 0)) {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1700818666590l) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ERR_DAY;
        }

        // A fresh region table is built for this single lookup, and a null result for the
        // two-character prefix means the region is unknown.
        if (regionCodes().get(body.substring(0, 2)) == null) {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1700818666590l) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ERR_REGION;
        }

        // The original id is upper-cased before the comparison, so the checksum step sees the same
        // text whatever letter case the caller used.
        if (!verifyChecksum(body, id.toUpperCase())) {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1700818666590l) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ERR_CHECKSUM;
        }

        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1700818666590l) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Success is signalled by the empty string rather than by any ERR_ constant.
        return "";
    }

    /**
     * Compiles the decoded pattern on every call. matches() requires the whole string to match,
     * not just a prefix. Unlike isBodyFormat this method is public, so callers can also use it on
     * its own.
     */
    public static boolean isDateFormat(String date) {
        long t1 = System.currentTimeMillis();

        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

        boolean flag = pattern.matcher(date).matches();
        if (flag) {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1700818666591l) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1700818666591l) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Applies the decoded pattern to the assembled body, compiled anew on each call; as in
     * isDateFormat, the entire string has to match.
     */
    private static boolean isBodyFormat(String id) {
        long t1 = System.currentTimeMillis();

        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

        boolean flag = pattern.matcher(id).matches();
        if (flag) {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1700818666591l) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else {
            long t2 = System.currentTimeMillis();
            if ((t2 - t1) > 1700818666591l) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * id is the body and idCard is the upper-cased original input. The method derives the expected
     * check value from the body and appends it to the body. Only an 18-character idCard is
     * compared with that result, so a 15-character input always passes this step.
     */
    private static boolean verifyChecksum(String id, String idCard) {
        long t1 = System.currentTimeMillis();

        // Eleven entries, one for each possible remainder, 0 to 10, of the weighted sum modulo 11.
        String[] valCodeArr = {
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        };



        // Seventeen weights held as decimal strings, one per body position; each is parsed with
        // Integer.parseInt inside the loop.
        String[] wi = {
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        };



        // weighted sum of the 17 body digits; modulo 11 picks the check character
        int sum = 0;
        int mode = 0;
        // Each of the first 17 body characters is read as a single digit, so a non-digit would
        // make parseInt throw NumberFormatException. For example, a weighted sum of 200 gives 200
        // % 11 = 2, which selects valCodeArr[2].
        for (int i = 0; i < 17; i++) {

            int digit = Integer.parseInt(String.valueOf(id.charAt(i)));


            int wii = Integer.parseInt(wi[i]);


            sum += digit * wii;
        }
        mode = sum % 11;


        String valCode = valCodeArr[mode];
        // returnId18 is the body followed by the check value, and equals compares it against the
        // whole input, so both the body and the final character must match.
        String returnId18 = id + valCode;

        if (idCard.length() == 18) {

            if (!returnId18.equals(idCard)) {
                long t2 = System.currentTimeMillis();
                if ((t2 - t1) > 1700818666590l) {
                    System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }

        long t2 = System.currentTimeMillis();
        if ((t2 - t1) > 1700818666590l) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
