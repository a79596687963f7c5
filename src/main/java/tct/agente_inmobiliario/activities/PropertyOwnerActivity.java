/*
 * Lets the user choose a property's owner from the phone's contacts. After the views are ready,
 * the property is loaded by PropertyId and its OwnerId seeds the contact picker. On every pause,
 * the picker's current contact name and id are copied back to the property and saved. onPause
 * relies on the Property that afterViews loaded.
 */
package tct.agente_inmobiliario.activities;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FragmentById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.model.Property;
import tct.agente_inmobiliario.view.controls.InmoApp_ContactPicker;

@EActivity(R.layout.activity_property_owner)
public class PropertyOwnerActivity extends BaseActivity {
	@FragmentById
	InmoApp_ContactPicker activity_property_owner_contact_picker;

	Property Property;
	
	@AfterViews
	public void afterViews() {
		this.Property = PropertyRepository.Find(PropertyId);
		
		activity_property_owner_contact_picker.ContactId = this.Property.OwnerId;
		activity_property_owner_contact_picker.init();
	}

	@Override
	public void onPause() {		
		Property.Owner = activity_property_owner_contact_picker.ContactName;
		Property.OwnerId = activity_property_owner_contact_picker.ContactId;
		
		PropertyRepository.Update(Property);

		super.onPause();
	}
}
