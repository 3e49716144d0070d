package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;

public class StatisticsKeys {
    public static final String statKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKeyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKeyD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKeyE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKeyF = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKeyG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKeyH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKeyI = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKeyJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKeyK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKeyL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKeyM = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKeyN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKeyO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKeyP = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKeyQ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKeyR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKeyS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKeyT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statKeyU = StringDecoder.decode(new byte[]{}, new byte[]{});

}
