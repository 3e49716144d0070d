package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * TextCodec's reversible byte cipher: the output is one version byte followed by the input XORed with a
 * key stream of SHA-256 blocks over (version, block counter). decrypt reads the version back.
 */
public final class ByteCipher {

    private ByteCipher() {
    }

    public static byte[] encrypt(byte[] bytes, int version) {
        byte[] out = new byte[bytes.length + 1];
        out[0] = (byte) version;
        xor(bytes, 0, out, 1, bytes.length, (byte) version);
        return out;
    }

    public static byte[] decrypt(byte[] buffer) {
        if (buffer == null || buffer.length == 0) {
            return new byte[0];
        }
        byte[] out = new byte[buffer.length - 1];
        xor(buffer, 1, out, 0, out.length, buffer[0]);
        return out;
    }

    private static void xor(byte[] in, int inOff, byte[] out, int outOff, int length, byte version) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            byte[] block = null;
            for (int i = 0; i < length; i++) {
                if (i % 32 == 0) {
                    sha.reset();
                    sha.update(version);
                    sha.update(ByteBuffer.allocate(4).putInt(i / 32).array());
                    block = sha.digest();
                }
                out[outOff + i] = (byte) (in[inOff + i] ^ block[i % 32]);
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
