/*
 * Builds three endpoint URLs when the class loads, each by appending two decoded segments to the
 * base URL from AppProcessName. The base URL is read once and stays fixed for the life of the
 * class.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.AppProcessName;

public class UrlConfig {
    private static final String baseUrl = AppProcessName.getBaseUrl();

    static final String primaryUrl = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});

    static final String secondaryUrl = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});

    static final String tertiaryUrl = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
}
