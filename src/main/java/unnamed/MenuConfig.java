package unnamed;

import java.util.List;

/**
 * A web page's action-bar menu (parsed with fastjson): icons shown in the bar and a "more" menu.
 */
public class MenuConfig {
    private List<ShortcutInfo> shortcuts;
    private MoreMenu moreMenu;

    public List<ShortcutInfo> getShortcuts() {
        return shortcuts;
    }

    public void setShortcuts(List<ShortcutInfo> shortcuts) {
        this.shortcuts = shortcuts;
    }

    public MoreMenu getMoreMenu() {
        return moreMenu;
    }

    public void setMoreMenu(MoreMenu moreMenu) {
        this.moreMenu = moreMenu;
    }
}
