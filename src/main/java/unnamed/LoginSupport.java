/*
 * Contract for a login component: show a login dialog for a package and action, and pass a login
 * result, successful or not and automatic or not, to a session callback. It also reports login
 * state and registers or removes session callbacks and a state listener.
 */
package unnamed;

import com.telmeno.core.support.api.AccountSessionListener;
import com.telmeno.core.support.api.StateListener;
import com.telmeno.core.support.login.dialogs.LoginView;

public interface LoginSupport {

    void showLoginDialog(LoginView listener,String pkgname,String action);

    void onLoginResult(boolean success,boolean auto, AccountSessionListener callback);

    boolean isLoggedIn();

    void addCallback(AccountSessionListener callback);

    void removeCallback(AccountSessionListener callback);

    void setOnSupportListener(StateListener supportListener);
}
