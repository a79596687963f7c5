/*
 * Robolectric tests for the sharing menus. They check what the share dialog offers from a property
 * screen, from a long-press on the home list and from the costs screen, and the intents each
 * option sends out. They also cover Facebook login tracking and the request-property dialog.
 * property saves a property with real JPEG files attached; longPress and share walk the home list,
 * its long-click dialog and the share dialog; pick clicks an option and returns the next started
 * activity or null. Steps idle the main looper because the dialog fragments appear only after
 * pending main-thread work runs.
 */
package tct.agente_inmobiliario;

import static android.content.Intent.EXTRA_STREAM;
import static android.content.Intent.EXTRA_TEXT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tct.agente_inmobiliario.activities.CostsActivity_;
import tct.agente_inmobiliario.activities.PropertySectionsActivity_;
import tct.agente_inmobiliario.activities.SettingsActivity_;
import tct.agente_inmobiliario.adapters.HomeTabsPagerAdapter;
import tct.agente_inmobiliario.common.InmoAppApplication;
import tct.agente_inmobiliario.common.InmoAppPrefs_;
import tct.agente_inmobiliario.data.PropertyRepository_;
import tct.agente_inmobiliario.model.Property;
import tct.agente_inmobiliario.view.controls.InmoApp_EditText;

public class SharingTest extends AppTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static String image(String name) throws Exception {
        // Writes an 8x8 JPEG at quality 90 into the files dir and returns its path, so code that
        // decodes or attaches the image gets a readable file. Reusing a name overwrites the
        // earlier file.
        File file = new File(app().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** A saved property with picture files added as the gallery adds them. */
    static Property property(String operation, String address, int images) throws Exception {
        PropertyRepository_ repository = PropertyRepository_.getInstance_(app());
        repository.Create(address, operation, "Departamento", "2");
        // The new property is read back using the count of all properties as its id, which assumes
        // ids in a fresh database match the row count.
        Property property = repository.Find(repository.All().size());
        List<String> paths = new ArrayList<>();
        // Names join the operation and the index, for example "Venta0.jpg" and "Venta1.jpg" for
        // two images.
        for (int i = 0; i < images; i++) paths.add(image(operation + i + ".jpg"));
        property.addImages(paths);
        // The property is read again, so the returned copy carries what the repository stored
        // after addImages.
        return repository.Find(property.Id);
    }

    /** Home, long-press on the first property of the first tab, then the entry. */
    static Activity longPress(int entry) {
        Activity home = Start.launch();
        ViewPager pager = home.findViewById(R.id.activity_home_pager);
        ListView rows = ((HomeTabsPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.fragment_home_tab_properties_list_view);
        // Position and id 1 are passed straight to the long-click listener, with a null row view.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
        // Idling lets the long-click menu fragment show its dialog; the entry is then clicked in
        // that dialog's option list.
        ShadowLooper.idleMainLooper();
        ((DialogFragment) home.getFragmentManager().findFragmentByTag("fragment_property_longclick_menu")).getDialog()
                .<ListView>findViewById(R.id.FragmentPropertyLongclickMenu_OptionsList).performItemClick(null, entry, entry);
        return home;
    }

    /** The options of the share dialog open on the screen, after clicking menuItem if not 0. */
    static ListView share(Activity screen, int menuItem) {
        // A menuItem of 0 means the share dialog is already open from an earlier step, such as
        // longPress having picked a share entry.
        if (menuItem != 0) shadowOf(screen).clickMenuItem(menuItem);
        ShadowLooper.idleMainLooper();
        // If the dialog was never shown, findFragmentByTag gives null and this call fails.
        return ((DialogFragment) screen.getFragmentManager().findFragmentByTag("fragment_share_whatsapp_menu"))
                .getDialog().findViewById(R.id.ShareDialog_OptionsList);
    }

    static String labels(AdapterView<?> view) {
        StringBuilder out = new StringBuilder();
        // Joins the toString of every adapter item with "|", for example
        // "Facebook|Mail|Instagram".
        for (int i = 0; i < view.getCount(); i++) out.append(i == 0 ? "" : "|").append(view.getItemAtPosition(i));
        return out.toString();
    }

    /** Picks an option; gives the intent that left the app, if any. */
    static Intent pick(ListView options, int option) {
        options.performItemClick(null, option, option);
        ShadowLooper.idleMainLooper();
        // Reads the application's queue of started activities. Null means the option started
        // nothing, as when it only shows a toast.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void whatsAppOffersTheOperationsOptionsAndSendsCardTextImagesAndCosts() throws Exception {
        // The texts that carry a signature end with this Agent name.
        new InmoAppPrefs_(app()).edit().Agent().put("Ana").apply();
        // The rent is the only property on the first tab, which StartTest shows as Alquiler, so
        // longPress reaches it.
        Property sale = property("Venta", "Calle 1", 2);
        Property rent = property("Alquiler", "Calle 2", 0);

        Activity screen = propertyScreen(sale);
        // From the sale's screen there are three options. Option 0 is then picked in the dialog
        // that is still open.
        assertEquals("Tarjeta con imágenes|Información|Fotos", labels(share(screen, R.id.menu_property_whatsapp)));
        Intent card = pick(share(screen, 0), 0);
        assertEquals("com.whatsapp", card.getPackage());
        assertEquals("*Venta - Departamento*\nCalle 1\n2 dormitorios", card.getStringExtra(EXTRA_TEXT));
        // The card's stream extra names a generated file that must exist.
        assertTrue(new File(card.getParcelableExtra(EXTRA_STREAM).toString()).exists());
        String text = pick(share(screen, R.id.menu_property_whatsapp), 1).getStringExtra(EXTRA_TEXT);
        // The information text opens with bold operation, type and address, and ends with the
        // agent's name.
        assertTrue(text, text.startsWith("*Venta - Departamento* \n*Calle 1*\n") && text.endsWith("\nAna\n"));
        Intent images = pick(share(screen, R.id.menu_property_whatsapp), 2);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, images.getAction());
        // Photos go out in one ACTION_SEND_MULTIPLE with the stored image paths, in order.
        assertEquals(sale.getImagesPaths().toString(), images.getParcelableArrayListExtra(EXTRA_STREAM).toString());

        ListView options = share(longPress(0), 0);
        // For the rent, the long-press share dialog lists a fourth option, Costos.
        assertEquals("Tarjeta con imágenes|Información|Fotos|Costos", labels(options));
        options.getRootView().findViewById(R.id.ShareDialog_IncludeSignatureCheckBox).performClick();
        // After the signature checkbox is clicked, the costs text is three bold lines with no
        // signature; "*2 dormitorios*" comes from the bedrooms value "2".
        assertEquals("*Alquiler - Departamento*\n*Calle 2*\n*2 dormitorios*", pick(options, 3).getStringExtra(EXTRA_TEXT));
        rent.Bedrooms = "Monoambiente";
        PropertyRepository_.getInstance_(app()).Update(rent);
        // A bedrooms value that is not a number appears bold as it is, in place of the dormitorios
        // line.
        assertTrue(pick(share(longPress(0), 0), 3).getStringExtra(EXTRA_TEXT).startsWith("*Alquiler - Departamento*\n*Calle 2*\n*Monoambiente*"));

        // The costs screen in simulation mode offers only Costos, and that text opens with the
        // rent operation.
        options = share(Robolectric.buildActivity(CostsActivity_.class,
                CostsActivity_.intent(app()).SimulateCalcs(true).get()).setup().get(), R.id.menu_property_whatsapp);
        assertEquals("Costos", labels(options));
        assertTrue(pick(options, 0).getStringExtra(EXTRA_TEXT).startsWith("*Alquiler - "));
    }

    static Activity propertyScreen(Property property) {
        return open(PropertySectionsActivity_.intent(app()).PropertyId(property.Id).get());
    }

    @Test
    public void otherSendsMailAndInstagramAndFacebookAsksForLogin() throws Exception {
        String logo = image("logo.jpg");
        // The logo is attached first on the mail, before the property's images.
        new InmoAppPrefs_(app()).edit().Agent().put("Ana").Logo().put(logo).apply();
        Property property = property("Alquiler", "Calle 1", 2);

        Activity screen = propertyScreen(property);
        assertEquals("Facebook|Mail|Instagram", labels(share(screen, R.id.menu_property_share_other)));
        // Option 1 is Mail: a multi-send whose subject is built from the address.
        Intent mail = pick(share(screen, 0), 1);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("Agente Inmobiliario: Calle 1", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(EXTRA_TEXT);
        assertTrue(text, text.startsWith("Esta propiedad puede ser de su interés:") && text.endsWith("\nAna\n"));
        List<String> files = property.getImagesPaths();
        files.add(0, logo);
        assertEquals("[file://" + String.join(", file://", files) + "]", mail.getParcelableArrayListExtra(EXTRA_STREAM).toString());

        // Without the Instagram package, picking it starts nothing and shows a toast.
        assertNull(pick(share(screen, R.id.menu_property_share_other), 2));
        assertEquals(app().getString(R.string.InstagramNotInstalled), ShadowToast.getTextOfLatestToast());
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        // Registers a package under that name in the shadow package manager, so the installed
        // check finds it.
        shadowOf(app().getPackageManager()).installPackage(instagram);
        // The started intent carries the real share intent in EXTRA_INTENT. That inner intent
        // targets the Instagram package and streams an existing file.
        Intent shared = pick(share(screen, R.id.menu_property_share_other), 2).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.instagram.android", shared.getPackage());
        assertTrue(new File(((Uri) shared.getParcelableExtra(EXTRA_STREAM)).getPath()).exists());

        // Long-press entry 1 reaches the options where 0 is Facebook. Without a login, that starts
        // nothing and shows a toast.
        assertNull(pick(share(longPress(1), 0), 0));
        assertEquals(app().getString(R.string.Facebook_UserIsNotLoggedIn), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookLoginFromSettingsTracksTheSignInError() throws Exception {
        List<Map<String, String>> hits = new ArrayList<>();
        Field tracker = InmoAppApplication.class.getDeclaredField("mTracker");
        tracker.setAccessible(true);
        // Reflection swaps the application's private mTracker for a Tracker subclass that records
        // each hit map instead of sending it.
        tracker.set(app(), new Tracker() {
            public void send(Map<String, String> hit) {
                hits.add(hit);
            }
        });
        Activity settings = open(SettingsActivity_.intent(app()).get());
        // Settings row 2 starts the login screen, which is then built from that same intent.
        settings.<ListView>findViewById(R.id.activity_settings_settingslist).performItemClick(null, 2, 2);
        Activity login = open(shadowOf(settings).getNextStartedActivity());
        // Hits from opening the screens are dropped, so only the hit from the button remains.
        hits.clear();
        login.findViewById(R.id.activity_facebook_login_button).performClick();
        // The click records exactly one User event with action Facebook, label Login_Error and
        // value 1.
        assertEquals("[{action=Facebook, label=Login_Error, category=User, value=1}]", hits.toString());
    }

    static void select(Spinner spinner, String item) {
        // Selects the adapter position of the label; ArrayAdapter.getPosition gives -1 for a label
        // it lacks. Idling lets the spinner's selection listener run.
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(item));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void requestPropertyFollowsTheOperationTypeAndSendsTheRequestThroughWhatsApp() {
        Activity home = Start.launch();
        // Drawer row 1, Pedir propiedad, shows an AlertDialog, which is taken as the latest
        // dialog.
        home.<ListView>findViewById(R.id.activity_home_navigation_menu).performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Spinner type = dialog.findViewById(R.id.view_dialog_request_property_property_type_spinner);
        View bedrooms = dialog.findViewById(R.id.view_dialog_request_property_bedrooms);

        select(type, "Cochera");
        // Choosing Cochera hides the bedrooms field.
        assertEquals(View.GONE, bedrooms.getVisibility());
        select(dialog.findViewById(R.id.view_dialog_request_property_operation_type_spinner), "Alquiler Temporal");
        // Switching the operation to Alquiler Temporal narrows the type list to a prompt plus
        // three types.
        assertEquals("Selecccione Tipo Propiedad|Casa|Departamento|Quinta", labels(type));
        select(type, "Casa");
        bedrooms.performClick();
        // Bedrooms opens a list dialog, in which item 2 becomes "Dormitorios: 3" in the message.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        dialog.<InmoApp_EditText>findViewById(R.id.view_dialog_request_property_aditional_info).setValue("Con pileta");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Accepting sends one message to the WhatsApp package, with each chosen value on its own
        // line.
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("Hola, estoy buscando una propiedad con las siguientes características:\nAlquiler Temporal\nCasa\n"
                + "Dormitorios: 3\nInfo Adicional: Con pileta", sent.getStringExtra(EXTRA_TEXT));
    }
}
