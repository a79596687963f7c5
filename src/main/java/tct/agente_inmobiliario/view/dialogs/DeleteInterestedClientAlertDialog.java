/*
 * Confirms deletion of an InterestedClient under a fixed title with Ok and Cancel buttons. On Ok,
 * onClick deletes the record by IdInterestedClient through the repository and then notifies
 * OnDeleteInterestedClientListener. Cancel only closes the dialog. InterestedClient must be
 * assigned before Ok is pressed.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.data.InterestedClientRepository;
import tct.agente_inmobiliario.model.InterestedClient;

@EBean
public class DeleteInterestedClientAlertDialog extends AlertDialog implements DialogInterface.OnClickListener {

	public InterestedClient InterestedClient;

	@Bean
	InterestedClientRepository InterestedClientRepository;

	public DeleteInterestedClientAlertDialog(Context context) {
		super(context);

		setTitle(R.string.DeleteInterestedClientAlertDialog_Title);

		setButton(BUTTON_POSITIVE, context.getText(R.string.Ok), this);
		setButton(BUTTON_NEGATIVE, context.getText(R.string.Cancel), this);

	}

	/**
	 * Optional. When it is null, the record is still deleted, but nobody is told.
	 */
	public OnDeleteInterestedClientListener OnDeleteInterestedClientListener;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_POSITIVE) {
            try {
                // The delete runs first, so the listener fires only after it succeeds. A null
                // InterestedClient or a repository failure is logged, and the listener is skipped.
                InterestedClientRepository.Delete(InterestedClient.IdInterestedClient);
				if (OnDeleteInterestedClientListener != null)
					OnDeleteInterestedClientListener.OnDeleteInterestedClient();
            } catch (Exception e) {
                Log.e("DeleteInterestedClientAlertDialog", "Error on deleting Interested Client", e);
            }
        }
	}

	public interface OnDeleteInterestedClientListener {
		void OnDeleteInterestedClient();
	}

	
}
