package unnamed;

import java.util.Base64;

/**
 * The Base64 codec AesUtil uses for its cipher text: standard alphabet, with padding, no line breaks.
 */
public final class CodecUtil {

    private CodecUtil() {
    }

    public static Base64.Decoder decoder() {
        return Base64.getDecoder();
    }

    public static Encoder encoder() {
        return new Encoder();
    }

    /** {@link #configured()} hands out the encoder. */
    public static final class Encoder {
        public Base64.Encoder configured() {
            return Base64.getEncoder();
        }
    }
}
