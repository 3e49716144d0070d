/*
 * Lets callers obtain the androidx Fragment that an implementing object holds.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentHolder {

    public Fragment getFragment();
}
