/*
 * Builds the shareable text for properties and interested clients. It produces bedroom
 * descriptions from plural resources, full listing text assembled section by section from the
 * section and field engine, costs text, and a contact signature read from preferences. Text walks
 * the sections for the property's type and operation and drops fields with empty-looking values.
 * It formats each remaining field through FormatField and keeps only sections that produced
 * output. All injected collaborators are assigned by Formatter_.init_ before any method here can
 * be called.
 */
package tct.agente_inmobiliario.common;

import android.content.Context;
import android.util.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.data.PropertyRepository;
import tct.agente_inmobiliario.model.InterestedClient;
import tct.agente_inmobiliario.model.Property;
import tct.agente_inmobiliario.sections.engine.Field;
import tct.agente_inmobiliario.sections.engine.Fields;
import tct.agente_inmobiliario.sections.engine.PropertySections;
import tct.agente_inmobiliario.sections.engine.Section;
import tct.agente_inmobiliario.sections.engine.Sections;

@EBean
public class Formatter {
	
	/**
	 * Root context handed to Formatter_.getInstance_; it supplies the string and plural resources
	 * used by the description methods.
	 */
	@RootContext
	Context _context;
	
	/**
	 * Preferences supply both the compact-share toggle read in FormatField and every line of
	 * Signature.
	 */
	@Pref
	InmoAppPrefs_ InmoAppPrefs;
	
	@Bean
	CostsHelper CostsHelper;
	
	@Bean
	Fields Fields;
	
	@Bean
	Sections Sections;
	
	@Bean
	PropertySections PropertySections;
	
	@Bean
	PropertyRepository PropertyRepository;
	
	@Bean
	PropertyTypeHelper PropertyTypeHelper;
	
	/**
	 * Returns null when the property type has no bedrooms. "Monoambiente" is returned as is.
	 * Otherwise the result is the count plus a plural word, e.g. "3" gives "3 " followed by the
	 * plural form for 3.
	 */
	public String Description(Property p)
	{		
		int bedrooms = 0;
		
		// A non-numeric Bedrooms is swallowed here, leaving bedrooms at 0, so the plural form for
		// 0 is used.
		try {
			bedrooms = Integer.parseInt(p.Bedrooms);
		}
		catch (Exception e){
			
		}
			
		return PropertyTypeHelper.hasBedrooms(p.PropertyType) 
				? p.Bedrooms.equals("Monoambiente") ? p.Bedrooms : String.format("%d %s", bedrooms, _context.getResources().getQuantityString(R.plurals.Bedrooms, bedrooms)) 
				: null;
	}
	
	/**
	 * A null Bedrooms or a type without bedrooms gives null. Unlike the Property overload, the raw
	 * string is printed and is parsed only to pick the plural form.
	 */
	public String Description (InterestedClient ic){
		
		return ic.Bedrooms != null && PropertyTypeHelper.hasBedrooms(ic.PropertyType)
				? ic.Bedrooms.equals("Monoambiente") ? ic.Bedrooms : String.format("%s %s", ic.Bedrooms,  _context.getResources().getQuantityString(R.plurals.view_item_interested_client_criteria_bedrooms, Integer.parseInt(ic.Bedrooms))) 
				: null;
	}
	
	public String ShortDescription(Property p)
	{
		Section s = Sections.getSection("General");
		return s.Format(p);
	}

	/**
	 * Each kept section contributes its header line (except the three headerless sections), its
	 * formatted fields and a trailing newline. When shareCosts is false, the "Costos" section is
	 * skipped entirely.
	 */
	public String Text(Property p, boolean shareCosts, boolean isWhatsApp) {

		String finalText = "";

		// Get available sections for the desired property  
		List<Section> sections = PropertySections.getPropertySectionsToShare(p.PropertyType, p.OperationType);
		// Counts the fields formatted for the "Ficha Técnica" section so the last one can end with
		// ".\n" instead of ", ".
		int fieldCounter = 0;

		for (Section section : sections) {

			// Exclude the Costs section if "shareCosts" is false
			if (!(!shareCosts && section.Name.equals("Costos"))) {
				String sectionDisplayName = "";

				// Get all the Fields for this Section
				List<Field> listField = Sections.getFields(section.Name);
				// Show DisplayName if the section is not "General", "GeneralTemporal" nor "AditionalInformation"
				if (!section.Name.equals("GeneralTemporal") && !section.Name.equals("General") && !section.Name.equals("AditionalInformation")) {
					sectionDisplayName = section.DisplayName + ":\n";
				}

				// Accumulates this section's formatted fields; it stays empty when nothing
				// survives filtering.
				String fieldValue = "";
				boolean addLastPoint;
				boolean isCompactFormat;
				
				// Remove the fields with no valid values
				listField = this.removeFieldsWithNoValues(listField, p);
				
				for (Field field : listField) {
					addLastPoint = false;
					isCompactFormat = false;
					
					// ficha tecnica es un caso particular donde agregaremos un punto al último campo según si la propriedad debe compartirse en formato compacto
					if (section.DisplayName.equals("Ficha Técnica")) {
						fieldCounter++;
						isCompactFormat = true;
						// Example: with three surviving fields, the third iteration sets
						// addLastPoint and closes the compact line with a period.
						if (fieldCounter == listField.size()) {
							addLastPoint = true;
						}else{
							addLastPoint = false;
						}
					}
					// Currency is never printed on its own; the price fields embed p.Currency in
					// FormatField.
					if (!(field.Name.equals("Currency"))) {
						// FormatField receives the definition looked up by name in Fields, not the
						// list entry from the section.
						Field f = Fields.getField(field.Name);
						fieldValue += FormatField(f, p, addLastPoint, isCompactFormat, section, isWhatsApp);									
					}
				}

				// A section whose fields all produced nothing is omitted, header included.
				if (!fieldValue.equals("")) {
					finalText += sectionDisplayName + fieldValue + "\n";
				}
			}
		}    
		
		return finalText;
	}
		
	/**
	 * Keeps order and drops any field whose reflected value is "", "0", "No", "false", "False" or
	 * "Sin Seleccion". The operation/property type field and "Total" are kept without reading a
	 * value.
	 */
	private List<Field> removeFieldsWithNoValues (List<Field> listField, Property p){
		// Remove the fields with no valid values
		List<Field> newList = new ArrayList<Field>();
		
		for (Field item : listField){
			// Operation/property type and total fields are always kept
			if (!(item.ControlType.equals("SelectOpTypePropType") || item.Name.equals("Total"))){
				String fieldValue = ReflectionHelper.getValueByReflection(p, item.Name);  
				if (!(fieldValue.equals("") || fieldValue.equals("0") || fieldValue.equals("No") || fieldValue.equals(false) || fieldValue.equals("false")  || fieldValue.equals("Sin Seleccion") || fieldValue.equals("False")))
				{
					newList.add(item);
				}
			}else{
				newList.add(item);
			}
		}
		return newList;
	}

	/**
	 * The signature is appended directly after Text, which already ends each section with a
	 * newline.
	 */
	public String TextWithSignature(Property p, boolean shareCosts, boolean isWhatsApp) {
		return this.Text(p, shareCosts, isWhatsApp) + this.Signature();
	}
	
	/**
	 * Uses the compact separator (", ", or ".\n" on the last field) only when the section is
	 * compact and the EnableCompactShareFormat preference, defaulting to "true", is true;
	 * otherwise it uses a newline. Branches in order: the type heading, Address, cost fields,
	 * "true" booleans shown by display name only, values without a label, money fields, and
	 * finally "DisplayName: value".
	 */
	String FormatField(Field f, Property p, boolean addLastPoint, boolean isCompactFormat, Section section, boolean isWhatsApp)
	{
		// Defines the separator to be used at the end of every line
		String separator = (isCompactFormat && Boolean.parseBoolean(InmoAppPrefs.EnableCompactShareFormat().getOr("true"))) 
				? (addLastPoint ? ".\n" : ", ")
				: "\n";
		
		String str;
		
		// This heading ignores the separator and always ends with a newline; for WhatsApp it is
		// wrapped in asterisks so it appears bold.
		if (f.ControlType.equals("SelectOpTypePropType")) {
			// If the field is of type "SelectOpTypePropType", it means we have to display Operation Type - Property Type
			str = isWhatsApp ? String.format("*%s - %s* \n", p.OperationType, p.PropertyType) : String.format("%s - %s\n", p.OperationType, p.PropertyType);
		}else{
			// Get the field value
			String fieldValue = ReflectionHelper.getValueByReflection(p, f.Name);
			
			if (f.Name.equals("Address")){
				str = isWhatsApp ? String.format("*%s*", fieldValue) : fieldValue;
				str += separator;
			}else{
				// Set the Cost String Value
				if (section.Name.equals("Costos") && !f.Name.equals("OtherCostDescription")){
					str = this.SetCostStringValue(f, p, fieldValue);
				}else{
					if (fieldValue .equals("true"))
					{
						// If the field is a boolean, only show the DisplayName
						str = f.DisplayName + separator;				
					}else{
						if (this.notDisplayName(f)){
							// If the field is set as not show DisplayName, only show the value.
							str = fieldValue + separator;
						}else{
							if (f.Name.equals("Price") || f.Name.equals("Expenses") || f.Name.equals("PriceXDay") || f.Name.equals("PriceXWeek") || f.Name.equals("PriceXMonth") || f.Name.equals("PriceXSeason") || f.Name.equals("Tax")){
								// The value must parse as a long. Currency defaults to "$", and
								// %,d groups digits using the default locale, e.g. 150000 becomes
								// "DisplayName: $ 150,000".
								str = f.DisplayName + ": " + (p.Currency == null ? "$" : p.Currency )+ " " + String.format ("%,d", Long.parseLong(fieldValue.toString()));
								str = isWhatsApp ? String.format("*%s*", str) : str;
								str += separator;
							}else{
								// Default str
								str = f.DisplayName + ": " + fieldValue + separator;
							}
						}

					}
				}				
			}
		}

		return str;
	}
	
	/**
	 * Only the exact string "false" hides the label; null or any other value shows it.
	 */
	private boolean notDisplayName(Field f){
		return ((f.ShowDisplayName != null) && (f.ShowDisplayName.equals("false")));
	}

	
	/**
	 * Regular cost fields print their own parsed value. "Total" is not read from the property;
	 * CostsHelper.CalculateTotal computes it from the six cost fields passed below.
	 */
	private String SetCostStringValue (Field f, Property p, String fieldValue){
		String str;
		
		// Regular cost fields show their own value
		if (!f.Name.equals("Total"))
		{
			str = String.format("%s: $ %,d \n", f.DisplayName, Long.parseLong(fieldValue.toString()));
		}else{
			// If the field to format is TOTAL, then we must calculate it before we display it
			str = String.format("%s: $ %,d \n", f.DisplayName, CostsHelper.CalculateTotal(
					p.FirstYear,
					p.Comission,
					p.ContractSignature,
					p.WarrantyDeposit,
					p.WarrantyVerification,
					p.OtherCostValue));
		}
		
		return str;
	}

	/**
	 * Each preference line is included only when non-empty and ends with a newline. The license is
	 * attached to the agent line as " - Mat: …" only when an agent is set. The output order places
	 * Email before WebSite.
	 */
	public String Signature (){
		String CompanyName = InmoAppPrefs.CompanyName().get().length() == 0 ? "" : InmoAppPrefs.CompanyName().get() + "\n";
		String CompanyAdress = InmoAppPrefs.Address().get().length() == 0 ? "" : InmoAppPrefs.Address().get() + "\n";
		String License = InmoAppPrefs.License().get().length() == 0 ? "" : " - Mat: " + InmoAppPrefs.License().get();
		String Agent = InmoAppPrefs.Agent().get().length() == 0 ? "" : InmoAppPrefs.Agent().get() + License + "\n";
		String Phone = InmoAppPrefs.Phone().get().length() == 0 ? "" : InmoAppPrefs.Phone().get() + "\n";
		String WebSite = InmoAppPrefs.WebSite().get().length() == 0 ? "" : InmoAppPrefs.WebSite().get() + "\n";
		String Facebook = InmoAppPrefs.Facebook().get().length() == 0 ? "" : InmoAppPrefs.Facebook().get() + "\n";
		String Twitter = InmoAppPrefs.Twitter().get().length() == 0 ? "" : InmoAppPrefs.Twitter().get() + "\n";
		String Email = InmoAppPrefs.Email().get().length() == 0 ? "" : InmoAppPrefs.Email().get() + "\n";
		
		return CompanyName
					+ CompanyAdress
					+ Agent
					+ Phone
					+ Email
					+ WebSite
					+ Facebook
					+ Twitter;
	}
	
	/**
	 * Asks the repository for the number of properties matching the client. An SQLException is
	 * logged and treated as 0, which yields the NoProperties string; a count of 2, for example,
	 * gives "(2 " + the plural for 2 + ")".
	 */
	public String SetPropertyText(InterestedClient ic)
	{
		long numberOfProperties = 0;
		
		try {
			numberOfProperties = PropertyRepository.GetPropertiesForInterestedClient(ic);
		} catch (SQLException e) {
			Log.e("Formatter","error on SetPropertyText", e);
		}
		
		return numberOfProperties == 0 
				? _context.getString(R.string.NoProperties)
				: String.format("(%s %s)", 
						numberOfProperties, 
						_context.getResources().getQuantityString(R.plurals.Properties, (int)numberOfProperties));		
	}
	
	/**
	 * Formats the "Costos" section and appends the signature; Costs below returns the same text
	 * without it.
	 */
	public String CostsWithSignature (Property p)
	{	
		Section s = Sections.getSection("Costos");
		String mainText = s.Format(p);
		String signature = this.Signature();

		// Append the signature to the costs text
		mainText += signature;
		
		return mainText;
	}
	
	public String Costs (Property p)
	{		
		Section s = Sections.getSection("Costos");
		return s.Format(p);
	}
}
