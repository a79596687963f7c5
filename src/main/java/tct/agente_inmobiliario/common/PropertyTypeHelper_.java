/*
 * Creates PropertyTypeHelper instances for a Context. The helper has no dependencies, so init_
 * does nothing and rebind only replaces the stored Context.
 */
package tct.agente_inmobiliario.common;

import android.content.Context;

public final class PropertyTypeHelper_
        extends PropertyTypeHelper {

    private Context context_;

    private PropertyTypeHelper_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call builds a new instance; nothing is cached between calls.
     */
    public static PropertyTypeHelper_ getInstance_(Context context) {
        return new PropertyTypeHelper_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
