/*
 * Shows the list of sections for one property and opens the matching screen when a section is
 * tapped. On each resume the property is loaded by PropertyId through PropertyRepository and its
 * address becomes the title. loadSections then asks PropertySections for the sections that fit the
 * property's type and operation type, and hands them to SectionListAdapter. Leaving by back or
 * through any menu item first runs onFinishingActivity, which starts a local database backup and
 * returns the property's operation type to the caller.
 */
package tct.agente_inmobiliario.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.adapters.SectionListAdapter;
import tct.agente_inmobiliario.backup.BackupService_;
import tct.agente_inmobiliario.model.Property;
import tct.agente_inmobiliario.sections.engine.PropertySections;
import tct.agente_inmobiliario.sections.engine.Section;

@EActivity(R.layout.activity_property_sections)
public class PropertySectionsActivity extends MenuActivity {

    List<Section> Sections;

    @ViewById(R.id.PropertySectionsActivity_SectionsListView)
    ListView SectionsListView;

    @Bean
    SectionListAdapter SectionListAdapter;
    @Bean
    PropertySections PropertySections;

    String PropertyType;
    String OperationType;

    Property Property;

    @ItemClick(R.id.PropertySectionsActivity_SectionsListView)
    public void sectionListItemClicked(Section item) {
        // Routing is by the end of the section name, checked in this order, and the first match
        // wins. For example, a name ending in Costos opens CostsActivity_ with SimulateCalcs off,
        // and a name matching no ending goes to the generic PropertySectionActivity_ with the name
        // passed along.
        if (item.Name.endsWith("Fotos"))
            ImageGalleryActivity_.intent(this).PropertyId(PropertyId).start();
        else if (item.Name.endsWith("Propietario"))
            PropertyOwnerActivity_.intent(this).PropertyId(PropertyId).start();
        else if (item.Name.endsWith("InterestedClients"))
            InterestedClientActivity_View_.intent(this).PropertyId(PropertyId).start();
        else if (item.Name.endsWith("Costos"))
            CostsActivity_.intent(this).SimulateCalcs(false).PropertyId(PropertyId).start();
        else
            PropertySectionActivity_.intent(this).PropertyId(PropertyId).Section(item.Name).start();
    }

    /**
     * Needs the Property field to be loaded already. Each call gives the adapter the new list and
     * reattaches it to the list view.
     */
    private void loadSections() {
        PropertyType = Property.PropertyType;
        OperationType = Property.OperationType;
        Sections = PropertySections.getPropertySections(PropertyType, OperationType);
        SectionListAdapter.items = Sections;
        SectionsListView.setAdapter(SectionListAdapter);
    }

    @Override
    public void OnDeleteProperty() {
        // Finishes without calling onFinishingActivity, so this path neither starts a backup nor
        // sets a result.
        finish();
    }

    @Override
    public void OnTakeImages() {

    }

    @Override
    public void OnPickImages() {

    }


    @Override
    public void onRestart() {
        super.onRestart();
        // A property that is no longer active closes the screen. Otherwise the list is rebuilt
        // from the Property field, which still holds the object loaded by the last onResume.
        Property p = PropertyRepository.Find(PropertyId);
        if (!p.IsActive) finish();
        else loadSections();
    }


    @Override
    public void onResume() {
        super.onResume();
        Property = PropertyRepository.Find(PropertyId);
        this.setTitle(Property.Address);
        loadSections();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Must run before super, because setResult only reaches the caller if it is set before the
        // activity finishes.
        onFinishingActivity();
        super.onBackPressed();
    }

    void onFinishingActivity(){
        BackupService_.intent(getApplication()).action("DoLocalDbBackup").start();
        Intent resultIntent = new Intent();
        //Pass the operation type back to the parent activity
        resultIntent.putExtra("OperationType", Property.OperationType);
        setResult(Activity.RESULT_OK, resultIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item runs the backup and sets the result before the parent class
        // handles the item.
        onFinishingActivity();
        return super.onOptionsItemSelected(item);
    }
}
