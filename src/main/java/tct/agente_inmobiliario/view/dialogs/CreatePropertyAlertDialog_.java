/*
 * Final subclass built only through getInstance_, which runs the parent constructor and then init_
 * to obtain PropertyRepository for the stored context. rebind stores a new context and fetches the
 * repository again.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.content.Context;

import tct.agente_inmobiliario.data.PropertyRepository_;

public final class CreatePropertyAlertDialog_ extends CreatePropertyAlertDialog {

    private Context context_;

    private CreatePropertyAlertDialog_(Context context) {
        super(context);
        context_ = context;
        init_();
    }


    public static CreatePropertyAlertDialog_ getInstance_(Context context) {
        return new CreatePropertyAlertDialog_(context);
    }

    private void init_() {
        // The repository is assigned after the parent constructor has finished, so it is still
        // null while that constructor runs.
        PropertyRepository = PropertyRepository_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
