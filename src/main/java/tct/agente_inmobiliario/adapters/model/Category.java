/*
 * Named group that holds a list of items of type T. Both fields stay null until a caller sets
 * them.
 */
package tct.agente_inmobiliario.adapters.model;

import java.util.List;

public class Category<T> {
    public String Name;
    public List<T> Items;
}
