/*
 * Extends InmoApp_RadioGroup so that its content layout is inflated into the view itself, and the
 * child TextView is looked up once inflation is done. Each constructor registers the view on its
 * own OnViewChangedNotifier. onFinishInflate then inflates view_control_radio_group and fires that
 * notifier, whose call to onViewChanged stores the TextView in RadioGroup_TextView. The static
 * build methods construct the view and call onFinishInflate directly, for views created in code
 * rather than from XML.
 */
package tct.agente_inmobiliario.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tct.agente_inmobiliario.R;

public final class InmoApp_RadioGroup_
    extends InmoApp_RadioGroup
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes onFinishInflate inflate the layout only once, whether the framework calls it after XML
     * inflation, build calls it, or both do.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InmoApp_RadioGroup_(Context context) {
        super(context);
        init_();
    }

    public InmoApp_RadioGroup_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public InmoApp_RadioGroup_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static InmoApp_RadioGroup build(Context context) {
        InmoApp_RadioGroup_ instance = new InmoApp_RadioGroup_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_control_radio_group, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped in only for the registration and then restored,
        // so this listener lands on this instance's notifier and on no other view's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static InmoApp_RadioGroup build(Context context, AttributeSet attrs) {
        InmoApp_RadioGroup_ instance = new InmoApp_RadioGroup_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static InmoApp_RadioGroup build(Context context, AttributeSet attrs, int defStyle) {
        InmoApp_RadioGroup_ instance = new InmoApp_RadioGroup_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        RadioGroup_TextView = ((TextView) hasViews.findViewById(R.id.RadioGroup_TextView));
    }

}
