package unnamed;

import java.util.ArrayList;

/**
 * The "more" entry of a web page's action-bar menu: its icon and the items of its pop-up.
 */
public class MoreMenu {
    private String icon;
    private ArrayList<ShortcutInfo> items;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ArrayList<ShortcutInfo> getItems() {
        return items;
    }

    public void setItems(ArrayList<ShortcutInfo> items) {
        this.items = items;
    }
}
