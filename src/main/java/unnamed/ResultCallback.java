/*
 * A callback that hands one result value of type T back to whoever asked for it.
 */
package unnamed;

public interface ResultCallback<T> {

    void onResult(T value);

}
