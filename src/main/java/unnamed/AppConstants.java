package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class AppConstants {
    private static final String sharedPrefKey =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String apiBaseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String apiPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    // the query part UrlBuilder appends to its page urls, hidden like the others
    public static final String URL_PARAM = StringDecoder.decode(new byte[]{}, new byte[]{});
}
