/*
 * Pushes a promo-code UI model onto its layout. setModel stores the model, sets dirty bit 0x1 and
 * requests a rebind; executeBindings later copies the model's button and input properties onto the
 * views. The model is read as plain values with no observable registration, so the views change
 * only when setModel or invalidateAll runs again. Bit 0x2 marks a full invalidation.
 */
package app.promotion.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.constants.LevelConstants;
import app.ui.binding2.BindingAdapters;

import com.zalririx.promotion.ui.model.PromoCodeInputUiModel;

public class PromoCodeInputBindingImpl extends PromoCodeInputBinding {

    /**
     * Both null: all four bound views are located by their binding tags, not by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    private final FrameLayout mboundView3;

    private long mDirtyFlags = -1L;
    public PromoCodeInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PromoCodeInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, which is why onFieldChange always returns false. The image
        // button comes from index 2 and the input from index 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (com.zalririx.common.ui.TextInput) bindings[1]
            );
        this.clearButton.setTag(null);
        this.codeInput.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 lies inside mask 0x3, so a full invalidation rewrites every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only LevelConstants.MID_LEVEL is accepted; any other id returns false.
        if (LevelConstants.MID_LEVEL == variableId) {
            setModel((PromoCodeInputUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(PromoCodeInputUiModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(LevelConstants.MID_LEVEL);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under one lock, so a setModel during binding sets fresh bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalririx.promotion.ui.model.PromoCodeInputUiModel model = mModel;
        com.zalririx.common.model.TextInputData modelInput = null;
        java.lang.CharSequence modelInputError = null;
        java.lang.CharSequence modelInputHelper = null;
        boolean modelInputEnabled = false;
        java.lang.CharSequence modelInputTextValue = null;
        java.lang.CharSequence modelInputHint = null;
        boolean modelSubmitEnabled = false;
        com.zalririx.common.ui.model.Visibility modelSubmitLoadingVisibility = null;
        int modelInputInputType = 0;
        java.lang.CharSequence modelInputOptionalTextValue = null;
        com.zalririx.common.ui.model.DrawableUiModel modelSubmitStaticIcon = null;

        // Mask 0x3 covers both a new model and full invalidation; with either bit set, all ten
        // view updates below run.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local keeps its default: null texts, icon and
                // visibility, false enabled flags and input type 0.
                if (model != null) {
                    modelSubmitStaticIcon = model.getButtonIcon();
                    // read model.input
                    modelInput = model.getInput();
                    modelSubmitEnabled = model.getCanSubmit();
                    modelSubmitLoadingVisibility = model.getLoadingVisibility();
                }


                // modelInput stays null when there is no model or the model returns no input,
                // which leaves the input defaults in place.
                if (modelInput != null) {
                    // read model.input.helper
                    modelInputHelper = modelInput.getHelper();
                    // read model.input.error
                    modelInputError = modelInput.getErrorMessage();
                    // read model.input.textValue
                    modelInputTextValue = modelInput.getText();
                    // read model.input.inputType
                    modelInputInputType = modelInput.getInputType();
                    // read model.input.enabled
                    modelInputEnabled = modelInput.isEnabled();
                    // read model.input.hint
                    modelInputHint = modelInput.getHint();
                    // read model.input.optionalTextValue
                    modelInputOptionalTextValue = modelInput.getOptionalText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image button follows the model's submit flag and button icon, and the frame
            // layout at index 3 follows the loading visibility.
            BindingAdapters.setVisibility(this.mboundView3, modelSubmitLoadingVisibility);
            this.clearButton.setEnabled(modelSubmitEnabled);
            BindingAdapters.setImageModel(this.clearButton, modelSubmitStaticIcon);
            this.codeInput.setEnabled(modelInputEnabled);
            // With no input data, input type 0 is passed on as is.
            this.codeInput.setInputType(modelInputInputType);
            this.codeInput.setError(modelInputError);
            this.codeInput.setHelper(modelInputHelper);
            this.codeInput.setHint(modelInputHint);
            this.codeInput.setInputText(modelInputTextValue);
            this.codeInput.setOptionalText(modelInputOptionalTextValue);
        }
    }
}
