/*
 * Robolectric tests for the settings area and for work the app does at startup. They cover the
 * settings list and the screen each row opens, the profile fields kept in the InmoAppPrefs file,
 * and the subscription screen for an unpaid user. They also cover the system-info rows, the
 * configuration switches that gate call notifications, and the local and cloud backup paths. The
 * helpers share one Application and one preferences handle: click, build and systemInfo drive real
 * activities, and notifications drains the main looper before reading what was posted. Tests that
 * restart the app call dropSingletons and then app.onCreate, so startup runs again over the state
 * they changed.
 */
package tct.agente_inmobiliario;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.*;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import tct.agente_inmobiliario.activities.*;
import tct.agente_inmobiliario.backup.*;
import tct.agente_inmobiliario.common.PhoneContactHelper_;
import tct.agente_inmobiliario.data.InterestedClientRepository_;
import tct.agente_inmobiliario.data.PropertyRepository_;
import tct.agente_inmobiliario.model.Property;
import tct.agente_inmobiliario.takepic.TakePictureHelper_;

public class SettingsTest extends AppTest {
    /**
     * The screens read and write this same private preferences file, so a value put here is what
     * the profile shows and what the backups copy.
     */
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("InmoAppPrefs", Context.MODE_PRIVATE);

    /**
     * Clicks the row at position using a freshly inflated row view, and returns the class name of
     * the activity that the click started, or null if none. getNextStartedActivity consumes the
     * intent it returns, so a second call without a new click gives null.
     */
    static String click(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    <T extends Activity> T build(Class<T> type) {
        // Runs the activity through create, start and resume with an explicit intent for its own
        // class, so the screen always has an intent to read.
        return Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
    }

    List<Notification> notifications() {
        // Pending main-looper work runs first, so notifications posted by broadcast receivers or
        // posted runnables are counted.
        ShadowLooper.idleMainLooper();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    String systemInfo() {
        // A new system info screen is built on each call, so the rows show the backup and restore
        // times stored at that moment, formatted by Start.rows.
        return Start.rows((ListView) build(SystemInfoActivity_.class).findViewById(R.id.activity_systeminfo_systemInfoList));
    }

    /**
     * Stores an active sale house that has only an address, through the application's repository.
     */
    void addProperty(String address) {
        Property property = new Property();
        property.Address = address;
        property.OperationType = "Venta";
        property.PropertyType = "Casa";
        property.IsActive = true;
        PropertyRepository_.getInstance_(app).Create(property);
    }

    @Test
    public void settingsListsItsScreensAndEachOpensIt() {
        // Drawer row 3 of the launcher screen opens settings.
        assertEquals(SettingsActivity_.class.getName(), click(Start.launch(), R.id.activity_home_navigation_menu, 3));
        Activity settings = build(SettingsActivity_.class);
        // Each row is indented by two spaces and each of its texts is followed by " | ", as
        // Start.rows formats it.
        assertEquals("  Perfil |\n  Suscripción |\n  Facebook |\n  Información del sistema |\n  Configuración |\n",
                Start.rows((ListView) settings.findViewById(R.id.activity_settings_settingslist)));
        Class<?>[] screens = {ProfileActivity_.class, SubscriptionActivity_.class, FacebookLoginActivity_.class,
                SystemInfoActivity_.class, ConfigurationActivity_.class};
        // Row i must open screens[i]. The null check that follows proves that the click started
        // only one activity.
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), click(settings, R.id.activity_settings_settingslist, i));
            assertNull(shadowOf(settings).getNextStartedActivity());
        }
    }

    @Test
    public void profileShowsAndSavesEachFieldAndTheLogoAndBacksUpOnLeaving() throws Exception {
        // Each key is both a preference name and part of a view id: for example, "Agent" resolves
        // ProfileActivty_AgentEditText, whose inner EditText_EditText holds the text.
        String[] keys = {"CompanyName", "Address", "Agent", "License", "Phone", "Email", "WebSite", "Facebook", "Twitter"};
        // The values are seeded before the screen is built, so the fields must load what is
        // stored.
        for (String key : keys) prefs.edit().putString(key, "old " + key).commit();
        Activity profile = build(ProfileActivity_.class);
        for (String key : keys) {
            EditText field = profile.findViewById(app.getResources().getIdentifier("ProfileActivty_" + key + "EditText", "id",
                    app.getPackageName())).findViewById(R.id.EditText_EditText);
            assertEquals("old " + key, field.getText().toString());
            field.setText("new " + key);
            // Setting the text is enough to store the value; there is no separate save step.
            assertEquals("new " + key, prefs.getString(key, null));
        }
        File logo = new File(app.getCacheDir(), "logo.jpg");
        // The picker returns a one-byte file in the cache dir. Its path, not its content, ends up
        // in the Logo preference.
        Files.write(logo.toPath(), new byte[]{1});
        profile.findViewById(R.id.ImagePicker_TextView).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The picker was started for a result. Replaying that same intent with RESULT_OK and a
        // file URI completes the pick.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        assertEquals(logo.getPath(), prefs.getString("Logo", null));
        profile.onBackPressed();
        // Leaving the screen starts BackupService_ with the DoLocalPrefsBackup action. Class and
        // action are compared as one joined string, so a mismatch shows both.
        Intent backup = shadowOf(app).getNextStartedService();
        assertEquals(BackupService_.class.getName() + " DoLocalPrefsBackup", backup.getComponent().getClassName() + " " + backup.getAction());
    }

    @Test
    public void unpaidEvenBeyondTheFreePropertyCountSubscriptionIsOffAndPurchaseOpensTheWebPage() {
        // Properties are stored first, so the status is checked with properties on hand. Without a
        // purchase it still reads off.
        addProperty("Calle 1");
        addProperty("Calle 2");
        // Drawer row 4 is the purchase entry listed in StartTest.
        assertEquals(SubscriptionActivity_.class.getName(), click(Start.launch(), R.id.activity_home_navigation_menu, 4));
        Activity screen = build(SubscriptionActivity_.class);
        assertEquals(app.getString(R.string.activity_subscription_subscrptionOff),
                ((TextView) screen.findViewById(R.id.activity_subscription_SubscriptionStatusTextView)).getText().toString());
        View purchase = screen.findViewById(R.id.activity_subscription_PurchaseSubscriptionButton);
        // With no purchase, the purchase button is shown and enabled and the cancel button is
        // gone.
        assertTrue(purchase.isEnabled() && purchase.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.activity_subscription_CancelSubscriptionButton).getVisibility());
        purchase.performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        // Purchase opens a web page through an ACTION_VIEW intent with an http URL.
        assertEquals(Intent.ACTION_VIEW + " http", web.getAction() + " " + web.getScheme());
    }

    @Test
    public void systemInfoShowsVersionsTheCloudBackupDatesAndTheAccount() throws Exception {
        // The two %s slots are the last backup and last restore times. Both read "Sin registro"
        // before any cloud backup or restore has run.
        String rows = "  Versión de la aplicación: 1.0 |\n  Versión de la base de datos: 7516 |\n  Último respaldo: %s |\n"
                + "  Última restauración: %s |\n  Cuenta: " + ACCOUNT + " |\n";
        assertEquals(String.format(rows, "Sin registro", "Sin registro"), systemInfo());
        // Robolectric sets up the cloud backup agent, which is then called directly: onBackup with
        // no old state and empty output, then onRestore from empty input with app version 1. Both
        // calls share one state file.
        InmoAppCloudBackupAgentHelper agent = Robolectric.setupBackupAgent(InmoAppCloudBackupAgentHelper.class);
        ParcelFileDescriptor state = ParcelFileDescriptor.open(new File(app.getCacheDir(), "state"),
                ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE);
        agent.onBackup(null, BackupDataOutputFactory.newInstance(), state);
        agent.onRestore(BackupDataInputBuilder.newBuilder().build(), 1, state);
        // Each time is replaced by D using a day/month/four-digit-year plus hh:mm:ss pattern. This
        // proves both were recorded without depending on the clock.
        assertEquals(String.format(rows, "D", "D"), systemInfo().replaceAll("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d", "D"));
    }

    @Test
    public void aDebuggableBuildRunsTheDebugConfigurationAtStart() throws Exception {
        // The application is marked debuggable and then restarted, so the startup path sees the
        // flag.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        dropSingletons();
        app.onCreate();
        assertEquals("<<modo debug>>", ShadowToast.getTextOfLatestToast());
        // The debug start shows a toast and posts notifications; only the title of the first is
        // checked.
        assertEquals("5550100000", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void configurationSwitchesShowAndSaveTheirPreferencesAndCallNotificationsFollowTheFirst() {
        Activity config = build(ConfigurationActivity_.class);
        // Each configuration row wraps a SwitchOnOff_Switch. Call notifications start on and
        // compact sharing starts off.
        Switch calls = config.findViewById(R.id.ConfigurationActivity_EnableInterestedClientsPhoneCallsNotifications_Switch)
                .findViewById(R.id.SwitchOnOff_Switch);
        Switch compact = config.findViewById(R.id.ConfigurationActivity_EnableCompactShareFormat_Switch).findViewById(R.id.SwitchOnOff_Switch);
        assertTrue(calls.isChecked() && !compact.isChecked());
        calls.performClick();
        compact.performClick();
        // The switch states are stored as the strings "false" and "true", so they are read with
        // getString.
        assertEquals("false true", prefs.getString("EnableInterestedClientsPhoneCallsNotifications", null)
                + " " + prefs.getString("EnableCompactShareFormat", null));
        // A ringing phone-state broadcast with an incoming number. With call notifications off it
        // posts nothing; switched back on, it posts one.
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550111");
        app.sendBroadcast(ringing);
        assertEquals(0, notifications().size());
        calls.performClick();
        app.sendBroadcast(ringing);
        assertEquals(1, notifications().size());
    }

    @Test
    public void aDbBackupGoesOnWhenThePicturesFolderIsGone() {
        addProperty("Calle 1");
        // File.delete on a directory succeeds only if the directory exists and is empty, so this
        // also proves the folder was there.
        assertTrue(TakePictureHelper_.getInstance_(app).getPictureDir().delete());
        Intent intent = BackupService_.intent(app).action("DoLocalDbBackup").get();
        // Handles the intent synchronously on the test thread after create, instead of going
        // through startService.
        Robolectric.buildService(BackupService_.class, intent).create().get().onHandleIntent(intent);
        // The database copy still lands at InmoApp/dbAgente.db on external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "InmoApp/dbAgente.db").exists());
    }

    @Test
    public void backupsGoToExternalStorageAndAFirstRunRestoresThem() throws Exception {
        // Seeds one of each backed-up kind: a property, an interested client, the Agent preference
        // and a three-byte picture.
        addProperty("Calle 1");
        InterestedClientRepository_.getInstance_(app).Create("Juan", "5550122", "Casa", "Venta", "2");
        prefs.edit().putString("Agent", "Ana").commit();
        File image = new File(TakePictureHelper_.getInstance_(app).getPictureDir(), "inmoapp_1.jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        // The db backup runs first, then the prefs backup. The pictures zip is checked only after
        // both.
        for (String action : new String[]{"DoLocalDbBackup", "DoLocalPrefsBackup"}) {
            Intent intent = BackupService_.intent(app).action(action).get();
            Robolectric.buildService(BackupService_.class, intent).create().get().onHandleIntent(intent);
        }
        assertTrue(new File(Environment.getExternalStorageDirectory(), "InmoApp/InmoAppImgs.zip").exists());
        // A fresh install (no database, preferences or images, first-run flag unset) restores from InmoApp/.
        File prefsFile = new File(app.getDataDir(), "shared_prefs/InmoAppPrefs.xml");
        prefs.edit().clear().commit();
        // The assertion passes only if the database, the prefs file and the picture were all
        // present and deleted.
        assertTrue(app.deleteDatabase("dbAgente.db") && prefsFile.delete() && image.delete());
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        dropSingletons();
        // Restarting takes the first-run path, which restores from InmoApp/.
        app.onCreate();
        // After the restore, the property, the Agent value (both in the file and on the profile
        // screen), the three-byte picture and the client's phone contact are all back.
        assertEquals("Calle 1", PropertyRepository_.getInstance_(app).All().get(0).Address);
        assertTrue(new String(Files.readAllBytes(prefsFile.toPath())).contains("Ana"));
        assertEquals(3, image.length());
        assertEquals("Ana", ((EditText) build(ProfileActivity_.class).findViewById(R.id.ProfileActivty_AgentEditText)
                .findViewById(R.id.EditText_EditText)).getText().toString());
        assertTrue(PhoneContactHelper_.getInstance_(app).existsContactByPhoneNumber("5550122"));
    }
}
