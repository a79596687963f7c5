/*
 * Gives InterestedClientRepository its collaborators. init_, run from the constructor and from
 * rebind, assigns a fresh DatabaseHelper_ and instances of both helpers built for the current
 * context. These must be set before any query, since GetInterestedClientForProperty reads
 * PropertyTypeHelper and every DAO call reads _dbHelper.
 */
package tct.agente_inmobiliario.data;

import android.content.Context;

import tct.agente_inmobiliario.common.PhoneContactHelper_;
import tct.agente_inmobiliario.common.PropertyTypeHelper_;

public final class InterestedClientRepository_
        extends InterestedClientRepository {

    private Context context_;

    private InterestedClientRepository_(Context context) {

        super(context);
        context_ = context;
        init_();
    }

    public static InterestedClientRepository_ getInstance_(Context context) {

        return new InterestedClientRepository_(context);
    }

    private void init_() {

        _dbHelper = DatabaseHelper_.getInstance_(context_);
        PhoneContactHelper = PhoneContactHelper_.getInstance_(context_);
        PropertyTypeHelper = PropertyTypeHelper_.getInstance_(context_);

    }

    public void rebind(Context context) {

        context_ = context;
        init_();
    }

}
