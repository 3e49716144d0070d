package unnamed;

// mended: a renamed copy of Universal-Image-Loader's FileNameGenerator; extends it so FileCache can take it
public interface StringGenerator extends com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator {
    String generate(String input);
}
