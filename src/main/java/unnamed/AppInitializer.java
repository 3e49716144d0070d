/*
 * Contract for code that sets itself up from the app's Application.
 */
package unnamed;

import android.app.Application;

public interface AppInitializer {
  public void init(Application application);
}
