/*
 * Asks for Ok or Cancel and, on Ok, deletes the DismissedPhoneNumber record by its id through the
 * repository, then notifies OnDeleteDismissedClientListener. Callers assign DismissedPhoneNumber
 * before Ok is pressed. The repository and contact-helper fields are filled in by the factory
 * subclass. No title is set here.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.PhoneContactHelper;
import tct.agente_inmobiliario.data.DismissedPhoneNumberRepository;
import tct.agente_inmobiliario.model.DismissedPhoneNumber;

@EBean
public class DeleteDismissedClientAlertDialog extends AlertDialog implements DialogInterface.OnClickListener {

	public DismissedPhoneNumber DismissedPhoneNumber;

	@Bean
	DismissedPhoneNumberRepository DismissedPhoneNumberRepository;
	@Bean
    PhoneContactHelper PhoneContactHelper;

	public DeleteDismissedClientAlertDialog(Context context) {
		super(context);

		setButton(BUTTON_POSITIVE, context.getText(R.string.Ok), this);
		setButton(BUTTON_NEGATIVE, context.getText(R.string.Cancel), this);
	}

	public OnDeleteDismissedClientListener OnDeleteDismissedClientListener;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancel falls through this check and only closes the dialog.
		if (which == BUTTON_POSITIVE) {
            try {
                // The delete runs before the listener, so the listener sees the record already
                // gone. A null DismissedPhoneNumber or a failing delete jumps to the catch, which
                // skips the listener and only logs the error.
                DismissedPhoneNumberRepository.Delete(DismissedPhoneNumber.IdDismissedPhoneNumber);
				if (OnDeleteDismissedClientListener != null)
					OnDeleteDismissedClientListener.OnDeleteDismissedClient();

            } catch (Exception e) {
                Log.e("DeleteDismissedClientAlertDialog", "Error on deleting Dismissed Client", e);
            }
        }
	}

	public interface OnDeleteDismissedClientListener {
		void OnDeleteDismissedClient();

	}

	
}
