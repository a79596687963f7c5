/*
 * Concrete PropertyItemView that supplies ImageHelper and Formatter from the view's Context and
 * binds the four child views after inflation. The constructor's init_ registers this view with its
 * own notifier. onFinishInflate then inflates the property layout once and fires that notifier,
 * and onViewChanged finds the title, subtitle, thumbnail and interested-clients views by id. build
 * calls onFinishInflate at once, so a view made there is ready for bind.
 */
package tct.agente_inmobiliario.view.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.Formatter_;
import tct.agente_inmobiliario.common.ImageHelper_;

public final class PropertyItemView_
    extends PropertyItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation, so later onFinishInflate calls do not add the layout a second
     * time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PropertyItemView_(Context context) {
        super(context);
        init_();
    }

    public static PropertyItemView build(Context context) {
        PropertyItemView_ instance = new PropertyItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_item_property, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier returns the previous static notifier, which is put back at the end so
        // that other views being built keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        ImageHelper = ImageHelper_.getInstance_(getContext());
        Formatter = Formatter_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        PropertyItem_InterestedClients = ((TextView) hasViews.findViewById(R.id.PropertyItem_InterestedClients));
        PropertyItem_Thumb = ((ImageView) hasViews.findViewById(R.id.PropertyItem_Thumb));
        PropertyItem_SubTitle = ((TextView) hasViews.findViewById(R.id.PropertyItem_SubTitle));
        PropertyItem_Title = ((TextView) hasViews.findViewById(R.id.PropertyItem_Title));
    }

}
