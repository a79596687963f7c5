/*
 * Shows a form for creating or editing an interested client: a contact, the wanted operation and
 * property type, a bedroom count and free notes. onResume first applies common settings and
 * defaults in loadUI, then switches on Action to one of four setups that decide which contact
 * inputs are visible and what gets prefilled. Leaving through the home button or back key runs
 * ValidateForm, which rebuilds invalidFields. If anything is invalid, a confirm dialog lists the
 * failures and confirming closes the screen without saving. Otherwise SaveInterestedClient updates
 * the record loaded in edit mode, or creates a new one when none was loaded, and then a local
 * database backup is started before finishing. The contact picker's ContactId is state shared by
 * the picker callback, validation and both save paths.
 */
package tct.agente_inmobiliario.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.backup.BackupService_;
import tct.agente_inmobiliario.common.DateHelper;
import tct.agente_inmobiliario.common.PhoneContactHelper;
import tct.agente_inmobiliario.common.PropertyTypeHelper;
import tct.agente_inmobiliario.common.ValidationHelper;
import tct.agente_inmobiliario.model.InterestedClient;
import tct.agente_inmobiliario.model.Property;
import tct.agente_inmobiliario.view.controls.InmoApp_ContactPicker;
import tct.agente_inmobiliario.view.controls.InmoApp_EditText;
import tct.agente_inmobiliario.view.controls.InmoApp_RadioGroup;
import tct.agente_inmobiliario.view.controls.InmoApp_SelectOpTypePropType;
import tct.agente_inmobiliario.view.controls.InmoApp_TextView;
import tct.agente_inmobiliario.view.dialogs.ConfirmAlertDialog;
import tct.agente_inmobiliario.view.dialogs.ConfirmAlertDialogWithMessage;

@EActivity(R.layout.activity_interested_client_add_edit)
public class InterestedClientActivity_Add_Edit extends BaseActivity
        implements InmoApp_SelectOpTypePropType.OnChangeListener, ConfirmAlertDialog.OnConfirmListener, InmoApp_ContactPicker.OnPickContactListener {

    /**
     * Rebuilt from scratch by every ValidateForm call; getInvalidFields reads it, so it must only
     * be called after a validation, as both exit paths do.
     */
    List<String> invalidFields;

    /**
     * Assigned only by loadUiForEdit. Whether it is null is what makes SaveInterestedClient choose
     * update over create, and loadContactPicker and loadCreatedOn dereference it.
     */
    InterestedClient InterestedClient;

    @ViewById
    InmoApp_EditText activity_interested_client_add_edit_contact_name_edit_text;

    @ViewById
    InmoApp_EditText activity_interested_client_add_edit_contact_phone_number_edit_text;

    @ViewById
    InmoApp_EditText activity_interested_client_add_edit_email_edit_text;

    @ViewById
    InmoApp_EditText activity_interested_client_add_edit_aditional_information_edit_text;

    @FragmentById
    InmoApp_ContactPicker activity_interested_client_add_edit_contact_picker;

    @ViewById
    InmoApp_SelectOpTypePropType activity_interested_client_add_edit_select_op_type_prop_type;

    @ViewById
    InmoApp_RadioGroup activity_interested_client_add_edit_bedrooms_radio_group;

    @ViewById
    InmoApp_TextView activity_interested_client_add_edit_created_on;

    @Bean
    ConfirmAlertDialogWithMessage ConfirmAlertDialogWithMessage;

    @Bean
    PhoneContactHelper PhoneContactHelper;

    @Bean
    PropertyTypeHelper PropertyTypeHelper;

    /**
     * Runs on every resume, so loadUI resets the selectors to its defaults each time and the
     * mode-specific setup then reapplies stored values. An Action other than the four cases leaves
     * only those defaults.
     */
    @Override
    protected void onResume() {
        super.onResume();
        cancelNotification();
        loadUI();
        switch (Action) {
            case "new":
                loadUiForNew();
                break;
            case "new_with_contact_phone_number":
                loadUiForNewWithPhoneNumber();
                break;
            case "new_with_contact_id":
                loadUiForNewWithContactId();
                break;
            case "edit":
                loadUiForEdit();
                break;
        }
    }

    /**
     * Keeps the mode and identifiers as strings so that onRestoreInstanceState can rebuild them
     * before the next onResume reruns the setup for that mode.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("Action", Action);
        savedInstanceState.putString("InterestedClientId", String.valueOf(InterestedClientId));
        savedInstanceState.putString("ContactId", ContactId);
        savedInstanceState.putString("ContactPhoneNumber", ContactPhoneNumber);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Action = savedInstanceState.getString("Action");
        ContactId = savedInstanceState.getString("ContactId");
        ContactPhoneNumber = savedInstanceState.getString("ContactPhoneNumber");
        // Parses the id back only when the key was present; otherwise InterestedClientId keeps its
        // current value.
        if (savedInstanceState.getString("InterestedClientId") != null) {
            InterestedClientId = Integer.parseInt(savedInstanceState.getString("InterestedClientId"));
        }

    }

    /**
     * New client chosen from device contacts: the hand-typed name, email and phone inputs are
     * hidden because the contact comes from the picker, and this activity listens for picks so
     * that duplicates can be rejected.
     */
    private void loadUiForNew() {
        activity_interested_client_add_edit_contact_name_edit_text.setVisibility(View.GONE);
        activity_interested_client_add_edit_email_edit_text.setVisibility(View.GONE);
        activity_interested_client_add_edit_contact_phone_number_edit_text.setVisibility(View.GONE);
        activity_interested_client_add_edit_contact_picker.OnPickContactListener = this;
        activity_interested_client_add_edit_created_on.setVisibility(View.GONE);

        // When opened from a property, the selectors are prefilled with that property's operation
        // and property type. The bedroom count is copied only when the property has one.
        if (PropertyId != null) {
            Property prop = PropertyRepository.Find(PropertyId);
            activity_interested_client_add_edit_select_op_type_prop_type.setValue(
                    prop.OperationType, prop.PropertyType
            );

            if (prop.Bedrooms != null) {
                activity_interested_client_add_edit_bedrooms_radio_group.setValue(prop.Bedrooms);
            }
        }
    }

    /**
     * New client for a known phone number: the picker is hidden and the phone input is prefilled,
     * so the contact is typed by hand and ValidateForm checks name and phone instead of a picked
     * contact.
     */
    private void loadUiForNewWithPhoneNumber() {

        activity_interested_client_add_edit_contact_phone_number_edit_text.setValue(ContactPhoneNumber);
        activity_interested_client_add_edit_contact_picker.getView().setVisibility(View.GONE);
        activity_interested_client_add_edit_created_on.setVisibility(View.GONE);

    }

    private void loadUiForNewWithContactId() {

        // ContactId and the listener are set before init so the picker starts showing that contact
        // and reports later picks back here.
        activity_interested_client_add_edit_contact_picker.ContactId = ContactId;
        activity_interested_client_add_edit_contact_picker.OnPickContactListener = this;
        activity_interested_client_add_edit_contact_picker.init();
        activity_interested_client_add_edit_contact_name_edit_text.setVisibility(View.GONE);
        activity_interested_client_add_edit_contact_phone_number_edit_text.setVisibility(View.GONE);
        activity_interested_client_add_edit_email_edit_text.setVisibility(View.GONE);
        activity_interested_client_add_edit_created_on.setVisibility(View.GONE);
    }

    /**
     * Edit mode reloads the record on each resume. Bedrooms stay hidden for property types without
     * them, and only the picker is left for changing the contact.
     */
    private void loadUiForEdit() {
        InterestedClient = InterestedClientRepository.Find(InterestedClientId);

        activity_interested_client_add_edit_email_edit_text.setVisibility(View.GONE);

        if (PropertyTypeHelper.hasBedrooms(InterestedClient.PropertyType)) {
            activity_interested_client_add_edit_bedrooms_radio_group.setValue(InterestedClient.Bedrooms);
        } else {
            activity_interested_client_add_edit_bedrooms_radio_group.setVisibility(View.GONE);
        }

        activity_interested_client_add_edit_select_op_type_prop_type.setValue(
                InterestedClient.OperationType, InterestedClient.PropertyType
        );

        activity_interested_client_add_edit_aditional_information_edit_text.setValue(InterestedClient.AditionalInformation);
        activity_interested_client_add_edit_contact_name_edit_text.setVisibility(View.GONE);
        activity_interested_client_add_edit_contact_phone_number_edit_text.setVisibility(View.GONE);


        // Both calls read InterestedClient, so they must follow the Find above.
        loadContactPicker();
        loadCreatedOn();

    }

    /**
     * Decides which contact the picker shows. A contact already held by the picker wins, for
     * example one picked before the activity resumed, and it is copied into the record with the
     * phone number cleared so the record refers to it by id. Otherwise the record's ContactId is
     * used. If the record stores only a phone number, the contact id is looked up from that
     * number.
     */
    private void loadContactPicker() {
        String contactId;
        if (activity_interested_client_add_edit_contact_picker.ContactId != null) {
            contactId = activity_interested_client_add_edit_contact_picker.ContactId;
            InterestedClient.ContactId = contactId;
            InterestedClient.ContactPhoneNumber = null;
        } else {
            if (InterestedClient.ContactId == null) {
                Uri uri = PhoneContactHelper.getContactUriByPhoneNumber(InterestedClient.ContactPhoneNumber);
                contactId = PhoneContactHelper.getContactId(uri);
            } else {
                contactId = InterestedClient.ContactId;
            }
        }
        activity_interested_client_add_edit_contact_picker.ContactId = contactId;
        activity_interested_client_add_edit_contact_picker.OnPickContactListener = this;
        activity_interested_client_add_edit_contact_picker.init();
    }

    private void loadCreatedOn() {
        if (InterestedClient.CreatedOnDate != null) {
            // Renders as "hint: date", using the stored date string exactly as saved by
            // CreateInterestedClient.
            activity_interested_client_add_edit_created_on.setText(String.format(
                    "%s: %s",
                    getString(R.string.activity_interested_client_add_edit_CreatedOn_Hint),
                    InterestedClient.CreatedOnDate
            ));
        } else {
            activity_interested_client_add_edit_created_on.setVisibility(View.GONE);
        }
    }

    private void cancelNotification() {
        // A NotificationId of 0 means the screen was not opened from a notification, so there is
        // nothing to remove.
        if (NotificationId != 0) {
            InterestedClientNotification.RemoveNotification(NotificationId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar home button follows the same validate, save or confirm logic as
            // onBackPressed.
            case android.R.id.home:
                if (!ValidateForm()) {
                    ConfirmAlertDialogWithMessage.Message = String.format(
                            getString(R.string.activity_interested_client_add_edit_ConfirmQuitWithoutSaving_Message),
                            getInvalidFields()
                    );
                    // Confirming leads to OnConfirm, which finishes without saving. Declining
                    // leaves the user on the form to correct the listed fields.
                    ConfirmAlertDialogWithMessage.OnConfirmListener = this;
                    ConfirmAlertDialogWithMessage.show();
                } else {
                    SaveInterestedClient();
                    // The backup starts only after the save, so it includes the new or changed
                    // record.
                    BackupService_.intent(getApplication()).action("DoLocalDbBackup").start();
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void loadUI() {
        // Keeps the keyboard closed when the form opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Registering for changes lets OnChange show, hide and repopulate the bedroom choices
        // whenever the property type changes.
        activity_interested_client_add_edit_select_op_type_prop_type.OnChangeListener = this;
        activity_interested_client_add_edit_select_op_type_prop_type.setHint(getString(R.string.activity_interested_client_add_edit_SelectOpTypePropType_Hint));

        activity_interested_client_add_edit_bedrooms_radio_group.setHint(getString(R.string.activity_interested_client_add_edit_Bedrooms_Hint));
        activity_interested_client_add_edit_bedrooms_radio_group.setItemsArrayId("arrayBedrooms");

        activity_interested_client_add_edit_contact_name_edit_text.setHint(getString(R.string.activity_interested_client_add_edit_ContactName_Hint));
        activity_interested_client_add_edit_contact_name_edit_text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        activity_interested_client_add_edit_email_edit_text.setHint(getString(R.string.activity_interested_client_add_edit_Email_Hint));

        activity_interested_client_add_edit_contact_phone_number_edit_text.setHint(getString(R.string.activity_interested_client_add_edit_ContactPhoneNumber_Hint));
        activity_interested_client_add_edit_contact_phone_number_edit_text.setInputType(InputType.TYPE_CLASS_PHONE);

        activity_interested_client_add_edit_aditional_information_edit_text.setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE |
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        );
        activity_interested_client_add_edit_aditional_information_edit_text.setMultiline(true);
        activity_interested_client_add_edit_aditional_information_edit_text.setHint(R.string.activity_interested_client_add_edit_AditionalInfo_Hint);

        activity_interested_client_add_edit_select_op_type_prop_type.setValue("Alquiler", "Departamento");
        // An empty bedroom value means nothing is selected, which ValidateForm reports as missing
        // when the property type has bedrooms.
        activity_interested_client_add_edit_bedrooms_radio_group.setValue("");
    }

    @Override
    public void onBackPressed() {
        if (!ValidateForm()) {
            ConfirmAlertDialogWithMessage.Message = String.format(
                    getString(R.string.activity_interested_client_add_edit_ConfirmQuitWithoutSaving_Message),
                    getInvalidFields()
            );
            ConfirmAlertDialogWithMessage.OnConfirmListener = this;
            ConfirmAlertDialogWithMessage.show();
        } else {
            SaveInterestedClient();
            BackupService_.intent(getApplication()).action("DoLocalDbBackup").start();
            finish();
        }
    }

    /**
     * Joins the failures into a parenthesised list for the dialog message. For example ["A", "B"]
     * builds "(A, B, ", the substring drops the trailing ", " and ")" is appended to give "(A,
     * B)". An empty list yields "" so the message gets no list.
     */
    private String getInvalidFields() {
        String message = "(";
        if (invalidFields.size() == 0) {
            message = "";
        } else {
            for (String invalidField : invalidFields) {
                message += invalidField + ", ";
            }
            message = message.substring(0, message.length() - 2);
            message += ")";
        }
        return message;
    }

    private void SaveInterestedClient() {
        // A loaded record means edit mode, so it is updated. Every new mode creates a record
        // instead.
        if (InterestedClient != null) {
            UpdateInterestedClient();
        } else {
            CreateInterestedClient();
        }

    }

    /**
     * Collects every failure rather than stopping at the first. In the picker modes, a contact
     * must be picked and must not already belong to an interested client. In the phone-number
     * mode, name and phone are required and the email is checked only when one was typed. Edit
     * mode reaches only the final check, which requires a bedroom choice whenever the selected
     * property type has bedrooms.
     */
    private boolean ValidateForm() {

        invalidFields = new ArrayList<>();

        boolean valid = true;
        if (Action.equals("new_with_contact_id") || Action.equals("new")) {
            if (activity_interested_client_add_edit_contact_picker.ContactId == null) {
                invalidFields.add("Contacto");
                valid = false;
            } else if (InterestedClientRepository.ExistsContactId(activity_interested_client_add_edit_contact_picker.ContactId)) {
                invalidFields.add("Contacto ya existente");
                valid = false;
            }
        } else if (Action.equals("new_with_contact_phone_number")) {
            if (activity_interested_client_add_edit_contact_name_edit_text.getText().equals("")) {
                invalidFields.add(getString(R.string.activity_interested_client_add_edit_ContactName_Hint));
                valid = false;
            }
            if (activity_interested_client_add_edit_contact_phone_number_edit_text.getText().equals("")) {
                invalidFields.add(getString(R.string.activity_interested_client_add_edit_ContactPhoneNumber_Hint));
                valid = false;
            }
            if (!activity_interested_client_add_edit_email_edit_text.getText().isEmpty() && !ValidationHelper.isValidEmail(activity_interested_client_add_edit_email_edit_text.getText())) {
                invalidFields.add("Mail Incorrecto");
                valid = false;
            }
        }
        if (activity_interested_client_add_edit_bedrooms_radio_group.getValue().equals("") &&
                PropertyTypeHelper.hasBedrooms(activity_interested_client_add_edit_select_op_type_prop_type.getPropertyType())
                ) {
            invalidFields.add(getString(R.string.activity_interested_client_add_edit_Bedrooms_Hint));
            valid = false;
        }

        return valid;
    }

    private void CreateInterestedClient() {
        InterestedClient client = new InterestedClient();


        // Bedrooms are stored only for property types that have them; otherwise the field keeps
        // the model's default.
        if (PropertyTypeHelper.hasBedrooms(activity_interested_client_add_edit_select_op_type_prop_type.getPropertyType())) {
            client.Bedrooms = activity_interested_client_add_edit_bedrooms_radio_group.getValue();
        }

        client.OperationType = activity_interested_client_add_edit_select_op_type_prop_type.getOperationType();
        client.PropertyType = activity_interested_client_add_edit_select_op_type_prop_type.getPropertyType();
        client.AditionalInformation = activity_interested_client_add_edit_aditional_information_edit_text.getText();
        // The creation date is stored as a day/month/year string, which loadCreatedOn later shows
        // as is.
        client.CreatedOnDate = DateHelper.GetCurrentDate("dd/MM/yyyy");

        // With a picked contact, the record links to it by id. Otherwise a device contact is
        // created from the typed fields and the record keeps the phone number instead of an id.
        if (activity_interested_client_add_edit_contact_picker.ContactId != null) {
            client.ContactId = activity_interested_client_add_edit_contact_picker.ContactId;
        } else {
            PhoneContactHelper.addNewContact(
                    activity_interested_client_add_edit_contact_name_edit_text.getText(),
                    activity_interested_client_add_edit_contact_phone_number_edit_text.getText(),
                    activity_interested_client_add_edit_email_edit_text.getText());

            client.ContactPhoneNumber = activity_interested_client_add_edit_contact_phone_number_edit_text.getText();
        }
        InterestedClientRepository.Create(client);
        // Reports one creation event to the tracker after the record is stored.
        TrackerHelper.TrackEvent("InterestedClient", "Create", "", 1L);

    }

    private void UpdateInterestedClient() {

        // Unlike creation, bedrooms are always written, even when the property type hides the
        // bedroom choice.
        InterestedClient.Bedrooms = activity_interested_client_add_edit_bedrooms_radio_group.getValue();
        InterestedClient.OperationType = activity_interested_client_add_edit_select_op_type_prop_type.getOperationType();
        InterestedClient.PropertyType = activity_interested_client_add_edit_select_op_type_prop_type.getPropertyType();
        InterestedClient.AditionalInformation = activity_interested_client_add_edit_aditional_information_edit_text.getText();

        // The picked contact replaces the record's ContactId. Without one, a typed phone number
        // only adds a device contact through PhoneContactHelper.
        if (activity_interested_client_add_edit_contact_picker.ContactId != null) {
            InterestedClient.ContactId = activity_interested_client_add_edit_contact_picker.ContactId;
        } else if (!activity_interested_client_add_edit_contact_phone_number_edit_text.getText().isEmpty()) {
            PhoneContactHelper.addNewContact(
                    activity_interested_client_add_edit_contact_name_edit_text.getText(),
                    activity_interested_client_add_edit_contact_phone_number_edit_text.getText(),
                    activity_interested_client_add_edit_email_edit_text.getText());
        }

        InterestedClientRepository.Update(InterestedClient);

    }

    @Override
    public void OnChange(String OperationType, String PropertyType) {
        // The bedroom choice is visible only for property types that PropertyTypeHelper says have
        // bedrooms.
        if (PropertyTypeHelper.hasBedrooms(activity_interested_client_add_edit_select_op_type_prop_type.getPropertyType())) {
            activity_interested_client_add_edit_bedrooms_radio_group.setVisibility(View.VISIBLE);
        } else {
            activity_interested_client_add_edit_bedrooms_radio_group.setVisibility(View.GONE);
        }


        // "Casa" and "Quinta" switch to the house list of bedroom options. A "Monoambiente"
        // selection is cleared in that case, so validation then sees no bedroom choice.
        if (PropertyType.equals("Casa") || PropertyType.equals("Quinta")) {
            activity_interested_client_add_edit_bedrooms_radio_group.setItemsArrayId("arrayBedroomsHouse");

            if (activity_interested_client_add_edit_bedrooms_radio_group.getValue().equals("Monoambiente")) {
                activity_interested_client_add_edit_bedrooms_radio_group.setValue("");
            }
        } else {
            activity_interested_client_add_edit_bedrooms_radio_group.setItemsArrayId("arrayBedrooms");
        }

    }

    /**
     * Called when the user confirms leaving with invalid fields; finishing here discards the
     * unsaved form.
     */
    @Override
    public void OnConfirm() {
        finish();
    }

    /**
     * Rejects a contact that already belongs to an interested client; a null pick is ignored. In
     * edit mode the picker is cleared and loadUiForEdit reloads the record, so loadContactPicker
     * falls back to the record's stored contact. In the other modes the picker is restarted empty.
     */
    @Override
    public void OnPickContact(String contactId) {
        if (contactId != null && InterestedClientRepository.ExistsContactId(contactId)) {

            Toast.makeText(this,getString(R.string.activity_interested_client_add_edit_ContactSelectedAlreadyIsInterestedClient_Message), Toast.LENGTH_LONG).show();
            if (Action.equals("edit")) {
                activity_interested_client_add_edit_contact_picker.ContactId = null;
                loadUiForEdit();
            } else {
                activity_interested_client_add_edit_contact_picker.ContactId = null;
                activity_interested_client_add_edit_contact_picker.OnPickContactListener = this;
                activity_interested_client_add_edit_contact_picker.init();
            }

        }

    }
}
