/*
 * Edits the agent profile (company, address, agent, license, phone, email, website, social
 * accounts and logo), which is stored in shared preferences through InmoAppPrefs_. loadProfile
 * runs on every resume. It fills each field from its preference and binds it so that every text
 * change is written straight back, with no separate save step. The logo picker likewise stores its
 * path as soon as an image is picked. Leaving through back or any options item starts
 * BackupService with the "DoLocalPrefsBackup" action so the stored values are backed up.
 */
package tct.agente_inmobiliario.activities;

import android.text.InputType;
import android.view.MenuItem;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.api.sharedpreferences.StringPrefField;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.backup.BackupService_;
import tct.agente_inmobiliario.common.InmoAppPrefs_;
import tct.agente_inmobiliario.view.controls.InmoApp_EditText;
import tct.agente_inmobiliario.view.controls.InmoApp_ImagePicker;

@EActivity(R.layout.activity_profile)
public class ProfileActivity extends BaseActivity {

	@ViewById
	InmoApp_EditText ProfileActivty_CompanyNameEditText;

	@ViewById
	InmoApp_EditText ProfileActivty_AddressEditText;

	@ViewById
	InmoApp_EditText ProfileActivty_AgentEditText;

	@ViewById
	InmoApp_EditText ProfileActivty_LicenseEditText;

	@ViewById
	InmoApp_EditText ProfileActivty_PhoneEditText;

	@ViewById
	InmoApp_EditText ProfileActivty_EmailEditText;

	@ViewById
	InmoApp_EditText ProfileActivty_WebSiteEditText;

	@Pref
	InmoAppPrefs_ Prefs;

	@ViewById
	InmoApp_EditText ProfileActivty_FacebookEditText;

	@ViewById
	InmoApp_EditText ProfileActivty_TwitterEditText;

	@FragmentById
	InmoApp_ImagePicker ProfileActivty_LogoImagePicker;

	private void loadProfile() {
		// Input types differ by field: word capitalisation for names and address, digits for the
		// license, a phone keypad for the phone, and plain text for the rest.
		configEditText(R.string.ProfileActivity_CompanyName,
				ProfileActivty_CompanyNameEditText, Prefs.CompanyName(),
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		configEditText(R.string.ProfileActivity_Address,
				ProfileActivty_AddressEditText, Prefs.Address(),
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		configEditText(R.string.ProfileActivity_AgentName,
				ProfileActivty_AgentEditText, Prefs.Agent(),
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		configEditText(R.string.ProfileActivity_License,
				ProfileActivty_LicenseEditText, Prefs.License(),
				InputType.TYPE_CLASS_NUMBER);
		configEditText(R.string.ProfileActivity_Phone,
				ProfileActivty_PhoneEditText, Prefs.Phone(),
				InputType.TYPE_CLASS_PHONE);
		configEditText(R.string.ProfileActivity_Mail,
				ProfileActivty_EmailEditText, Prefs.Email(),
				InputType.TYPE_CLASS_TEXT);
		configEditText(R.string.ProfileActivity_Web,
				ProfileActivty_WebSiteEditText, Prefs.WebSite(),
				InputType.TYPE_CLASS_TEXT);
		configEditText(R.string.ProfileActivity_Facebook,
				ProfileActivty_FacebookEditText, Prefs.Facebook(),
				InputType.TYPE_CLASS_TEXT);
		configEditText(R.string.ProfileActivity_Twitter,
				ProfileActivty_TwitterEditText, Prefs.Twitter(),
				InputType.TYPE_CLASS_TEXT);

		// getOr("") gives the picker an empty path rather than null when no logo has been stored.
		ProfileActivty_LogoImagePicker.setValue(Prefs.Logo().getOr(""));

		ProfileActivty_LogoImagePicker
				.bind(new InmoApp_ImagePicker.OnPickImageListener() {
					@Override
					public void OnPickImage() {
						// The logo path is persisted as soon as an image is picked.
						Prefs.Logo().put(
								ProfileActivty_LogoImagePicker
										.getImagePath());
					}
				});
	}

	private void configEditText(int hint,
			final InmoApp_EditText editText, final StringPrefField prefField,
			int inputType) {
		editText.setHint(hint);
		// The preference field is captured by the listener below, so each text change stores the
		// whole current text and the preference keeps mirroring the field.
		editText.setValue(prefField.get());
		editText.setInputType(inputType);
		editText.bind(new InmoApp_EditText.OnTextChangeListener() {

			@Override
			public void OnTextChange() {
				prefField.put(editText.getText());
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// The profile is reloaded and rebound before super.onResume each time the screen returns
		// to the front.
		loadProfile();
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// The backup is started before the default back handling closes the activity.
		BackupService_.intent(getApplication()).action("DoLocalPrefsBackup")
				.start();
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every options item, including navigation up, triggers a backup before the default
		// handling runs.
		BackupService_.intent(getApplication()).action("DoLocalPrefsBackup")
				.start();
		return super.onOptionsItemSelected(item);
	}

}
