/*
 * Shows interested clients grouped under "operation type - property type" section headers in a
 * pinned-section list, and rebuilds that list on every resume and after each delete.
 * LoadInterestedClients fetches either all clients or only those for the current PropertyId. It
 * deletes from the repository any client whose phone contact can no longer be found, buckets the
 * rest into the shared InterestedClientCategoryList, and hands the flattened result to the
 * adapter. A tap opens the phone's quick-contact card or falls back to a phone call. A long press
 * opens a menu dialog whose delete callback triggers a reload.
 */
package tct.agente_inmobiliario.activities;

import android.net.Uri;
import android.provider.ContactsContract.QuickContact;
import android.util.Log;
import android.widget.Toast;

import com.hb.views.PinnedSectionListView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.Trace;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.adapters.InterestedClientAdapter;
import tct.agente_inmobiliario.adapters.model.Category;
import tct.agente_inmobiliario.adapters.model.CategoryItem;
import tct.agente_inmobiliario.adapters.model.InterestedClientCategoryList;
import tct.agente_inmobiliario.common.PhoneContactHelper;
import tct.agente_inmobiliario.model.InterestedClient;
import tct.agente_inmobiliario.view.dialogs.DeleteInterestedClientAlertDialog;
import tct.agente_inmobiliario.view.dialogs.InterestedClientListLongClickMenuAlertDialog;

@EActivity(R.layout.activity_interested_client)
public class InterestedClientActivity_View extends BaseActivity implements
		DeleteInterestedClientAlertDialog.OnDeleteInterestedClientListener {

	@ViewById
	PinnedSectionListView InterestedClientActivity_InterestedClientsListView;

	@Bean
	InterestedClientAdapter InterestedClientAdapter;

	@Bean
	InterestedClientListLongClickMenuAlertDialog InterestedClientListLongClickMenuAlertDialog;

	@Bean
	InterestedClientCategoryList InterestedClientCategoryList;

	@Bean
	PhoneContactHelper PhoneContactHelper;

	@AfterViews
	void afterViews() {
	}

	@Trace(level = Log.INFO, tag = "Trace - InterestedClientActivity_View")
	void LoadInterestedClients() {
		// The category list is a bean kept between reloads, so it must be emptied first or every
		// resume would add the same clients again.
		InterestedClientCategoryList.clear();

		List<InterestedClient> interestedClients;

		// A PropertyId of null or 0 means there is no property in context, so every stored client
		// is listed.
		if (PropertyId == null || PropertyId == 0)
			interestedClients = InterestedClientRepository.All();
		else
			interestedClients = InterestedClientRepository
					.GetInterestedClientForProperty(PropertyRepository
							.Find(PropertyId));

		// An empty result only shows a toast; the adapter still receives the empty category list
		// below, so rows from an earlier load are replaced.
		if (interestedClients.size() == 0) {
			if (PropertyId == null || PropertyId == 0)
				Toast.makeText(
						this,
						R.string.InterestedClientActivity_NoInterestedClients_Message,
						Toast.LENGTH_SHORT)
						.show();
			else
				Toast.makeText(
						this,
						R.string.InterestedClientActivity_NoInterestedClientsForThisProperty_Message,
						Toast.LENGTH_SHORT)
						.show();
		} else {
			for (InterestedClient interestedClient : interestedClients) {
				boolean existsContactByPhoneNumber = PhoneContactHelper
						.existsContactByPhoneNumber(interestedClient.ContactPhoneNumber);
				boolean existsContactByContactId = PhoneContactHelper
						.existsContactByContactId(interestedClient.ContactId);

				// A client is deleted only when it matches no phone contact by number or by
				// contact id; a match on either one keeps it.
				if (!existsContactByPhoneNumber && !existsContactByContactId) {
					InterestedClientRepository
							.Delete(interestedClient.IdInterestedClient);
					continue;
				}

				// Clients with the same OperationType and PropertyType share one header, e.g.
				// values "A" and "B" give the section "A - B".
				String categoryName = String.format("%s - %s",
						interestedClient.OperationType,
						interestedClient.PropertyType);

				// The first client of each combination creates the section; later ones reuse it
				// through getCategory.
				if (!InterestedClientCategoryList
						.categoryExists(categoryName))
					InterestedClientCategoryList.createCategory(categoryName);

				Category<InterestedClient> cat = InterestedClientCategoryList
						.getCategory(categoryName);
				cat.Items.add(interestedClient);
			}
		}

		InterestedClientAdapter.items = InterestedClientCategoryList
				.toCategoryItemList();

		TrackerHelper.TrackEvent("InterestedClient", "Load", "",
				InterestedClientAdapter.items.size());

		// The last visible position is read before setAdapter resets the list, so the scroll spot
		// can be restored approximately, e.g. last visible row 20 selects row 13.
		Integer lastVisiblePosition = InterestedClientActivity_InterestedClientsListView
				.getLastVisiblePosition();

		InterestedClientActivity_InterestedClientsListView
				.setAdapter(InterestedClientAdapter);

		InterestedClientActivity_InterestedClientsListView
				.setSelection(lastVisiblePosition - 7);
	}

	@ItemLongClick(R.id.InterestedClientActivity_InterestedClientsListView)
	void sectionListItemLongClick(CategoryItem<InterestedClient> categoryItem) {
		// The dialog is a shared bean, so the selected client and the listener must be set before
		// each show.
		InterestedClientListLongClickMenuAlertDialog.InterestedClient = categoryItem.Item;
		InterestedClientListLongClickMenuAlertDialog.OnDeleteInterestedClientListener = this;
		InterestedClientListLongClickMenuAlertDialog.show(getFragmentManager(),
				"fragment_interested_client_longclick_menu");
	}

	@ItemClick(R.id.InterestedClientActivity_InterestedClientsListView)
	void sectionListItemClick(CategoryItem<InterestedClient> categoryItem) {
		// Looks the contact up by its id and phone number; null means no matching phone contact
		// was found.
		Uri tryGetContactUri = PhoneContactHelper.tryGetContactUri(
				categoryItem.Item.ContactId,
				categoryItem.Item.ContactPhoneNumber);

		if (tryGetContactUri != null) {
			QuickContact.showQuickContact(this,
					InterestedClientActivity_InterestedClientsListView,
					tryGetContactUri, QuickContact.MODE_MEDIUM, null);
		} else {
			// Without a contact card, a call is placed only if a number is stored; otherwise the
			// tap does nothing.
			if (categoryItem.Item.ContactPhoneNumber != null)
				startActivity(_IntentHelper
						.PhoneCall(categoryItem.Item.ContactPhoneNumber));
		}
	}

	@Override
	public void OnDeleteInterestedClient() {	
		// Reloading removes the deleted client's row and drops its section if it was the last one.
		LoadInterestedClients();
	}

	@Override
	@Trace(level = Log.INFO, tag = "Trace - InterestedClientActivity_View")
	public void onResume() {
		super.onResume();

		// Reloading on each resume picks up changes made on other screens and prunes clients whose
		// contacts were removed meanwhile.
		LoadInterestedClients();
	}

	@Override
	public void onRestart() {
		super.onRestart();

	}
}
