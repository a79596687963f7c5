/*
 * Title and icon value for one option menu entry, both set by the only constructor.
 */
package tct.agente_inmobiliario.adapters.model;

public class OptionMenu {

    public int Icon;
    public String Title;

    public OptionMenu(String title, int icon) {
        this.Title = title;
        this.Icon = icon;
    }
}
