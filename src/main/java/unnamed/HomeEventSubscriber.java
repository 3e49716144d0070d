package unnamed;

import wendu.dsbridge.CompletionHandler;

/**
 * EventBus event a game page posts to ask the home screen for its launch status; the subscriber answers
 * through the page's bridge callback it carries.
 */
public class HomeEventSubscriber {

    private final CompletionHandler handler;

    public HomeEventSubscriber(CompletionHandler handler) {
        this.handler = handler;
    }

    public CompletionHandler getHandler() {
        return handler;
    }
}
