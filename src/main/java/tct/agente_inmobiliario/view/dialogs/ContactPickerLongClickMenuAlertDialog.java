/*
 * Shows a two-row menu in a dialog fragment. A tap on the first row goes to
 * OnPickContactOptionListener, a tap on the second goes to OnCreateContactOptionListener, and then
 * the dialog dismisses itself. No adapter is set in this class, so the row order comes from the
 * inflated layout and decides which listener fires. The listeners are public fields that the
 * caller assigns before showing.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.R;

@EBean
public class ContactPickerLongClickMenuAlertDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    /**
     * The context argument is not stored. As a fragment, the dialog gets its context from its host
     * once attached.
     */
    protected ContactPickerLongClickMenuAlertDialog(Context context) {
    }

    ListView FragmentContactPickerLongClickMenu_OptionsList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_dialog_contact_picker_longclick_menu, container, false);

        FragmentContactPickerLongClickMenu_OptionsList = (ListView) view.findViewById(R.id.FragmentContactPickerLongClickMenu_OptionsList);

        // The title is set here because getDialog returns the fragment's dialog only once it has
        // been built.
        getDialog().setTitle(R.string.FragmentContactPickerLongClickMenu_Title);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentContactPickerLongClickMenu_OptionsList.setOnItemClickListener(this);
    }

    public OnPickContactOptionListener OnPickContactOptionListener;
    public OnCreateContactOptionListener OnCreateContactOptionListener;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Positions other than 0 and 1 match no case and only lead to dismissal. A null
            // listener is skipped.
            switch ( position ) {
                case 0:
                    if ( OnPickContactOptionListener != null )
                        OnPickContactOptionListener.OnPickContactOption();
                    break;
                case 1:
                    if ( OnCreateContactOptionListener != null )
                        OnCreateContactOptionListener.OnCreateContactOption();
                    break;
            }
        } catch (Exception e) {
            // Listener exceptions are caught and logged, so the dismiss call below still runs.
            Log.e("Contact Picker Long Click", "Error on contact picker long click", e);
        }
        // The dialog dismisses after every tap, matched or not, so the menu never stays open after
        // a choice.
        dismiss();
    }

    public interface OnPickContactOptionListener {
        void OnPickContactOption();
    }

    public interface OnCreateContactOptionListener {
        void OnCreateContactOption();
    }
}
