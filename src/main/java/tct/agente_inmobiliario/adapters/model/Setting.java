/*
 * Title and icon value for one settings row, set by the constructor.
 */
package tct.agente_inmobiliario.adapters.model;

public class Setting {

    public int Icon;
    public String Title;

    public Setting(String title, int icon) {
        this.Title = title;
        this.Icon = icon;
    }
}
