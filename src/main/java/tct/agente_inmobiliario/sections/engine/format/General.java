/*
 * Renders a property's general summary. An asterisk-wrapped header of operation and property type
 * comes first, then the address, bedrooms, price and additional information, each only when
 * non-empty. It mirrors the opening of Costs, except that the address is not wrapped in asterisks.
 */
package tct.agente_inmobiliario.sections.engine.format;

import android.content.Context;
import android.text.TextUtils;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.model.Property;

@EBean
public class General implements ISectionFormat {
	
	@RootContext
	Context context;

	@Override
	public String format(Property Property) {
		StringBuilder txt = new StringBuilder();
		
		txt.append(String.format("*%s - %s*", Property.OperationType, Property.PropertyType));
		
		if(!TextUtils.isEmpty(Property.Address)){
			txt.append(System.getProperty("line.separator"));
			txt.append(Property.Address);
		}
		
		if(!TextUtils.isEmpty(Property.Bedrooms)){
			txt.append(System.getProperty("line.separator"));
			// A case-insensitive match prints the text as entered. Otherwise the value must be an
			// integer, or parseInt throws NumberFormatException.
			if(Property.Bedrooms.toLowerCase().equals("monoambiente")){
				txt.append(Property.Bedrooms);
			} else {
				txt.append(String.format("%s %s", Property.Bedrooms, context.getResources().getQuantityString(R.plurals.Bedrooms, Integer.parseInt(Property.Bedrooms))));
			}
		}
		
		if(!TextUtils.isEmpty(Property.Price)){
			txt.append(System.getProperty("line.separator"));
			if (!TextUtils.isEmpty(Property.Currency)) {
				// Price is inserted as raw text with no digit grouping, so "1500000" stays
				// 1500000. An empty Currency falls back to "$".
				txt.append(String.format("*%s%s*", Property.Currency, Property.Price));
			} else {
				txt.append(String.format("*$%s*", Property.Price));
			}
		}
		
		if(!TextUtils.isEmpty(Property.AditionalInformation)){
			txt.append(System.getProperty("line.separator"));
			txt.append(System.getProperty("line.separator"));
			txt.append(Property.AditionalInformation);
		}
		
		return txt.toString();
	}

}
