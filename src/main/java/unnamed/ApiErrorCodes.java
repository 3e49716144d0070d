/*
 * Holds a single numeric request code, 10005, inside a nested interface.
 */
package unnamed;

public interface ApiErrorCodes {

    interface RequestCodes {
        int code = 10005;
    }

}
