/*
 * Holds string constants, each computed by passing a pair of byte arrays to StringDecoder.decode.
 * Because the values come from a method call, they are not compile-time constants and are not
 * inlined into callers. The first access to any field triggers class initialization, which runs
 * decode for every constant in declaration order. The first three pass non-empty arrays, and every
 * later one passes two empty arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import static com.syvetor.vipgift.StringDecoder.decode;

public class StringConstants {
    /**
     * The class-qualified call here and the statically imported decode used below name the same
     * method.
     */
    public static final String firstValue = StringDecoder.decode(new byte[]{-1}, new byte[]{-50, 126});
    public static final String secondValue = StringDecoder.decode(new byte[]{36}, new byte[]{});
    public static final String thirdValue = StringDecoder.decode(new byte[]{-107}, new byte[]{-96, 73});

    /**
     * Every constant from here on passes identical empty arguments, so the arguments alone give no
     * way to tell these values apart.
     */
    public static final String constantLowerA = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerB = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerC = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerD = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerE = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerF = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerG = decode(new byte[]{}, new byte[]{});
    public static final String constantH3 = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerI = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerJ = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerK = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerL = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerM = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerN = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerO = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerP = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerQ = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerR = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerS = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerT = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerU = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerV = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerW = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerX = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerY = decode(new byte[]{}, new byte[]{});
    public static final String constantLowerZ = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperA = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperB = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperC = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperD = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperE = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperF = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperG = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperH = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperI = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperJ = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperK = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperL = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperM = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperN = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperO = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperP = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperQ = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperR = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperS = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperT = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperU = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperV = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperW = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperX = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperY = decode(new byte[]{}, new byte[]{});
    public static final String constantUpperZ = decode(new byte[]{}, new byte[]{});
    public static final String constantA0 = decode(new byte[]{}, new byte[]{});
    public static final String constantB0 = decode(new byte[]{}, new byte[]{});
    public static final String constantC0 = decode(new byte[]{}, new byte[]{});
    public static final String constantD0 = decode(new byte[]{}, new byte[]{});
    public static final String constantE0 = decode(new byte[]{}, new byte[]{});
    public static final String constantF0 = decode(new byte[]{}, new byte[]{});
    public static final String constantG0 = decode(new byte[]{}, new byte[]{});
    public static final String constantH0 = decode(new byte[]{}, new byte[]{});
    public static final String constantI0 = decode(new byte[]{}, new byte[]{});
    @Deprecated
    public static final String constantJ0 = decode(new byte[]{}, new byte[]{});
    public static final String constantK0 = decode(new byte[]{}, new byte[]{});
    public static final String constantL0 = decode(new byte[]{}, new byte[]{});
    public static final String constantM0 = decode(new byte[]{}, new byte[]{});
}
