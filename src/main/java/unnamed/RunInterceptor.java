package unnamed;

public interface RunInterceptor<T> {
    /**
     * @return whether to intercept the run
     */
    boolean interceptRun(T loader);
}
