package tct.agente_inmobiliario;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import tct.agente_inmobiliario.adapters.HomeTabsPagerAdapter;

/**
 * The start: `mvn -q test -Dtest=Start`. Robolectric starts the Application the manifest names;
 * this installs the device stand-ins, starts the manifest's launcher activity through its
 * lifecycle to resumed, and prints what the home screen shows.
 */
public class Start extends AppTest {

    @Test
    public void start() {
        System.out.println(describe(launch()));
    }

    /** The launcher activity of the manifest, resumed. */
    static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(intent);
    }

    /** Title, each tab with its rows, and the drawer entries of the home screen. */
    static String describe(Activity home) {
        StringBuilder out = new StringBuilder("Title: " + home.getTitle() + "\n");
        ViewPager pager = home.findViewById(R.id.activity_home_pager);
        HomeTabsPagerAdapter tabs = (HomeTabsPagerAdapter) pager.getAdapter();
        int current = pager.getCurrentItem();
        for (int i = 0; i < tabs.getCount(); i++) {
            pager.setCurrentItem(i);
            ShadowLooper.idleMainLooper();
            out.append("Tab ").append(tabs.getPageTitle(i)).append(":\n");
            Fragment tab = tabs.getItem(i);
            out.append(rows((ListView) tab.getView().findViewById(R.id.fragment_home_tab_properties_list_view)));
        }
        pager.setCurrentItem(current);
        ShadowLooper.idleMainLooper();
        out.append("Drawer:\n").append(rows((ListView) home.findViewById(R.id.activity_home_navigation_menu)));
        return out.toString();
    }

    /** Each row of a list as the texts it shows. */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.append("  ").append(texts(list.getAdapter().getView(i, null, list)).trim()).append("\n");
        }
        return out.toString();
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : text + " | ";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
