/*
 * Final subclass reachable only through getInstance_. Its constructor runs the parent constructor,
 * stores the context and lets init_ fetch the ImageRepository for that context. rebind repeats the
 * fetch for a new context.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.content.Context;

import tct.agente_inmobiliario.data.ImageRepository_;

public final class DeleteImageAlertDialog_
	extends DeleteImageAlertDialog
{
	private Context context_;
	
	private DeleteImageAlertDialog_(Context context) {
		super(context);
		context_ = context;
		init_();
	}
	
	public static DeleteImageAlertDialog_ getInstance_(Context context) {
		return new DeleteImageAlertDialog_(context);
	}
	
	private void init_() {
		// Assigned after the parent constructor has returned, and before onClick can use it.
		ImageRepository = ImageRepository_.getInstance_(context_);
	}
	
	public void rebind(Context context) {
		context_ = context;
		init_();
	}
	
}
