package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringConstants {
    public static final String firstValue = StringDecoder.decode(new byte[]{-1}, new byte[]{-50, 126});
    public static final String secondValue = StringDecoder.decode(new byte[]{36}, new byte[]{});
    public static final String thirdValue = StringDecoder.decode(new byte[]{-107}, new byte[]{-96, 73});
}
