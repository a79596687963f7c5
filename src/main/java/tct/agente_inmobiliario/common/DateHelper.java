/*
 * Formats the current time or parses a string with a pattern the caller supplies, using the US
 * locale so month and day names do not follow the device language.
 */
package tct.agente_inmobiliario.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateHelper
{
    public static String GetCurrentDate(String format)
    {
        return new SimpleDateFormat(format, Locale.US).format(new Date());
    }

    public static Date Parse(String date, String format) throws ParseException
    {
        return new SimpleDateFormat(format, Locale.US).parse(date);
    }
}
