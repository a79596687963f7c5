package tct.agente_inmobiliario;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.ContactsContract;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import device.ContactsProviderStandIn;

/**
 * Base of the tests and the start: installs the device parts Robolectric lacks (the contacts
 * provider stand-in, one Google account, mounted external storage) before each run, and drops the
 * app's singleton beans after it, since Robolectric keeps static fields from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String ACCOUNT = "agente@example.com";

    protected ContactsProviderStandIn contacts;

    @Before
    public void installDevice() {
        contacts = Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
        Shadows.shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account(ACCOUNT, "com.google"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The screen the intent names, created and resumed as the app starts it. */
    public static Activity open(Intent intent) {
        try {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void dropSingletons() throws Exception {
        for (String name : new String[]{"sections.engine.Sections_", "sections.engine.Fields_",
                "sections.engine.PropertySections_", "common.Facebook_", "common.AppHelper_",
                "backup.BackupHelper_", "takepic.TakePictureHelper_", "subscription.Subscription_"}) {
            Field instance = Class.forName("tct.agente_inmobiliario." + name).getDeclaredField("instance_");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
