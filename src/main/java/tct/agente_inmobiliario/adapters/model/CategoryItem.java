/*
 * One row of a flattened list: a category header carrying Name, or an entry carrying Item, told
 * apart by isCategory.
 */
package tct.agente_inmobiliario.adapters.model;

public class CategoryItem<T> {
    public String Name;
    public boolean isCategory;
    public T Item;
}
