/*
 * Subclass created via getInstance_ whose init_ sets the parent's PropertyRepository from
 * PropertyRepository_.getInstance_ for the stored context; rebind replaces that context and
 * repeats the lookup.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.content.Context;

import tct.agente_inmobiliario.data.PropertyRepository_;

public final class SelectOpTypePropTypeAlertDialog_ extends
		SelectOpTypePropTypeAlertDialog {

	private Context context_;

	private SelectOpTypePropTypeAlertDialog_(final Context context) {
		super(context);
		context_ = context;
		init_();
	}

	public static SelectOpTypePropTypeAlertDialog_ getInstance_(
			final Context context) {
		return new SelectOpTypePropTypeAlertDialog_(context);
	}

	private void init_() {
		PropertyRepository = PropertyRepository_.getInstance_(context_);
	}

	public void rebind(final Context context) {
		context_ = context;
		init_();
	}

}
