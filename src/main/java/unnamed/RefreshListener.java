package unnamed;

/**
 * The refresh layout's OnRefreshListener, under the name the refresh views use beside their own OnRefreshListener.
 */
public interface RefreshListener extends OnRefreshListener {
}
