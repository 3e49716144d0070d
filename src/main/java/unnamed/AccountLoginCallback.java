package unnamed;

/**
 * Answer of an account login: the user, or a failure message.
 */
public interface AccountLoginCallback {
    void onSuccess(UserInfo userInfo);

    void onFailed(String msg);
}
