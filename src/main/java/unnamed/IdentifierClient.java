package unnamed;

/**
 * Told by an IdentifierObserver that the id of one type (OAID/VAID/AAID) changed in the system's
 * id provider, so the client reads it again.
 */
public interface IdentifierClient {
    void onContentChange(int identifierId, String identifier);
}
