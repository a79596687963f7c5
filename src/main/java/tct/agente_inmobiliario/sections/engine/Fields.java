/*
 * Loads every field definition from the raw XML resource once, when the singleton is built, and
 * answers lookups by name. XStream maps each Field element directly into the list.
 */
package tct.agente_inmobiliario.sections.engine;

import android.content.Context;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.Serializable;
import java.util.List;

import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.R;

@EBean(scope = EBean.Scope.Singleton)
public class Fields implements Serializable {

	private static final long serialVersionUID = -2964812725448671372L;

	List<Field> Fields;

	public Fields(Context context) {
		XStream xStream = new XStream(new DomDriver());

		xStream.alias("Fields", Fields.class);
		xStream.alias("Field", Field.class);

		xStream.addImplicitCollection(Fields.class, "Fields", "Field", Field.class);

		Fields xmlFields = (Fields) xStream.fromXML(context.getResources().openRawResource(R.raw.field));

		Fields = xmlFields.Fields;
	}

	/**
	 * Scans the list in order, so with duplicate names the first one wins. An unknown name returns
	 * null.
	 */
	public Field getField(String name) {
		for (Field field : Fields) {
			if (field.Name.equals(name)) {
				return field;
			}
		}
		return null;
	}

}
