/*
 * Loads the mapping from property type and operation type to sections from the raw XML once, and
 * resolves it into full Section definitions. The constructor parses the file, but the Sections
 * dependency is assigned only after construction. Both lookups must therefore run on an instance
 * obtained from PropertySections_. Each lookup scans every entry and turns the names of each
 * matching entry into definitions through Sections.getSection, which also attaches the section's
 * formatter.
 */
package tct.agente_inmobiliario.sections.engine;

import android.content.Context;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.R;

@EBean(scope = EBean.Scope.Singleton)
public class PropertySections implements Serializable {

	private static final long serialVersionUID = 3720231464020804502L;

	@Bean
	Sections Sections;

	List<PropertySection> PropertySections;

	public PropertySections(Context context) {
		XStream xStream = new XStream(new DomDriver());

		xStream.alias("PropertySections", PropertySections.class);
		xStream.alias("PropertySection", PropertySection.class);
		xStream.alias("Section", Section.class);

		xStream.addImplicitCollection(PropertySection.class, "Sections", "Section", Section.class);
		xStream.addImplicitCollection(PropertySections.class, "PropertySections", "PropertySection", PropertySection.class);

		PropertySections xmlPropertySection = (PropertySections) xStream.fromXML(context.getResources().openRawResource(R.raw.property_sections));

		PropertySections = xmlPropertySection.PropertySections;
	}

	/**
	 * Entries that match both types contribute their sections in file order. If several entries
	 * match, their lists are concatenated.
	 */
	public List<Section> getPropertySections(String PropertyType, String OperationType) {
		List<Section> Sections = new ArrayList<Section>();

		for (PropertySection propSection : PropertySections) {
			if (propSection.OperationType.equals(OperationType) && propSection.PropertyType.equals(PropertyType)) {
				for (Section sec : propSection.Sections) {
					Section section = this.Sections.getSection(sec.Name);
					Sections.add(section);
				}
			}
		}
		
		return Sections;
	}
	
	/**
	 * Follows the same walk but keeps only sections that were found and whose Share is exactly
	 * "True", so "true" or a missing Share excludes the section.
	 */
	public List<Section> getPropertySectionsToShare(String PropertyType, String OperationType) {
		List<Section> Sections = new ArrayList<Section>();

		for (PropertySection propSection : PropertySections) {
			if (propSection.OperationType.equals(OperationType) && propSection.PropertyType.equals(PropertyType)) {
				for (Section sec : propSection.Sections) {
					Section section = this.Sections.getSection(sec.Name);
					if(section != null && section.Share != null  && section.Share.equals("True")){
						Sections.add(section);
					}
				}
			}
		}
		
		return Sections;
	}
	
}
