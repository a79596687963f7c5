/*
 * Renders a property's cost breakdown as text. It writes a header of operation and property type,
 * then the address and bedrooms, then one labelled amount per non-empty cost, then a total. Lines
 * are joined with the platform line separator, and headings are wrapped in asterisks. format
 * resolves the currency symbol into a field before the cost lines read it, so those two steps must
 * stay in that order.
 */
package tct.agente_inmobiliario.sections.engine.format;

import android.content.Context;
import android.text.TextUtils;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.CostsHelper;
import tct.agente_inmobiliario.model.Property;

@EBean
public class Costs implements ISectionFormat {
	
	@RootContext
	Context context;

	@Bean
	CostsHelper CostsHelper;
	
	/**
	 * This state is reset on every format call. One Costs object serves every section that the
	 * shared SectionFormats maps to it.
	 */
	private String Currency = "$";
	
	@Override
	public String format(Property Property) {
		SetCurrency(Property);
		return getCostsText(Property);
	}
	
	/**
	 * An empty or null Currency falls back to "$", so a symbol left over from a previous property
	 * never carries over.
	 */
	private void SetCurrency(Property Property) {
		if (!TextUtils.isEmpty(Property.Currency)) {
			Currency = Property.Currency;
		} else {
			Currency = "$";
		}
	}
	
	private String getCostsText(Property Property) {
		StringBuilder txt = new StringBuilder();

		txt.append(String.format("*%s - %s*", Property.OperationType, Property.PropertyType));

		if (!TextUtils.isEmpty(Property.Address)) {
			txt.append(System.getProperty("line.separator"));
			txt.append(String.format("*%s*", Property.Address));
		}

		if (!TextUtils.isEmpty(Property.Bedrooms)) {
			txt.append(System.getProperty("line.separator"));
			// "Monoambiente" is printed as entered, as General does; a count picks the plural word.
			if (Property.Bedrooms.toLowerCase().equals("monoambiente")) {
				txt.append(String.format("*%s*", Property.Bedrooms));
			} else {
				// A count such as "3" selects the plural word through getQuantityString. Any other
				// non-numeric text makes parseInt throw NumberFormatException.
				txt.append(String.format("*%s %s*", Property.Bedrooms, context.getResources().getQuantityString(R.plurals.Bedrooms, Integer.parseInt(Property.Bedrooms))));
			}
		}

		// Price is shown as the first year's amount, under a details heading that follows a blank
		// line.
		if (!TextUtils.isEmpty(Property.Price)) {
			txt.append(System.getProperty("line.separator"));
			txt.append(System.getProperty("line.separator"));
			txt.append(context.getString(R.string.CostsActivity_Details));
			txt.append(System.getProperty("line.separator"));
			if (!TextUtils.isEmpty(Property.Currency)) {
				// %,d groups digits by the default locale, for example 1500000 becomes 1,500,000
				// in an English locale. Non-numeric text throws NumberFormatException.
				txt.append(String.format("%s: %s%,d", context.getString(R.string.CostsActivity_FirstYear), Property.Currency, Integer.valueOf(Property.Price)));
			} else {
				txt.append(String.format("%s: $%,d", context.getString(R.string.CostsActivity_FirstYear), Integer.valueOf(Property.Price)));
			}
		}

		// Each remaining cost line appears only when its text is non-empty, and it is prefixed
		// with the symbol resolved by SetCurrency.
		if (!TextUtils.isEmpty(Property.SecondYear)) {
			txt.append(System.getProperty("line.separator"));
			txt.append(String.format("%s: %s%,d", context.getString(R.string.CostsActivity_SecondYear), Currency, Integer.valueOf(Property.SecondYear)));
		}

		if (!TextUtils.isEmpty(Property.Comission)) {
			txt.append(System.getProperty("line.separator"));
			txt.append(String.format("%s: %s%,d", context.getString(R.string.CostsActivity_Comission), Currency, Integer.valueOf(Property.Comission)));
		}

		if (!TextUtils.isEmpty(Property.ContractSignature)) {
			txt.append(System.getProperty("line.separator"));
			txt.append(String.format("%s: %s%,d", context.getString(R.string.CostsActivity_ContractSignature), Currency, Integer.valueOf(Property.ContractSignature)));
		}

		if (!TextUtils.isEmpty(Property.WarrantyDeposit)) {
			txt.append(System.getProperty("line.separator"));
			txt.append(String.format("%s: %s%,d", context.getString(R.string.CostsActivity_WarrantyDeposit), Currency, Integer.valueOf(Property.WarrantyDeposit)));
		}

		if (!TextUtils.isEmpty(Property.WarrantyVerification)) {
			txt.append(System.getProperty("line.separator"));
			txt.append(String.format("%s: %s%,d", context.getString(R.string.CostsActivity_WarrantiesVerification), Currency, Integer.valueOf(Property.WarrantyVerification)));
		}

		if (!TextUtils.isEmpty(Property.OtherCostValue)) {
			txt.append(System.getProperty("line.separator"));
			txt.append(String.format("%s: %s%,d", context.getString(R.string.CostsActivity_OthersValue), Currency, Integer.valueOf(Property.OtherCostValue)));
		}

		if (!TextUtils.isEmpty(Property.OtherCostDescription)) {
			txt.append(System.getProperty("line.separator"));
			txt.append(String.format("%s: %s", context.getString(R.string.CostsActivity_OthersDescription), Property.OtherCostDescription));
		}

		// The total line needs both FirstYear and SecondYear present. CostsHelper receives
		// FirstYear and the other costs but not SecondYear. Two line separators close the text.
		if (!TextUtils.isEmpty(Property.FirstYear) && !TextUtils.isEmpty(Property.SecondYear)) {
			txt.append(System.getProperty("line.separator"));

			int total = CostsHelper.CalculateTotal(Property.FirstYear, Property.Comission, Property.ContractSignature, Property.WarrantyDeposit, Property.WarrantyVerification, Property.OtherCostValue);

			txt.append(String.format("*%s: %s%,d*", context.getString(R.string.CostsActivity_Total), Currency, total));
			txt.append(System.getProperty("line.separator"));
			txt.append(System.getProperty("line.separator"));
		}

		return txt.toString();
	}
}
