/*
 * Shows a dialog for choosing an operation type and a property type, and on OK notifies the
 * registered OnSelectOpTypePropTypeListener, which can read the choice from the public
 * OperationType and PropertyType fields. Spinner contents are built from merged, sorted string
 * arrays, and the property list is narrowed for temporary rent. The OK button is disabled on a
 * show with no previous choice and whenever the property list falls back to the placeholder entry.
 * It is re-enabled once a property type other than the placeholder is selected.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

@EBean
public class SelectOpTypePropTypeAlertDialog extends AlertDialog implements
		DialogInterface.OnClickListener, AdapterView.OnItemSelectedListener, DialogInterface.OnShowListener {

	/**
	 * Hold the current spinner texts for the listener; onShow uses them to restore the previous
	 * pair.
	 */
	public String OperationType;
	public String PropertyType;

	@Bean
	PropertyRepository PropertyRepository;
	
	Spinner OperationTypeSpinner;
	Spinner PropertyTypeSpinner;
	Context _context;
	/**
	 * Callback with no arguments, fired only for the OK button; receivers read the public fields
	 * for the selection.
	 */
	public interface OnSelectOpTypePropTypeListener{
        public abstract void  OnSelectOpTypePropType();

    }
	/**
	 * May be null, in which case OK just closes the dialog.
	 */
	public OnSelectOpTypePropTypeListener OnSelectOpTypePropTypeListener;

	public SelectOpTypePropTypeAlertDialog(Context context) {
		super(context);
		setTitle(R.string.view_dialog_select_operation_property_type_title);
		// Needed before loadSpinner, which reads resources through _context.
		_context = context;

		View view = getLayoutInflater().inflate(
				R.layout.view_dialog_select_operation_property_type, null);
		this.setView(view);
		this.setButton(DialogInterface.BUTTON_POSITIVE,
				context.getText(R.string.Ok), this);
		this.setButton(DialogInterface.BUTTON_NEGATIVE,
				context.getText(R.string.Cancel), this);


		OperationTypeSpinner = ((Spinner) view
				.findViewById(R.id.view_dialog_select_operation_property_type_operation_type_spinner));
		PropertyTypeSpinner = ((Spinner) view
				.findViewById(R.id.view_dialog_select_operation_property_type_property_type_spinner));

		loadSpinner(OperationTypeSpinner, R.array.operation_type_options_list);
		loadSpinner(PropertyTypeSpinner, R.array.property_type_rest_of_options_list,
				R.array.property_type_temp_rent_only_options_list);

		OperationTypeSpinner.setOnItemSelectedListener(this);
		PropertyTypeSpinner.setOnItemSelectedListener(this);

		this.setOnShowListener(this);
	}
	
	private void loadSpinner(Spinner spinner, int...arrayResourceId) {
		loadSpinner(spinner, false, arrayResourceId);
	}

	private void loadSpinner(Spinner spinner, boolean dontSortFirstItem, int...arrayResourceId) {
		ArrayAdapter<String> arrayAdapter = createArrayAdapter(dontSortFirstItem, arrayResourceId);
		spinner.setAdapter(arrayAdapter);
	}

	@Override
	public void onItemSelected(AdapterView<?> spinner, View view, int position,
			long id) {

		// Enables OK for any entry other than the placeholder; the disabling happens in the
		// operation-type branch and in onShow.
		if (spinner.getId() == R.id.view_dialog_select_operation_property_type_property_type_spinner) {
			if (!spinner.getItemAtPosition(position).toString()
					.equalsIgnoreCase("Selecccione Tipo Propiedad")) {
				getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
			}
		}
		
		if (spinner.getId() == R.id.view_dialog_select_operation_property_type_operation_type_spinner) {
			String selectedOpType = spinner.getItemAtPosition(position)
					.toString();
			String selectedPropType = PropertyTypeSpinner.getSelectedItem()
					.toString();
			// When the previous property type is missing from the new list, the spinner is rebuilt
			// with the placeholder first and OK stays disabled until a real type is picked.
			if (selectedOpType.equalsIgnoreCase("alquiler temporal")) {
				loadSpinner(PropertyTypeSpinner, R.array.property_type_temp_rent_only_options_list);
				int spinnerPosition = getItemPosition(PropertyTypeSpinner, selectedPropType);
				if (spinnerPosition < 0) {
					loadSpinner(PropertyTypeSpinner, true, R.array.property_type_empty_options_list,
							R.array.property_type_temp_rent_only_options_list);
					getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
				} else {
					PropertyTypeSpinner.setSelection(spinnerPosition);
				}
			} else {
				loadSpinner(PropertyTypeSpinner, R.array.property_type_rest_of_options_list,
						R.array.property_type_temp_rent_only_options_list);
				int spinnerPosition = getItemPosition(PropertyTypeSpinner, selectedPropType);
				if (spinnerPosition < 0) {
					loadSpinner(PropertyTypeSpinner, true, R.array.property_type_empty_options_list,
							R.array.property_type_rest_of_options_list,
							R.array.property_type_temp_rent_only_options_list);
					getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
				} else {
					PropertyTypeSpinner.setSelection(spinnerPosition);
				}
			}
		}
		// Read after any reload so the fields match the displayed items.
		this.OperationType = OperationTypeSpinner.getSelectedItem().toString();
		this.PropertyType = PropertyTypeSpinner.getSelectedItem().toString();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	private int getItemPosition(Spinner spinner, String item) {
		@SuppressWarnings("unchecked")
		ArrayAdapter<String> adap = (ArrayAdapter<String>) spinner.getAdapter();
		return adap.getPosition(item);
	}

	/**
	 * Merges the arrays in order and sorts them; dontSortFirstItem keeps index 0 unsorted and then
	 * requires a non-empty merged list, since subList(1, 0) throws.
	 */
	private ArrayAdapter<String> createArrayAdapter(boolean dontSortFirstItem, int...arrayResourceId) {
		List<String> merge = new ArrayList<String>();
		for (int i = 0; i < arrayResourceId.length; i++) {
			String[] array = _context.getResources().getStringArray(arrayResourceId[i]);
			for (String string : array) {
				merge.add(string);
			}
		}
		if(dontSortFirstItem) {
			Collections.sort(merge.subList(1, merge.size()));
		} else {
			Collections.sort(merge);
		}
		String[] data = merge.toArray(new String[merge.size()]);
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(_context,
				android.R.layout.simple_spinner_item, data);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return spinnerAdapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The negative button only dismisses.
		if (which == DialogInterface.BUTTON_POSITIVE && OnSelectOpTypePropTypeListener != null) {
			OnSelectOpTypePropTypeListener.OnSelectOpTypePropType();
		}
	}

	@Override
	public void onShow(DialogInterface dialog) {
		// On a first show there is no stored pair, so OK stays disabled until a selection event
		// enables it; later shows reselect the stored pair by position.
		if (this.PropertyType != null && this.OperationType != null) {
			OperationTypeSpinner.setSelection(getItemPosition(
					OperationTypeSpinner, this.OperationType));
			PropertyTypeSpinner.setSelection(getItemPosition(
					PropertyTypeSpinner, this.PropertyType));
		} else {
			getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
		}

	}

}
