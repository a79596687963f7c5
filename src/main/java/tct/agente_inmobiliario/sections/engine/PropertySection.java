/*
 * Pairs a property type and an operation type with the ordered section names listed for them.
 */
package tct.agente_inmobiliario.sections.engine;

import java.util.ArrayList;
import java.util.List;

public class PropertySection {

	public String PropertyType;

	public String OperationType;

	public List<Section> Sections = new ArrayList<Section>();

}
