/*
 * Defines encryption and decryption between a string and bytes, each with extra byte data, plus a
 * tag check.
 */
package unnamed;

public interface Encryptor {
    byte[] encrypt(String input, byte[] data);

    String decrypt(byte[] input, byte[] data);

    boolean verify(String eTag);
}
