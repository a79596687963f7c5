/*
 * Shows and edits the move-in costs of a rental and keeps their running total. The costs are the
 * first- and second-year amounts, the yearly update percentage, commission and contract-signature
 * amounts that are each tied to a percentage, an optional warranty deposit, a warranty
 * verification fee and one free-form extra cost. When SimulateCalcs is set, values are read from
 * and written back to the shared preferences in Prefs; otherwise they come from the Property found
 * by PropertyId and are saved through PropertyRepository. LoadCosts fills every field and binds
 * its listeners. Each edit then flows through Calculations, the Check...Changed methods and
 * CalculateTotal, and the Run flags stop an amount and its percentage from rewriting each other in
 * a loop. onPause saves through UpdateCosts and UpdatePrefs, and onResume reloads the whole
 * screen.
 */
package tct.agente_inmobiliario.activities;

import android.graphics.Color;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.CostsHelper;
import tct.agente_inmobiliario.common.InmoAppPrefs_;
import tct.agente_inmobiliario.common.StringHelper;
import tct.agente_inmobiliario.model.Property;
import tct.agente_inmobiliario.view.controls.InmoApp_EditText;
import tct.agente_inmobiliario.view.controls.InmoApp_RadioGroup;
import tct.agente_inmobiliario.view.controls.InmoApp_TextView;

/**
 * Text colour carries meaning across the screen: blue marks a value the code computed or adjusted,
 * black marks a value the user has touched or typed, and red marks a negative update percentage.
 */
@EActivity(R.layout.activity_costs)
public class CostsActivity extends MenuActivity {

    /**
     * First-year amount; it drives the second year, both percentage-based amounts, the total and,
     * in property mode, the initial warranty deposit.
     */
    @ViewById InmoApp_EditText activity_costs_1year;
    @ViewById InmoApp_EditText activity_costs_2year;
    /**
     * Yearly update percentage linking the two year amounts; it can show a negative value written
     * by CheckIfPercentageChanged, which is then painted red.
     */
    @ViewById InmoApp_EditText activity_costs_update_percentage;
    /**
     * Commission amount and its percentage; editing either field recomputes the other through the
     * Run and Check methods below.
     */
    @ViewById InmoApp_EditText activity_costs_comission;
    @ViewById InmoApp_EditText activity_costs_comission_percentage;
    /**
     * Contract-signature amount and its percentage, kept in step the same way as the commission
     * pair.
     */
    @ViewById InmoApp_EditText activity_costs_contract_signature;
    @ViewById InmoApp_EditText activity_costs_contract_signature_percentage;
    @ViewById InmoApp_EditText activity_costs_warranty_deposit;
    @ViewById InmoApp_EditText activity_costs_warranties_verification;
    @ViewById InmoApp_EditText activity_costs_others_value;
    @ViewById InmoApp_EditText activity_costs_others_description;
    /**
     * Each checkbox enables its optional amount field; LoadCheckBoxes sets them from whether that
     * field has text.
     */
    @ViewById CheckBox activity_costs_checkbox_deposit;
    @ViewById CheckBox activity_costs_checkbox_warranty;
    @ViewById CheckBox activity_costs_checkbox_other;
    @ViewById InmoApp_TextView activity_costs_legend;
    @ViewById InmoApp_TextView activity_costs_total;
    /**
     * Property type selector, used only in simulate mode and removed from the layout otherwise.
     */
    @ViewById InmoApp_RadioGroup activity_costs_propertyType;

    /**
     * Injected beans; because the fields share their class names, a call such as
     * CostsHelper.removeDelimiters resolves to the field, not to a static method.
     */
    @Bean StringHelper StringHelper;
    @Bean CostsHelper CostsHelper;

    /**
     * Typed preference accessor; getOr(x) yields x only when nothing is stored under the key.
     */
    @Pref InmoAppPrefs_ Prefs;

    /**
     * Cleared by CheckIfPercentageChanged right before it writes a percentage derived from the two
     * years, so the percentage listener keeps the typed second year instead of recomputing it; set
     * back to true at the start of each such check.
     */
    private boolean RunCalcs = true;
    /**
     * Cleared by CheckIfComissionChanged before it writes a back-computed commission percentage,
     * so RunComissionCalcs does not overwrite the amount the user just typed.
     */
    private boolean RunComissionCalcs = true;
    /**
     * Plays the same role as RunComissionCalcs, but for the contract-signature amount and
     * percentage pair.
     */
    private boolean RunContractSignatureCalcs = true;
    /**
     * Set by touching either percentage field; lets RunComissionCalcs or RunContractSignatureCalcs
     * run even while their own flag is false, and is consumed by whichever of them recomputes
     * first, since one flag serves both fields.
     */
    private boolean UpdatedManually = false;

    /**
     * Reset value for text fields and the getOr fallback for optional costs.
     */
    private static final String DEFAULT_TEXT_FIELD_VALUE = "";
    /**
     * Default percentages that LoadPrefs stores when the matching preference is blank.
     */
    private static final String DEFAULT_CONTRACT_SIGNATURE_PERCENTAGE = "1.30";
    private static final String DEFAULT_UPDATE_PERCENTAGE = "30";
    private static final String DEFAULT_COMMISSION_PERCENTAGE = "5";
    /**
     * Fallback for amounts; in property mode a stored deposit, verification or other cost equal to
     * it is treated as not set.
     */
    private static final String DEFAULT_NUMERIC_FIELD_VALUE = "0";

    /**
     * Property being edited; loaded by SetTitle in property mode and replaced by UpdateCosts,
     * which creates a fresh instance in simulate mode.
     */
    Property Property;

    /**
     * Runs once the views are injected; SetTitle loads Property before LoadCosts reads it, and the
     * colour reset comes last so fields painted blue while loading start out black here (onResume
     * does not repeat this reset).
     */
    @AfterViews
    public void afterViews() {
        SetTitle();
        HideKeyboard();
        LoadPropertyType();
        LoadCosts();
        SetDefaultEditTextColor();
    }

    private void LoadPropertyType() {
        // Simulate mode shows the selector with the stored type or a fixed fallback; property mode
        // hides it with GONE so it takes no space.
        if (SimulateCalcs)
        {
            activity_costs_propertyType.setHint(getString(R.string.CostsActivity_PropertyType));
            activity_costs_propertyType.setValue(Prefs.PropertyType().getOr("Departamento"));
            activity_costs_propertyType.setTextColor(Color.BLACK);
            activity_costs_propertyType.setItemsArrayId("CostsActivity_PropertyTypes");
        }
        else
        {
            activity_costs_propertyType.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the deposit, verification and other-cost fields alone, so the blue that
     * SetWarrantyDepositValue puts on a never-saved deposit survives.
     */
    private void SetDefaultEditTextColor() {
        activity_costs_1year.setEditTextColor(Color.BLACK);
        activity_costs_2year.setEditTextColor(Color.BLACK);
        activity_costs_update_percentage.setEditTextColor(Color.BLACK);
        activity_costs_comission.setEditTextColor(Color.BLACK);
        activity_costs_comission_percentage.setEditTextColor(Color.BLACK);
        activity_costs_contract_signature.setEditTextColor(Color.BLACK);
        activity_costs_contract_signature_percentage.setEditTextColor(Color.BLACK);
    }

    private void HideKeyboard() {
        // Keeps the soft keyboard closed on entry even though LoadCosts requests focus on the
        // first-year field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Unchecking resets both other-cost fields; checking restores them from Property in property
     * mode or from Prefs in simulate mode and focuses the value field. In both cases the two
     * fields stay editable only while the box is checked.
     */
    @CheckedChange(R.id.activity_costs_checkbox_other)
    void checkedChangeOnOtherCheckBox(CompoundButton buttonView, boolean isChecked)
    {
        if (!isChecked)
        {
            activity_costs_others_description.setValue(DEFAULT_TEXT_FIELD_VALUE);
            activity_costs_others_value.setValue(DEFAULT_TEXT_FIELD_VALUE);
        }
        else
        {
            String recoverDescriptionValue = "";
            String recoverOtherCostValue = "";

            if (!SimulateCalcs) {
                // A null or empty stored description falls back to the default text value.
                if (Property.OtherCostDescription != null && !Property.OtherCostDescription.isEmpty())
                    recoverDescriptionValue = Property.OtherCostDescription;
                else
                    recoverDescriptionValue = DEFAULT_TEXT_FIELD_VALUE;

                if (Property.OtherCostValue != null && !Property.OtherCostValue.isEmpty()) {
                    // The stored amount, after removeDelimiters, must parse as an int; %,d then
                    // adds the default locale's grouping, so 12500 shows as 12,500 in an English
                    // locale.
                    recoverOtherCostValue = String.format("%,d", Integer.valueOf(CostsHelper.removeDelimiters(Property.OtherCostValue)));
                }
                else {
                    recoverOtherCostValue = DEFAULT_TEXT_FIELD_VALUE;
                }
            }
            else
            {
                recoverDescriptionValue = Prefs.OtherDescription().getOr("");
                // Simulate mode restores exactly what UpdatePrefs last stored, which has its
                // delimiters removed and is shown without grouping.
                recoverOtherCostValue = Prefs.OtherValue().getOr("");
            }

            activity_costs_others_value.setValue(recoverOtherCostValue);
            activity_costs_others_description.setValue(recoverDescriptionValue);
            activity_costs_others_value.requestFocus();
        }

        activity_costs_others_description.enableEditText(isChecked);
        activity_costs_others_value.enableEditText(isChecked);
        activity_costs_others_description.enableTextView(isChecked);
    }

    /**
     * Unchecking resets the deposit field; checking refills it through SetDepositCheckBoxValue and
     * focuses it, and the field is editable only while checked.
     */
    @CheckedChange(R.id.activity_costs_checkbox_deposit)
    void checkedChangeOnDepositCheckBox(CompoundButton buttonView, boolean isChecked)
    {
        if (!isChecked)
        {
            activity_costs_warranty_deposit.setValue(DEFAULT_TEXT_FIELD_VALUE);
        }
        else
        {
            activity_costs_warranty_deposit.setValue(SetDepositCheckBoxValue());
            activity_costs_warranty_deposit.requestFocus();
        }

        activity_costs_warranty_deposit.enableEditText(isChecked);
    }

    /**
     * Chooses the deposit to restore on checking: simulate mode uses the stored Prefs value;
     * property mode uses the Property's deposit with grouping, or, when none is stored, the
     * first-year text as currently displayed.
     */
    private String SetDepositCheckBoxValue()
    {
        String recoverWarrantyDepositValue = Prefs.WarrantyDeposit().getOr("");

        if (!SimulateCalcs) {
            if (Property.WarrantyDeposit != null && !Property.WarrantyDeposit.isEmpty()) {
                recoverWarrantyDepositValue = String.format("%,d", Integer.valueOf(CostsHelper.removeDelimiters(Property.WarrantyDeposit)));
            }
            else {
                recoverWarrantyDepositValue = activity_costs_1year.getText();
            }
        }

        return recoverWarrantyDepositValue;
    }

    /**
     * Chooses the verification fee to restore on checking: the stored Prefs value in simulate
     * mode; in property mode the Property's fee with grouping, or the default text value when none
     * is stored.
     */
    private String SetWarrantyVerificationCheckBoxValue()
    {
        String recoverWarrantyVerificationValue = Prefs.WarrantyVerification().getOr("");

        if (!SimulateCalcs) {
            if (Property.WarrantyVerification != null && !Property.WarrantyVerification.isEmpty()) {
                recoverWarrantyVerificationValue = String.format("%,d", Integer.valueOf(CostsHelper.removeDelimiters(Property.WarrantyVerification)));
            }
            else {
                recoverWarrantyVerificationValue = DEFAULT_TEXT_FIELD_VALUE;
            }
        }

        return recoverWarrantyVerificationValue;
    }


    /**
     * Follows the deposit checkbox pattern for the warranty verification fee.
     */
    @CheckedChange(R.id.activity_costs_checkbox_warranty)
    void checkedChangeOnWarrantyCheckBox(CompoundButton buttonView, boolean isChecked)
    {
        if (!isChecked)
        {
            activity_costs_warranties_verification.setValue(DEFAULT_TEXT_FIELD_VALUE);
        }
        else
        {
            activity_costs_warranties_verification.setValue(SetWarrantyVerificationCheckBoxValue());
            activity_costs_warranties_verification.requestFocus();
        }

        activity_costs_warranties_verification.enableEditText(isChecked);
    }

    /**
     * Order matters here. LoadPrefs seeds blank preferences before any field reads them, and the
     * first year is loaded before the second because the second is shown only when the first has a
     * value. All fields exist before Calculations derives commission and contract signature.
     * Checkboxes come after the optional fields are filled because their state is read from those
     * texts, and the total is computed last. Called from both afterViews and onResume.
     */
    private void LoadCosts() {

        LoadPrefs();

        String value1stYear = LoadFirstYear();
        LoadPercentage();
        LoadSecondYear(value1stYear);
        LoadComission();
        LoadComissionPercentage();
        LoadContractSignature();
        LoadContractSignaturePercentage();
        LoadWarrantyVerification();
        LoadWarrantyDeposit();
        LoadOthersValue();
        LoadOtherDescription();
        // Passes the first-year value returned by LoadFirstYear, but the work inside Calculations
        // reads the field texts directly.
        Calculations(value1stYear);
        LoadTotal();
        LoadLegend();
        // setChecked notifies the checkbox listeners only when the state actually changes; those
        // listeners can refill a field, for example the deposit from the first year.
        LoadCheckBoxes();
        CalculateTotal();

        activity_costs_1year.requestFocus();
    }

    /**
     * Replaces blank stored percentages with their defaults and, in simulate mode, blank stored
     * amounts with zero. getOr only covers a missing key, so the isEmpty check is what catches a
     * stored empty value.
     */
    private void LoadPrefs() {

        if (Prefs.AnnualPercentageRentRise().getOr(DEFAULT_UPDATE_PERCENTAGE) == null || Prefs.AnnualPercentageRentRise().getOr(DEFAULT_UPDATE_PERCENTAGE).isEmpty())
            Prefs.AnnualPercentageRentRise().put(DEFAULT_UPDATE_PERCENTAGE);

        if (Prefs.ComissionPercentage().getOr(DEFAULT_COMMISSION_PERCENTAGE) == null || Prefs.ComissionPercentage().getOr(DEFAULT_COMMISSION_PERCENTAGE).isEmpty())
            Prefs.ComissionPercentage().put(DEFAULT_COMMISSION_PERCENTAGE);

        if (Prefs.ContractSignaturePercentage().getOr(DEFAULT_CONTRACT_SIGNATURE_PERCENTAGE) == null || Prefs.ContractSignaturePercentage().getOr(DEFAULT_CONTRACT_SIGNATURE_PERCENTAGE).isEmpty())
            Prefs.ContractSignaturePercentage().put(DEFAULT_CONTRACT_SIGNATURE_PERCENTAGE);

        // Amount preferences are seeded only in simulate mode; property mode reads amounts from
        // Property instead.
        if (SimulateCalcs)
        {
            if (Prefs.FirstYear().getOr(DEFAULT_NUMERIC_FIELD_VALUE) == null || Prefs.FirstYear().getOr(DEFAULT_NUMERIC_FIELD_VALUE).isEmpty())
                Prefs.FirstYear().put(DEFAULT_NUMERIC_FIELD_VALUE);

            if (Prefs.SecondYear().getOr(DEFAULT_NUMERIC_FIELD_VALUE) == null || Prefs.SecondYear().getOr(DEFAULT_NUMERIC_FIELD_VALUE).isEmpty())
                Prefs.SecondYear().put(DEFAULT_NUMERIC_FIELD_VALUE);

            if (Prefs.Comission().getOr(DEFAULT_NUMERIC_FIELD_VALUE) == null || Prefs.Comission().getOr(DEFAULT_NUMERIC_FIELD_VALUE).isEmpty())
                Prefs.Comission().put(DEFAULT_NUMERIC_FIELD_VALUE);

            if (Prefs.ContractSignature().getOr(DEFAULT_NUMERIC_FIELD_VALUE) == null || Prefs.ContractSignature().getOr(DEFAULT_NUMERIC_FIELD_VALUE).isEmpty())
                Prefs.ContractSignature().put(DEFAULT_NUMERIC_FIELD_VALUE);
        }
    }

    /**
     * Each optional checkbox and its input are enabled exactly when the field holds text; the
     * description follows the other-cost value, not its own text.
     */
    private void LoadCheckBoxes() {
        activity_costs_checkbox_deposit.setChecked(!activity_costs_warranty_deposit.getText().isEmpty());
        activity_costs_checkbox_warranty.setChecked(!activity_costs_warranties_verification.getText().isEmpty());
        activity_costs_checkbox_other.setChecked(!activity_costs_others_value.getText().isEmpty());

        activity_costs_warranty_deposit.enableEditText(!activity_costs_warranty_deposit.getText().isEmpty());
        activity_costs_warranties_verification.enableEditText(!activity_costs_warranties_verification.getText().isEmpty());
        activity_costs_others_value.enableEditText(!activity_costs_others_value.getText().isEmpty());
        activity_costs_others_description.enableEditText(!activity_costs_others_value.getText().isEmpty());
        activity_costs_others_description.enableTextView(!activity_costs_others_value.getText().isEmpty());
    }

    /**
     * Any menu selection first copies the screen into Property and Prefs, so the handler that
     * follows in super sees current values.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        UpdateCosts();
        UpdatePrefs();
        return super.onOptionsItemSelected(item);
    }

    private void LoadOtherDescription() {

        SetOtherDescriptionValue();
        activity_costs_others_description.setHint(getString(R.string.CostsActivity_OthersDescription));
        activity_costs_others_description.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        activity_costs_others_description.setMultiline(true);

        // Each change is persisted at once: in property mode it is written to Property and saved
        // through PropertyRepository.Update, and in simulate mode it is put into Prefs.
        activity_costs_others_description.bind(new InmoApp_EditText.OnTextChangeListener() {
            @Override
            public void OnTextChange() {
                activity_costs_others_description.setSelectAll(true);
                UpdateOtherCostDescription();
            }

            private void UpdateOtherCostDescription(){
                if (!SimulateCalcs) {
                    Property.OtherCostDescription = activity_costs_others_description.getText();
                    PropertyRepository.Update(Property);
                }
                else {
                    Prefs.OtherDescription().put(activity_costs_others_description.getText());
                }
            }
        });

    }

    private void SetOtherDescriptionValue()
    {
        if (SimulateCalcs) {
            activity_costs_others_description.setValue(Prefs.OtherDescription().getOr(DEFAULT_TEXT_FIELD_VALUE));
        }
        else {
            if (Property.OtherCostDescription != null)
                activity_costs_others_description.setValue(Property.OtherCostDescription);
        }
    }

    /**
     * Other-cost amount: digits only and at most 9 characters, so any value parsed from it fits in
     * an int (999,999,999 is below 2,147,483,647).
     */
    private void LoadOthersValue() {

        SetOthersValue();
        activity_costs_others_value.setHint(getString(R.string.CostsActivity_OthersValue));
        activity_costs_others_value.setInputType(InputType.TYPE_CLASS_NUMBER);
        activity_costs_others_value.setMaxLenght(9);

        activity_costs_others_value.bind(new InmoApp_EditText.OnTextChangeListener() {
            @Override
            public void OnTextChange() {
                activity_costs_others_value.setSelectAll(true);

                // Clearing the amount also resets the description, so no description is kept
                // without a value.
                if (activity_costs_others_value.getText().isEmpty()) {
                    activity_costs_others_description.setValue(DEFAULT_TEXT_FIELD_VALUE);
                }

                CalculateTotal();
            }
        });
    }

    /**
     * Simulate mode formats the stored Prefs value; property mode shows the stored amount only
     * when it is present and not "0", so zero leaves the field blank and the checkbox unchecked.
     */
    private void SetOthersValue()
    {
        if (SimulateCalcs) {
            activity_costs_others_value.setValue(getFormattedValue(Prefs.OtherValue().getOr(DEFAULT_TEXT_FIELD_VALUE)));
        }
        else {
            if (Property.OtherCostValue != null && !Property.OtherCostValue.isEmpty() && !Property.OtherCostValue.equals(DEFAULT_NUMERIC_FIELD_VALUE)) {
                // The value is grouped here and passed through getFormattedValue again, which
                // strips both '.' and ',' before regrouping, so the double pass gives the same
                // text.
                activity_costs_others_value.setValue(getFormattedValue(String.format("%,d", Integer.valueOf(CostsHelper.removeDelimiters(Property.OtherCostValue)))));
            }
        }
    }
    private void LoadTotal() {
        activity_costs_total.setFontSize(20);
        activity_costs_total.setColor(Color.BLACK);
        activity_costs_total.setBold(true);
    }

    private void LoadLegend() {
        activity_costs_legend.setFontSize(10);
        activity_costs_legend.setColor(Color.BLUE);
        activity_costs_legend.setBold(false);
        activity_costs_legend.setText(getString(R.string.CostsActivity_Legend));
    }

    /**
     * The deposit field recomputes the total on every change; touching it turns it black to mark
     * it as set by the user.
     */
    private void LoadWarrantyDeposit() {

        activity_costs_warranty_deposit.setHint(getString(R.string.CostsActivity_WarrantyDeposit));
        SetWarrantyDepositValue();
        activity_costs_warranty_deposit.setInputType(InputType.TYPE_CLASS_NUMBER);
        activity_costs_warranty_deposit.setMaxLenght(9);

        activity_costs_warranty_deposit.bind(new InmoApp_EditText.OnTextChangeListener() {
            @Override
            public void OnTextChange() {
                activity_costs_warranty_deposit.setSelectAll(true);
                CalculateTotal();
            }
        });

        activity_costs_warranty_deposit.bind(new InmoApp_EditText.OnTouchListener() {
            @Override
            public void OnTouch() {
                activity_costs_warranty_deposit.setEditTextColor(Color.BLACK);
            }
        });
    }

    /**
     * In property mode a null deposit, meaning one never saved, is painted blue to match the value
     * Set1stYearValue prefilled from the first year; a stored empty or "0" deposit leaves the
     * field as it is.
     */
    private void SetWarrantyDepositValue() {
        if (SimulateCalcs) {
            activity_costs_warranty_deposit.setValue(getFormattedValue(Prefs.WarrantyDeposit().getOr(DEFAULT_TEXT_FIELD_VALUE)));
        }
        else {
            if (Property.WarrantyDeposit != null && !Property.WarrantyDeposit.isEmpty() && !Property.WarrantyDeposit.equals(DEFAULT_NUMERIC_FIELD_VALUE)) {
                activity_costs_warranty_deposit.setValue(getFormattedValue(String.format("%,d", Integer.valueOf(CostsHelper.removeDelimiters(Property.WarrantyDeposit)))));
            }
            if (Property.WarrantyDeposit == null) {
                activity_costs_warranty_deposit.setEditTextColor(Color.BLUE);
            }
        }
    }

    /**
     * The verification field recomputes the total on every change and, unlike the deposit, has no
     * touch handler.
     */
    private void LoadWarrantyVerification() {

        activity_costs_warranties_verification.setHint(getString(R.string.CostsActivity_WarrantiesVerification));
        SetWarrantyVerificactionValue();
        activity_costs_warranties_verification.setInputType(InputType.TYPE_CLASS_NUMBER);
        activity_costs_warranties_verification.setMaxLenght(9);

        activity_costs_warranties_verification.bind(new InmoApp_EditText.OnTextChangeListener() {
            @Override
            public void OnTextChange() {
                activity_costs_warranties_verification.setSelectAll(true);
                CalculateTotal();
            }
        });
    }

    private void SetWarrantyVerificactionValue()
    {
        if (SimulateCalcs) {
            activity_costs_warranties_verification.setValue(getFormattedValue(Prefs.WarrantyVerification().getOr(DEFAULT_TEXT_FIELD_VALUE)));
        }
        else {
            // An empty or "0" stored fee leaves the field blank, which later leaves its checkbox
            // unchecked.
            if (Property.WarrantyVerification != null && !Property.WarrantyVerification.isEmpty() && !Property.WarrantyVerification.equals(DEFAULT_NUMERIC_FIELD_VALUE)) {
                activity_costs_warranties_verification.setValue(String.format("%,d", Integer.valueOf(CostsHelper.removeDelimiters(Property.WarrantyVerification))));
            }
        }
    }

    /**
     * Normalises an amount for display. Blank or exactly "0" becomes blank; anything else has
     * every '.' and ',' removed and is regrouped with the default locale, e.g. "12.500" becomes
     * 12500 and then "12,500" in an English locale. Text that is not digits after stripping makes
     * Integer.valueOf throw NumberFormatException.
     */
    private String getFormattedValue(String value){
        return (value.equals("") || value.equals("0")) ? "" : String.format("%,d",Integer.valueOf(value.replace(".","").replace(",","")));
    }

    private void LoadContractSignature() {

        activity_costs_contract_signature.setHint(getString(R.string.CostsActivity_ContractSignature));
        SetContractSignatureValue();
        activity_costs_contract_signature.setInputType(InputType.TYPE_CLASS_NUMBER);
        activity_costs_contract_signature.setMaxLenght(9);

        activity_costs_contract_signature.bind(new InmoApp_EditText.OnTextChangeListener() {
            @Override
            public void OnTextChange() {
                activity_costs_contract_signature.setSelectAll(true);
                CalculateTotal();
                // The total is refreshed before the percentage check, so it reflects the typed
                // amount even if the percentage is then rewritten.
                CheckIfContractSignatureChanged();
            }
        });

        activity_costs_contract_signature.bind(new InmoApp_EditText.OnTouchListener() {
            @Override
            public void OnTouch() {
                activity_costs_contract_signature.setEditTextColor(Color.BLACK);
            }
        });
    }

    /**
     * Simulate mode shows the stored preference unformatted; property mode groups the stored
     * amount.
     */
    private void SetContractSignatureValue()
    {
        if (SimulateCalcs) {
            activity_costs_contract_signature.setValue(Prefs.ContractSignature().getOr(DEFAULT_NUMERIC_FIELD_VALUE));
        }
        else {
            if (Property.ContractSignature != null && !Property.ContractSignature.isEmpty()) {
                activity_costs_contract_signature.setValue(String.format("%,d", Integer.valueOf(CostsHelper.removeDelimiters(Property.ContractSignature))));
            }
        }
    }

    /**
     * Back-computes the contract-signature percentage after the amount is edited, and skips when
     * either year is blank. It compares the amount implied by the current percentage (blank counts
     * as "0") with the typed amount. Only when they differ is the flag cleared and the percentage
     * replaced by CalculatePercentageFromValue, painted blue and stored.
     */
    private void CheckIfContractSignatureChanged()
    {
        if (activity_costs_1year.getText().isEmpty() || activity_costs_2year.getText().isEmpty()) {
            return;
        }

        // Reset first, so a later percentage edit recomputes the amount unless this check clears
        // the flag again.
        RunContractSignatureCalcs = true;

        String contractSignaturePercentage = DEFAULT_NUMERIC_FIELD_VALUE;

        if (activity_costs_contract_signature_percentage.getText().isEmpty()) {
            contractSignaturePercentage = DEFAULT_NUMERIC_FIELD_VALUE;
        }
        else {
            contractSignaturePercentage = activity_costs_contract_signature_percentage.getText();
        }

        int contractSignature = CostsHelper.CalculateValueFromPercentage(activity_costs_1year.getText(), activity_costs_2year.getText(), contractSignaturePercentage);
        // A blank amount counts as 0 for the comparison.
        String contractSignatureValue = activity_costs_contract_signature.getText().isEmpty() ? "0" : activity_costs_contract_signature.getText();
        if ( contractSignature != Integer.valueOf(CostsHelper.removeDelimiters(contractSignatureValue)))
        {
            // Cleared before the setValue below, so a percentage listener that runs in response
            // does not recompute the amount the user just typed.
            RunContractSignatureCalcs = false;
            String percentageFinal = CostsHelper.CalculatePercentageFromValue(activity_costs_1year.getText(), activity_costs_2year.getText(), contractSignatureValue);
            activity_costs_contract_signature_percentage.setEditTextColor(Color.BLUE);
            activity_costs_contract_signature_percentage.setValue(percentageFinal);
            Prefs.ContractSignaturePercentage().put(percentageFinal);
        }
    }

    /**
     * Contract-signature percentage: decimals allowed, at most 5 characters, starting from the
     * stored preference seeded by LoadPrefs.
     */
    private void LoadContractSignaturePercentage() {

        activity_costs_contract_signature_percentage.setHint(getString(R.string.CostsActivity_ContractPercentage));
        activity_costs_contract_signature_percentage.setValue(Prefs.ContractSignaturePercentage().getOr(DEFAULT_CONTRACT_SIGNATURE_PERCENTAGE));
        activity_costs_contract_signature_percentage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        activity_costs_contract_signature_percentage.setMaxLenght(5);

        activity_costs_contract_signature_percentage.bind(new InmoApp_EditText.OnTextChangeListener() {
            @Override
            public void OnTextChange() {
                activity_costs_contract_signature_percentage.setSelectAll(true);
                RunContractSignatureCalcs();
            }
        });

        // Touching marks the next percentage change as manual, forcing RunContractSignatureCalcs
        // to recompute the amount even while its flag is false.
        activity_costs_contract_signature_percentage.bind(new InmoApp_EditText.OnTouchListener() {
            @Override
            public void OnTouch() {
                activity_costs_contract_signature_percentage.setEditTextColor(Color.BLACK);
                UpdatedManually = true;
            }
        });
    }

    /**
     * Recomputes the contract-signature amount from its percentage and both years, only when the
     * flag or UpdatedManually allows it and both years are filled; a blank percentage counts as
     * "0". The amount is painted blue as derived, and UpdatedManually is consumed.
     */
    private void RunContractSignatureCalcs() {
        if ( (RunContractSignatureCalcs || UpdatedManually) && !activity_costs_1year.getText().isEmpty() && !activity_costs_2year.getText().isEmpty()) {
            //Update Contract Signature
            String contractSignaturePercentage = !activity_costs_contract_signature_percentage.getText().isEmpty() ? activity_costs_contract_signature_percentage.getText() : "0";
            int contractSignature = CostsHelper.CalculateValueFromPercentage(activity_costs_1year.getText(), activity_costs_2year.getText(), contractSignaturePercentage);
            activity_costs_contract_signature.setEditTextColor(Color.BLUE);
            activity_costs_contract_signature.setValue(String.format("%,d",contractSignature));
            UpdatedManually = false;
        }
    }

    /**
     * Commission amount: edits refresh the total and then back-compute the percentage; touching
     * turns it black.
     */
    private void LoadComission() {

        activity_costs_comission.setHint(getString(R.string.CostsActivity_Comission));
        SetComissionValue();
        activity_costs_comission.setMaxLenght(9);
        activity_costs_comission.setInputType(InputType.TYPE_CLASS_NUMBER);

        activity_costs_comission.bind(new InmoApp_EditText.OnTextChangeListener() {
            @Override
            public void OnTextChange() {
                activity_costs_comission.setSelectAll(true);
                CalculateTotal();
                CheckIfComissionChanged();
            }
        });

        activity_costs_comission.bind(new InmoApp_EditText.OnTouchListener() {
            @Override
            public void OnTouch() {
                activity_costs_comission.setEditTextColor(Color.BLACK);
            }
        });
    }

    /**
     * Simulate mode shows the stored preference; property mode shows Property.Comission as stored,
     * without regrouping.
     */
    private void SetComissionValue()
    {
        if (SimulateCalcs) {
            activity_costs_comission.setValue(Prefs.Comission().getOr(DEFAULT_NUMERIC_FIELD_VALUE));
        }
        else {
            if (Property.Comission != null && !Property.Comission.isEmpty()) {
                activity_costs_comission.setValue(Property.Comission);
            }
        }
    }

    /**
     * Commission percentage field; the change listener recomputes the amount and touching marks
     * the next change as manual.
     */
    private void LoadComissionPercentage() {

        activity_costs_comission_percentage.setHint(getString(R.string.CostsActivity_ContractPercentage));
        activity_costs_comission_percentage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        String percentage = Prefs.ComissionPercentage().getOr(DEFAULT_COMMISSION_PERCENTAGE);

        if (percentage.isEmpty())
            percentage = DEFAULT_NUMERIC_FIELD_VALUE;

        // Always shown with two decimals in Locale.ENGLISH so the separator is a point, e.g. "5"
        // becomes "5.00"; a blank preference becomes "0.00", and 5 characters fit up to "99.99".
        activity_costs_comission_percentage.setValue(String.format(Locale.ENGLISH, "%.2f", Double.valueOf(percentage)));
        activity_costs_comission_percentage.setMaxLenght(5);

        activity_costs_comission_percentage.bind(new InmoApp_EditText.OnTextChangeListener() {
            @Override
            public void OnTextChange() {
                activity_costs_comission_percentage.setSelectAll(true);
                RunComissionCalcs();
            }
        });

        activity_costs_comission_percentage.bind(new InmoApp_EditText.OnTouchListener() {
            @Override
            public void OnTouch() {
                activity_costs_comission_percentage.setEditTextColor(Color.BLACK);
                UpdatedManually = true;
            }
        });
    }

    /**
     * Recomputes the commission amount from its percentage and both years under the same
     * conditions as RunContractSignatureCalcs, paints it blue and consumes UpdatedManually.
     */
    private void RunComissionCalcs() {
        if ( (RunComissionCalcs || UpdatedManually) && !activity_costs_1year.getText().isEmpty() && !activity_costs_2year.getText().isEmpty()) {

            //Update Comission
            String comissionPercentage = !activity_costs_comission_percentage.getText().isEmpty() ? activity_costs_comission_percentage.getText() : "0";
            int comission = CostsHelper.CalculateValueFromPercentage(activity_costs_1year.getText(), activity_costs_2year.getText(), comissionPercentage);
            activity_costs_comission.setEditTextColor(Color.BLUE);
            activity_costs_comission.setValue(String.format("%,d",comission));
            UpdatedManually = false;
        }
    }

    /**
     * Second-year field: edits re-derive the percentage-based amounts, the total and the update
     * percentage; touching turns it black.
     */
    private void LoadSecondYear(String value1stYear) {
        activity_costs_2year.setHint(getString(R.string.CostsActivity_SecondYear));
        activity_costs_2year.setInputType(InputType.TYPE_CLASS_NUMBER);
        activity_costs_2year.setMaxLenght(9);

        // Simulate mode starts from the stored second-year preference, with blank as 0;
        // Set2ndYearValue replaces this in property mode.
        int secondYearCalc = Prefs.SecondYear().get().isEmpty() ? 0 : Integer.valueOf(CostsHelper.removeDelimiters(Prefs.SecondYear().getOr("0")));

        String value2ndYear = Set2ndYearValue(value1stYear, secondYearCalc);

        activity_costs_2year.setValue(value2ndYear);

        activity_costs_2year.bind(new InmoApp_EditText.OnTextChangeListener() {
            @Override
            public void OnTextChange() {
                activity_costs_2year.setSelectAll(true);
                // A second-year edit re-derives both percentage-based amounts, refreshes the
                // total, then back-computes the update percentage, in that order.
                Calculations(activity_costs_1year.getText());
                CalculateTotal();
                CheckIfPercentageChanged();
            }
        });

        activity_costs_2year.bind(new InmoApp_EditText.OnTouchListener() {
            @Override
            public void OnTouch() {
                activity_costs_2year.setEditTextColor(Color.BLACK);
            }
        });
    }

    /**
     * Property mode prefers the stored second-year amount and otherwise derives one from Price
     * through CalculateSecondYear; either way the result is shown only when the first year has a
     * value.
     */
    private String Set2ndYearValue(String value1stYear, int secondYearCalc){
        if (!SimulateCalcs) {
            if (Property.SecondYear != null && !Property.SecondYear.isEmpty()) {
                secondYearCalc = Integer.valueOf(CostsHelper.removeDelimiters(Property.SecondYear));
            }
            else {
                secondYearCalc = CostsHelper.CalculateSecondYear(Property.Price);
            }
        }

        return value1stYear.isEmpty() ? "" : String.format("%,d", secondYearCalc);
    }

    /**
     * Back-computes the update percentage from the two year amounts after either is edited, and
     * skips when either is blank. The percentage field is rewritten, coloured red if negative or
     * blue otherwise, and stored only when its text differs from the result.
     */
    private void CheckIfPercentageChanged(){
        if (activity_costs_1year.getText().isEmpty() || activity_costs_2year.getText().isEmpty()) {
            return;
        }

        RunCalcs = true;

        int percentageFinal = CostsHelper.GetPercentage(activity_costs_1year.getText(), activity_costs_2year.getText());

        // Compared as text, so "30" matches a computed 30 but "030" would be rewritten.
        if (!activity_costs_update_percentage.getText().equals(String.valueOf(percentageFinal))) {
            // Cleared before setValue, so the percentage listener keeps the typed second year and
            // only turns it black.
            RunCalcs = false;
            UpdatePercentageEditTextColor(percentageFinal, Color.RED, Color.BLUE);
            activity_costs_update_percentage.setValue(String.valueOf(percentageFinal));
            Prefs.AnnualPercentageRentRise().put(String.valueOf(percentageFinal));
        }
    }

    /**
     * Negative percentages get the first colour; zero and above get the second.
     */
    private void UpdatePercentageEditTextColor(int percentageValue, int colorNegativeValue, int colorFinal) {
        if (percentageValue < 0) {
            UpdateTextColor(colorNegativeValue);
        }
        else {
            UpdateTextColor(colorFinal);
        }
    }

    private void UpdateTextColor(int newColor) {
        activity_costs_update_percentage.setEditTextColor(newColor);
    }

    /**
     * Back-computes the commission percentage after the amount is edited, in the same way as
     * CheckIfContractSignatureChanged, storing the new percentage in Prefs.
     */
    private void CheckIfComissionChanged()
    {
        if (activity_costs_1year.getText().isEmpty() || activity_costs_2year.getText().isEmpty()) {
            return;
        }

        RunComissionCalcs = true;

        String comissionPercentage = DEFAULT_NUMERIC_FIELD_VALUE;

        if (activity_costs_comission_percentage.getText().isEmpty()) {
            comissionPercentage = DEFAULT_NUMERIC_FIELD_VALUE;
        }
        else {
            comissionPercentage = activity_costs_comission_percentage.getText();
        }

        int comission = CostsHelper.CalculateValueFromPercentage(activity_costs_1year.getText(), activity_costs_2year.getText(), comissionPercentage);
        // A blank amount counts as 0; delimiters are removed before both the comparison and the
        // back-computation.
        String comissionValue = activity_costs_comission.getText().isEmpty() ? "0" : CostsHelper.removeDelimiters(activity_costs_comission.getText());
        if ( comission != Integer.valueOf(CostsHelper.removeDelimiters(comissionValue)))
        {
            RunComissionCalcs = false;
            String percentageFinal = CostsHelper.CalculatePercentageFromValue(activity_costs_1year.getText(), activity_costs_2year.getText(), comissionValue);
            activity_costs_comission_percentage.setValue(percentageFinal);
            activity_costs_comission_percentage.setEditTextColor(Color.BLUE);
            Prefs.ComissionPercentage().put(percentageFinal);
        }
    }

    /**
     * Update percentage: integer input, at most 5 characters, starting from the stored preference.
     */
    private void LoadPercentage() {

        activity_costs_update_percentage.setHint(getString(R.string.CostsActivity_Percentage));
        activity_costs_update_percentage.setInputType(InputType.TYPE_CLASS_NUMBER);
        activity_costs_update_percentage.setMaxLenght(5);
        activity_costs_update_percentage.setValue(Prefs.AnnualPercentageRentRise().getOr(DEFAULT_UPDATE_PERCENTAGE));

        // Initial colour is red for a negative stored percentage and black otherwise; the stored
        // text must parse as an int after removeDelimiters.
        UpdatePercentageEditTextColor(Integer.valueOf(CostsHelper.removeDelimiters(activity_costs_update_percentage.getText())), Color.RED, Color.BLACK);

        activity_costs_update_percentage.bind(new InmoApp_EditText.OnTextChangeListener() {
            @Override
            public void OnTextChange() {
                activity_costs_update_percentage.setSelectAll(true);

                // RunCalcs true means the user changed the percentage: it is stored, with
                // non-integer text stored as "0", and the second year is recomputed and painted
                // blue. False means CheckIfPercentageChanged wrote the value, so the typed second
                // year is kept and turned black.
                if (RunCalcs) {
                    if (StringHelper.IsInteger(activity_costs_update_percentage.getText()))
                    {
                        Prefs.AnnualPercentageRentRise().put(activity_costs_update_percentage.getText());
                        activity_costs_update_percentage.setEditTextColor(Color.BLACK);
                    }
                    else {
                        Prefs.AnnualPercentageRentRise().put("0");
                    }

                    // The preference is updated before CalculateSecondYear is called; a blank
                    // first year gives 0.
                    int secondYear = activity_costs_1year.getText().isEmpty() ? 0 : CostsHelper.CalculateSecondYear(activity_costs_1year.getText());
                    activity_costs_2year.setEditTextColor(Color.BLUE);
                    activity_costs_2year.setValue(String.format("%,d", secondYear));
                }
                else {
                    activity_costs_2year.setEditTextColor(Color.BLACK);
                }
            }
        });

        activity_costs_update_percentage.bind(new InmoApp_EditText.OnTouchListener() {
            @Override
            public void OnTouch() {
                activity_costs_update_percentage.setEditTextColor(Color.BLACK);
            }
        });

    }

    /**
     * Sets up the first-year field and returns the starting first-year value that LoadSecondYear
     * uses to decide whether to show a second year.
     */
    private String LoadFirstYear() {

        String value1stYear = Prefs.FirstYear().getOr(DEFAULT_NUMERIC_FIELD_VALUE);
        activity_costs_1year.setHint(getString(R.string.CostsActivity_FirstYear));
        activity_costs_1year.setMaxLenght(9);
        activity_costs_1year.setInputType(InputType.TYPE_CLASS_NUMBER);

        value1stYear = Set1stYearValue(value1stYear);

        activity_costs_1year.bind(new InmoApp_EditText.OnTextChangeListener() {
            @Override
            public void OnTextChange() {
                // A first-year edit runs the same chain as a second-year edit: derived amounts,
                // then total, then update percentage.
                activity_costs_1year.setSelectAll(true);
                Calculations(activity_costs_1year.getText());
                CalculateTotal();
                CheckIfPercentageChanged();
            }
        });

        activity_costs_1year.bind(new InmoApp_EditText.OnTouchListener() {
            @Override
            public void OnTouch() {
                activity_costs_1year.setEditTextColor(Color.BLACK);
            }
        });

        return value1stYear;
    }

    /**
     * Simulate mode groups the stored preference (seeded to "0" by LoadPrefs) and returns the
     * ungrouped stored text. Property mode uses Property.Price, defaulting it to "0", and returns
     * the grouped text. When no deposit has ever been saved, it also copies this amount into the
     * deposit field as its starting value.
     */
    private String Set1stYearValue(String value1stYear)
    {
        if (SimulateCalcs) {
            String formatted1stYear = String.format("%,d", Integer.valueOf(CostsHelper.removeDelimiters(value1stYear)));
            activity_costs_1year.setValue(formatted1stYear);
        }
        else {
            // Writes "0" onto the Property itself, so later reads of Price, such as in
            // Set2ndYearValue, do not see null or blank.
            if (Property.Price == null || Property.Price.isEmpty()) {
                Property.Price = DEFAULT_NUMERIC_FIELD_VALUE;
            }

            if (Property.Price != null && !Property.Price.equals(DEFAULT_TEXT_FIELD_VALUE)) {
                value1stYear = String.format("%,d", Integer.valueOf(CostsHelper.removeDelimiters(Property.Price)));
            }
            else {
                value1stYear = DEFAULT_NUMERIC_FIELD_VALUE;
            }

            if (Property.WarrantyDeposit == null) {
                activity_costs_warranty_deposit.setValue(value1stYear);
            }
            activity_costs_1year.setValue(value1stYear);
        }

        return value1stYear;
    }

    /**
     * Sums first year, commission, contract signature, deposit, verification and other cost
     * through CostsHelper.CalculateTotal; the second year is not part of the total. Every call
     * also stores the screen through UpdatePrefs, so each amount edit is persisted before the
     * total text changes.
     */
    private void CalculateTotal()
    {
        int total = CostsHelper.CalculateTotal(activity_costs_1year.getText(),
                activity_costs_comission.getText(), activity_costs_contract_signature.getText(),
                activity_costs_warranty_deposit.getText(), activity_costs_warranties_verification.getText(),
                activity_costs_others_value.getText());

        UpdatePrefs();
        // Shows the localised label, then $ and the grouped total, e.g. "$12,500" after the label
        // in an English locale.
        activity_costs_total.setText(String.format("%s $%,d", getString(R.string.CostsActivity_Total), total));
    }

    /**
     * Re-derives commission and contract signature from their percentages and both years, and does
     * nothing unless both years are filled. A blank percentage field falls back to the stored
     * preference. Each amount is painted blue when a previous non-blank value differs from the new
     * one, then overwritten. Finally, a deposit equal to the first year is painted blue as the
     * derived default.
     */
    private void Calculations(String value1stYear) {

        CostsHelper.removeDelimiters(value1stYear);

        if (activity_costs_1year.getText().equals("") || activity_costs_2year.getText().equals("")) {
            return;
        }

        //Update Comission
        String comissionPercentageText = activity_costs_comission_percentage.getText();
        String comissionPercent;
        if (!comissionPercentageText.isEmpty())
            comissionPercent = comissionPercentageText;
        else
            comissionPercent = Prefs.ComissionPercentage().getOr(DEFAULT_COMMISSION_PERCENTAGE);

        int comission = CostsHelper.CalculateValueFromPercentage(activity_costs_1year.getText(), activity_costs_2year.getText(), comissionPercent);
        // Blue only when there was a previous value and it differs from the new one; a blank field
        // is simply filled.
        if(!activity_costs_comission.getText().isEmpty() && comission != Integer.valueOf(CostsHelper.removeDelimiters(activity_costs_comission.getText()))) {
            activity_costs_comission.setEditTextColor(Color.BLUE);
        }
        activity_costs_comission.setValue(String.format("%,d",comission));

        //Update Contract Signature
        String contractPercent = !activity_costs_contract_signature_percentage.getText().isEmpty() ? activity_costs_contract_signature_percentage.getText() : Prefs.ContractSignaturePercentage().getOr("1.13");
        int contractSignature = CostsHelper.CalculateValueFromPercentage(activity_costs_1year.getText(), activity_costs_2year.getText(), contractPercent);
        if(!activity_costs_contract_signature.getText().isEmpty() && contractSignature != Integer.valueOf(CostsHelper.removeDelimiters(activity_costs_contract_signature.getText()))) {
            activity_costs_contract_signature.setEditTextColor(Color.BLUE);
        }
        activity_costs_contract_signature.setValue(String.format("%,d",contractSignature));

        // Both texts are compared as ints after removing delimiters, so "12,500" and "12500" count
        // as equal.
        if (!activity_costs_warranty_deposit.getText().isEmpty() && !activity_costs_1year.getText().isEmpty() &&
                (Integer.valueOf(CostsHelper.removeDelimiters(activity_costs_1year.getText())).equals(Integer.valueOf(CostsHelper.removeDelimiters(activity_costs_warranty_deposit.getText()))))) {
            activity_costs_warranty_deposit.setEditTextColor(Color.BLUE);
        }
    }

    @Override
    public void onBackPressed() {
        // finish() closes the screen; onPause then saves the values.
        finish();
    }

    /**
     * In simulate mode every field is stored with delimiters removed, the description as typed; in
     * both modes the three percentage fields are stored so the next visit starts from them.
     */
    private void UpdatePrefs()
    {
        if (SimulateCalcs)
        {
            Prefs.FirstYear().put(CostsHelper.removeDelimiters(activity_costs_1year.getText()));
            Prefs.SecondYear().put(CostsHelper.removeDelimiters(activity_costs_2year.getText()));
            Prefs.Comission().put(CostsHelper.removeDelimiters(activity_costs_comission.getText()));
            Prefs.ContractSignature().put(CostsHelper.removeDelimiters(activity_costs_contract_signature.getText()));
            Prefs.WarrantyDeposit().put(CostsHelper.removeDelimiters(activity_costs_warranty_deposit.getText()));
            Prefs.WarrantyVerification().put(CostsHelper.removeDelimiters(activity_costs_warranties_verification.getText()));
            Prefs.OtherValue().put(CostsHelper.removeDelimiters(activity_costs_others_value.getText()));
            Prefs.OtherDescription().put(activity_costs_others_description.getText());
            Prefs.PropertyType().put(CostsHelper.removeDelimiters(activity_costs_propertyType.getValue()));
        }

        // Stored as displayed, so the commission percentage keeps its two-decimal form.
        Prefs.AnnualPercentageRentRise().put(activity_costs_update_percentage.getText());
        Prefs.ComissionPercentage().put(activity_costs_comission_percentage.getText());
        Prefs.ContractSignaturePercentage().put(activity_costs_contract_signature_percentage.getText());
    }

    /**
     * Copies the screen into Property. Property mode reloads the saved property first, so fields
     * not set here keep their stored values, and then saves it. Simulate mode builds a new
     * Property kept only in memory for sharing. Price and FirstYear both take the first-year
     * amount.
     */
    private void UpdateCosts()
    {
        Property = SimulateCalcs ? new Property() : PropertyRepository.Find(PropertyId);
        Property.Price = CostsHelper.removeDelimiters(activity_costs_1year.getText());
        Property.FirstYear = CostsHelper.removeDelimiters(activity_costs_1year.getText());
        Property.SecondYear = CostsHelper.removeDelimiters(activity_costs_2year.getText());
        Property.Comission = CostsHelper.removeDelimiters(activity_costs_comission.getText());
        Property.WarrantyDeposit = CostsHelper.removeDelimiters(activity_costs_warranty_deposit.getText());
        Property.WarrantyVerification = CostsHelper.removeDelimiters(activity_costs_warranties_verification.getText());
        Property.ContractSignature = CostsHelper.removeDelimiters(activity_costs_contract_signature.getText());
        Property.OtherCostValue = CostsHelper.removeDelimiters(activity_costs_others_value.getText());
        Property.OtherCostDescription = activity_costs_others_description.getText();
        Property.UpgradePercentage = CostsHelper.removeDelimiters(activity_costs_update_percentage.getText());

        if (SimulateCalcs) {
            // Simulate-mode properties get a blank address, a fixed operation type and the
            // selected property type.
            Property.Address = ""; Property.OperationType = "Alquiler"; Property.PropertyType = activity_costs_propertyType.getValue();
        }
        else{
            PropertyRepository.Update(Property);
        }
    }

    @Override
    public void onPause() {
        // Saving follows super.onPause on every pause, including leaving through back or a share
        // menu.
        super.onPause();
        UpdateCosts();
        UpdatePrefs();
    }

    @Override
    public void onResume() {
        // Reloads Property and every field, so values saved while away show up on return.
        super.onResume();
        SetTitle();
        LoadCosts();
    }

    /**
     * In property mode this also loads Property, which LoadCosts reads, so it must run first.
     */
    private void SetTitle(){
        if (!SimulateCalcs) {
            Property = PropertyRepository.Find(PropertyId);
            setTitle(Property.Address);
        }
        else{
            setTitle(getString(R.string.CostsActivity_Calculator));
        }
    }

    /**
     * SetSimulateCosts refreshes Property from the screen first; with no PropertyId the in-memory
     * Property is shared, otherwise the freshly saved one is looked up again.
     */
    @OptionsItem(R.id.whatsapp_costs_menu)
    @Override
    void menuShareWhatsApp() {
        SetSimulateCosts();
        Share.Property = PropertyId == null ? Property : PropertyRepository.Find(PropertyId);
        Share.WhatsApp();
    }

    /**
     * Follows the WhatsApp share flow and ends in Share.Other.
     */
    @OptionsItem(R.id.others_costs_menu)
    @Override
    void menuShareOther() {
        SetSimulateCosts();
        Share.Property = PropertyId == null ? Property : PropertyRepository.Find(PropertyId);
        Share.Other();
    }

    /**
     * Passes the current mode to Share and copies the screen into Property, saving it in property
     * mode.
     */
    private void SetSimulateCosts(){
        Share.SimulateCalcs = SimulateCalcs;
        UpdateCosts();
    }

    /**
     * Simulate mode has no saved property, so the calendar, photo and delete items are hidden;
     * returning true keeps the menu shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        //Show different menu items
        if (SimulateCalcs)
            hideMenuItemsOptions(menu);

        return true;
    }

    private void hideMenuItemsOptions(Menu menu){
        menu.findItem(R.id.menu_property_calendar).setVisible(false);
        menu.findItem(R.id.menu_property_choose_pics).setVisible(false);
        menu.findItem(R.id.menu_property_delete).setVisible(false);
        menu.findItem(R.id.menu_property_take_pic).setVisible(false);
    }
}
