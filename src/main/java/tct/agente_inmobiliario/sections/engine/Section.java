/*
 * A section definition from XML plus the formatter that renders a Property for it.
 */
package tct.agente_inmobiliario.sections.engine;

import java.util.List;

import tct.agente_inmobiliario.model.Property;
import tct.agente_inmobiliario.sections.engine.format.ISectionFormat;

public class Section {

	public String Name;

	public String DisplayName;

	public String Icon;

	public String Share;

	public List<Field> Fields;

	public ISectionFormat Format;

	/**
	 * Format stays null until Sections.getSection assigns it, so call this only on sections
	 * obtained that way.
	 */
	public String Format(Property prop) {
		return Format.format(prop);
	}
}
