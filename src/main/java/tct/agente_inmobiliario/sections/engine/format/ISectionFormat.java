/*
 * Turns a Property into the text of one section. SectionFormats picks the implementation by
 * section name.
 */
package tct.agente_inmobiliario.sections.engine.format;

import tct.agente_inmobiliario.model.Property;

public interface ISectionFormat {
	
	public String format(Property Property);

}
