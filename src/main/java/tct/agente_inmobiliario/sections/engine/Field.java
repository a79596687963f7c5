package tct.agente_inmobiliario.sections.engine;

/**
 * Filled by XStream from XML. Every attribute stays text, including flags like Multiline and
 * ShowDisplayName.
 */
public class Field {

	public String Name;
	
	public String DisplayName;

	public String Multiline;

	public String InputType;

	public String ControlType;

	public String Values;

	public String DefaultValue;

	public String ShowDisplayName;
	
}
