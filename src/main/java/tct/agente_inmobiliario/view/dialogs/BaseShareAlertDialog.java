/*
 * Shows a titled list of share options in a dialog fragment, with a signature checkbox, and leaves
 * the reaction to a tapped option to subclasses. Callers set Title and Options before the dialog
 * is shown. onCreateView inflates the layout and applies Title. onActivityCreated binds Options to
 * the list and registers this object as the click listener. onStart ticks the checkbox.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.Formatter;
import tct.agente_inmobiliario.model.Property;

@EBean
public abstract class BaseShareAlertDialog extends DialogFragment implements AdapterView.OnItemClickListener {
	ListView ShareDialog_OptionsList;
	CheckBox ShareDialog_IncludeSignatureCheckBox;

	@Bean
	Formatter Formatter;
	@RootContext
	Context Context;
    public Property Property;

    public String[] Options;
    public String Title;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.view_dialog_share_alert, container, false);

		ShareDialog_OptionsList = (ListView) view.findViewById(R.id.ShareDialog_OptionsList);
		ShareDialog_IncludeSignatureCheckBox = (CheckBox) view.findViewById(R.id.ShareDialog_IncludeSignatureCheckBox);

		// Title is read here, so it must be assigned before the fragment's view is created.
		getDialog().setTitle(Title);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Retaining the instance keeps the public fields such as Title and Options across
		// configuration changes, since they are not written to the Bundle.
		setRetainInstance(true);

		// Options must be set before this point. Each string becomes one row in array order, so
		// the position given to onItemClick indexes straight into Options.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(Context, android.R.layout.simple_list_item_1, Options);
		ShareDialog_OptionsList.setAdapter(adapter);

		ShareDialog_OptionsList.setOnItemClickListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		// This runs on every start, so the checkbox returns to checked each time the dialog
		// becomes visible again and an earlier untick is lost.
		ShareDialog_IncludeSignatureCheckBox.setChecked(true);
	}

	@Override
	public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
