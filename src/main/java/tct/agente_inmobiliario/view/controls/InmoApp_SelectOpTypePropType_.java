/*
 * Subclass of InmoApp_SelectOpTypePropType that inflates view_control_select_optype_proptype into
 * itself, binds the value and hint TextViews, and supplies the dialog bean. Construction runs
 * init_, which registers the view on its own OnViewChangedNotifier and fetches the dialog through
 * SelectOpTypePropTypeAlertDialog_.getInstance_ with the view's context. The first onFinishInflate
 * inflates the layout and fires the notifier, whose call to onViewChanged assigns both TextView
 * fields. The build methods do the same for views created in code by calling onFinishInflate right
 * after construction.
 */
package tct.agente_inmobiliario.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.view.dialogs.SelectOpTypePropTypeAlertDialog_;

public final class InmoApp_SelectOpTypePropType_
        extends InmoApp_SelectOpTypePropType
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps onFinishInflate from inflating the layout twice when both build and the framework call
     * it.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InmoApp_SelectOpTypePropType_(Context context) {
        super(context);
        init_();
    }

    public InmoApp_SelectOpTypePropType_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public InmoApp_SelectOpTypePropType_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static InmoApp_SelectOpTypePropType build(Context context) {
        InmoApp_SelectOpTypePropType_ instance = new InmoApp_SelectOpTypePropType_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_control_select_optype_proptype, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Making this instance's notifier the static current one ties the registration to this
        // view. The previous notifier is restored afterwards, so enclosing views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned during construction, so the dialog exists before any click can reach onClick or
        // the getters.
        SelectOpTypePropTypeAlertDialog = SelectOpTypePropTypeAlertDialog_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static InmoApp_SelectOpTypePropType build(Context context, AttributeSet attrs) {
        InmoApp_SelectOpTypePropType_ instance = new InmoApp_SelectOpTypePropType_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static InmoApp_SelectOpTypePropType build(Context context, AttributeSet attrs, int defStyle) {
        InmoApp_SelectOpTypePropType_ instance = new InmoApp_SelectOpTypePropType_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Until this runs, setHint and setValue would dereference null fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        SelectOpTypePropType_ValueTextView = ((TextView) hasViews.findViewById(R.id.SelectOpTypePropType_ValueTextView));
        SelectOpTypePropType_HintTextView = ((TextView) hasViews.findViewById(R.id.SelectOpTypePropType_HintTextView));
    }

}
