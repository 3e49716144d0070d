package unnamed;

/**
 * A screen's presenter, told of the screen's life.
 */
public interface Presenter {

    void destroy();

    void pause();

    void resume();
}
