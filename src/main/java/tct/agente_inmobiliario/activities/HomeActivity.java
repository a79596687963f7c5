/*
 * Main screen: a tabbed pager of property lists, a navigation drawer, a collapsible search field
 * and a floating button that creates properties. Tabs are rebuilt on every resume and positioned
 * at tabIndex. onPause saves tabIndex from the pager, and the create-property result (request code
 * 7) overwrites it with the tab matching the new property's operation type. Search text is kept in
 * _query and pushed to the adapter's refresh; collapsing search or starting a creation resets it
 * to empty. Drawer entries depend on subscription status, and intent extras can redirect straight
 * to an interested-client screen.
 */
package tct.agente_inmobiliario.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.Trace;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.adapters.DrawerListAdapter;
import tct.agente_inmobiliario.adapters.HomeTabsPagerAdapter;
import tct.agente_inmobiliario.adapters.model.DrawerItem;
import tct.agente_inmobiliario.common.InmoAppPrefs_;
import tct.agente_inmobiliario.common.LogHelper;
import tct.agente_inmobiliario.common.UserHelper;
import tct.agente_inmobiliario.model.Property;
import tct.agente_inmobiliario.subscription.Subscription;
import tct.agente_inmobiliario.view.dialogs.CreatePropertyAlertDialog;
import tct.agente_inmobiliario.view.dialogs.RequestPropertyAlertDialog;

@EActivity(R.layout.activity_home)
public class HomeActivity extends BaseActivity implements MenuItemCompat.OnActionExpandListener {

    @ViewById
    DrawerLayout activity_home_drawerlayout;

    @ViewById
    ViewPager activity_home_pager;

    @ViewById
    PagerSlidingTabStrip activity_home_pager_sliding_tab_strip;

    @ViewById
    ListView activity_home_navigation_menu;

    @Bean
    CreatePropertyAlertDialog CreatePropertyAlertDialog;

    @Bean
    RequestPropertyAlertDialog RequestPropertyAlertDialog;

    @Bean
    DrawerListAdapter DrawerListAdapter;

    @Bean
    Subscription Subscription;

    @Bean
    UserHelper UserHelper;

    @Pref
    InmoAppPrefs_ InmoAppPrefs;

    ActionBarDrawerToggle drawerToggle;
    EditText search_autocomplete_edittext;
    HomeTabsPagerAdapter homeTabsPagerAdapter;

    /**
     * Pager position applied by the next loadHomeTabs; 0 selects the first tab.
     */
    public int tabIndex = 0;

    /**
     * Current search text; collapse and create reset it to the empty string before refreshing the
     * tabs.
     */
    String _query = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place before any view is inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    @Trace(level = Log.INFO, tag = "Trace - HomeActivity")
    public void onResume() {
        super.onResume();
        loadHomeTabs();
    }

    /**
     * tabIndex decides which tab opens; onPause keeps the tab shown, onCreateProperty sets it, and
     * because activity results arrive before onResume, it is already set here.
     */
    public void loadHomeTabs() {
        // A new adapter is built on every call. Its second argument is what PropertyRepository.Any
        // returns for the "Alquiler Temporal" operation type.
        homeTabsPagerAdapter = new HomeTabsPagerAdapter(getSupportFragmentManager(), PropertyRepository.Any("Alquiler Temporal"));

        activity_home_pager.setAdapter(homeTabsPagerAdapter);
        // The tab strip is attached after setAdapter so it reads the new adapter's tabs.
        activity_home_pager_sliding_tab_strip.setViewPager(activity_home_pager);
        activity_home_pager.setCurrentItem(tabIndex);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read after super, so the tab on screen now is restored by the next onResume.
        tabIndex = activity_home_pager.getCurrentItem();
    }

    @AfterInject
    void afterInject() {
    }

    @AfterViews
    void afterViews() {
        callApiService();

        // Items are assigned before the adapter is attached. Their order fixes the click positions
        // handled by HomeNavigationMenuOnItemClickListener.
        DrawerListAdapter.items = getDrawerListItems();
        activity_home_navigation_menu.setAdapter(DrawerListAdapter);
        activity_home_navigation_menu.setOnItemClickListener(new HomeNavigationMenuOnItemClickListener(this));

        activity_home_drawerlayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        // drawerToggle is created here. onPostCreate, onConfigurationChanged and
        // onOptionsItemSelected use it, so they rely on this method having already run.
        drawerToggle = new HomeDrawerLayoutListener(this, activity_home_drawerlayout, R.string.activity_home_drawer_open, R.string.activity_home_drawer_close);
        activity_home_drawerlayout.setDrawerListener(drawerToggle);

        TrackInfo();

        // The title changes to the premium string only while the subscription is active.
        if (Subscription.getIsActive()) {
            setTitle(R.string.inmoapp_premium);
        }
    }

    private void TrackInfo() {
        // The profile is incomplete if any of company name, address or agent is the empty string.
        // For example, company "X", address "" and agent "Y" gives "Incomplete".
        if (InmoAppPrefs.CompanyName().get().equals("") || InmoAppPrefs.Address().get().equals("") || InmoAppPrefs.Agent().get().equals("")) {
            TrackerHelper.TrackEvent("User",
                    "Profile",
                    "Incomplete",
                    1l);
        } else {
            TrackerHelper.TrackEvent("User",
                    "Profile",
                    "Complete",
                    1l);
        }


        String deviceInfoFormat = getDeviceInfo();
        // The label becomes "<email>_OS Version: ..., Manufacturer: ...", joining the account
        // email and the device summary with an underscore.
        String deviceInfo = String.format("%s_%s", UserHelper.getEmailAccount(), deviceInfoFormat);

        TrackerHelper.TrackEvent("User",
                "DeviceInfo",
                deviceInfo,
                1l);
    }

    public List<DrawerItem> getDrawerListItems() {
        List<DrawerItem> items = new ArrayList<DrawerItem>();

        items.add(new DrawerItem(getString(R.string.activity_home_navigation_menu_interested_clients), R.drawable.ic_conference_call_white));
        items.add(new DrawerItem(getString(R.string.activity_home_navigation_menu_request_property), R.drawable.ic_advertising_white));
        items.add(new DrawerItem(getString(R.string.activity_home_navigation_menu_request_calculator), R.drawable.ic_calculator_white));
        items.add(new DrawerItem(getString(R.string.activity_home_navigation_menu_settings), R.drawable.ic_settings_white));

        // The purchase entry is added only for the two free statuses, which makes it the fifth
        // item at position 4.
        if (Subscription.getStatus().equals("FreeVersion") || Subscription.getStatus().equals("FreeVersionWithExceededPropertyCount")) {
            items.add(new DrawerItem(getString(R.string.activity_home_navigation_menu_purchase_license), R.drawable.ic_star_white));
        }
        return items;
    }

    public String getDeviceInfo() {
        // SDK_INT is an int; the %s conversion renders it as its decimal text.
        return String.format("OS Version: %s, Release Version: %s, SDK: %s, Device: %s, Model: %s, Product: %s, Brand: %s, Display: %s, Hardware: %s, Manufacturer: %s", System.getProperty("os.version"), android.os.Build.VERSION.RELEASE, android.os.Build.VERSION.SDK_INT, android.os.Build.DEVICE, android.os.Build.MODEL, android.os.Build.PRODUCT, android.os.Build.BRAND, android.os.Build.DISPLAY, android.os.Build.HARDWARE, android.os.Build.MANUFACTURER);
    }

    @Background
    void callApiService() {
    }

    @AfterExtras
    void afterExtras() {
        // Runs once the extras are injected, so RedirectTo and the forwarded fields already hold
        // the launching intent's values.
        redirectToInterestedClientActivity();
    }

    @Trace(level = Log.INFO, tag = "Trace - HomeActivity")
    void redirectToInterestedClientActivity() {
        // Each check guards against a null RedirectTo first. Both targets receive the same Action,
        // ContactId, ContactPhoneNumber and NotificationId.
        if (RedirectTo != null && RedirectTo.equals("interested_client_add_edit")) {
            InterestedClientActivity_Add_Edit_.intent(this).Action(Action).ContactId(ContactId).ContactPhoneNumber(ContactPhoneNumber).NotificationId(NotificationId).start();
        }
        if (RedirectTo != null && RedirectTo.equals("interested_client_dismiss")) {
            InterestedClientActivity_Dismiss_.intent(this).Action(Action).ContactId(ContactId).ContactPhoneNumber(ContactPhoneNumber).NotificationId(NotificationId).start();
        }
        // Removing the extra means a later read of this intent's extras finds no RedirectTo and
        // does not redirect again.
        getIntent().removeExtra("RedirectTo");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The subscription bean is released after the base teardown.
        Subscription.dispose();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();

        inflater.inflate(R.menu.menu_home, menu);

        // Registers this activity for expand and collapse of the search item, which drives
        // onMenuItemActionExpand and onMenuItemActionCollapse below.
        MenuItemCompat.setOnActionExpandListener(menu.findItem(R.id.menu_home_search), this);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // This field is set only on expand; the text watcher and the collapse handler read it, so
        // they depend on an expand having happened first.
        search_autocomplete_edittext = (EditText) item.getActionView().findViewById(R.id.search_autocomplete_edit_text);
        search_autocomplete_edittext.requestFocus();
        search_autocomplete_edittext.addTextChangedListener(new SearchAutoCompleteTextChangedListener());

        return true;
    }

    @OptionsItem(R.id.menu_home_search)
    void homeMenuSearch() {

        // Looks the field up again rather than using the one set on expand, then asks for the soft
        // keyboard implicitly.
        EditText search_autocomplete_edittext = (EditText) findViewById(R.id.search_autocomplete_edit_text);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(search_autocomplete_edittext, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // The text is cleared only when non-empty, because setText fires the text watcher's
        // refresh. The explicit refresh below still runs with the empty query.
        if (!search_autocomplete_edittext.getText().toString().equals("")) {
            search_autocomplete_edittext.setText("");
        }
        _query = "";
        homeTabsPagerAdapter.refresh(_query);

        return true;
    }

    @Click(R.id.activity_home_create_property_floating_button)
    void createProperty() {
        try {
            // Creation is blocked only when the free-count threshold is exceeded and no
            // subscription is active; active subscribers always reach the dialog.
            if (PropertyRepository.ExceedsFreePropertyCountThreshold() && !Subscription.getIsActive()) {
                Toast.makeText(this, getString(R.string.FreeVersionCreateLimitMessage), Toast.LENGTH_LONG).show();
            } else {
                // The search filter is cleared before the dialog opens, so the tabs show all
                // properties again.
                _query = "";
                homeTabsPagerAdapter.refresh(_query);
                CreatePropertyAlertDialog.OnCreatePropertyListener = new CreatePropertyListener(this);
                // The dialog's operation type comes from the current tab's pair (second element);
                // the property type starts as "Departamento".
                CreatePropertyAlertDialog.OperationType = homeTabsPagerAdapter.Tabs.get(activity_home_pager.getCurrentItem()).second.OperationType;
                CreatePropertyAlertDialog.PropertyType = "Departamento";
                CreatePropertyAlertDialog.show();
            }
        } catch (Exception ex) {
            // Any failure is logged and no dialog is shown.
            LogHelper.e(ex);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Taps on the drawer toggle are consumed here before the other menu handlers see them.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // Handle action buttons
        return super.onOptionsItemSelected(item);
    }

    @OnActivityResult(7)
    void onCreateProperty(int result, Intent data) {
        // Only a successful result that carries an intent is handled; anything else leaves
        // tabIndex as onPause saved it.
        if (result == RESULT_OK && data != null) {
            try {
                for (int i = 0; i < homeTabsPagerAdapter.Tabs.size(); i++) {
                    // The first tab whose OperationType equals the returned "OperationType" extra
                    // wins; for example, a match on the second tab sets tabIndex to 1. With no
                    // match tabIndex is unchanged, and an intent without extras throws here and is
                    // logged.
                    if (homeTabsPagerAdapter.Tabs.get(i).second.OperationType.equals(data.getExtras().getString("OperationType"))) {
                        tabIndex = i;
                        break;
                    }
                }
            } catch (Exception ex) {
                LogHelper.e(ex);
            }
        }
    }

    public class SearchAutoCompleteTextChangedListener implements TextWatcher {

        @Override
        @Trace(level = Log.INFO, tag = "Trace - HomeActivity")
        public void afterTextChanged(Editable s) {
            // The text is read from the field rather than from s; both reflect the same edit.
            _query = search_autocomplete_edittext.getText().toString();
            // refresh tab fragments.
            homeTabsPagerAdapter.refresh(_query);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    }

    public class HomeNavigationMenuOnItemClickListener implements ListView.OnItemClickListener {

        Context _context;

        public HomeNavigationMenuOnItemClickListener(Context context) {
            _context = context;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions follow the order built in getDrawerListItems.
            switch (position) {
                case 0:
                    InterestedClientActivity_Menu_.intent(_context).start();
                    break;
                case 1:
                    RequestPropertyAlertDialog.OperationType = "Alquiler";
                    RequestPropertyAlertDialog.PropertyType = "Departamento";
                    RequestPropertyAlertDialog.show();
                    break;
                case 2:
                    CostsActivity_.intent(_context).SimulateCalcs(true).start();
                    break;
                case 3:
                    SettingsActivity_.intent(_context).start();
                    break;
                case 4:
                    // The status is checked again, so position 4 does nothing if the subscription
                    // is no longer free.
                    if (Subscription.getStatus().equals("FreeVersion") || Subscription.getStatus().equals("FreeVersionWithExceededPropertyCount"))
                        SubscriptionActivity_.intent(_context).start();
                    break;
            }
        }
    }

    public class CreatePropertyListener implements CreatePropertyAlertDialog.OnCreatePropertyListener {
        Context _context;

        public CreatePropertyListener(Context context) {
            _context = context;
        }

        @Override
        public void OnCreateProperty() {
            try {
                // These values are read from the dialog's fields as they stand when it calls back.
                String selectedOperationType = CreatePropertyAlertDialog.OperationType;
                String selectedPropertyType = CreatePropertyAlertDialog.PropertyType;
                String address = CreatePropertyAlertDialog.Address;
                Property property = new Property();
                property.OperationType = selectedOperationType;
                property.PropertyType = selectedPropertyType;
                property.Address = address;
                property.IsActive = true;
                // The Id passed to the next screen is read from property after Create returns.
                PropertyRepository.Create(property);

                TrackerHelper.TrackEvent("Property",
                        "Create",
                        String.format("%s_%s", selectedOperationType, selectedPropertyType), 1l);

                // Request code 7 matches onCreateProperty, which uses the returned OperationType
                // to choose the tab shown on resume.
                PropertySectionsActivity_.intent(_context).PropertyId(property.Id).startForResult(7);
            } catch (Exception ex) {
                LogHelper.e(ex);
            }
        }
    }

    public class HomeDrawerLayoutListener extends ActionBarDrawerToggle {

        public HomeDrawerLayoutListener(Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        }

        public void onDrawerClosed(View view) {
            super.onDrawerClosed(view);
            // Invalidating the menu makes the system rebuild it whenever the drawer closes or
            // opens.
            invalidateOptionsMenu();
        }

        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            invalidateOptionsMenu();
        }
    }

}
