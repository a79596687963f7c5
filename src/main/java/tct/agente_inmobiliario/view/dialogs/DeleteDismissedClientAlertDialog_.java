/*
 * Final subclass with a private constructor, created through getInstance_. After the parent
 * constructor, it calls init_ to obtain the dismissed-number repository and the phone contact
 * helper for the stored context. rebind stores a new context and obtains both again.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.content.Context;

import tct.agente_inmobiliario.common.PhoneContactHelper_;
import tct.agente_inmobiliario.data.DismissedPhoneNumberRepository_;

public final class DeleteDismissedClientAlertDialog_
	extends DeleteDismissedClientAlertDialog
{
	private Context context_;
	
	private DeleteDismissedClientAlertDialog_(Context context) {
		super(context);
		context_ = context;
		init_();
	}
	
	public static DeleteDismissedClientAlertDialog_ getInstance_(Context context) {
		return new DeleteDismissedClientAlertDialog_(context);
	}
	
	private void init_() {
		// These are assigned only after super(context) returns, so they are unset inside the
		// parent constructor. onClick runs later and finds them set.
		DismissedPhoneNumberRepository = DismissedPhoneNumberRepository_.getInstance_(context_);
		PhoneContactHelper = PhoneContactHelper_.getInstance_(context_);
	}
	
	public void rebind(Context context) {
		context_ = context;
		init_();
	}
	
}
