/*
 * Keeps clients' wishes (operation type, property type, bedrooms) and matches them against a
 * property. GetInterestedClientForProperty builds an AND query from the property's fields and asks
 * PropertyTypeHelper whether bedrooms count for that type. The Exists methods test for a stored
 * contact id or phone number, and the field-based Create builds and saves a new client through the
 * inherited Create.
 */
package tct.agente_inmobiliario.data;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.common.LogHelper;
import tct.agente_inmobiliario.common.PhoneContactHelper;
import tct.agente_inmobiliario.common.PropertyTypeHelper;
import tct.agente_inmobiliario.model.InterestedClient;
import tct.agente_inmobiliario.model.Property;

@EBean
public class InterestedClientRepository extends BaseRepository<InterestedClient> {

    @Bean
    PhoneContactHelper PhoneContactHelper;

    @Bean
    PropertyTypeHelper PropertyTypeHelper;


    public InterestedClientRepository(Context context) {

        super(context);
    }

    @Override
    public InterestedClient Find(int id) {

        return getRuntimeDao().queryForId(id);
    }

    @Override
    public RuntimeExceptionDao<InterestedClient, Integer> getRuntimeDao() {

        return _dbHelper.getRuntimeExceptionDao(InterestedClient.class);
    }

    public List<InterestedClient> GetInterestedClientForProperty(Property property) {

        List<InterestedClient> data = new ArrayList<InterestedClient>();

        try {

            //Fetch interested clients for this property
            QueryBuilder<InterestedClient, Integer> queryBuilder = getRuntimeDao().queryBuilder();

            // Each and() joins the clause before it with the one after, giving OperationType = ?
            // AND PropertyType = ?, plus AND Bedrooms = ? when bedrooms apply.
            Where<InterestedClient, Integer> where = queryBuilder.where();

            //Filter by OperationType
            where.eq("OperationType", property.OperationType);

            //Filter by property type
            where.and();
            where.eq("PropertyType", property.PropertyType);

            //Filter by bedrooms in some property types
            if (PropertyTypeHelper.hasBedrooms(property.PropertyType)) {

                // A null Bedrooms is written back into the caller's property as "0". The query
                // then matches clients saved with "0", and the passed object is changed as a side
                // effect.
                property.Bedrooms = property.Bedrooms == null ? "0" : property.Bedrooms;
                where.and();
                where.eq("Bedrooms", property.Bedrooms);
            }

            PreparedQuery<InterestedClient> preparedQuery = queryBuilder.prepare();

            data = getRuntimeDao().query(preparedQuery);

        } catch (SQLException e) {

            // On SQLException the error is logged and the empty list created above is returned.
            LogHelper.e(e);
        }

        return data;
    }

    public boolean ExistsContactId(String contactId) {

        // Any count above zero gives true, so several rows with the same id still give a single
        // true.
        List<InterestedClient> clients = getRuntimeDao().queryForEq("ContactId", contactId);

        if (clients.size() > 0)
            return true;

        return false;
    }

    public boolean ExistsPhoneNumber(String contactPhoneNumber) {

        List<InterestedClient> clients = getRuntimeDao().queryForEq("ContactPhoneNumber", contactPhoneNumber);

        if (clients.size() > 0)
            return true;

        return false;
    }

    /**
     * Builds an InterestedClient from the given values and saves it through the inherited
     * Create(T). No existence check is made here.
     */
    public void Create(String contactName, String contactPhoneNumber, String propertyType, String operationType, String bedrooms) {

        InterestedClient ic = new InterestedClient();

        ic.ContactPhoneNumber = contactPhoneNumber;
        ic.ContactName = contactName;
        ic.PropertyType = propertyType;
        ic.OperationType = operationType;
        ic.Bedrooms = bedrooms;

        this.Create(ic);
    }
}
