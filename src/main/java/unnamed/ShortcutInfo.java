/*
 * Plain holder for a shortcut's name, icon and action strings, each read and written through its
 * own getter and setter with no checks; all three start null.
 */
package unnamed;

public class ShortcutInfo {
    private String name;
    private String icon;
    private String action;

    public String getAction() {
        return action;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
