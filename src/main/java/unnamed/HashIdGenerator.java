/*
 * Turns an ad id into the decimal text of its String.hashCode.
 */
package unnamed;

public class HashIdGenerator implements StringGenerator {
    @Override
    public String generate(String adId) {
        return String.valueOf(adId.hashCode());
    }
}
