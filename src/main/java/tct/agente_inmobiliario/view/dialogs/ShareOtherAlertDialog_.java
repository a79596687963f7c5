/*
 * Subclass created through getInstance_ that fills the parent's @Bean and @Pref fields with
 * instances for the given context and copies that context into the inherited Context field. rebind
 * stores a new context and reruns init_, replacing every dependency.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.content.Context;

import tct.agente_inmobiliario.analytics.TrackerHelper_;
import tct.agente_inmobiliario.common.AppHelper_;
import tct.agente_inmobiliario.common.Facebook_;
import tct.agente_inmobiliario.common.Formatter_;
import tct.agente_inmobiliario.common.ImageHelper_;
import tct.agente_inmobiliario.common.InmoAppPrefs_;
import tct.agente_inmobiliario.common.Instagram_;
import tct.agente_inmobiliario.common.Mail_;
import tct.agente_inmobiliario.common.Publish_;

public final class ShareOtherAlertDialog_ extends ShareOtherAlertDialog {

	private Context context_;

	private ShareOtherAlertDialog_(final Context context) {
		// The parent constructor takes no arguments, so every dependency stays null until init_
		// runs right after it.
		super();
		context_ = context;
		init_();
	}

	public static ShareOtherAlertDialog_ getInstance_(final Context context) {
		return new ShareOtherAlertDialog_(context);
	}

	private void init_() {
		Prefs = new InmoAppPrefs_(context_);
		Formatter = Formatter_.getInstance_(context_);
		TrackerHelper = TrackerHelper_.getInstance_(context_);
		Publish = Publish_.getInstance_(context_);
		Mail = Mail_.getInstance_(context_);
		Instagram = Instagram_.getInstance_(context_);
		FacebookPublishMessageAlertDialog = FacebookPublishMessageAlertDialog_
				.getInstance_(context_);
		ImageHelper = ImageHelper_.getInstance_(context_);
		AppHelper = AppHelper_.getInstance_(context_);
		Facebook = Facebook_.getInstance_(context_);
		ConfirmAlertDialog = ConfirmAlertDialog_.getInstance_(context_);
		// Context is assigned after every dependency has been built from context_.
		Context = context_;
	}

	public void rebind(final Context context) {
		context_ = context;
		init_();
	}

}
