/*
 * Shows one home screen tab: the properties of a single operation type, filtered by a query and
 * grouped into pinned sections by property type. After the views are bound it starts the
 * subscription, whose completion listener reloads the list. onResume also reloads, and both use
 * the last query kept in _query. loadProperties reads the repository, trims the list when the
 * subscription is inactive and over the free threshold, attaches interested clients, fills the
 * category list and adapter, and scrolls back near the previous position. A long press opens a
 * menu dialog whose delete callback reloads the list and may rebuild the home tabs.
 */
package tct.agente_inmobiliario.fragments;

import android.util.Log;
import android.widget.Toast;

import com.hb.views.PinnedSectionListView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.Trace;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.activities.HomeActivity;
import tct.agente_inmobiliario.activities.PropertySectionsActivity_;
import tct.agente_inmobiliario.adapters.PropertyArrayAdapter;
import tct.agente_inmobiliario.adapters.model.Category;
import tct.agente_inmobiliario.adapters.model.CategoryItem;
import tct.agente_inmobiliario.adapters.model.PropertyCategoryList;
import tct.agente_inmobiliario.common.LogHelper;
import tct.agente_inmobiliario.common.UserHelper;
import tct.agente_inmobiliario.model.Property;
import tct.agente_inmobiliario.subscription.Subscription;
import tct.agente_inmobiliario.view.dialogs.DeletePropertyAlertDialog;
import tct.agente_inmobiliario.view.dialogs.PropertyListLongClickMenuAlertDialog;

@EFragment(R.layout.fragment_home_tab)
public class HomeTabFragment extends BaseFragment {
    @ViewById
    PinnedSectionListView fragment_home_tab_properties_list_view;
    /**
     * Comes from the fragment arguments. It is passed to the repository query, used as the load
     * event label, and compared with "Alquiler Temporal" after a deletion.
     */
    @FragmentArg
    public String OperationType;
    /**
     * Last query asked for, even by a tab whose view is not built yet; resume, subscription init
     * and deletion reload with it.
     */
    public String _query = "";
    @Bean
    PropertyArrayAdapter PropertyArrayAdapter;
    @Bean
    UserHelper UserHelper;
    @Bean
    Subscription Subscription;
    @Bean
    PropertyListLongClickMenuAlertDialog PropertyListLongClickMenuAlertDialog;
    @Bean
    PropertyCategoryList PropertyCategoryList;

    /**
     * Last visible row, read just before the adapter is set again and used to scroll back near it.
     */
    int position;

    @ItemClick(R.id.fragment_home_tab_properties_list_view)
    void sectionListItemClick(CategoryItem<Property> property) {
        PropertySectionsActivity_.intent(this).PropertyId(property.Item.Id).start();
    }

    @ItemLongClick(R.id.fragment_home_tab_properties_list_view)
    void sectionListItemLongClick(CategoryItem<Property> item) {
        // The dialog bean is reused, so its property and delete callback are set again on every
        // long press before it is shown.
        PropertyListLongClickMenuAlertDialog.Property = item.Item;
        PropertyListLongClickMenuAlertDialog.OnDeletePropertyListener = new HomeTabOnDeletePropertyListener();
        PropertyListLongClickMenuAlertDialog.show(getActivity().getFragmentManager(), "fragment_property_longclick_menu");
    }

    @Trace(level = Log.INFO, tag = "Trace - HomeTabFragment")
    void initializeSubscription() {
        Subscription.init();
        Subscription.OnInitCompleteListener = new SubscriptionInitCompleteListener();
    }

    @AfterViews
    void afterViews() {
        initializeSubscription();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadProperties(_query);
    }

    /**
     * Inner class, so the callback can reach the fragment's query and beans. Reloading here
     * repeats the free-version check once the subscription has initialised and reports a status.
     */
    public class SubscriptionInitCompleteListener implements Subscription.OnInitCompleteListener {
        @Override
        @Trace(level = Log.INFO, tag = "Trace - HomeTabFragment")
        public void OnInitComplete() {
            loadProperties(_query);
            TrackerHelper.TrackEvent("Subscription", Subscription.getStatus(), UserHelper.getEmailAccount(), 1L);
        }
    }

    @Trace(level = Log.INFO, tag = "Trace - HomeTabFragment")
    public void loadProperties(String query) {
        _query = query;
        try {
            List<Property> properties;

            properties = PropertyRepository.Where(true, OperationType, query);

            if (PropertyRepository.ExceedsFreePropertyCountThreshold() && !Subscription.getIsActive()) {
                Toast.makeText(getActivity(), getString(R.string.FreeVersionViewLimitMessage), Toast.LENGTH_LONG).show();
                // A tab may hold fewer than FreePropertyCount properties; subList returns a view of
                // that list.
                properties = properties.subList(0, Math.min(PropertyRepository.FreePropertyCount, properties.size()));
            }

            for (Property property : properties) {
                // Runs after the trim, so interested clients are fetched only for properties that
                // will be shown.
                property.InterestedClients = InterestedClientRepository.GetInterestedClientForProperty(property);
            }

            // The category list bean keeps its contents between loads, so it is emptied first;
            // otherwise each reload would add the same properties again.
            PropertyCategoryList.clear();
            for (Property property : properties) {
                // String.format turns a null PropertyType into the text "null", so such properties
                // get their own section and no exception is thrown.
                String categoryName = String.format("%s", property.PropertyType);
                if (!PropertyCategoryList.categoryExists(categoryName)) {
                    PropertyCategoryList.createCategory(categoryName);
                }

                Category<Property> category = PropertyCategoryList.getCategory(categoryName);
                category.Items.add(property);
            }

            PropertyArrayAdapter.items = PropertyCategoryList.toCategoryItemList();

            //Buscamos la última posición para que después de agregar, editar o eliminar propiedades se vuelva a mostrar donde se había quedado
            position = fragment_home_tab_properties_list_view.getLastVisiblePosition();

            fragment_home_tab_properties_list_view.setAdapter(PropertyArrayAdapter);
            // Puts the row seven above the previous last visible one at the top. For example, last
            // visible 20 gives selection 13, so the earlier bottom row shows again lower on
            // screen.
            fragment_home_tab_properties_list_view.setSelection(position - 7);
            TrackerHelper.TrackEvent("Property", "Load", OperationType, PropertyArrayAdapter.items.size());
        } catch (Exception ex) {
            LogHelper.e(ex);
        }
    }

    public class HomeTabOnDeletePropertyListener implements DeletePropertyAlertDialog.OnDeletePropertyListener {

        @Override
        public void OnDeleteProperty() {
            loadProperties(_query);
            // When the "Alquiler Temporal" tab has no rows left after a deletion, the host
            // rebuilds its tabs. The cast requires the host activity to be HomeActivity.
            if (OperationType.equals("Alquiler Temporal") && PropertyArrayAdapter.items.size() == 0) {
                ((HomeActivity) getActivity()).loadHomeTabs();
            }
        }
    }
}
