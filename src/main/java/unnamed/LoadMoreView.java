package unnamed;

/**
 * A footer shown below a refresh layout's content when it is pulled up.
 */
public interface LoadMoreView extends RefreshInternal {
    /** @return whether the footer shows the "no more data" state itself */
    boolean setNoMoreData(boolean noMoreData);
}
