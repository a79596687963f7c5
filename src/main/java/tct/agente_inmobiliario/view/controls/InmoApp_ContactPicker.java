/*
 * Fragment that lets the user choose one phone contact and shows its name. A tap opens the
 * contacts picker when nothing is chosen, otherwise the contact's quick card. A long tap offers
 * pick or create options through a dialog that calls back into this fragment. Both picking and
 * creating return through request code 4 to onChooseContacts, which stores ContactId and
 * ContactName, redraws the label and tells OnPickContactListener. Callers set ContactId and then
 * call init to show a preselected contact.
 */
package tct.agente_inmobiliario.view.controls;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.IntentHelper;
import tct.agente_inmobiliario.common.PhoneContactHelper;
import tct.agente_inmobiliario.view.dialogs.ContactPickerLongClickMenuAlertDialog;

@EFragment(R.layout.view_control_contact_picker)
public class InmoApp_ContactPicker extends Fragment
	implements tct.agente_inmobiliario.view.dialogs.ContactPickerLongClickMenuAlertDialog.OnPickContactOptionListener,
				tct.agente_inmobiliario.view.dialogs.ContactPickerLongClickMenuAlertDialog.OnCreateContactOptionListener
{
	@ViewById
    TextView ContactPicker_TextView;
	@Bean
	IntentHelper _IntentHelper;
	@Bean
	PhoneContactHelper PhoneContactHelper;
	@Bean
	ContactPickerLongClickMenuAlertDialog ContactPickerLongClickMenuAlertDialog;
	public OnPickContactListener OnPickContactListener;
	/**
	 * Null means no contact is chosen; loadUI also turns an empty string into null.
	 */
	public String ContactId;
	public String ContactName;
	
	public interface OnPickContactListener
	{
		void OnPickContact(String ContactId);
	}
	
	@Click(R.id.ContactPicker_TextView)
	void click()	{
		if(ContactId == null)
			PickContact();
		else
		{
			ContactsContract.QuickContact.showQuickContact(getActivity(), ContactPicker_TextView,
					PhoneContactHelper.getContactUriByContactId(ContactId),
					ContactsContract.QuickContact.MODE_MEDIUM, null);
		}
	}
	
	@LongClick(R.id.ContactPicker_TextView)
	void longClick()	{
		// The dialog bean is reused, so its listeners are pointed at this fragment again before
		// every show.
		ContactPickerLongClickMenuAlertDialog.OnPickContactOptionListener = this;
		ContactPickerLongClickMenuAlertDialog.OnCreateContactOptionListener = this;
		ContactPickerLongClickMenuAlertDialog
			.show(getFragmentManager(), "fragment_contact_picker_longclick_menu");
	}

    /**
     * Must run after the views are bound, since loadUI writes to ContactPicker_TextView.
     */
    public void init()	{
    	loadUI();
    }

    void loadUI()	{
    	if(ContactId == null || ContactId.equals(""))
    	{
    		ContactId = null;
    		ContactName = null;
    		ContactPicker_TextView.setText(R.string.ContactPicker_SelectContact);
    	}
    	else
    	{
    		ContactName = PhoneContactHelper.getContactName(PhoneContactHelper.getContactUriByContactId(ContactId));
    		// Shows the label resource and the name joined as "label: name".
    		ContactPicker_TextView.setText(String.format("%s: %s",getString(R.string.ContactPicker_ContactName),ContactName));
    	}
    }

    private void PickContact()	{
    	Intent PickContactIntent = _IntentHelper.PickContact();
		// Starts the picker only if some app can handle the intent, so a device without one does
		// nothing instead of failing.
		if (PickContactIntent.resolveActivity(getActivity().getPackageManager()) != null) {
			startActivityForResult(PickContactIntent, 4);
		}
    }
    
    @OnActivityResult(4)
    void onChooseContacts(int resultCode, Intent data)	{
        // Make sure the request was successful
        if (resultCode == Activity.RESULT_OK && data != null)	{
        	// Get the URI that points to the selected contact
        	Uri ContactUri = data.getData();
        	// Both ContactId and ContactName are read from the returned contact URI.
        	ContactId = PhoneContactHelper.getContactId(ContactUri);
        	ContactName = PhoneContactHelper.getContactName(ContactUri);
        	loadUI();
        }
        // On cancel, the label is redrawn for a contact that was already chosen.
        if(resultCode == Activity.RESULT_CANCELED && ContactId != null)
        	loadUI();
        // The listener is told even after a cancel. It receives the previous ContactId, or null if
        // none was chosen.
        if(OnPickContactListener != null)
        	OnPickContactListener.OnPickContact(ContactId);
    }

	@Override
	public void OnCreateContactOption() {
		Intent InsertContactIntent = _IntentHelper.InsertContact();
		if (InsertContactIntent.resolveActivity(getActivity().getPackageManager()) != null) {
			// Shares request code 4 with picking, so a newly created contact is handled by
			// onChooseContacts like a picked one.
			startActivityForResult(InsertContactIntent, 4);
		}
	}

	@Override
	public void OnPickContactOption() {
		PickContact();
	}
}
