/*
 * Inflates the label-and-field layout into itself and binds the inner view fields. Each
 * constructor registers the instance as a view-change listener on its own notifier.
 * onFinishInflate then inflates the layout once and fires that notifier, whose callback
 * onViewChanged looks up both views by id. The build factories construct an instance and call
 * onFinishInflate themselves, for use from code rather than from XML.
 */
package tct.agente_inmobiliario.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tct.agente_inmobiliario.R;

public final class InmoApp_EditText_
    extends InmoApp_EditText
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice when onFinishInflate is called both by build and by the
     * layout system.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InmoApp_EditText_(Context context) {
        super(context);
        init_();
    }

    public InmoApp_EditText_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public InmoApp_EditText_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Returns a control whose views are already bound and ready for the setters.
     */
    public static InmoApp_EditText build(Context context) {
        InmoApp_EditText_ instance = new InmoApp_EditText_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_control_edit_text, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs after inflation in either case, so the parent sees the finished children.
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this instance's own notifier is
        // swapped in briefly and the previous one restored. This keeps the registration private to
        // this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static InmoApp_EditText build(Context context, AttributeSet attrs) {
        InmoApp_EditText_ instance = new InmoApp_EditText_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static InmoApp_EditText build(Context context, AttributeSet attrs, int defStyle) {
        InmoApp_EditText_ instance = new InmoApp_EditText_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        EditText_TextView = ((TextView) hasViews.findViewById(R.id.EditText_TextView));
        EditText_EditText = ((EditText) hasViews.findViewById(R.id.EditText_EditText));
    }

}
