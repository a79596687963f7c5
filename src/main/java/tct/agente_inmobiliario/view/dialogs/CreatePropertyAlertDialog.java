/*
 * Collects an operation type, a property type and an address for a new property. Ok stays disabled
 * until an address is typed and a property type other than the placeholder is chosen. The
 * constructor inflates the view, fills both spinners from merged and sorted string arrays, and
 * registers the listeners. onItemSelected narrows or widens the property-type list when the
 * operation type changes, then copies the current choices into the public OperationType,
 * PropertyType and Address fields. onShow clears the address and restores the earlier selections.
 * Ok calls OnCreatePropertyListener, which is expected to read those fields.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.data.PropertyRepository;
import tct.agente_inmobiliario.view.controls.InmoApp_EditText;

@EBean
public class CreatePropertyAlertDialog extends AlertDialog implements DialogInterface.OnClickListener, AdapterView.OnItemSelectedListener, DialogInterface.OnShowListener {

    @Bean
    PropertyRepository PropertyRepository;
    /**
     * Used both as the initial address and as the reset value in onShow.
     */
    private String EMPTY_STRING = "";
    /**
     * These fields keep the last selection. onShow restores the spinners from them, so the choices
     * carry over between shows of the same instance.
     */
    public String OperationType ;
    public String PropertyType ;
    public String Address ;

    InmoApp_EditText AddressEditText;

    Spinner OperationTypeSpinner;
    Spinner PropertyTypeSpinner;
    Context _context;

    public CreatePropertyAlertDialog(Context context) {
        super(context);
        setTitle(R.string.view_dialog_create_property_title);
        _context = context;
        View v = getLayoutInflater().inflate(R.layout.view_dialog_create_property, null);
        setView(v);

        setButton(BUTTON_POSITIVE, context.getText(R.string.Ok), this);
        setButton(BUTTON_NEGATIVE, context.getText(R.string.Cancel), this);

        setEditTextDefault(v);

        OperationTypeSpinner = (Spinner) v.findViewById(R.id.view_dialog_create_operation_type_spinner);
        PropertyTypeSpinner = (Spinner) v.findViewById(R.id.view_dialog_create_property_type_spinner);

        loadSpinner(OperationTypeSpinner, R.array.operation_type_options_list);
        // The property-type list starts as the sorted union of both arrays, matching the list that
        // onItemSelected builds for any operation other than temporary rent.
        loadSpinner(PropertyTypeSpinner, R.array.property_type_rest_of_options_list, R.array.property_type_temp_rent_only_options_list);

        OperationTypeSpinner.setOnItemSelectedListener(this);
        PropertyTypeSpinner.setOnItemSelectedListener(this);

        // Ok is disabled in onShow rather than here because getButton returns the button only
        // after the dialog has been created.
        setOnShowListener(this);
    }

    private void setEditTextDefault(View view) {
        AddressEditText = (InmoApp_EditText) view.findViewById(R.id.view_dialog_create_address_edit_text);

        AddressEditText.setHint(_context.getString(R.string.view_dialog_create_property_address_hint));
        AddressEditText.setValue(EMPTY_STRING);
        AddressEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        // Address is stored only while the text is non-empty. Clearing the field disables Ok but
        // leaves Address at its last non-empty value until onItemSelected or onShow overwrites it.
        AddressEditText.bind(new InmoApp_EditText.OnTextChangeListener() {
            @Override
            public void OnTextChange() {
                if (AddressEditText.getText().isEmpty() == false) {
                    getButton(Dialog.BUTTON_POSITIVE).setEnabled(true);
                    Address = AddressEditText.getText();
                } else {
                    getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
                }

            }
        });
    }

    /**
     * Overload that sorts all merged entries, with no item kept at the top.
     */
    private void loadSpinner(Spinner spinner, int ... arrayResourceId) {
        loadSpinner(spinner, false, arrayResourceId);

    }

    /**
     * When dontSortFirstItem is true, the first merged entry, the placeholder from the
     * empty-options array, stays at the top.
     */
    private void loadSpinner(Spinner spinner, boolean dontSortFirstItem, int ... arrayResourceId) {
        ArrayAdapter<String> arrayAdapter = createArrayAdapter(dontSortFirstItem, arrayResourceId);
        spinner.setAdapter(arrayAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Picking any property type other than this literal placeholder text enables Ok, provided
        // an address is present. Picking the placeholder leaves the button as it is.
        if (adapterView.getId() == R.id.view_dialog_create_property_type_spinner && (adapterView.getItemAtPosition(position).toString().equalsIgnoreCase("Selecccione Tipo Propiedad") == false)) {
            if (AddressEditText.getText().isEmpty() == false) {
                getButton(Dialog.BUTTON_POSITIVE).setEnabled(true);
            }
        }

        if (adapterView.getId() == R.id.view_dialog_create_operation_type_spinner) {
            String selectedOpType = adapterView.getItemAtPosition(position).toString();
            String selectedPropType = PropertyTypeSpinner.getSelectedItem().toString();

            // For the operation matched by this literal, the property list shrinks to the
            // temporary-rent-only array. Every other operation gets both arrays.
            if (selectedOpType.equalsIgnoreCase("alquiler temporal")) {
                loadSpinner(PropertyTypeSpinner, R.array.property_type_temp_rent_only_options_list);

                // The previous property type is looked up in the rebuilt list. If it is missing,
                // getPosition returns -1, so the list is rebuilt again with the placeholder first
                // and Ok is disabled, which forces a new choice.
                int spinnerPosition = getItemPosition(PropertyTypeSpinner, selectedPropType);
                if (spinnerPosition < 0) {
                    loadSpinner(PropertyTypeSpinner, true, R.array.property_type_empty_options_list, R.array.property_type_temp_rent_only_options_list);
                    getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
                } else {
                    // Reloading the adapter moved the selection to index 0, so the earlier choice
                    // is reselected at its new index.
                    PropertyTypeSpinner.setSelection(spinnerPosition);
                }
            } else {
                loadSpinner(PropertyTypeSpinner, R.array.property_type_rest_of_options_list, R.array.property_type_temp_rent_only_options_list);

                int spinnerPosition = getItemPosition(PropertyTypeSpinner, selectedPropType);
                if (spinnerPosition < 0) {
                    loadSpinner(PropertyTypeSpinner, true, R.array.property_type_empty_options_list, R.array.property_type_rest_of_options_list, R.array.property_type_temp_rent_only_options_list);
                    getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
                } else {
                    PropertyTypeSpinner.setSelection(spinnerPosition);
                }
            }
        }
        // All three values are copied on every selection and after any reload above, so
        // PropertyType always comes from the current list.
        OperationType = OperationTypeSpinner.getSelectedItem().toString();
        PropertyType = PropertyTypeSpinner.getSelectedItem().toString();
        Address = AddressEditText.getText();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private int getItemPosition(Spinner spinner, String item) {
        // The cast holds because every adapter placed on these spinners comes from
        // createArrayAdapter. getPosition matches with equals, so the lookup is case-sensitive,
        // unlike the equalsIgnoreCase checks in onItemSelected, and it returns -1 when the item is
        // missing.
        ArrayAdapter<String> adap = (ArrayAdapter<String>) spinner.getAdapter();
        return adap.getPosition(item);
    }

    /**
     * The arrays are concatenated in argument order and then sorted in natural String order. For
     * example, merged entries [P, c, a] with dontSortFirstItem become [P, a, c]. With
     * dontSortFirstItem, at least one entry is needed, because subList(1, 0) would throw.
     */
    private ArrayAdapter<String> createArrayAdapter(boolean dontSortFirstItem, int... arrayResourceId) {
        List<String> merge = new ArrayList<String>();
        for (int i = 0; i < arrayResourceId.length; i++) {
            Collections.addAll(merge, _context.getResources().getStringArray(arrayResourceId[i]));
        }

        if (dontSortFirstItem)
            Collections.sort(merge.subList(1, merge.size()));
        else
            Collections.sort(merge);

        String[] data = merge.toArray(new String[merge.size()]);

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(_context, android.R.layout.simple_spinner_item, data);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        return spinnerAdapter;
    }

    public OnCreatePropertyListener OnCreatePropertyListener;

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only Ok reaches the listener. Cancel just closes the dialog.
        if (which == BUTTON_POSITIVE && OnCreatePropertyListener != null)
            OnCreatePropertyListener.OnCreateProperty();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Every show starts with Ok disabled and an empty address, even if the previous show ended
        // with valid input.
        getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
        Address = EMPTY_STRING;
        AddressEditText.setValue(EMPTY_STRING);
        // Both fields stay null until onItemSelected first runs, so the first show keeps the
        // spinners' defaults and later shows restore the last choice.
        if (PropertyType != null && OperationType != null) {
            OperationTypeSpinner.setSelection(getItemPosition(OperationTypeSpinner, OperationType));
            PropertyTypeSpinner.setSelection(getItemPosition(PropertyTypeSpinner, PropertyType));
        }
    }

    public interface OnCreatePropertyListener {
        void OnCreateProperty();
    }
}
