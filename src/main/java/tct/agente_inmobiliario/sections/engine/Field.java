/*
 * Holds one field definition read from XML as plain strings. clone makes a shallow copy, so Values
 * can be overridden without changing the shared definition.
 */
package tct.agente_inmobiliario.sections.engine;

public class Field implements Cloneable {

	public String Name;
	
	public String DisplayName;

	public String Multiline;

	public String InputType;

	public String ControlType;

	public String Values;

	public String DefaultValue;

	public String ShowDisplayName;

	@Override
	public Field clone() {
		try {
			return (Field) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
	
}
