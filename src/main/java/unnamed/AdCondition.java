/*
 * Abstract condition that tests an UpdateInfo and also reports whether it is ready and whether it
 * has expired.
 */
package unnamed;

public abstract class AdCondition {
    public abstract boolean isMatch(UpdateInfo updateInfo);

    public abstract boolean isReady();

    public abstract boolean isExpired();
}
