/*
 * Concrete helper obtained through getInstance_, which builds a new instance on every call. init_
 * has nothing to inject, and rebind only swaps the stored context.
 */
package tct.agente_inmobiliario.data;

import android.content.Context;

public final class DatabaseHelper_
        extends DatabaseHelper
{

    private Context context_;

    private DatabaseHelper_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static DatabaseHelper_ getInstance_(Context context) {
        return new DatabaseHelper_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
