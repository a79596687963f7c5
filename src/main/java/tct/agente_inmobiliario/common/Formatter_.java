/*
 * Wires Formatter's injected fields from an Android context. getInstance_ creates a new instance
 * on each call, and init_ assigns preferences, every helper bean and _context from the stored
 * context. rebind swaps the context and rebuilds all of these, replacing any beans created
 * earlier.
 */
package tct.agente_inmobiliario.common;

import android.content.Context;

import tct.agente_inmobiliario.data.PropertyRepository_;
import tct.agente_inmobiliario.sections.engine.Fields_;
import tct.agente_inmobiliario.sections.engine.PropertySections_;
import tct.agente_inmobiliario.sections.engine.Sections_;

public final class Formatter_
    extends Formatter
{

    private Context context_;

    private Formatter_(Context context) {
        context_ = context;
        init_();
    }

    public static Formatter_ getInstance_(Context context) {
        return new Formatter_(context);
    }

    /**
     * Every dependency is built from context_, so the constructor and rebind set it before calling
     * this.
     */
    private void init_() {
        InmoAppPrefs = new InmoAppPrefs_(context_);
        CostsHelper = CostsHelper_.getInstance_(context_);
        Sections = Sections_.getInstance_(context_);
        PropertyRepository = PropertyRepository_.getInstance_(context_);
        PropertyTypeHelper = PropertyTypeHelper_.getInstance_(context_);
        Fields = Fields_.getInstance_(context_);
        PropertySections = PropertySections_.getInstance_(context_);
        _context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
