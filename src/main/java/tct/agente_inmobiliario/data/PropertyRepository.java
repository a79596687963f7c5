/*
 * Stores properties with soft deletion: Delete only clears IsActive, so rows stay while
 * active-only queries stop returning them. Where lists properties by address text, activity and
 * operation type. Any and ExceedsFreePropertyCountThreshold count active rows, and
 * GetPropertiesForInterestedClient counts active properties matching a client's wishes with the
 * same bedroom rule used on the client side.
 */
package tct.agente_inmobiliario.data;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.Trace;

import tct.agente_inmobiliario.analytics.TrackerHelper;
import tct.agente_inmobiliario.common.LogHelper;
import tct.agente_inmobiliario.common.PropertyTypeHelper;
import tct.agente_inmobiliario.model.InterestedClient;
import tct.agente_inmobiliario.model.Property;

@EBean

public class PropertyRepository extends BaseRepository<Property> {
    //The number of active properties allowed for free
    public static int FreePropertyCount = 2;

    @Bean
    TrackerHelper Tracker;

    @Bean
    PropertyTypeHelper PropertyTypeHelper;

    public PropertyRepository(Context context) {
        super(context);
    }

    @Trace(tag = "Trace - PropertyRepository", level = Log.DEBUG)
    public void RemoveEmptyProperties() throws Exception {
        QueryBuilder<Property, Integer> queryBuilder = getRuntimeDao().queryBuilder();

        // Matches blank or null addresses. Each match goes through the overridden Delete, so these
        // rows are only deactivated, not removed.
        queryBuilder.where().eq("Address", "").or().isNull("Address");

        PreparedQuery<Property> preparedQuery = queryBuilder.prepare();

        List<Property> emptyProperties = getRuntimeDao().query(preparedQuery);

        for (Property prop : emptyProperties) {
            Delete(prop.Id);
        }
    }

    @Override
    public RuntimeExceptionDao<Property, Integer> getRuntimeDao() {

        return _dbHelper.getRuntimeExceptionDao(Property.class);
    }

    public boolean Any(String operationType) {

        // Starts true, so a logged SQLException reports that properties exist; only a successful
        // count of zero gives false.
        boolean result = true;
        //Count active properties of this operation type

        try {

            QueryBuilder<Property, Integer> queryBuilder = getRuntimeDao().queryBuilder();
            Where<Property, Integer> where = queryBuilder.where();
            where.eq("OperationType", operationType).and().eq("IsActive", true);

            if (where.countOf() < 1) {
                result = false;
            }

        } catch (SQLException e) {
            LogHelper.e(e);
        }

        return result;

    }

    //Soft delete: the property is only marked as inactive
    @Override
    public void Delete(int id) {

        //Select the property to be deleted
        Property property = Find(id);
        property.IsActive = false;

        // Saved through Update, so the row stays in the table with IsActive false.
        Update(property);
    }

    public void Create(String address, String operationType, String propertyType, String bedrooms) {
        Property p = new Property();
        p.Address = address;

        p.OperationType = operationType;

        p.PropertyType = propertyType;

        p.Bedrooms = bedrooms;

        // New properties start active and so count toward ExceedsFreePropertyCountThreshold at
        // once.
        p.IsActive = true;

        this.Create(p);
    }

    @Trace(tag = "Trace - PropertyRepository", level = Log.DEBUG)
    public List<Property> Where(boolean isActive, String OperationType, String filter) throws Exception {
        QueryBuilder<Property, Integer> queryBuilder = getRuntimeDao().queryBuilder();
        Where<Property, Integer> whereActiveAndAddressLike = queryBuilder.where();
        // Substring match: a filter of "oak" becomes LIKE '%oak%', and an empty filter matches
        // every non-null address.
        whereActiveAndAddressLike.like("Address", "%" + filter + "%");
        whereActiveAndAddressLike.and();
        whereActiveAndAddressLike.eq("IsActive", isActive);
        whereActiveAndAddressLike.and();
        whereActiveAndAddressLike.eq("OperationType", OperationType);

        queryBuilder.orderBy("Bedrooms", true).orderBy("Address", true);// Order by asc

        PreparedQuery<Property> preparedQuery = queryBuilder.prepare();
        List<Property> accountList = getRuntimeDao().query(preparedQuery);

        return accountList;
    }


    public int GetPropertiesForInterestedClient(InterestedClient client) throws SQLException {

        Where<Property, Integer> query = getRuntimeDao().queryBuilder().where().
                eq("PropertyType", client.PropertyType).
                and().eq("OperationType", client.OperationType).
                and().eq("IsActive", true);

        // Bedrooms are compared only for types where PropertyTypeHelper says they apply, the same
        // rule InterestedClientRepository uses.
        if (PropertyTypeHelper.hasBedrooms(client.PropertyType)) {
            query = query.and().eq("Bedrooms", client.Bedrooms);
        }

        // countOf returns a long, which is narrowed to int through the double cast.
        return (int) (long) query.countOf();
    }

    public boolean ExceedsFreePropertyCountThreshold() throws SQLException {

        // True at or above the limit, counting active properties of every operation type. With
        // FreePropertyCount 2, two active properties already give true.
        return getRuntimeDao().queryBuilder().where().eq("IsActive", true).countOf() >= FreePropertyCount;

    }
}
