/*
 * Shifts a date by days, months or years through a Calendar in the default time zone and returns a
 * new Date. Calendar.add carries into larger fields and clamps the day, so day 31 plus one month
 * lands on the last day of a shorter month.
 */
package tct.agente_inmobiliario.common;

import java.util.Calendar;
import java.util.Date;

public class JavaDateAddSubstract
{
    public static Date addDays(Date date, int days)
    {
        return add(date, Calendar.DATE, days);
    }

    public static Date addMonths(Date date, int months)
    {
        return add(date, Calendar.MONTH, months);
    }

    public static Date addYears(Date date, int years)
    {
        return add(date, Calendar.YEAR, years);
    }

    /**
     * A negative amount subtracts.
     */
    private static Date add(Date date, int field, int amount)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }
}
