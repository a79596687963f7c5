/*
 * ORMLite row for one property picture: its file path, the owning property through the foreign
 * column Id, and a main-picture flag.
 */
package tct.agente_inmobiliario.model;

import com.j256.ormlite.field.DatabaseField;

public class Image {
    @DatabaseField(generatedId = true)
    public int IdImage;

    @DatabaseField(columnName = "Id", foreign = true, foreignAutoRefresh = true)
    public Property Property;

    @DatabaseField
    public String Path;

    @DatabaseField
    public boolean IsMain;
}
