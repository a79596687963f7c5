/*
 * Rental cost arithmetic over amounts entered as text. Each amount goes through removeDelimiters
 * and Integer.valueOf, so inputs must be whole numbers that may carry dot or comma group
 * separators. The contract total counts each of two yearly figures twelve times. From that total,
 * commission can be derived from a percentage, or the percentage from a commission amount. The
 * second-year figure comes from the first plus a rise percentage read from the app preferences.
 */
package tct.agente_inmobiliario.common;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EBean
public class CostsHelper {
    private static final String DEFAULT_TEXT_FIELD_VALUE = "";
    @Pref
    InmoAppPrefs_ Prefs;

    //region TotalWithoutTax
    private int TotalContract(String firstYear, String secondYear) {
        // Callers pass values that are already stripped; stripping again changes nothing. Very
        // large figures overflow int silently.
        return ((Integer.valueOf(removeDelimiters(firstYear)) * 12) + (Integer.valueOf(removeDelimiters(secondYear)) * 12));
    }

    public int CalculateValueFromPercentage(String firstYear, String secondYear, String comissionPercentage) {
        String formattedFirstYear = removeDelimiters(firstYear);
        String formattedSecondYear = removeDelimiters(secondYear);

        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        double commisionPercentage = 0;

        try {
            // The US locale makes the dot the decimal separator, so "2.5" parses as 2.5.
            commisionPercentage = nf.parse(comissionPercentage).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Example: "10.000", "12.000" and "5" give 10000*12 + 12000*12 = 264000, times 0.05 =
        // 13200, with the fraction truncated. A percentage that cannot be parsed stays 0, so the
        // result is 0.
        return (int) (TotalContract(formattedFirstYear, formattedSecondYear) * (commisionPercentage / 100));
    }
    //end region


    //region SecondYear
    public int CalculateSecondYear(String firstYear) {
        int secondYear = 0;

        if (firstYear == null) {
            secondYear = 0;
        } else {
            String annualPercentageRentRise;

            // An empty stored rise counts as zero percent.
            if (Prefs.AnnualPercentageRentRise().get().isEmpty()) {
                annualPercentageRentRise = "0";
            } else {
                annualPercentageRentRise = Prefs.AnnualPercentageRentRise().getOr("25");
            }

            // The rise must be whole-number text. Example: first year "10.000" with a rise of "5"
            // gives 10000 * 1.05 = 10500, truncated to int.
            secondYear = (int) (Integer.valueOf(removeDelimiters(firstYear)) * (1 + ((Integer.valueOf(annualPercentageRentRise)) * 0.01)));

        }

        return secondYear;
    }
    //end region

    //region Total
    public int CalculateTotal(String firstYear, String comission, String countContract, String warranty, String notaryRegistryDeposit, String otherCosts) {
        int totalFirstYear = 0;
        int totalComission = 0;
        int totalCountContract = 0;
        int totalWarranty = 0;
        int totalNotaryRegistryDeposit = 0;
        int totalOtherCosts = 0;

        // Null or empty amounts count as zero. Any other text must parse as an integer once
        // separators are stripped, or NumberFormatException is thrown.
        if (firstYear != null && !firstYear.isEmpty()) {
            totalFirstYear = Integer.valueOf(removeDelimiters(firstYear));
        }

        if (comission != null && !comission.isEmpty()) {
            totalComission = Integer.valueOf(removeDelimiters(comission));
        }

        if (countContract != null && !countContract.isEmpty()) {
            totalCountContract = Integer.valueOf(removeDelimiters(countContract));
        }

        if (warranty != null && !warranty.isEmpty()) {
            totalWarranty = Integer.valueOf(removeDelimiters(warranty));
        }

        if (notaryRegistryDeposit != null && !notaryRegistryDeposit.isEmpty()) {
            totalNotaryRegistryDeposit = Integer.valueOf(removeDelimiters(notaryRegistryDeposit));
        }

        if (otherCosts != null && !otherCosts.isEmpty()) {
            totalOtherCosts = Integer.valueOf(removeDelimiters(otherCosts));
        }

        return (totalFirstYear +
                totalComission +
                totalCountContract +
                totalWarranty +
                totalNotaryRegistryDeposit +
                totalOtherCosts);
    }
    //end region

    //region Percentage
    public int GetPercentage(String firstYear, String secondYear) {
        int firstYearValue = Integer.valueOf(removeDelimiters(firstYear));
        int secondYearValue = Integer.valueOf(removeDelimiters(secondYear));
        float dif = (float) secondYearValue - firstYearValue;
        // Example: "10.000" and "10.500" give (10500 - 10000) / 10000 * 100 = 5. A first year of
        // zero makes the float infinite or NaN before the int cast.
        float result = (dif / firstYearValue) * 100;

        return (int) result;

    }

    public String CalculatePercentageFromValue(String firstYear, String secondYear, String comissionValue) {
        String formattedFirstYear = removeDelimiters(firstYear);
        String formattedSecondYear = removeDelimiters(secondYear);


        int totalContract = TotalContract(formattedFirstYear, formattedSecondYear);

        // The commission is multiplied by 100 as an int before it is converted to double. Example:
        // 13200 against a total of 264000 gives 5.0.
        double percentage = (double) (Integer.valueOf(removeDelimiters(comissionValue)) * 100) / (double) totalContract;

        // Two decimals with a dot, so the example above returns "5.00". This matches the US-locale
        // parser in CalculateValueFromPercentage.
        return String.format(Locale.US, "%.2f", percentage);
    }
    //end region

    public String removeDelimiters(String target){
        // Strips every dot and comma, so decimal marks collapse too: "1.500" becomes "1500", and
        // "12,5" becomes "125". A null target throws NullPointerException.
        return target.replace(".","").replace(",","");
    }

}
