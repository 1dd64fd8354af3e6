package app.ui.list;

import android.content.Context;
import android.widget.CompoundButton;
/**
 * Subclasses must create a CompoundButton so the checked listener can be attached.
 */
public abstract class CheckableComponent extends ButtonComponent {
    public CheckableComponent(Context context) {
        super(context);
        // Runs after the super constructor, so the view already exists; each checked change is
        // forwarded through dispatchCheckedChange.
        getView().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                dispatchCheckedChange(isChecked);
            }
        });
    }

    @Override
    public abstract CompoundButton onCreateView(Context context);

    /**
     * Return the CompoundButton created by "onCreateView(Context)".
     *
     * @return The CompoundButton of sub class.
     */
    @Override
    public abstract CompoundButton getView();

    /**
     * Set checked state for the CompoundButton.
     *
     * @param isChecked Is Checked or not.
     */
    public final void setChecked2(boolean isChecked) {
        // Changing the state here also fires the listener set in the constructor, just as a user
        // tap would.
        getView().setChecked(isChecked);
    }

    /**
     * Is the CompoundButton checked or not.
     *
     * @return Is checked or not.
     */
    public final boolean isChecked2() {
        return getView().isChecked();
    }

    private CheckedChangeListener checkedChangeListener;

    /**
     * Set a checked change listener to this object.
     *
     * @param listener The listener to set for this view.
     */
    public final void setCheckedChangeListener(CheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    /**
     * Call the checked change listener of this view.
     */
    public final void dispatchCheckedChange(boolean isChecked) {
        // Does nothing while no listener has been set.
        if (checkedChangeListener != null) checkedChangeListener.dispatch(isChecked);
    }

    /**
     * A listener to monitor current CompoundButton checked state.
     */
    public interface CheckedChangeListener {
        /**
         * Called when the checked state of the CompoundButton changes.
         *
         * @param isChecked Is checked or not, it will be true when the CompoundButton is checked.
         */
        void dispatch(boolean isChecked);
    }
}
