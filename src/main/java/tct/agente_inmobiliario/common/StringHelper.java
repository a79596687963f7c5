package tct.agente_inmobiliario.common;

import org.androidannotations.annotations.EBean;

@EBean
public class StringHelper
{
    /**
     * True for a whole number such as "30" or "-5"; false for null, "" or "2.5".
     */
    public boolean IsInteger(String value)
    {
        try
        {
            Integer.parseInt(value);
            return true;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }
}
