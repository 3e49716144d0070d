package unnamed;

public interface StringGenerator {
    String generate(String input);
}
