/*
 * Category list of InterestedClient values whose headers are sorted by name, ignoring case.
 */
package tct.agente_inmobiliario.adapters.model;

import java.util.Comparator;

import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.model.InterestedClient;

@EBean
public class InterestedClientCategoryList extends CategoryList<InterestedClient> {

    @Override
    Comparator<Category<InterestedClient>> getComparator() {
        // Uses compareToIgnoreCase, so "a" sorts before "B". A category with a null name throws
        // here.
        return new Comparator<Category<InterestedClient>>() {
            @Override
            public int compare(Category<InterestedClient> lhs, Category<InterestedClient> rhs) {
                return lhs.Name.compareToIgnoreCase(rhs.Name);
            }
        };
    }
}
