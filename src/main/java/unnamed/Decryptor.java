package unnamed;

/**
 * One step of a request's text codec (an encryption on the way out, a decryption on the way in),
 * as {@link BaseJsonRequest} calls it.
 */
public interface Decryptor {

    String process(String input);
}
