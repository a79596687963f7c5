/*
 * Final subclass created only through getInstance_. The private constructor runs the parent
 * constructor, keeps the context and calls init_ to obtain InterestedClientRepository for it.
 * rebind stores a new context and obtains the repository again.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.content.Context;

import tct.agente_inmobiliario.data.InterestedClientRepository_;

public final class DeleteInterestedClientAlertDialog_
	extends DeleteInterestedClientAlertDialog
{
	private Context context_;
	
	private DeleteInterestedClientAlertDialog_(Context context) {
		super(context);
		context_ = context;
		init_();
	}
	
	public static DeleteInterestedClientAlertDialog_ getInstance_(Context context) {
		return new DeleteInterestedClientAlertDialog_(context);
	}
	
	private void init_() {
		// Assigned only after the parent constructor returns, so the repository is null during
		// that constructor but set by the time onClick runs.
		InterestedClientRepository = InterestedClientRepository_.getInstance_(context_);
	}
	
	public void rebind(Context context) {
		context_ = context;
		init_();
	}
	
}
