package tct.agente_inmobiliario;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.provider.CalendarContract.Events;
import android.provider.ContactsContract.Contacts;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.*;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import tct.agente_inmobiliario.activities.*;
import tct.agente_inmobiliario.adapters.HomeTabsPagerAdapter;
import tct.agente_inmobiliario.data.PropertyRepository_;
import tct.agente_inmobiliario.model.Property;
import tct.agente_inmobiliario.view.controls.*;

public class PropertiesTest extends AppTest {

    static Property add(String operationType, String propertyType, String address) {
        Property p = new Property();
        p.OperationType = operationType;
        p.PropertyType = propertyType;
        p.Address = address;
        p.IsActive = true;
        db().Create(p);
        return p;
    }

    static PropertyRepository_ db() {
        return PropertyRepository_.getInstance_(getApplication());
    }

    static void select(AlertDialog dialog, int spinner, String item) {
        Spinner s = dialog.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++)
            if (item.equals(s.getItemAtPosition(i)))
                s.setSelection(i);
        idleMainLooper();
    }

    static void ok(AlertDialog dialog) {
        idleMainLooper();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainLooper();
    }

    static ListView tab(Activity home, int i) {
        ViewPager pager = home.findViewById(R.id.activity_home_pager);
        pager.setCurrentItem(i);
        idleMainLooper();
        return ((HomeTabsPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.fragment_home_tab_properties_list_view);
    }

    static String tabs(Activity home) {
        return Start.describe(home).replaceAll("Drawer:[^$]*", "");
    }

    @Test
    public void createFromTheFloatingButtonOpensItsSectionsAndListsItInItsTab() {
        Activity home = Start.launch();
        home.findViewById(R.id.activity_home_create_property_floating_button).performClick();
        AlertDialog dialog = (AlertDialog) getLatestDialog();
        idleMainLooper();
        select(dialog, R.id.view_dialog_create_operation_type_spinner, "Venta");
        select(dialog, R.id.view_dialog_create_property_type_spinner, "Local");
        ((EditText) dialog.findViewById(R.id.view_dialog_create_address_edit_text).findViewById(R.id.EditText_EditText)).setText("Mitre 100");
        ok(dialog);

        Intent next = shadowOf(home).getNextStartedActivity();
        Activity sections = open(next);
        sections.onBackPressed();
        shadowOf(home).receiveResult(next, shadowOf(sections).getResultCode(), shadowOf(sections).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertEquals(1, ((ViewPager) home.findViewById(R.id.activity_home_pager)).getCurrentItem());
        assertEquals("Title: Agente Inmobiliario\nTab Alquiler:\nTab Venta:\n  Local |\n  Mitre 100 |\n", tabs(home));
    }

    @Test
    public void searchFiltersEveryTabByAddressAndCollapsingShowsAll() {
        add("Alquiler", "Casa", "Belgrano 1");
        add("Alquiler Temporal", "Quinta", "Sarmiento 2");
        add("Venta", "Casa", "Roca 3");
        Activity home = Start.launch();
        String all = Start.describe(home);
        MenuItem search = shadowOf(home).getOptionsMenu().findItem(R.id.menu_home_search);
        search.expandActionView();
        ((EditText) search.getActionView().findViewById(R.id.search_autocomplete_edit_text)).setText("armi");
        assertEquals("Title: Agente Inmobiliario\nTab Alquiler:\nTab Alq Temp:\n  Quinta |\n  Sarmiento 2 | 0 dormitorios |\nTab Venta:\n", tabs(home));
        search.collapseActionView();
        assertEquals(all, Start.describe(home));
        assertTrue(all, all.contains("Roca 3"));
    }

    @Test
    public void sectionsOfTheTypesOpenTheirScreensAndEachControlSaves() {
        Property p = add("Alquiler", "Departamento", "Mitre 100");
        Activity sections = open(PropertySectionsActivity_.intent(getApplication()).PropertyId(p.Id).get());
        ListView list = sections.findViewById(R.id.PropertySectionsActivity_SectionsListView);
        assertEquals("  General |\n  Ambientes |\n  Ficha Técnica |\n  Servicios |\n  Requisitos |\n  Costos |\n  Otros |\n"
                + "  Fotos |\n  Propietario |\n  Clientes Interesados |\n", Start.rows(list));
        String opened = "";
        for (int i = 5; i < list.getCount(); i++) {
            list.performItemClick(null, i, i);
            opened += shadowOf(sections).getNextStartedActivity().getComponent().getShortClassName().replace(".activities.", " ");
        }
        assertEquals(" CostsActivity_ PropertySectionActivity_ ImageGalleryActivity_ PropertyOwnerActivity_ InterestedClientActivity_View_", opened);
        InmoApp_RadioGroup unset = InmoApp_RadioGroup_.build(sections);
        unset.setHint("Dormitorios");
        unset.setItemsArrayId("arrayBedrooms");
        unset.performClick();
        shadowOf((AlertDialog) getLatestDialog()).clickOnItem(2);
        assertEquals("2", unset.getValue());

        list.performItemClick(null, 0, 0);
        ViewGroup general = open(shadowOf(sections).getNextStartedActivity()).findViewById(R.id.PropertySectionsActivity_LinearLayout);
        assertEquals("Operación - Tipo de Propiedad | Alquiler - Departamento | Dirección: | Mitre 100 | Moneda: $ | Precio: | Expensas: | Impuestos: | ", Start.texts(general));
        ((EditText) general.getChildAt(3).findViewById(R.id.EditText_EditText)).setText("1000");
        general.getChildAt(2).performClick();
        shadowOf((AlertDialog) getLatestDialog()).clickOnItem(1);
        general.getChildAt(0).performClick();
        AlertDialog types = (AlertDialog) getLatestDialog();
        idleMainLooper();
        select(types, R.id.view_dialog_select_operation_property_type_operation_type_spinner, "Venta");
        select(types, R.id.view_dialog_select_operation_property_type_property_type_spinner, "Oficina");
        ok(types);
        list.performItemClick(null, 3, 3);
        ViewGroup services = open(shadowOf(sections).getNextStartedActivity()).findViewById(R.id.PropertySectionsActivity_LinearLayout);
        services.getChildAt(0).findViewById(R.id.SwitchOnOff_Switch).performClick();

        Property saved = db().Find(p.Id);
        assertEquals("1000 U$S Venta Oficina true", saved.Price + " " + saved.Currency + " " + saved.OperationType + " " + saved.PropertyType + " " + saved.Water);
    }

    @Test
    public void theOwnerPickerStoresThePickedContact() {
        long id = contacts.add("Ana Paz", "341555", null);
        Property p = add("Venta", "Casa", "Mitre 100");
        ResolveInfo contactsApp = new ResolveInfo();
        contactsApp.activityInfo = new ActivityInfo();
        contactsApp.activityInfo.packageName = contactsApp.activityInfo.name = "contacts";
        shadowOf(getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI), contactsApp);
        ActivityController<PropertyOwnerActivity_> owner = Robolectric.buildActivity(PropertyOwnerActivity_.class,
                PropertyOwnerActivity_.intent(getApplication()).PropertyId(p.Id).get()).setup();

        owner.get().findViewById(R.id.activity_property_owner_contact_picker).performClick();
        shadowOf(owner.get()).receiveResult(shadowOf(owner.get()).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(Contacts.CONTENT_URI, "" + id)));
        owner.pause();
        Property saved = db().Find(p.Id);
        assertEquals(id + " Ana Paz", saved.OwnerId + " " + saved.Owner);
    }

    @Test
    public void thePropertyMenuBooksAnAppointmentAndDeletesAsTheLongPressMenuDoes() {
        Property sale = add("Venta", "Casa", "Mitre 100");
        Property temp = add("Alquiler Temporal", "Casa", "Roca 5");
        Activity home = Start.launch();
        tab(home, 2).performItemClick(null, 1, 1);
        Activity sections = open(shadowOf(home).getNextStartedActivity());
        shadowOf(sections).clickMenuItem(R.id.menu_property_calendar);
        Intent event = shadowOf(sections).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT + " " + Events.CONTENT_URI + " Agente Inmobiliario: Mitre 100",
                event.getAction() + " " + event.getData() + " " + event.getStringExtra(Events.TITLE));
        shadowOf(sections).clickMenuItem(R.id.menu_property_delete);
        ok((AlertDialog) getLatestDialog());
        assertTrue(sections.isFinishing());
        assertFalse(db().Find(sale.Id).IsActive);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertEquals("", Start.rows(tab(home, 2)));

        ListView tempTab = tab(home, 1);
        tempTab.getOnItemLongClickListener().onItemLongClick(tempTab, null, 1, 1);
        idleMainLooper();
        ((ListView) ((DialogFragment) home.getFragmentManager().findFragmentByTag("fragment_property_longclick_menu")).getView()).performItemClick(null, 3, 3);
        ok((AlertDialog) getLatestDialog());
        assertFalse(db().Find(temp.Id).IsActive);
        assertEquals("Title: Agente Inmobiliario\nTab Alquiler:\nTab Venta:\n", tabs(home));
    }
}
