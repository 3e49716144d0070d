/*
 * Implements Decryptor by passing the input to RSAUtils.decryptByPrivate with a key string decoded
 * at run time by StringDecoder, and returns that call's result unchanged.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.RSAUtils;

public class RsaDecryptor implements Decryptor {
    @Override
    public String process(String src) {
        long startTime = System.currentTimeMillis();
        String result = RSAUtils.decryptByPrivate(src,StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1700818666589L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
