/*
 * Drives the costs screen through Robolectric in two modes. From a rental's sections list, the
 * figures are saved on the Property; as the drawer calculator, they survive destroying the screen
 * and launching it again. Blanking calculator fields does not remove the defaults a new property's
 * costs show. Helpers fold each EditText's text, colour and enabled state into one string, so one
 * assertion covers the value, whether it was derived or entered, and whether it can be edited.
 */
package tct.agente_inmobiliario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import tct.agente_inmobiliario.activities.CostsActivity_;
import tct.agente_inmobiliario.activities.PropertySectionsActivity_;
import tct.agente_inmobiliario.data.PropertyRepository_;
import tct.agente_inmobiliario.model.Property;

public class CostsTest extends AppTest {

    static EditText field(Activity costs, int id) {
        // Each cost row is a compound view whose editable box has the shared id EditText_EditText,
        // so the lookup finds the row first.
        return costs.findViewById(id).findViewById(R.id.EditText_EditText);
    }

    /** The field's text and its colour: blue derived, black entered, red a negative rise. */
    static String shown(Activity costs, int... ids) {
        // A colour name is added only for blue, red or black, so any other colour adds nothing. '
        // off' marks a disabled field, and every entry ends in '|'.
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            EditText e = field(costs, id);
            int c = e.getCurrentTextColor();
            out.append(e.getText()).append(c == Color.BLUE ? " blue" : c == Color.RED ? " red" : c == Color.BLACK ? " black" : "").append(e.isEnabled() ? "|" : " off|");
        }
        return out.toString();
    }

    static String total(Activity costs) {
        return Start.texts(costs.findViewById(R.id.activity_costs_total)).trim();
    }

    /** A new rental's Costos row, clicked in its sections screen; the screen it starts. */
    static ActivityController<CostsActivity_> openCostos(int propertyId) {
        Activity sections = Robolectric.buildActivity(PropertySectionsActivity_.class, PropertySectionsActivity_
                .intent(RuntimeEnvironment.getApplication()).PropertyId(propertyId).get()).setup().get();
        ListView list = sections.findViewById(R.id.PropertySectionsActivity_SectionsListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The row is found by its rendered text rather than its position, and every row
            // containing "Costo" gets clicked.
            if (Start.texts(list.getAdapter().getView(i, null, list)).contains("Costo")) {
                list.performItemClick(null, i, 0);
            }
        }
        // The click only records the intent; building an activity from getNextStartedActivity is
        // what opens the costs screen.
        return Robolectric.buildActivity(CostsActivity_.class, shadowOf(sections).getNextStartedActivity()).setup();
    }

    static int newRental(PropertyRepository_ repo) {
        repo.Create("Calle 1", "Alquiler", "Departamento", "2");
        // Relies on All() listing the property just created last.
        return repo.All().get(repo.All().size() - 1).Id;
    }

    @Test
    public void propertyCostsFollowTheEnteredFiguresAndAreSavedOnTheProperty() {
        PropertyRepository_ repo = PropertyRepository_.getInstance_(RuntimeEnvironment.getApplication());
        int id = newRental(repo);
        ActivityController<CostsActivity_> controller = openCostos(id);
        Activity costs = controller.get();
        assertEquals("Calle 1", costs.getTitle());

        field(costs, R.id.activity_costs_1year).setText("100000");
        // With only the first year entered, the second year is 0, which reads as a -100 percent
        // rise and is shown in red.
        assertEquals("-100 red|0 black|", shown(costs, R.id.activity_costs_update_percentage, R.id.activity_costs_2year));
        field(costs, R.id.activity_costs_update_percentage).setText("20");
        // A 20 percent rise derives the second year as 120,000. Over 24 months, 12 × 100,000 + 12
        // × 120,000 = 2,640,000; the default 5.00 percent of that gives 132,000 commission, and
        // 1.30 percent gives 34,320 signature.
        assertEquals("20 black|120,000 blue|132,000 blue|5.00 black|34,320 blue|1.30 black|", shown(costs,
                R.id.activity_costs_update_percentage, R.id.activity_costs_2year, R.id.activity_costs_comission,
                R.id.activity_costs_comission_percentage, R.id.activity_costs_contract_signature,
                R.id.activity_costs_contract_signature_percentage));
        field(costs, R.id.activity_costs_comission).setText("66000");
        field(costs, R.id.activity_costs_contract_signature_percentage).setText("2");
        // Entering a commission of 66,000 makes its percentage derived: 66,000 / 2,640,000 = 2.50.
        // Entering 2 percent makes the signature 52,800.
        assertEquals("2.50 blue|52,800 blue|", shown(costs, R.id.activity_costs_comission_percentage, R.id.activity_costs_contract_signature));

        CheckBox deposit = costs.findViewById(R.id.activity_costs_checkbox_deposit);
        deposit.setChecked(false);
        // Unchecking the deposit blanks and disables its field.
        assertEquals(" blue off|", shown(costs, R.id.activity_costs_warranty_deposit));
        deposit.setChecked(true);
        ((CheckBox) costs.findViewById(R.id.activity_costs_checkbox_other)).setChecked(true);
        field(costs, R.id.activity_costs_others_value).setText("700");
        field(costs, R.id.activity_costs_others_description).setText("Sellos");
        // Once rechecked, the deposit shows the first year's 100,000 as derived, and the
        // other-cost fields carry no colour tag.
        assertEquals("100000 blue|700|Sellos|", shown(costs, R.id.activity_costs_warranty_deposit,
                R.id.activity_costs_others_value, R.id.activity_costs_others_description));
        // 66,000 + 52,800 + 100,000 + 700 = 219,500, and the remaining 100,000 matches the
        // first-year figure.
        assertEquals("Total $319,500 | Azul: valor calculado. Negro: valor ingresado. Rojo: aumento negativo. |",
                total(costs) + " " + Start.texts(costs.findViewById(R.id.activity_costs_legend)).trim());

        // The repository is read only after pause, stop and destroy, so it reflects whatever the
        // screen has saved by the time it is torn down.
        controller.pause().stop().destroy();
        Property p = repo.Find(id);
        // Price equals the first year, and values are stored without thousands separators.
        assertEquals("100000 100000 120000 20 66000 52800 100000 700 Sellos", String.join(" ", p.Price, p.FirstYear,
                p.SecondYear, p.UpgradePercentage, p.Comission, p.ContractSignature, p.WarrantyDeposit, p.OtherCostValue,
                p.OtherCostDescription));
    }

    @Test
    public void calculatorFromTheDrawerKeepsItsFiguresInPreferences() {
        Activity home = Start.launch();
        ((ListView) home.findViewById(R.id.activity_home_navigation_menu)).performItemClick(null, 2, 0);
        Intent calculator = shadowOf(home).getNextStartedActivity();
        ActivityController<CostsActivity_> controller = Robolectric.buildActivity(CostsActivity_.class, calculator).setup();
        Activity costs = controller.get();
        assertEquals("Calculadora", costs.getTitle());
        RoboMenu menu = new RoboMenu(costs);
        costs.onCreateOptionsMenu(menu);
        // The calculator has no property behind it, so the delete action is hidden.
        assertFalse(menu.findItem(R.id.menu_property_delete).isVisible());

        costs.findViewById(R.id.activity_costs_propertyType).performClick();
        // Item 0 of the property-type dialog is the type the reopened screen shows as Casa.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        field(costs, R.id.activity_costs_1year).setText("100000");
        field(costs, R.id.activity_costs_update_percentage).setText("20");
        // 132,000 + 34,320 + 100,000 = 266,320.
        assertEquals("Total $266,320 |", total(costs));
        controller.pause().stop().destroy();

        // Same intent, new instance: the type and figures come back, with the first year now
        // formatted as 100,000 and still black as entered.
        costs = Robolectric.buildActivity(CostsActivity_.class, calculator).setup().get();
        assertEquals("Tipo de propiedad: Casa |", Start.texts(costs.findViewById(R.id.activity_costs_propertyType)).trim());
        assertEquals("100,000 black|20 black|120,000 blue|132,000 blue|34,320 blue|", shown(costs, R.id.activity_costs_1year,
                R.id.activity_costs_update_percentage, R.id.activity_costs_2year, R.id.activity_costs_comission,
                R.id.activity_costs_contract_signature));
        assertEquals("Total $266,320 |", total(costs));
    }

    @Test
    public void blanksLeftInTheCalculatorComeBackAsDefaultsInAPropertysCosts() {
        // The SimulateCalcs extra opens the calculator mode directly, without going through the
        // drawer.
        ActivityController<CostsActivity_> calculator = Robolectric.buildActivity(CostsActivity_.class,
                CostsActivity_.intent(RuntimeEnvironment.getApplication()).SimulateCalcs(true).get()).setup();
        field(calculator.get(), R.id.activity_costs_2year).setText("");
        field(calculator.get(), R.id.activity_costs_contract_signature_percentage).setText("");
        calculator.pause().stop().destroy();

        Activity costs = openCostos(newRental(PropertyRepository_.getInstance_(RuntimeEnvironment.getApplication()))).get();
        // The new property still shows the 1.30 default in black, even though the calculator left
        // that field blank.
        assertEquals("1.30 black|", shown(costs, R.id.activity_costs_contract_signature_percentage));
    }
}
