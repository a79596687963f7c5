/*
 * Concrete InterestedClientItemView that inflates its layout and finds its text views. init_
 * injects the helpers and registers this view with its own OnViewChangedNotifier. onFinishInflate
 * inflates the layout once and notifies that notifier, which calls onViewChanged to look up the
 * four TextViews by id. build creates an instance and calls onFinishInflate itself, so the views
 * are ready before bind is called.
 */
package tct.agente_inmobiliario.view.item;

import android.content.Context;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.Formatter_;
import tct.agente_inmobiliario.common.PhoneContactHelper_;
import tct.agente_inmobiliario.data.InterestedClientRepository_;

public final class InterestedClientItemView_
    extends InterestedClientItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents the layout from being inflated a second time when onFinishInflate is called again,
     * for example after build has already called it.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InterestedClientItemView_(Context context) {
        super(context);
        init_();
    }

    public static InterestedClientItemView build(Context context) {
        InterestedClientItemView_ instance = new InterestedClientItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_item_interested_client, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, even when inflation was skipped.
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped in only while this view registers and is then restored.
        // That ties this view's listener to its own notifier rather than to any outer view being
        // set up at the same time.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        PhoneContactHelper = PhoneContactHelper_.getInstance_(getContext());
        InterestedClientRepository = InterestedClientRepository_.getInstance_(getContext());
        Formatter = Formatter_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields are set only here, after inflation, so bind must not run before
        // onFinishInflate or it would reach null views.
        view_interested_client_properties = ((TextView) hasViews.findViewById(R.id.view_interested_client_properties));
        view_item_interested_client_interest_detail = ((TextView) hasViews.findViewById(R.id.view_item_interested_client_interest_detail));
        view_item_interested_client_name = ((TextView) hasViews.findViewById(R.id.view_item_interested_client_name));
        view_item_interested_client_created_date = ((TextView) hasViews.findViewById(R.id.view_item_interested_client_created_date));
    }

}
