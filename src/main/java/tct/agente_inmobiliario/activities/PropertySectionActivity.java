/*
 * Builds one section of a property's edit form at runtime from the field definitions that Sections
 * returns for the section named in the "PropertySection" extra. Each field's ControlType picks a
 * custom control: a switch, edit text, radio group or operation/property type selector. The
 * control reads its starting value from the Property member named by Field.Name through
 * reflection. On every change it writes the new value back the same way and saves the property at
 * once. The options menu comes from MenuActivity, but the image callbacks are overridden so this
 * screen stays open after photos are added.
 */
package tct.agente_inmobiliario.activities;

import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.LogHelper;
import tct.agente_inmobiliario.common.ReflectionHelper;
import tct.agente_inmobiliario.model.Property;
import tct.agente_inmobiliario.sections.engine.Field;
import tct.agente_inmobiliario.sections.engine.Sections;
import tct.agente_inmobiliario.view.controls.InmoApp_EditText;
import tct.agente_inmobiliario.view.controls.InmoApp_EditText_;
import tct.agente_inmobiliario.view.controls.InmoApp_RadioGroup;
import tct.agente_inmobiliario.view.controls.InmoApp_RadioGroup_;
import tct.agente_inmobiliario.view.controls.InmoApp_SelectOpTypePropType;
import tct.agente_inmobiliario.view.controls.InmoApp_SelectOpTypePropType_;
import tct.agente_inmobiliario.view.controls.InmoApp_Switch;
import tct.agente_inmobiliario.view.controls.InmoApp_Switch_;

@EActivity(R.layout.activity_property_section)
public class PropertySectionActivity extends MenuActivity {

	@ViewById
	LinearLayout PropertySectionsActivity_LinearLayout;

	@Bean
	Sections Sections;

	@Extra("PropertySection")
	String Section;

	Property Property;

	@Override
	public void onResume() {
		super.onResume();		
		// The property is reloaded and the form rebuilt on every resume, so changes made from the
		// menu or elsewhere show up.
		Property = PropertyRepository.Find(PropertyId);
		setTitle(Property.Address);
		LoadSection(Section);
	}

	@Override
	public void OnPickImages() {
	}

	@Override
	public void OnTakeImages() {
	}

	private void LoadSection(String Section) {
		// Keeps the soft keyboard from popping up when the rebuilt form puts an edit text on
		// screen.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Old controls are removed because the form is rebuilt on each resume and whenever the
		// operation type changes.
		PropertySectionsActivity_LinearLayout.removeAllViews();
		List<Field> fields = Sections.getFields(Section);
		for (Field field : fields) {
			View control = BuildControl(field);
			PropertySectionsActivity_LinearLayout.addView(control);
		}
	}

	View BuildControl(final Field field) {
		// Each ControlType string matches at most one branch; a type that matches none returns
		// null.
		View ret = null;

		if (field.ControlType.equals("Switch")) {
			final InmoApp_Switch inmoAppSwitch = InmoApp_Switch_.build(this);
			inmoAppSwitch.setText(field.DisplayName);
			inmoAppSwitch.setValue(ReflectionHelper.getValueByReflection(Property, field.Name));
			inmoAppSwitch
					.bind(new InmoApp_Switch.OnChangeListener() {

						@Override
						public void OnChange() {
							ReflectionHelper.setValueByReflection(Property, field.Name,
									inmoAppSwitch.isChecked());
							PropertyRepository.Update(Property);
						}
					});

			ret = inmoAppSwitch;
		}

		if (field.ControlType.equals("EditText")) {
			final InmoApp_EditText inmoAppEditText = InmoApp_EditText_
					.build(this);

			String value = ReflectionHelper.getValueByReflection(Property, field.Name);

			inmoAppEditText.setHint(field.DisplayName);
			inmoAppEditText.setValue(value);
			setEditTextInputType(field, inmoAppEditText);
			// Multiline is stored as a string; only "true", in any letter case, enables it, and
			// null gives false.
			inmoAppEditText.setMultiline(Boolean
					.parseBoolean(field.Multiline));
			inmoAppEditText.bind(new InmoApp_EditText.OnTextChangeListener() {

				@Override
				public void OnTextChange() {
					ReflectionHelper.setValueByReflection(Property, field.Name,
							inmoAppEditText.getText());
					PropertyRepository.Update(Property);
				}
			});

			ret = inmoAppEditText;
		}

		if (field.ControlType.equals("RadioGroup")) {
			final InmoApp_RadioGroup inmoAppRadioGroup = InmoApp_RadioGroup_
					.build(this);
			inmoAppRadioGroup.setHint(field.DisplayName);

			String value = ReflectionHelper.getValueByReflection(Property, field.Name);
			// An empty or missing stored value falls back to the field's DefaultValue when one is
			// defined.
			if ((value == null || value.equals("")) && field.DefaultValue != null)
				value = field.DefaultValue;

			inmoAppRadioGroup.setValue(value);
			inmoAppRadioGroup.setItemsArrayId(field.Values);
			inmoAppRadioGroup
					.bind(new InmoApp_RadioGroup.OnChangeListener() {

						@Override
						public void OnChange() {
							ReflectionHelper.setValueByReflection(Property, field.Name,
									inmoAppRadioGroup.getValue());
							PropertyRepository.Update(Property);
						}
					});

			ret = inmoAppRadioGroup;
		}

		if (field.ControlType.equals("SelectOpTypePropType")) {
			final InmoApp_SelectOpTypePropType inmoAppSelectOpTypePropType = InmoApp_SelectOpTypePropType_.build(this);
			inmoAppSelectOpTypePropType.setHint(field.DisplayName);
			// This control ignores Field.Name and always reads and writes OperationType and
			// PropertyType.
			inmoAppSelectOpTypePropType.setValue(ReflectionHelper.getValueByReflection(Property, "OperationType"), ReflectionHelper.getValueByReflection(Property, "PropertyType"));
			inmoAppSelectOpTypePropType.OnChangeListener = new InmoApp_SelectOpTypePropType.OnChangeListener() {
									
				@Override
				public void OnChange(String OperationType, String PropertyType) {
					Property.OperationType = OperationType;
					Property.PropertyType = PropertyType;
					PropertyRepository.Update(Property);
					
					// A change of operation type rebuilds the form: "Alquiler Temporal" loads the
					// "GeneralTemporal" section and any other value loads "General".
					LoadSection(OperationType.equals("Alquiler Temporal") ? "GeneralTemporal" : "General");
				}
			};
			
			ret = inmoAppSelectOpTypePropType;
		}

		return ret;
	}

	private void setEditTextInputType(Field field,
			InmoApp_EditText inmoAppEditText) {
		// The decimal variant combines two flags, so it cannot come from the single-constant
		// lookup in getInputType.
		if (field.InputType
				.equals("TYPE_CLASS_NUMBER_WITH_DECIMAL")) {
			inmoAppEditText.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		} else {
			inmoAppEditText
					.setInputType(getInputType(field.InputType));
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Finds a public InputType constant by its name through reflection, e.g. "TYPE_CLASS_PHONE"
	 * returns InputType.TYPE_CLASS_PHONE. An unknown name, or a failed read that is only logged,
	 * gives TYPE_NULL.
	 */
	private int getInputType(String name) {
		for (int i = 0; i < InputType.class.getFields().length; ++i) {
			java.lang.reflect.Field fld = InputType.class.getFields()[i];
			if (fld.getName().equals(name))
				try {
					// The fields are static, so getInt ignores the object passed to it.
					return fld.getInt(fld);
				} catch (IllegalAccessException | IllegalArgumentException e) {
					LogHelper.e(e);
				}
		}

		return InputType.TYPE_NULL;
	}
}
