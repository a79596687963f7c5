/*
 * Menu fragment for a long press on an interested client. The first option opens the add/edit
 * activity for InterestedClient's id with the action "edit". The second option passes the client
 * and the delete listener to the injected confirmation dialog and shows it. The menu closes before
 * acting on any choice, and InterestedClient must be set before an option is picked.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.activities.InterestedClientActivity_Add_Edit_;
import tct.agente_inmobiliario.model.InterestedClient;

@EBean
public class InterestedClientListLongClickMenuAlertDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    public InterestedClient InterestedClient;
    @Bean
    DeleteInterestedClientAlertDialog DeleteInterestedClientAlertDialog;
    public DeleteInterestedClientAlertDialog.OnDeleteInterestedClientListener OnDeleteInterestedClientListener;
    ListView InterestedClientLongClickMenu_OptionsList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_dialog_interested_client_longclick_menu, container, false);

        InterestedClientLongClickMenu_OptionsList = (ListView) view.findViewById(R.id.InterestedClientLongClickMenu_OptionsList);
        InterestedClientListLongClickMenuAlertDialog.this.getDialog().setTitle(getString(R.string.InterestedClientLongClickMenu_Title));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.InterestedClientLongClickMenu_OptionsList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int option, long l) {
        // Dismissing first closes the menu before another screen or dialog opens.
        this.dismiss();
        switch(option){
            case 0:
                // The client id and the action string travel to the activity as intent extras.
                InterestedClientActivity_Add_Edit_.intent(this.getActivity()).InterestedClientId(InterestedClient.IdInterestedClient).Action("edit").start();
                break;
            case 1:
                DeleteInterestedClientAlertDialog.InterestedClient = InterestedClient;
                // The shared delete dialog gets this menu's client and listener each time, so the
                // last values assigned are the ones it uses.
                DeleteInterestedClientAlertDialog.OnDeleteInterestedClientListener = OnDeleteInterestedClientListener;
                DeleteInterestedClientAlertDialog.show();
                break;
        }
    }
}
