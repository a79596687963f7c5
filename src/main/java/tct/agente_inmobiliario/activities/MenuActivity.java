/*
 * Supplies a property's options menu to its subclasses: sharing through WhatsApp or other apps,
 * creating a calendar appointment, deleting the property, and attaching photos from the camera or
 * the gallery. Each action looks up the property by the inherited PropertyId. The photo actions
 * start activities for a result with request codes 3 (camera), 6 (multi-pick before KitKat) and 2
 * (gallery). The matching handlers attach the image paths, save the property, and call
 * OnTakeImages or OnPickImages, which finish this activity unless a subclass overrides them.
 * takePicFile carries the camera's output path across the round trip.
 */
package tct.agente_inmobiliario.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.ImageHelper;
import tct.agente_inmobiliario.common.IntentHelper;
import tct.agente_inmobiliario.common.LogHelper;
import tct.agente_inmobiliario.common.PickImagesUtils;
import tct.agente_inmobiliario.common.Publish;
import tct.agente_inmobiliario.common.Share;
import tct.agente_inmobiliario.model.Property;
import tct.agente_inmobiliario.takepic.TakeImagesUtils;
import tct.agente_inmobiliario.takepic.TakePictureHelper;
import tct.agente_inmobiliario.view.dialogs.ConfirmAlertDialog;
import tct.agente_inmobiliario.view.dialogs.DeletePropertyAlertDialog;
import tct.agente_inmobiliario.view.dialogs.FacebookPublishMessageAlertDialog;

@EActivity
@OptionsMenu(R.menu.menu_property)
public class MenuActivity extends BaseActivity implements
		DeletePropertyAlertDialog.OnDeletePropertyListener,
		PickImagesUtils.OnPickImagesListener,
		TakeImagesUtils.OnTakeImagesListener {

	/**
	 * Absolute path of the file the camera writes to; onTakePic reads it back because that handler
	 * does not use the result intent.
	 */
	protected String takePicFile;

	@Bean
	ConfirmAlertDialog ConfirmAlertDialog;

	@Bean
	protected DeletePropertyAlertDialog DeletePropertyAlertDialog;

	@Bean
	Share Share;

	@Bean
	TakePictureHelper TakePictureHelper;

	@Bean
	IntentHelper _IntentHelper;

	@Bean
	ImageHelper ImageHelper;

	@Bean
	FacebookPublishMessageAlertDialog FacebookPublishMessageAlertDialog;

	@Bean
	Publish Publish;

	@OptionsItem(R.id.menu_property_whatsapp)
	void menuShareWhatsApp() {
		// The Share bean is reused, so SimulateCalcs and the property are reset before every
		// share.
		Share.SimulateCalcs = false;
		Share.Property = PropertyRepository.Find(PropertyId);
		Share.WhatsApp();
	}

	@OptionsItem(R.id.menu_property_share_other)
	void menuShareOther() {
		Share.SimulateCalcs = false;
		Share.Property = PropertyRepository.Find(PropertyId);
		Share.Other();
	}

	@OptionsItem(R.id.menu_property_calendar)
	void menuCalendar() {
		String title = String.format("%s: %s", getString(R.string.app_name),
				PropertyRepository.Find(PropertyId).Address);

		startActivity(_IntentHelper.CreateAppointment(title));
	}

	@OptionsItem(R.id.menu_property_take_pic)
	void menuTakePic() {
		// The file is prepared before the camera is launched so that its URI can be passed as the
		// output target.
		File makePhotoFile = TakePictureHelper.PreparePictureFile();
		takePicFile = makePhotoFile.getAbsolutePath();

		startActivityForResult(_IntentHelper.TakePicture(Uri
				.fromFile(makePhotoFile)), 3 /* TakePicture */);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The activity may be destroyed while the camera is in front, so the pending path is saved
		// under "takeImagePath", the key onRestoreInstanceState reads.
		outState.putString("takeImagePath", takePicFile);

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);

		takePicFile = savedInstanceState.getString("takeImagePath");
	}

	@OnActivityResult(3 /* TakePicture */)
	void onTakePic(int resultCode, Intent data) {
		// The photo is compressed, added to the gallery, then attached and saved. Any exception is
		// only logged, and the activity then stays open because OnTakeImages is not reached.
		if (resultCode == Activity.RESULT_OK) {
			try {
				ImageHelper.compressImage(takePicFile);
				ImageHelper.addPictureToGallery(takePicFile);

				List<String> images = new ArrayList<String>();
				images.add(takePicFile);

				Property property = PropertyRepository.Find(PropertyId);
				AddImagesToProperty(property, images);
				PropertyRepository.Update(property);

				OnTakeImages();
			} catch (Exception e) {
				LogHelper.e(e);
			}
		}
	}

	@OptionsItem(R.id.menu_property_choose_pics)
	void menuChoosePics() {
		// Below KitKat the custom multiple-pick action is used with request code 6; from KitKat
		// on, IntentHelper's gallery picker is used with code 2.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
			Intent i = new Intent("luminous.ACTION_MULTIPLE_PICK");
			startActivityForResult(i, 6);
		} else {
			// Get an image from Photos
			startActivityForResult(_IntentHelper.PickMultipleImagesFromGallery(), 2);
		}
	}

	@OnActivityResult(6)
	void onChoosePicsBeforeKitKat(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			try {
				// The pre-KitKat picker returns the chosen paths in the "all_path" string-array
				// extra.
				String[] imagesUri  = data.getStringArrayExtra("all_path");

				List<String> images = _IntentHelper.ProcessPickImagesResult(this,
						imagesUri);

				// A null result from ProcessPickImagesResult shows the Just_Owner_Pics message,
				// and nothing is attached or saved.
				if (images == null)
					Toast.makeText(this, R.string.Just_Owner_Pics, Toast.LENGTH_LONG).show();
				else {
					Property property = PropertyRepository.Find(PropertyId);
					AddImagesToProperty(property, images);
					PropertyRepository.Update(property);

					OnPickImages();
				}
			} catch (Exception e) {
				LogHelper.e(e);
			}
		}
	}
	
	@OnActivityResult(2)
	void onChoosePics(int resultCode, Intent data) {
		// This handler requires a result intent; a missing one is ignored just like a cancelled
		// pick.
		if (resultCode == Activity.RESULT_OK && data != null) {
			try {
				List<String> images = _IntentHelper.ProcessPickImagesResult(this,
						data);

				if (images == null)
					Toast.makeText(this, R.string.Just_Owner_Pics, Toast.LENGTH_LONG).show();
				else {
					Property property = PropertyRepository.Find(PropertyId);
					AddImagesToProperty(property, images);
					PropertyRepository.Update(property);

					OnPickImages();
				}
			} catch (Exception e) {
				LogHelper.e(e);
			}
		}
	}

	void AddImagesToProperty(Property property, List<String> imagesPath) {
		// addImages decides which message appears: true shows ImagesAddedToPropertyAndSetDefault,
		// false shows ImagesAddedToProperty. The image count picks the plural form, e.g. 1 image
		// versus 3.
		if (property.addImages(imagesPath))
			Toast.makeText(
					this,
					getResources()
							.getQuantityString(
									R.plurals.ImagesAddedToPropertyAndSetDefault,
									imagesPath.size()), Toast.LENGTH_SHORT)
					.show();

		else
			Toast.makeText(
					this,
					getResources().getQuantityString(
							R.plurals.ImagesAddedToProperty, imagesPath.size()),
					Toast.LENGTH_SHORT).show();
	}

	@OptionsItem(R.id.menu_property_delete)
	void menuDelete() {
		// Setting this activity as listener makes a confirmed deletion call OnDeleteProperty.
		DeletePropertyAlertDialog.OnDeletePropertyListener = this;
		DeletePropertyAlertDialog.Property = PropertyRepository
				.Find(PropertyId);
		DeletePropertyAlertDialog.show();
	}

	@Override
	public void OnDeleteProperty() {
		// The property no longer exists, so this screen is closed.
		this.finish();
	}

	@Override
	public void OnPickImages() {
		// By default, adding images closes this screen; PropertySectionActivity overrides this to
		// stay open.
		this.finish();
	}

	@Override
	public void OnTakeImages() {
		this.finish();
	}
}
