/*
 * Menu fragment for a long press on a property in the list, titled with the property's address. In
 * list order, the options are share via WhatsApp, share elsewhere, open the image gallery, and
 * delete. Both share options copy Property onto the Share bean before calling it. The gallery
 * opens only for a property with at least one image. Delete configures and shows the injected
 * confirmation dialog. Property must be set before onCreateView, because the title reads it.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.activities.ImageGalleryActivity_;
import tct.agente_inmobiliario.common.Share;
import tct.agente_inmobiliario.model.Property;

@EBean
public class PropertyListLongClickMenuAlertDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    public Property Property;
    @Bean
    DeletePropertyAlertDialog DeletePropertyAlertDialog;
    @Bean
    Share Share;
    public DeletePropertyAlertDialog.OnDeletePropertyListener OnDeletePropertyListener;
    ListView FragmentPropertyLongclickMenu_OptionsList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_dialog_property_longclick_menu, container, false);

        this.FragmentPropertyLongclickMenu_OptionsList = (ListView) view.findViewById(R.id.FragmentPropertyLongclickMenu_OptionsList);
        PropertyListLongClickMenuAlertDialog.this.getDialog().setTitle(Property.Address);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.FragmentPropertyLongclickMenu_OptionsList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View item, int option, long l) {
        // The menu closes before the chosen action runs.
        this.dismiss();
        switch(option){
            case 0:
                // Share reads the property from its own field, so the field is assigned before
                // each share call.
                this.Share.Property = this.Property;
                Share.WhatsApp();
                break;
            case 1:
                this.Share.Property = this.Property;
                Share.Other();
                break;
            case 2:
                // With zero images, a long toast appears and no activity starts. Otherwise only
                // the property id is passed to the gallery.
                if(Property.Images.size() > 0)
                    ImageGalleryActivity_.intent(PropertyListLongClickMenuAlertDialog.this).PropertyId(Property.Id).start();
                else
                    Toast.makeText(this.getActivity(), getString(R.string.PropertyHasNoImages), Toast.LENGTH_LONG).show();
                break;
            case 3:
                this.DeletePropertyAlertDialog.Property = this.Property;
                // The same delete dialog instance is reused, so its Property and listener are
                // overwritten on each choice.
                this.DeletePropertyAlertDialog.OnDeletePropertyListener = OnDeletePropertyListener;
                this.DeletePropertyAlertDialog.show();
                break;
        }
    }
}
