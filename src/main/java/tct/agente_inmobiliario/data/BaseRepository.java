/*
 * Generic CRUD over one ORMLite table, where each subclass supplies the DAO through getRuntimeDao
 * and every method here goes through it. Because RuntimeExceptionDao wraps SQLException in an
 * unchecked exception, failures surface unchecked.
 */
package tct.agente_inmobiliario.data;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public abstract class BaseRepository<T> {

    @Bean
    DatabaseHelper _dbHelper;

    public BaseRepository(Context context) {

    }

    public T Find(int id) {

        T result = getRuntimeDao().queryForId(id);
        return result;
    }

    public void Update(T value) {

        getRuntimeDao().update(value);
    }

    public void Create(T value) {

        getRuntimeDao().create(value);
    }

    public List<T> All() {

        List<T> result = getRuntimeDao().queryForAll();
        return result;

    }

    public void Delete(int id) {

        // Loads the row first and then deletes by that object, not by id.
        getRuntimeDao().delete(this.Find(id));
    }

    public void Clear() {

        // Deletes row by row through the DAO, not through Delete, so an override of Delete in a
        // subclass is bypassed and rows are removed outright.
        for (T item : this.All()) {

            getRuntimeDao().delete(item);
        }
    }

    public abstract RuntimeExceptionDao<T, Integer> getRuntimeDao();

}
