/*
 * Request type that gives BaseJsonRequest an RsaEncryptor as its encryptor and returns no
 * decryptor.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ValueHolder<T> extends BaseJsonRequest<T> {

    /**
     * One RsaEncryptor per request, created with the instance and returned by every getEncryptor
     * call.
     */
    private Decryptor holder = new RsaEncryptor();

    @Override
    protected Decryptor getDecryptor() {
        long nanos = System.currentTimeMillis();
        long nanos2 = System.currentTimeMillis() - nanos;
        if (nanos2 > 1700818666588L) {
            System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning null here gives callers no decryptor for this request type.
        return null;
    }

    @Override
    protected Decryptor getEncryptor() {
        long nanos = System.currentTimeMillis();
        Decryptor encryptor = holder;
        long nanos2 = System.currentTimeMillis() - nanos;
        if (nanos2 > 1700818666588L) {
            System.out.println(nanos2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return encryptor;
    }
}
