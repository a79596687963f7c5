/*
 * Shows an Ok/Cancel confirmation dialog with a fixed title and calls OnConfirmListener.OnConfirm
 * only when Ok is pressed. Both buttons route to onClick, and Cancel just closes the dialog. This
 * class does not apply Message to the dialog.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.R;

@EBean
public class ConfirmAlertDialog extends AlertDialog implements DialogInterface.OnClickListener {
	public String Message;

	public ConfirmAlertDialog(Context context) {
		super(context);

		setButton(BUTTON_POSITIVE, context.getText(R.string.Ok), this);
		setButton(BUTTON_NEGATIVE, context.getText(R.string.Cancel), this);

		setTitle(R.string.ConfirmAlertDialog_Title);
	}

	public OnConfirmListener OnConfirmListener;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// With a null listener, Ok only closes the dialog. An exception thrown by the listener
			// is logged and not rethrown.
			if (which == BUTTON_POSITIVE && OnConfirmListener != null)
				OnConfirmListener.OnConfirm();
		} catch (Exception e) {
			Log.e("ConfirmAlertDialog", "Error ConfirmAlertDialog", e);
		}
	}

	public interface OnConfirmListener {
		void OnConfirm();
	}
}
