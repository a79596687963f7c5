/*
 * Keeps named categories of T and flattens them into one row list, with each header followed by
 * its entries. Callers look up or create categories by exact name, add to each Category's Items
 * list directly, then call toCategoryItemList. Subclasses set the header order through
 * getComparator.
 */
package tct.agente_inmobiliario.adapters.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public abstract class CategoryList<T> {

    public List<Category<T>> Categories;

    public CategoryList(){
        this.Categories = new ArrayList<>();
    }

    /**
     * Linear search with case-sensitive equals. A category whose Name is null makes this throw.
     */
    public boolean categoryExists(String categoryName){

        for(Category<T> category : Categories){

            if(category.Name.equals(categoryName)){
                return true;
            }

        }

        return false;

    }

    public Category<T> getCategory(String categoryName){

        for(Category<T> category : Categories){

            if(category.Name.equals(categoryName)){
                return category;
            }

        }

        return null;

    }

    /**
     * Does not check for an existing name, so two calls make two headers with the same name. Call
     * categoryExists first.
     */
    public void createCategory(String categoryName){

        Category<T> cat = new Category<>();
        cat.Name = categoryName;
        cat.Items = new ArrayList<>();
        Categories.add(cat);

    }

    /**
     * Replaces the list instead of emptying it, so a list taken from Categories earlier keeps its
     * old contents.
     */
    public void clear(){
        Categories = new ArrayList<>();
    }

    public List<CategoryItem<T>> toCategoryItemList(){

        List<CategoryItem<T>> items = new ArrayList<>();

        // Sorts the stored list in place, so Categories keeps comparator order after this call.
        // Example: "b" holding x and "A" holding nothing give header A, header b, entry x.
        Collections.sort(Categories, getComparator());

        for(Category<T> category : Categories){

            CategoryItem<T> item = new CategoryItem<>();

            // Header rows leave Item null, and entry rows leave Name null.
            item.isCategory = true;
            item.Name = category.Name;

            items.add(item);

            for(T categoryItem : category.Items){

                CategoryItem<T> listItem = new CategoryItem<>();

                listItem.isCategory = false;
                listItem.Item = categoryItem;

                items.add(listItem);

            }

        }

        return items;
    }

    abstract Comparator<Category<T>> getComparator();
}
