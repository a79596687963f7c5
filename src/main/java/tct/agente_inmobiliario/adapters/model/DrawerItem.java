/*
 * Title and icon resource id for a drawer row. The title-only constructor leaves Icon at 0.
 */
package tct.agente_inmobiliario.adapters.model;

public class DrawerItem {

    public int Icon;
    public String Title;

    public DrawerItem(String title, int iconResId) {
        this.Title = title;
        this.Icon = iconResId;
    }

    public DrawerItem(String title) {
        this.Title = title;
    }
}
