/*
 * Implements Decryptor, yet process encrypts: it returns what RSAUtils.encryptByPublic produces
 * for the input with a key string from StringDecoder.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.RSAUtils;

public class RsaEncryptor implements Decryptor {
    @Override
    public String process(String input) {
        long currentTimeMillis = System.currentTimeMillis();
        String string = RSAUtils.encryptByPublic(input, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1700818666589L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return string;
    }
}
