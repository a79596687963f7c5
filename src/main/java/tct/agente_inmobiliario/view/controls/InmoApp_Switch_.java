/*
 * Extends InmoApp_Switch so the view inflates view_control_switch_on_off into itself and stores
 * the inner Switch in SwitchOnOff_Switch. Constructors register the view on a private
 * OnViewChangedNotifier. onFinishInflate inflates the layout and fires that notifier, and the
 * resulting onViewChanged call does the lookup. The build methods let code create a ready view by
 * calling onFinishInflate right after construction.
 */
package tct.agente_inmobiliario.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tct.agente_inmobiliario.R;

public final class InmoApp_Switch_
        extends InmoApp_Switch
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps inflation to once, even if onFinishInflate runs from both build and XML inflation.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InmoApp_Switch_(Context context) {
        super(context);
        init_();
    }

    public InmoApp_Switch_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public InmoApp_Switch_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static InmoApp_Switch build(Context context) {
        InmoApp_Switch_ instance = new InmoApp_Switch_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_control_switch_on_off, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier just for the registration, then restores the previous
        // static notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static InmoApp_Switch build(Context context, AttributeSet attrs) {
        InmoApp_Switch_ instance = new InmoApp_Switch_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static InmoApp_Switch build(Context context, AttributeSet attrs, int defStyle) {
        InmoApp_Switch_ instance = new InmoApp_Switch_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Until this runs, SwitchOnOff_Switch is null, so setValue, bind, setText and isChecked fail
     * before inflation.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        SwitchOnOff_Switch = ((Switch) hasViews.findViewById(R.id.SwitchOnOff_Switch));
    }

}
