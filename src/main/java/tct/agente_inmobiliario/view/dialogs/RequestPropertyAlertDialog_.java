/*
 * Subclass built through getInstance_ that fills the parent's @Bean fields from each helper's
 * getInstance_ factory and copies the context into _context. It registers itself with
 * OnViewChangedNotifier so that onViewChanged can set the @ViewById bedrooms field from a HasViews
 * lookup. rebind swaps the stored context and reruns init_, replacing every bean with one tied to
 * the new context.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.content.Context;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.PropertyTypeHelper_;
import tct.agente_inmobiliario.common.Share_;
import tct.agente_inmobiliario.data.PropertyRepository_;
import tct.agente_inmobiliario.view.controls.InmoApp_RadioGroup;

public final class RequestPropertyAlertDialog_ extends
		RequestPropertyAlertDialog implements OnViewChangedListener {

	private Context context_;

	/**
	 * super(context) runs the parent constructor before init_, so the beans are still null there;
	 * the parent sets _context itself for that reason.
	 */
	private RequestPropertyAlertDialog_(final Context context) {
		super(context);
		context_ = context;
		init_();
	}

	public static RequestPropertyAlertDialog_ getInstance_(
			final Context context) {
		return new RequestPropertyAlertDialog_(context);
	}

	private void init_() {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		Share = Share_.getInstance_(context_);
		PropertyTypeHelper = PropertyTypeHelper_.getInstance_(context_);
		PropertyRepository = PropertyRepository_.getInstance_(context_);
		_context = context_;
	}

	public void rebind(final Context context) {
		context_ = context;
		init_();
	}

	@Override
	public void onViewChanged(final HasViews hasViews) {
		view_dialog_request_property_bedrooms = ((InmoApp_RadioGroup) hasViews
				.findViewById(R.id.view_dialog_request_property_bedrooms));
	}
}
