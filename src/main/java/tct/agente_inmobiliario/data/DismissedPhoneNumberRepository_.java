/*
 * Wires DismissedPhoneNumberRepository to a database helper. The constructor stores the context
 * and calls init_, which gives the inherited _dbHelper a new DatabaseHelper_. rebind repeats this
 * for another context, replacing the helper.
 */
package tct.agente_inmobiliario.data;

import android.content.Context;

public final class DismissedPhoneNumberRepository_
        extends DismissedPhoneNumberRepository
{

    private Context context_;

    private DismissedPhoneNumberRepository_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static DismissedPhoneNumberRepository_ getInstance_(Context context) {
        return new DismissedPhoneNumberRepository_(context);
    }

    private void init_() {
        _dbHelper = DatabaseHelper_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
