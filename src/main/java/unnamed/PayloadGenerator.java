/*
 * Contract that turns a metadata string into a byte-array payload.
 */
package unnamed;

public interface PayloadGenerator {
    byte[] generate(String metadata);
}
