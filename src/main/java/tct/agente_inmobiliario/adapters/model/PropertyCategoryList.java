/*
 * Category list of Property values whose headers are sorted by name, ignoring case.
 */
package tct.agente_inmobiliario.adapters.model;

import java.util.Comparator;

import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.model.Property;

@EBean
public class PropertyCategoryList extends CategoryList<Property> {

    @Override
    Comparator<Category<Property>> getComparator() {
        // Uses compareToIgnoreCase, so "a" sorts before "B". A null category name throws here.
        return new Comparator<Category<Property>>() {
            @Override
            public int compare(Category<Property> lhs, Category<Property> rhs) {
                return lhs.Name.compareToIgnoreCase(rhs.Name);
            }
        };
    }
}
