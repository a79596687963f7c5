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
import tct.agente_inmobiliario.sections.engine.format.SectionFormats;

@EBean(scope = EBean.Scope.Singleton)
public class Sections implements Serializable {

	private static final long serialVersionUID = -1381041441452875192L;
	
	/**
	 * These must match the Name values in the section XML, because SectionFormats switches on
	 * them.
	 */
	public static final String COSTS = "Costos";
	public static final String GENERAL = "General";

	@Bean
	Fields Fields;
	
	@Bean
	SectionFormats SectionFormats;

	List<Section> Sections;

	public Sections(Context context) {
		XStream xStream = new XStream(new DomDriver());

		xStream.alias("Sections", Sections.class);
		xStream.alias("Section", Section.class);
		xStream.alias("Field", Field.class);

		xStream.addImplicitCollection(Section.class, "Fields", "Field", Field.class);
	    xStream.addImplicitCollection(Sections.class, "Sections", "Section", Section.class); 

		Sections xmlSections = (Sections) xStream.fromXML(context.getResources().openRawResource(R.raw.section_fields));

		Sections = xmlSections.Sections;
	}

	/**
	 * Resolves each field name of the named section to the shared definition from Fields, or to a
	 * copy of it carrying the section's own Values. Returns an empty list when no section matches.
	 */
	public List<Field> getFields(String Section) {
		List<Field> listOfFields = new ArrayList<Field>();

		for (Section section : Sections) {
			if (section.Name.equals(Section)) {
				for (Field field : section.Fields) {
					Field fieldFromFile = Fields.getField(field.Name);
					// A section-level Values goes on a copy, so the shared Field keeps its own.
					if (field.Values != null) {
						fieldFromFile = fieldFromFile.clone();
						fieldFromFile.Values = field.Values;
					}
					listOfFields.add(fieldFromFile);
				}
			}
		}

		return listOfFields;
	}
	
	
    /**
     * Attaches the Format on each lookup. The returned object is the shared list entry, and null
     * comes back when no name matches.
     */
    public Section getSection(String name) {
        for (Section section : Sections) {
            if (section.Name.equals(name)) {
            	section.Format = SectionFormats.get(section.Name);
                return section;
            }
        }
        return null;
    }
	
}
