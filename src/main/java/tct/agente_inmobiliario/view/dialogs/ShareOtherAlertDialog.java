/*
 * Handles a three-row share list for the inherited Property: row 0 starts a Facebook publish flow,
 * row 1 sends mail and row 2 shares the first built image to Instagram. The Facebook path runs
 * through callbacks. The message dialog calls OnWriteFacebookPublishMessage, which opens a
 * confirmation dialog, and its OnConfirm starts publishing with the message, target page id and
 * page token taken from the message dialog.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.analytics.TrackerHelper;
import tct.agente_inmobiliario.common.AppHelper;
import tct.agente_inmobiliario.common.Facebook;
import tct.agente_inmobiliario.common.ImageHelper;
import tct.agente_inmobiliario.common.InmoAppPrefs_;
import tct.agente_inmobiliario.common.Instagram;
import tct.agente_inmobiliario.common.LogHelper;
import tct.agente_inmobiliario.common.Mail;
import tct.agente_inmobiliario.common.Publish;

@EBean
public class ShareOtherAlertDialog extends BaseShareAlertDialog implements 
	ConfirmAlertDialog.OnConfirmListener,
	FacebookPublishMessageAlertDialog.OnWriteFacebookPublishMessageListener {

	@Bean
	TrackerHelper TrackerHelper;
	@Bean
	Publish Publish;
	@Bean
	Mail Mail;
	@Bean
	Instagram Instagram;
	@Bean
	FacebookPublishMessageAlertDialog FacebookPublishMessageAlertDialog;
	@Bean
	ImageHelper ImageHelper;
	@Bean
	AppHelper AppHelper;
	@Bean
	Facebook Facebook;
	@Bean
	ConfirmAlertDialog ConfirmAlertDialog;
	@Pref
	InmoAppPrefs_ Prefs;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each case catches and logs its own exceptions, so a failure in one share target does not
		// stop the dismiss at the end; a case's tracking call is skipped if an earlier call in it
		// throws.
		switch (position) {
		case 0:
			try {
				// The listener and property are set before show so the message dialog reports back
				// to this instance for the current property.
				FacebookPublishMessageAlertDialog.OnWriteFacebookPublishMessageListener = this;
				FacebookPublishMessageAlertDialog.Property = Property;
				FacebookPublishMessageAlertDialog.show();
				TrackerHelper.TrackEvent("Property", "Share", "Facebook", 1);
			} catch (Exception e) {
				LogHelper.e(e);
			}
			break;

		case 1:
			try {
				Mail.sendMail(Property, ShareDialog_IncludeSignatureCheckBox.isChecked());
				TrackerHelper.TrackEvent("Property", "Share", "Mail", 1);
			} catch (Exception e) {
				LogHelper.e(e);
			}

			break;

		case 2:
			try {

				// Instagram needs at least one image and the app installed; each missing
				// requirement shows its own toast instead.
				if (Property.getImagesPaths().size() > 0) {
					if (AppHelper.isPackageInstalled("com.instagram.android",
							Context.getPackageManager())) {
						runInstagramIntent();
					} else {
						Toast.makeText(
								Context,
								Context.getString(R.string.InstagramNotInstalled),
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(Context, Context.getString(R.string.PropertyHasNoImages),
							Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				LogHelper.e(e);
			}

			break;
		}
		this.dismiss();
	}

	private void runInstagramIntent() {
		// The signature goes on the image only when the Logo preference holds a non-empty value
		// and the checkbox is ticked.
		boolean includeSignature = !Prefs.Logo().getOr("").equals("")
				&& ShareDialog_IncludeSignatureCheckBox.isChecked();

		ArrayList<Uri> inmoCardArray = ImageHelper.createMultiImage(Property, includeSignature);
		// Only the first Uri from createMultiImage is shared, and its file path is passed rather
		// than the Uri itself.
		Uri url = inmoCardArray.get(0);
		Instagram.share(Context, url.getPath().toString());
		TrackerHelper.TrackEvent("Property", "Share", "Instagram", 1);
	}
	
	@Override
	public void OnWriteFacebookPublishMessage() {
		ConfirmAlertDialog.OnConfirmListener = this;
		ConfirmAlertDialog.setTitle(R.string.Facebook_ConfirmPublishOperation);
		ConfirmAlertDialog.show();
	}

	@Override
	public void OnConfirm() {
		// Indeterminate progress dialog handed to PublishFacebook together with the message
		// details.
		ProgressDialog progress = ProgressDialog.show(Context, Context.getString(R.string.app_name),
				Context.getString(R.string.Facebook_Publishing), true);
		Publish.PublishFacebook(Property.Id, FacebookPublishMessageAlertDialog.Message, 
				FacebookPublishMessageAlertDialog.PublishToPageId, FacebookPublishMessageAlertDialog.PageAccessToken, progress);
	}
	

}
