/*
 * Declares the not-ready state views (an icon, a title, a message and two rounded buttons) with a
 * NotReadyStateUiModel slot. It inflates R.layout.state_not_ready through
 * ViewDataBinding.inflateInternal and casts the returned binding to StateNotReadyBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.notready.NotReadyStateUiModel;
import com.zalririx.androidkit.R;
import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;

  public abstract class StateNotReadyBinding extends ViewDataBinding {
    public final ButtonRounded primaryButton;
    public final ImageView stateIcon;
    public final Text titleText;
    public final Text messageText;
    public final ButtonRounded secondaryButton;

    /**
     * Not assigned in this class, so getViewModel returns null until a subclass stores a model.
     */
    protected NotReadyStateUiModel mViewModel;

    protected StateNotReadyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonRounded primaryButton
        , ImageView stateIcon
        , Text titleText
        , Text messageText
        , ButtonRounded secondaryButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.stateIcon = stateIcon;
        this.titleText = titleText;
        this.messageText = messageText;
        this.secondaryButton = secondaryButton;
    }
    public abstract void setViewModel(NotReadyStateUiModel viewModel);

    public NotReadyStateUiModel getViewModel() {
        return mViewModel;
    }

        /**
         * Delegates with a null component, so inflation runs without a DataBindingComponent.
         */
        public static StateNotReadyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

        public static StateNotReadyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (StateNotReadyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.state_not_ready, root, attachToRoot, component);
    }
}
