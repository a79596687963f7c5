/*
 * Connects PropertyRepository to its collaborators. init_, called from the constructor and again
 * from rebind, assigns a fresh DatabaseHelper_, a TrackerHelper_ and a PropertyTypeHelper_ for the
 * current context. PropertyTypeHelper must be set before GetPropertiesForInterestedClient runs.
 */
package tct.agente_inmobiliario.data;

import android.content.Context;

import tct.agente_inmobiliario.analytics.TrackerHelper_;
import tct.agente_inmobiliario.common.PropertyTypeHelper_;

public final class PropertyRepository_
        extends PropertyRepository {

    private Context context_;

    private PropertyRepository_(Context context) {

        super(context);
        context_ = context;
        init_();
    }

    public static PropertyRepository_ getInstance_(Context context) {

        return new PropertyRepository_(context);
    }

    private void init_() {

        _dbHelper = DatabaseHelper_.getInstance_(context_);
        Tracker = TrackerHelper_.getInstance_(context_);
        PropertyTypeHelper = PropertyTypeHelper_.getInstance_(context_);

    }

    public void rebind(Context context) {

        context_ = context;
        init_();
    }

}
