/*
 * Extends InmoApp_TextView so its layout is inflated into the view and view_control_text_view_text
 * is filled in afterwards. Construction registers the view on its own OnViewChangedNotifier. The
 * first onFinishInflate inflates view_control_text_view and fires that notifier, which calls
 * onViewChanged to do the lookup. The build methods give views created in code the same state by
 * calling onFinishInflate straight after the constructor.
 */
package tct.agente_inmobiliario.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tct.agente_inmobiliario.R;

public final class InmoApp_TextView_
        extends InmoApp_TextView
        implements HasViews, OnViewChangedListener {

    /**
     * Set before inflating, so later onFinishInflate calls go straight to the superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InmoApp_TextView_(Context context) {
        super(context);
        init_();
    }

    public InmoApp_TextView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public InmoApp_TextView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static InmoApp_TextView build(Context context) {
        InmoApp_TextView_ instance = new InmoApp_TextView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_control_text_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Briefly makes this instance's notifier the current one so the registration lands there,
        // then restores the caller's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static InmoApp_TextView build(Context context, AttributeSet attrs) {
        InmoApp_TextView_ instance = new InmoApp_TextView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static InmoApp_TextView build(Context context, AttributeSet attrs, int defStyle) {
        InmoApp_TextView_ instance = new InmoApp_TextView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Every TextView setter relies on this assignment; before it the field is null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        view_control_text_view_text = ((TextView) hasViews.findViewById(R.id.view_control_text_view_text));
    }

}
