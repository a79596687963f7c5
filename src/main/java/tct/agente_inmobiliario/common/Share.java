/*
 * Opens one of two share dialogs for a property by filling the dialog's public fields (title,
 * options, property) and then showing it on the root Activity's fragment manager. Callers must set
 * Property, and SimulateCalcs for WhatsApp, before calling WhatsApp or Other. The injected
 * Activity must be set, because both methods read strings and the fragment manager from it.
 */
package tct.agente_inmobiliario.common;

import android.app.Activity;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.model.Property;
import tct.agente_inmobiliario.view.dialogs.ShareOtherAlertDialog;
import tct.agente_inmobiliario.view.dialogs.ShareWhatsAppAlertDialog;

@EBean
public class Share
{
	public Property Property;
	/**
	 * Passed on to the WhatsApp dialog and also used to choose its option list. Other does not
	 * read it.
	 */
	public boolean SimulateCalcs;

	@Bean
	Formatter Formatter;

	@Bean
	ShareOtherAlertDialog ShareOtherAlertDialog;

	@Bean
	ShareWhatsAppAlertDialog ShareWhatsAppAlertDialog;

	@RootContext
	Activity Activity;

    @Pref
    InmoAppPrefs_ InmoAppPrefs;

    @Bean
    IntentHelper IntentHelper;

	public void WhatsApp()
	{
		ShareWhatsAppAlertDialog.Title = Activity.getString(R.string.ShareWhatsAppAlertDialog_Title);
		ShareWhatsAppAlertDialog.SimulateCalcs = SimulateCalcs;

        // The options are chosen after SimulateCalcs is copied, but they depend only on this
        // object's fields, so the order of these assignments does not matter.
        ShareWhatsAppAlertDialog.Options = getArrayOptions();

		ShareWhatsAppAlertDialog.Property = Property;
		ShareWhatsAppAlertDialog.show(Activity.getFragmentManager(), "fragment_share_whatsapp_menu");
	}

    /**
     * OperationType must be non-null, since equals is called on it. Exactly "Venta" gives the
     * sales list regardless of SimulateCalcs. Any other value gives the costs list when
     * SimulateCalcs is true and the plain list when it is false. For example, a non-"Venta"
     * property with SimulateCalcs true gets the costs list.
     */
    private String[] getArrayOptions()
    {
        return Property.OperationType.equals("Venta") ? Activity.getResources().getStringArray(R.array.ShareWhatsAppAlertDialog_SalesOptionsList) :
                SimulateCalcs ? Activity.getResources().getStringArray(R.array.ShareWhatsAppAlertDialog_CostsOptionsList) : Activity.getResources().getStringArray(R.array.ShareWhatsAppAlertDialog_OptionsList);
    }

	public void Other()
	{
		ShareOtherAlertDialog.Title = Activity.getString(R.string.ShareOtherAlertDialog_Title);
		ShareOtherAlertDialog.Property = Property;
		ShareOtherAlertDialog.Options = Activity.getResources().getStringArray(R.array.ShareOtherAlertDialog_OptionsList);

		// This dialog is shown under the same tag as the WhatsApp one.
		ShareOtherAlertDialog.show(Activity.getFragmentManager(), "fragment_share_whatsapp_menu");
	}
}
