package unnamed;

/**
 * Answer of an account login: the user, or a failure message.
 */
public interface LoginCallback2 {
    void onSuccess(UserInfo userInfo);

    void onFailed(String msg);
}
