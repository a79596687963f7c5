/*
 * Confirms deletion of an Image under a fixed title. On Ok, onClick deletes it by IdImage through
 * ImageRepository and then calls OnDeleteImageListener. Cancel only closes the dialog. Image must
 * be assigned before Ok is pressed.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.data.ImageRepository;
import tct.agente_inmobiliario.model.Image;

@EBean
public class DeleteImageAlertDialog extends AlertDialog implements DialogInterface.OnClickListener {

	public Image Image;

	@Bean
	ImageRepository ImageRepository;

	public DeleteImageAlertDialog(Context context) {
		super(context);

		setTitle(R.string.DeleteImageAlertDialog_Title);

		setButton(BUTTON_POSITIVE, context.getText(R.string.Ok), this);
		setButton(BUTTON_NEGATIVE, context.getText(R.string.Cancel), this);

	}

	public OnDeleteImageListener OnDeleteImageListener;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_POSITIVE) {
            try {
                // The listener runs only after the delete returns. Any exception, including one
                // from a null Image, is logged and swallowed, so the dialog closes without
                // notifying the listener.
                ImageRepository.Delete(Image.IdImage);

				if (OnDeleteImageListener != null)
					OnDeleteImageListener.OnDeleteImage();
            } catch (Exception e) {
                Log.e("DeletePropertyAlertDialog", "Error on deleting property", e);
            }
        }
	}

	public interface OnDeleteImageListener {
		void OnDeleteImage();
	}

	
}
