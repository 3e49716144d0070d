/*
 * Contract for starting login from a named source, reporting through LoginCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.other.LoginCallback;

public interface LoginLauncher {
     void login(String from, Context context, LoginCallback loginCallback);
}
