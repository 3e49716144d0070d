package unnamed;

/**
 * Adds a string-to-string generate method to the image loader's file-name generator.
 */
public interface StringGenerator extends com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator {
    String generate(String input);
}
