package unnamed;

/**
 * Told when the user asks to try again from the no-network dialog (IMainService.showNoNetworkDialog).
 */
public interface NoNetworkCallback {
    void onRetry();
}
