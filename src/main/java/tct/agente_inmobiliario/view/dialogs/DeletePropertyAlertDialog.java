/*
 * Confirmation dialog for deleting one property. The constructor sets the title and two buttons,
 * and both buttons route to onClick. Only the positive button deletes the property through the
 * repository and then notifies the optional listener. Callers set Property, and the listener if
 * they want it, before showing the dialog.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.LogHelper;
import tct.agente_inmobiliario.data.PropertyRepository;
import tct.agente_inmobiliario.model.Property;

@EBean
public class DeletePropertyAlertDialog extends AlertDialog implements DialogInterface.OnClickListener {

    /**
     * This field is not assigned by this class. In this document only DeletePropertyAlertDialog_
     * fills it, so a directly constructed instance has a null repository.
     */
    @Bean
    PropertyRepository PropertyRepository;
    public Property Property;
    public OnDeletePropertyListener OnDeletePropertyListener;

    public DeletePropertyAlertDialog(Context context) {
        super(context);

        this.setTitle(R.string.DeletePropertyAlertDialog_Title);
        this.setButton(BUTTON_POSITIVE, context.getText(R.string.Ok), this);
        this.setButton(BUTTON_NEGATIVE, context.getText(R.string.Cancel), this);
    }

    public void onClick(DialogInterface dialog, int which) {
        // The negative button also arrives here and does nothing, because AlertDialog buttons
        // close the dialog on their own.
        if( which == BUTTON_POSITIVE ) {
            try{
                // If Delete throws, the listener call is skipped and the error is only logged, so
                // the caller gets no notice of the failure.
                PropertyRepository.Delete(this.Property.Id);
                if(this.OnDeletePropertyListener != null)
                    this.OnDeletePropertyListener.OnDeleteProperty();
            }
            catch(Exception e) {
                LogHelper.e(e);
            }
        }
    }

    public interface OnDeletePropertyListener{
        void OnDeleteProperty();
    }
}
