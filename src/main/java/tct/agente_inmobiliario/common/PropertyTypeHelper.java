/*
 * Tells whether a property type has bedrooms by exact match against four fixed type labels.
 */
package tct.agente_inmobiliario.common;

import org.androidannotations.annotations.EBean;

@EBean
public class PropertyTypeHelper
{
    public boolean hasBedrooms(String propertyType)
    {
        // The comparison is exact and case-sensitive; a null type throws NullPointerException and
        // any other label returns false.
        return propertyType.equals("Casa") ||
                propertyType.equals("Departamento") ||
                propertyType.equals("Depto Pasillo") ||
                propertyType.equals("Quinta");
    }
}
