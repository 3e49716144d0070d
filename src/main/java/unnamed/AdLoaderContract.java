/*
 * Marker interface with no members beyond those inherited from RefreshHeader.
 */
package unnamed;

public interface AdLoaderContract extends RefreshHeader {
}
