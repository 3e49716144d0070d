package unnamed;

/**
 * One exposure rule of the server's JSON array (fastjson fills the fields): for devices whose id ends in
 * {@code c}, the first-day limit {@code a} and the daily limit {@code b}.
 */
public class RangeRule {
    public Integer a;
    public Integer b;
    public String c;
}
