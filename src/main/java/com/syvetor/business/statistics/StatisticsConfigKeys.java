package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;

public class StatisticsConfigKeys {
    public static final String configKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyF = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyI = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configKeyJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configKeyK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configKeyL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configKeyM = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configKeyN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configKeyO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configKeyP = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyQ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configKeyS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configKeyT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configKeyU = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyV = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyW = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String configKeyZ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyUpperA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyUpperB = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyUpperC = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyUpperD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyUpperE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyUpperF = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyUpperG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyUpperH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyUpperI = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyUpperJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyUpperK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyUpperL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyUpperM = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyUpperN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyUpperO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyUpperP = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyUpperQ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyUpperR = StringDecoder.decode(new byte[]{}, new byte[]{});

    public interface ReportKeys {
        String reportKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reportKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    // the keys ShareManager and SceneAdRouter use; hidden like every key here
    public static final String START_FROM = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SHARE_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
