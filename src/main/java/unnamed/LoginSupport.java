package unnamed;

import com.telmeno.core.support.api.LoginCallback2;
import com.telmeno.core.support.api.StateListener;
import com.telmeno.core.support.login.dialogs.LoginView;

public interface LoginSupport {

    void showLoginDialog(LoginView listener,String pkgname,String action);

    void onLoginResult(boolean success,boolean auto, LoginCallback2 callback);

    boolean isLoggedIn();

    void addCallback(LoginCallback2 callback);

    void removeCallback(LoginCallback2 callback);

    void setOnSupportListener(StateListener supportListener);
}
