/*
 * Builds a dialog where the user picks an operation type, a property type, a bedroom count and
 * free-text extra details, then on OK sends a Spanish request message through WhatsApp.share. The
 * constructor inflates the layout, finds the views and fills both spinners from string-array
 * resources that createArrayAdapter merges and sorts. onItemSelected keeps the property-type
 * choices consistent with the operation type. It also copies both selections into the public
 * OperationType and PropertyType fields and shows or hides the bedroom group. onShow clears the
 * extra-info text and, when both public fields are set, reselects them, so a reused instance
 * reopens on the last choice.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.PropertyTypeHelper;
import tct.agente_inmobiliario.common.Share;
import tct.agente_inmobiliario.common.WhatsApp;
import tct.agente_inmobiliario.data.PropertyRepository;
import tct.agente_inmobiliario.view.controls.InmoApp_EditText;
import tct.agente_inmobiliario.view.controls.InmoApp_RadioGroup;

@EBean
public class RequestPropertyAlertDialog extends AlertDialog implements
		DialogInterface.OnClickListener, AdapterView.OnItemSelectedListener, DialogInterface.OnShowListener {

	@Bean
	Share Share;
	@ViewById
	InmoApp_RadioGroup view_dialog_request_property_bedrooms;
	/**
	 * Copies of the spinner selections, refreshed on every onItemSelected; onShow reads them back
	 * to restore the spinners.
	 */
	public String OperationType;
	public String PropertyType;
	/**
	 * Last text read from MoreInfoEditText; onShow resets it to empty, and onClick reads the edit
	 * text directly rather than this field.
	 */
	public String MoreInfo;

	Spinner OperationTypeSpinner;
	Spinner PropertyTypeSpinner;

	@Bean
	PropertyTypeHelper PropertyTypeHelper;

	@RootContext
	Context _context;

	@Bean
	PropertyRepository PropertyRepository;
	InmoApp_EditText MoreInfoEditText;
	InmoApp_RadioGroup BedroomsRadioButton;
	private String EMPTY_STRING = "";

	public RequestPropertyAlertDialog(Context context) {
		super(context);
		setTitle(R.string.menu_home_property_petition);
		// Set here, before setEditTextDefault and loadSpinner use it, because the @RootContext
		// injection in RequestPropertyAlertDialog_ only runs after this constructor returns.
		_context = context;

		View view = getLayoutInflater().inflate(
				R.layout.view_dialog_request_property, null);
		this.setView(view);
		this.setButton(DialogInterface.BUTTON_POSITIVE,
				context.getText(R.string.Ok), this);
		this.setButton(DialogInterface.BUTTON_NEGATIVE,
				context.getText(R.string.Cancel), this);

		setEditTextDefault(view);

		OperationTypeSpinner = ((Spinner) view
				.findViewById(R.id.view_dialog_request_property_operation_type_spinner));
		PropertyTypeSpinner = ((Spinner) view
				.findViewById(R.id.view_dialog_request_property_property_type_spinner));

		// The property-type spinner starts with the general and temporary-rent lists sorted
		// together; onItemSelected may later narrow it.
		loadSpinner(OperationTypeSpinner, R.array.operation_type_options_list);
		loadSpinner(PropertyTypeSpinner, R.array.property_type_rest_of_options_list,
				R.array.property_type_temp_rent_only_options_list);

		OperationTypeSpinner.setOnItemSelectedListener(this);
		PropertyTypeSpinner.setOnItemSelectedListener(this);

		setBedroomsRadioGroupDefault(view);

		this.setOnShowListener(this);
	}

	private void setBedroomsRadioGroupDefault(View view) {
		BedroomsRadioButton = (InmoApp_RadioGroup) view
				.findViewById(R.id.view_dialog_request_property_bedrooms);
		BedroomsRadioButton.setTextColor(Color.BLACK);
		BedroomsRadioButton.setVisibility(View.VISIBLE);
		BedroomsRadioButton.setItemsArrayId("arrayBedrooms");
		BedroomsRadioButton.setHint("Dormitorios");
		// Default bedroom value is "1"; setBedroomsRadioButtonVisibility may later switch the item
		// array but does not call setValue again.
		BedroomsRadioButton.setValue("1");
	}

	private void setEditTextDefault(View view) {
		MoreInfoEditText = (InmoApp_EditText) view
				.findViewById(R.id.view_dialog_request_property_aditional_info);
		MoreInfoEditText.setTextViewColor(Color.BLACK);
		MoreInfoEditText.setHint(_context
				.getString(R.string.view_dialog_request_property_more_info));
		MoreInfoEditText.setValue(EMPTY_STRING);
		MoreInfoEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
	}

	private void loadSpinner(Spinner spinner, int...arrayResourceId) {
		loadSpinner(spinner, false, arrayResourceId);
	}

	/**
	 * Replaces the spinner's whole adapter, so its previous selection is lost and has to be
	 * restored by position, as onItemSelected does.
	 */
	private void loadSpinner(Spinner spinner, boolean dontSortFirstItem, int...arrayResourceId) {
		ArrayAdapter<String> arrayAdapter = createArrayAdapter(dontSortFirstItem, arrayResourceId);
		spinner.setAdapter(arrayAdapter);
	}

	@Override
	public void onItemSelected(AdapterView<?> spinner, View view, int position,
			long id) {

		// An empty extra-info field or the placeholder entry leaves the OK button's state
		// unchanged here; only a real type with typed extra info enables it.
		if (spinner.getId() == R.id.view_dialog_request_property_property_type_spinner) {
			if (!spinner.getItemAtPosition(position).toString()
					.equalsIgnoreCase("Selecccione Tipo Propiedad")
					&& !MoreInfoEditText.getText().isEmpty()) {
				getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
			}
		}

		if (spinner.getId() == R.id.view_dialog_request_property_operation_type_spinner) {
			String selectedOpType = spinner.getItemAtPosition(position)
					.toString();
			String selectedPropType = PropertyTypeSpinner.getSelectedItem()
					.toString();
			// Temporary rent restricts the property list to the temp-rent-only array; if the
			// previous type is not in that array, getItemPosition returns -1 and the list is
			// rebuilt with the placeholder array first, kept at index 0 by the dontSortFirstItem
			// flag, followed by the sorted temp-rent entries.
			if (selectedOpType.equalsIgnoreCase("alquiler temporal")) {
				loadSpinner(PropertyTypeSpinner, R.array.property_type_temp_rent_only_options_list);
				int spinnerPosition = getItemPosition(PropertyTypeSpinner, selectedPropType);
				if (spinnerPosition < 0) {
					loadSpinner(PropertyTypeSpinner, true, R.array.property_type_empty_options_list,
							R.array.property_type_temp_rent_only_options_list);
				} else {
					PropertyTypeSpinner.setSelection(spinnerPosition);
				}
			} else {
				// Any other operation type restores the full combined list; a previous choice
				// still present is reselected, otherwise the placeholder list is put on top.
				loadSpinner(PropertyTypeSpinner, R.array.property_type_rest_of_options_list,
						R.array.property_type_temp_rent_only_options_list);
				int spinnerPosition = getItemPosition(PropertyTypeSpinner, selectedPropType);
				if (spinnerPosition < 0) {
					loadSpinner(PropertyTypeSpinner, true, R.array.property_type_empty_options_list,
							R.array.property_type_rest_of_options_list,
							R.array.property_type_temp_rent_only_options_list);
				} else {
					PropertyTypeSpinner.setSelection(spinnerPosition);
				}
			}
		}
		// Both fields are read from the spinners after any reload, whichever spinner fired, so
		// they match what is displayed.
		this.OperationType = OperationTypeSpinner.getSelectedItem().toString();
		this.PropertyType = PropertyTypeSpinner.getSelectedItem().toString();

		setBedroomsRadioButtonVisibility();
		this.MoreInfo = MoreInfoEditText.getText();
	}

	private void setBedroomsRadioButtonVisibility() {
		// Bedroom group is shown only for types PropertyTypeHelper accepts; "Casa" uses the
		// arrayBedroomsHouse item set and every other accepted type uses arrayBedrooms.
		if (PropertyTypeHelper.hasBedrooms(PropertyType)) {
			BedroomsRadioButton.setVisibility(View.VISIBLE);
			if(PropertyType.equals("Casa")){
				BedroomsRadioButton.setItemsArrayId("arrayBedroomsHouse");
			}else{
				BedroomsRadioButton.setItemsArrayId("arrayBedrooms");
			}
		} else {
			BedroomsRadioButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	/**
	 * ArrayAdapter.getPosition returns -1 when the string is absent; onItemSelected treats a
	 * negative result as the previous choice not being available.
	 */
	private int getItemPosition(Spinner spinner, String item) {
		@SuppressWarnings("unchecked")
		ArrayAdapter<String> adap = (ArrayAdapter<String>) spinner.getAdapter();
		return adap.getPosition(item);
	}

	/**
	 * Concatenates the given string arrays in order and sorts them; with dontSortFirstItem only
	 * indices 1 and up are sorted in place through the subList view, so the first merged entry
	 * stays first. That mode needs at least one entry, since subList(1, 0) on an empty list throws
	 * IndexOutOfBoundsException. Example: arrays {"X"} and {"c","b"} give ["X","b","c"].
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
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return spinnerAdapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The negative button does nothing beyond the default dismissal; OK builds the text from
		// the stored selections plus the current edit-text contents.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			WhatsApp.share(_context, getPetitionText(PropertyType, OperationType, MoreInfoEditText.getText()));
		}
	}
	
	/**
	 * Message is the greeting line, then operation and property type on separate lines, then
	 * "Dormitorios: n" when the type has bedrooms and "Info Adicional: ..." when extra text is
	 * non-empty; e.g. "alquiler temporal", "Casa", bedrooms "2" and no extra text give greeting,
	 * alquiler temporal, Casa, Dormitorios: 2 on four lines, provided hasBedrooms accepts "Casa".
	 */
	private String getPetitionText(String propertyType, String operationType, String moreInfo) {
		String basicInfo = "Hola, estoy buscando una propiedad con las siguientes características:\n" + 
				operationType + "\n" + 
				propertyType;
		
		if (PropertyTypeHelper.hasBedrooms(PropertyType)) {
			basicInfo += "\nDormitorios: " + BedroomsRadioButton.getValue();
		}
		
		if (!moreInfo.equals("")) {
			basicInfo += "\nInfo Adicional: " + moreInfo;
		}
		
		return basicInfo;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		// Extra info is cleared on each show, while the spinner selections carry over between
		// shows of the same instance.
		this.MoreInfo = EMPTY_STRING;
		MoreInfoEditText.setValue(EMPTY_STRING);
		// Nothing is reselected until both fields have been set, as on a first show before any
		// selection event.
		if (this.PropertyType != null && this.OperationType != null) {
			OperationTypeSpinner.setSelection(getItemPosition(
					OperationTypeSpinner, this.OperationType));
			PropertyTypeSpinner.setSelection(getItemPosition(
					PropertyTypeSpinner, this.PropertyType));
		}

	}
}
