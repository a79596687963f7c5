/*
 * Robolectric tests for interested clients, covering several flows: the drawer entry and its menu,
 * the add and edit form with its contact picker, and the rule against reusing a contact. They also
 * cover the grouped client list, dismissed phone numbers, the notification raised for a ringing
 * call, and the first-run step that turns number-only clients into phone contacts. Static helpers
 * press list rows, menu options and dialog buttons, idling the main looper after each step so
 * posted dialogs and fragments exist before the next lookup. saved() flattens a stored client into
 * one string, so each check of the repository is a single assertion.
 */
package tct.agente_inmobiliario;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tct.agente_inmobiliario.R.id.*;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.Contacts;
import android.telephony.TelephonyManager;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.text.SimpleDateFormat;
import java.util.*;

import tct.agente_inmobiliario.activities.*;
import tct.agente_inmobiliario.common.PhoneContactHelper_;
import tct.agente_inmobiliario.data.*;
import tct.agente_inmobiliario.model.InterestedClient;

public class InterestedClientsTest extends AppTest {
    /**
     * The application context and the client repository singleton; tests create clients through it
     * and read back what the screens saved.
     */
    final Context ctx = RuntimeEnvironment.getApplication();
    final InterestedClientRepository_ clients = InterestedClientRepository_.getInstance_(ctx);
    /**
     * The contact picker control of the add and edit form, used by pick() and as the anchor for
     * reading the form's texts.
     */
    static final int PICKER = activity_interested_client_add_edit_contact_picker;

    InterestedClientActivity_Add_Edit_.IntentBuilder_ form(String action) {
        return InterestedClientActivity_Add_Edit_.intent(ctx).Action(action);
    }

    /**
     * With hold set, the long-click listener is called directly; otherwise performItemClick is
     * used. Either way the looper is idled so a menu or dialog opened by the press is ready. The
     * view must be an AdapterView, or the cast fails.
     */
    static void click(View list, int position, boolean hold) {
        AdapterView<?> l = (AdapterView<?>) list;
        if (hold) l.getOnItemLongClickListener().onItemLongClick(l, null, position, position);
        else l.performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Finds the DialogFragment by its tag and clicks the option at the given index in its root
     * view, which click() treats as a list.
     */
    static void option(Activity a, String menu, int option) {
        ShadowLooper.idleMainLooper();
        click(((DialogFragment) a.getFragmentManager().findFragmentByTag(menu)).getView(), option, false);
    }

    // Long press on the picker, "pick", and the Contacts app answers with the contact.
    static void pick(Activity a, long contact) {
        // Registers an app for ACTION_PICK on Contacts so the package manager resolves the pick
        // intent. The result then hands back the contact as Contacts.CONTENT_URI followed by its
        // id.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "contacts";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI), app);
        a.findViewById(PICKER).performLongClick();
        option(a, "fragment_contact_picker_longclick_menu", 0);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse(Contacts.CONTENT_URI + "/" + contact)));
    }

    static AlertDialog dialog() {
        // Idles first, so a dialog shown from posted work is already the latest one.
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void ok() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void chooseType(Activity a, int property) {
        // Sets only the property-type spinner, by index; in these tests index 0 saves Casa and
        // index 5 hides the bedrooms group.
        a.findViewById(activity_interested_client_add_edit_select_op_type_prop_type).performClick();
        ((Spinner) dialog().findViewById(view_dialog_select_operation_property_type_property_type_spinner)).setSelection(property);
        ok();
    }

    static String bedrooms(Activity a, int choice) {
        // Opens the bedrooms dialog, clicks the item at the choice index and returns all of the
        // dialog's items joined by commas; with items "1,2,3,4,5", choice 2 saves "3".
        a.findViewById(activity_interested_client_add_edit_bedrooms_radio_group).performClick();
        shadowOf(dialog()).clickOnItem(choice);
        return String.join(",", shadowOf(dialog()).getItems());
    }

    /**
     * The text field sits inside the compound control, under the EditText_EditText id.
     */
    static void type(Activity a, int control, String text) {
        ((EditText) a.findViewById(control).findViewById(EditText_EditText)).setText(text);
    }

    void client(Object contactId, String number, String propertyType, String bedrooms) {
        InterestedClient c = new InterestedClient();
        // A null contact id stays null; any other value is stored in its string form, so
        // client(ana, ...) stores the id that contacts.add returned.
        c.ContactId = contactId == null ? null : "" + contactId;
        c.ContactPhoneNumber = number;
        c.OperationType = "Venta";
        c.PropertyType = propertyType;
        c.Bedrooms = bedrooms;
        clients.Create(c);
    }

    String saved(int i) {
        // Joins the fields with spaces, writing null fields as "null" and empty ones as nothing
        // between two spaces. Today's date in dd/MM/yyyy is replaced by "today"; for example, the
        // first client saved in the add test reads as Ana's id followed by "null Alquiler Casa 3
        // Patio today".
        InterestedClient c = clients.All().get(i);
        return String.join(" ", c.ContactId, c.ContactPhoneNumber, c.OperationType, c.PropertyType, c.Bedrooms,
                c.AditionalInformation, c.CreatedOnDate).replace(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), "today");
    }

    @Test
    public void drawerEntryOpensTheMenuWhoseEntriesOpenTheirScreens() throws Exception {
        Activity home = Start.launch();
        // Drawer row 0 opens the client menu. Each of its first three rows starts one screen,
        // recorded as the class name after "Activity_" plus its Action extra, which is null where
        // none is set.
        click(home.findViewById(activity_home_navigation_menu), 0, false);
        Activity menu = open(shadowOf(home).getNextStartedActivity());
        ListView list = menu.findViewById(activity_interested_client_menu_list);
        String opened = Start.rows(list);
        for (int i = 0; i < 3; i++) {
            click(list, i, false);
            Intent intent = shadowOf(menu).getNextStartedActivity();
            opened += intent.getComponent().getClassName().replaceAll(".*Activity_", "") + " " + intent.getStringExtra("Action") + "\n";
        }
        assertEquals("  Agregar cliente interesado |\n  Ver clientes interesados |\n  Ver teléfonos descartados |\n"
                + "Add_Edit_ new\nView_ null\nDismiss_ null\n", opened);
    }

    @Test
    public void addTakesThePickedContactTypeBedroomsAndNotesAndSavesOnBack() throws Exception {
        // Picks Ana, then chooses property type 5, which hides the bedrooms choice, then type 0,
        // which shows it again with five options.
        long ana = contacts.add("Ana", "1155550001", null);
        Activity add = open(form("new").get());
        pick(add, ana);
        chooseType(add, 5);
        assertEquals(View.GONE, add.findViewById(activity_interested_client_add_edit_bedrooms_radio_group).getVisibility());
        chooseType(add, 0);
        assertEquals("1,2,3,4,5", bedrooms(add, 2));
        type(add, activity_interested_client_add_edit_aditional_information_edit_text, "Patio");
        // Going back saves the client without a prompt and starts the DoLocalDbBackup service.
        add.onBackPressed();
        assertEquals(ana + " null Alquiler Casa 3 Patio today", saved(0));
        assertEquals("DoLocalDbBackup", shadowOf((Application) ctx).getNextStartedService().getAction());
    }

    @Test
    public void aContactAlreadyUsedIsRefused() throws Exception {
        long ana = contacts.add("Ana", "1155550001", null), beto = contacts.add("Beto", "1155550002", null);
        // Ana and Beto are already clients, stored as ids 1 and 2.
        client(ana, null, "Local", null);
        client(beto, null, "Local", null);
        // A new form opened with Ana's id, on going back, lists the missing data (the contact
        // already in use and the bedrooms) and asks whether to leave; confirming exits without
        // saving.
        Activity add = open(form("new_with_contact_id").ContactId("" + ana).get());
        add.onBackPressed();
        assertEquals("Faltan datos (Contacto ya existente, Dormitorios). ¿Salir sin guardar?", shadowOf(dialog()).getMessage());
        ok();
        // Editing client 1 and picking Beto is refused with a toast; after going back, client 1
        // still holds Ana and only two clients exist.
        Activity edit = open(form("edit").InterestedClientId(1).get());
        pick(edit, beto);
        assertEquals("El contacto elegido ya es un cliente interesado", ShadowToast.getTextOfLatestToast());
        edit.onBackPressed();
        assertEquals("true 2 " + ana, add.isFinishing() + " " + clients.All().size() + " " + clients.Find(1).ContactId);
        // Saving a client whose number has no phone contact adds no contact: the next one is the third.
        client(null, "1155550009", "Local", null);
        open(form("edit").InterestedClientId(3).get()).onBackPressed();
        assertEquals(3, contacts.add("Carla", null, null));
    }

    @Test
    public void viewGroupsClientsDropsThoseWithoutContactOpensEditsAndDeletes() throws Exception {
        // Three clients: Ana by contact, one known only by Beto's number, and one whose contact 99
        // does not exist.
        long ana = contacts.add("Ana", "1155550001", null);
        contacts.add("Beto", "1155550002", null);
        client(ana, null, "Casa", "3");
        client(null, "1155550002", "Local", null);
        client(99, null, "Casa", "3");
        // A Venta Casa property created with "3" as its last argument. Filtered by its id, the
        // list shows only Ana's group, with a count of one property.
        PropertyRepository_.getInstance_(ctx).Create("Calle 1", "Venta", "Casa", "3");
        String ana3 = "  Venta - Casa |\n  Ana | 3 dormitorios | (1 propiedad) |\n";
        Activity view = open(InterestedClientActivity_View_.intent(ctx).PropertyId(1).get());
        int id = InterestedClientActivity_InterestedClientsListView;
        assertEquals(ana3, Start.rows(view.findViewById(id)));
        // Without a property id, every client is listed under an operation-type header. The client
        // with the missing contact is removed from the repository as well, leaving 2.
        view = open(InterestedClientActivity_View_.intent(ctx).get());
        ListView list = view.findViewById(id);
        assertEquals(ana3 + "  Venta - Local |\n  Beto | (Sin propiedades) |\n", Start.rows(list));
        assertEquals(2, clients.All().size());
        // Rows mix headers and clients: 0 is Venta - Casa, 1 is Ana, 2 is Venta - Local and 3 is
        // Beto; tapping row 1 opens Ana's contact.
        click(list, 1, false);
        assertEquals(ContentUris.withAppendedId(Contacts.CONTENT_URI, ana), shadowOf(view).getNextStartedActivity().getData());

        // Option 0 of the long-press menu opens the edit form with the stored values. Bedroom
        // choice 2 saves "2" here, with empty additional information and the null date that
        // client() left.
        click(list, 1, true);
        option(view, "fragment_interested_client_longclick_menu", 0);
        Activity edit = open(shadowOf(view).getNextStartedActivity());
        assertEquals("Contacto: Ana | Nombre: | Teléfono: | Mail: | Operación - Tipo de propiedad | Venta - Casa | Dormitorios: 3 | "
                + "Información adicional: |", Start.texts((View) edit.findViewById(PICKER).getParent()).trim());
        bedrooms(edit, 2);
        edit.onBackPressed();
        assertEquals(ana + " null Venta Casa 2  null", saved(0));

        // Option 1 on Beto's row asks before deleting; afterwards one header row and one client
        // row remain.
        click(list, 3, true);
        option(view, "fragment_interested_client_longclick_menu", 1);
        assertEquals("¿Eliminar el cliente interesado?", shadowOf(dialog()).getTitle());
        ok();
        assertEquals(1, list.getAdapter().getCount() - 1);
        // With the repository empty, the list screen only shows a toast saying there are no
        // clients.
        clients.Clear();
        open(InterestedClientActivity_View_.intent(ctx).get());
        assertEquals("No hay clientes interesados", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dismissAlwaysAsksThenListsTheNumberByNameAndLongPressDeletes() throws Exception {
        contacts.add("Ana", "1155550001", null);
        // The confirmation title uses the contact name found for the number; confirming stores the
        // number, and the list shows it by that name.
        Activity dismiss = open(InterestedClientActivity_Dismiss_.intent(ctx).Action("dismissAlways").ContactPhoneNumber("1155550001").get());
        assertEquals("¿Descartar siempre las llamadas de Ana?", shadowOf(dialog()).getTitle());
        ok();
        ListView list = dismiss.findViewById(activity_interested_client_dismiss_dismissed_phone_numbers_listview);
        assertEquals("  Ana |\n", Start.rows(list));
        // A long press asks whether to stop dismissing; confirming empties both the list and the
        // repository, checked together as a sum of zero.
        click(list, 0, true);
        assertEquals("¿Dejar de descartar a Ana?", shadowOf(dialog()).getTitle());
        ok();
        assertEquals(0, list.getAdapter().getCount() + DismissedPhoneNumberRepository_.getInstance_(ctx).All().size());
    }

    @Test
    public void aRingingNumberIsNotifiedItsActionsRedirectAndItsNumberBecomesAPhoneContact() throws Exception {
        // A ringing broadcast carrying an incoming number posts a notification titled with that
        // number.
        ShadowNotificationManager notifications = shadowOf(ctx.getSystemService(NotificationManager.class));
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE,
                TelephonyManager.EXTRA_STATE_RINGING).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "1155550003");
        ctx.sendBroadcast(ringing);
        ShadowLooper.idleMainLooper();
        Notification posted = notifications.getAllNotifications().get(0);
        String opened = shadowOf(posted).getContentTitle() + "\n";
        Intent[] next = new Intent[2];
        // Each action's pending intent opens an activity that itself starts the next screen:
        // action 0 starts the add form with the number, and action 1 starts the dismiss screen.
        for (int i = 0; i < 2; i++) {
            next[i] = shadowOf(open(shadowOf(posted.actions[i].actionIntent).getSavedIntent())).getNextStartedActivity();
            opened += posted.actions[i].title + ": " + next[i].getComponent().getClassName().replaceAll(".*Activity_", "")
                    + " " + next[i].getStringExtra("Action") + "\n";
        }
        assertEquals("1155550003\nAgregar: Add_Edit_ new_with_contact_phone_number\nDescartar siempre: Dismiss_ dismissAlways\n", opened);
        // Filling in a name and bedrooms and going back saves a number-only client. It also adds a
        // phone contact named Beto for that number and removes the notification.
        Activity form = open(next[0]);
        type(form, activity_interested_client_add_edit_contact_name_edit_text, "Beto");
        bedrooms(form, 1);
        form.onBackPressed();
        assertEquals("null 1155550003 Alquiler Departamento 1  today", saved(0));
        assertEquals("Beto", PhoneContactHelper_.getInstance_(ctx).tryGetContactName("1155550003"));
        assertEquals(0, notifications.size());
    }

    @Test
    public void firstUseAddsAPhoneContactForEachClientKnownOnlyByNumber() throws Exception {
        // A client stored with a name and number but no contact id, before the first-run step has
        // run.
        clients.Create("Carla", "1155550004", "Casa", "Venta", "2");
        // The app starts anew after an install: no beans yet, no first-run mark.
        dropSingletons();
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().clear().commit();
        Start.launch();
        // Launching runs the first-use step, which creates a phone contact named Carla for that
        // number.
        assertEquals("Carla", PhoneContactHelper_.getInstance_(ctx).tryGetContactName("1155550004"));
    }
}
