/*
 * Stores phone numbers that were dismissed and answers whether a given number is among them, on
 * top of the generic CRUD from BaseRepository.
 */
package tct.agente_inmobiliario.data;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.model.DismissedPhoneNumber;

@EBean
public class DismissedPhoneNumberRepository extends BaseRepository<DismissedPhoneNumber> {

    public DismissedPhoneNumberRepository(Context context) {
        super(context);
    }

    @Override
    public RuntimeExceptionDao<DismissedPhoneNumber, Integer> getRuntimeDao() {

        return _dbHelper.getRuntimeExceptionDao(DismissedPhoneNumber.class);
    }

    public void DeleteAllDismissedClients() throws SQLException {

        // A DeleteBuilder with no where clause removes every row of the table in one statement.
        DeleteBuilder<DismissedPhoneNumber, Integer> deleteBuilder = getRuntimeDao().deleteBuilder();
        deleteBuilder.delete();
    }

    public boolean CheckIfNumberExists(String phoneNumber) throws SQLException {

        try {

            QueryBuilder<DismissedPhoneNumber, Integer> queryBuilder = getRuntimeDao().queryBuilder();
            // Exact equality on the stored text, so the same number written in another format does
            // not match.
            queryBuilder.where().eq("DismissedPhoneNumber", phoneNumber);
            PreparedQuery<DismissedPhoneNumber> phoneQuery = queryBuilder.prepare();

            // Returns false only when the query ran and found no row. A match, or an android
            // SQLException that is logged, both fall through to true.
            if (getRuntimeDao().query(phoneQuery).size() == 0) {

                return false;
            }
        } catch (android.database.SQLException e) {

            Log.e(DismissedPhoneNumberRepository.class.getSimpleName(), "Error on CheckIfNumberExists", e);
        }

        return true;
    }
}
