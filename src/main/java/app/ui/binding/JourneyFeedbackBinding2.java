/*
 * Binds the journey feedback layout to a JourneyFeedbackUiModel and a JourneyFeedbackViewModel.
 * Each setter, and each change of the view model's observed error LiveData, sets a dirty bit and
 * requests a rebind: 0x1 for the error event, 0x2 for the UI model, 0x4 for the view model and 0x8
 * for a full rebind. executeBindings then takes and clears the bits under the lock and refreshes
 * only the views whose mask contains a set bit. The UI model drives the question text and the
 * visibility of two sections, and the error event drives a snackbar. Two click listeners forward
 * to onFollowUpClicked with true or false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;
import app.error2.ErrorMessage;
import app.flags.JourneyFeedbackViewModel;
import app.listeners.ItemClickListener;
import app.ui.binding2.BindingAdapters;
import com.zalririx.androidkit.R;
import com.zalririx.androidkit.travel.checkin.model.JourneyFeedbackUiModel;
import com.zalririx.common.ui.Text;
import snackbar.SnackBarUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class JourneyFeedbackBinding2 extends JourneyFeedbackBinding implements ItemClickListener.ItemClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.text_feedback_header, 6);
        VIEW_ID_MAP.put(R.id.emoji_negative_feedback, 7);
        VIEW_ID_MAP.put(R.id.text_no, 8);
        VIEW_ID_MAP.put(R.id.emoji_positive_feedback, 9);
        VIEW_ID_MAP.put(R.id.text_yes, 10);
        VIEW_ID_MAP.put(R.id.text_thank_you_feedback_title, 11);
        VIEW_ID_MAP.put(R.id.text_thank_you_feedback_subtitle, 12);
        VIEW_ID_MAP.put(R.id.emoji_thank_you, 13);
    }
    @NonNull
    private final LinearLayout mRootLayout;
    @Nullable
    private final View.OnClickListener positiveClickListener;
    @Nullable
    private final View.OnClickListener negativeClickListener;

    /**
     * This is -1 at construction; the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public JourneyFeedbackBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_ID_MAP));
    }

    private JourneyFeedbackBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0, which holds the error event LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[13]
                , (Text) bindings[2]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (Text) bindings[6]
                , (TextView) bindings[8]
                , (Text) bindings[12]
                , (Text) bindings[11]
                , (TextView) bindings[10]
        );
        this.ratingLabel.setTag(null);
        this.ratingsLayout.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.commentLayout.setTag(null);
        this.buttonsLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The source ids pick the branch in onItemClick: 2 calls onFollowUpClicked(true) and 1
        // calls it with false.
        positiveClickListener = new ItemClickListener(this, 2);
        negativeClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeViewModel(androidx.lifecycle.MutableLiveData observable, int fieldId) {
        // Only BR._all marks bit 0x1; any other field id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed. Bit 0x8 is in both masks 0xa and 0xd, so every bound view
            // is refreshed.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the error LiveData, is the only observed field, so every other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids return false, which tells the caller the variable does not belong
        // to this layout.
        if (BR.feedbackUiModel == variableId) {
            setFeedbackUiModel((JourneyFeedbackUiModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((JourneyFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
      switch(sourceId) {
            case 1: {
                // viewModel.onFollowUpClicked(false)
                JourneyFeedbackViewModel androidViewModel = this.mViewModel;
                if (androidViewModel != null) {
                    androidViewModel.onFollowUpClicked(false);
                }
                break;
            }
            case 2: {
                // viewModel.onFollowUpClicked(true)
                JourneyFeedbackViewModel androidViewModel = this.mViewModel;
                if (androidViewModel != null) {
                    androidViewModel.onFollowUpClicked(true);
                }
                break;
            }
        }
    }

    @Override
    public void setFeedbackUiModel(@Nullable JourneyFeedbackUiModel feedbackUiModel) {
        this.mFeedbackUiModel = feedbackUiModel;
        synchronized (this) {
            // Bit 0x2 falls only in mask 0xa. A new UI model therefore refreshes the label and
            // visibility, but it neither re-reads the error event nor shows the snackbar again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.feedbackUiModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable JourneyFeedbackViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 falls in mask 0xd, so the error LiveData is read from the new model and
            // registered again in place of the old one.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then zeroing under the lock means that a change arriving during this
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        //feedbackUiModel
        JourneyFeedbackUiModel feedbackUiModel = this.mFeedbackUiModel;

        String feedbackUiModelQuestion = null;
        int feedbackUiModelQuestionLength = 0;
        boolean viewObserveStateFeedbackUiModelIsFeedbackProvided = false;
        boolean feedbackUiModelQuestionTrimBooleanTrue = false;
        boolean viewObserveStateFeedbackUiModelIsFeedbackProvidedBooleanTrue = false;
        //viewModel
        JourneyFeedbackViewModel viewModel = this.mViewModel;

        androidx.lifecycle.LiveData<ErrorMessage> viewModelErrorEvent = null;
        //viewModel.getErrorEvent() value
        ErrorMessage viewModelErrorEventFObject = null;

        // Example: a null UI model leaves the question null, its length 0 and the provided flag
        // false. The label then becomes not focusable with null text, ratingsLayout gets false and
        // rootLayout gets true.
        if ((dirtyFlags & 0xaL) != 0) {
                if (feedbackUiModel != null) {
                // read feedbackUiModel.isFeedbackProvided()
                viewObserveStateFeedbackUiModelIsFeedbackProvided = feedbackUiModel.isFeedbackProvided();
                // read feedbackUiModel.question
                feedbackUiModelQuestion = feedbackUiModel.getQuestion();
                }

                // read !feedbackUiModel.isFeedbackProvided()
                viewObserveStateFeedbackUiModelIsFeedbackProvidedBooleanTrue = !viewObserveStateFeedbackUiModelIsFeedbackProvided;
                // read feedbackUiModel.question.length()
                feedbackUiModelQuestionLength = (feedbackUiModelQuestion != null) ? feedbackUiModelQuestion.length() : 0;
                // read feedbackUiModel.question.length() > 0
                feedbackUiModelQuestionTrimBooleanTrue = feedbackUiModelQuestionLength > 0;
            }

        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                // read viewModel.getErrorEvent()
                viewModelErrorEvent = viewModel.getErrorEvent();
                }
                // This runs even when the LiveData is null, which drops any earlier registration.
                // A non-null LiveData is observed under local field 0, so its later values set bit
                // 0x1 through onChangeViewModel.
                updateLiveDataRegistration(0, viewModelErrorEvent);

                        if (viewModelErrorEvent != null) {
                        // read viewModel.getErrorEvent() value
                        viewModelErrorEventFObject = viewModelErrorEvent.getValue();
                        }
            }
        if ((dirtyFlags & 0xaL) != 0) {
            // The label takes focus only when the question has at least one character.
            this.ratingLabel.setFocusable(feedbackUiModelQuestionTrimBooleanTrue);
            TextViewBindingAdapter.setText(this.ratingLabel, feedbackUiModelQuestion);
            BindingAdapters.setVisible(this.ratingsLayout, viewObserveStateFeedbackUiModelIsFeedbackProvided);
            BindingAdapters.setVisible(this.rootLayout, viewObserveStateFeedbackUiModelIsFeedbackProvidedBooleanTrue);
        }
        // The listeners read this.mViewModel when clicked. They are attached only on a full rebind
        // and need no update when the view model changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.commentLayout.setOnClickListener(negativeClickListener);
            this.buttonsLayout.setOnClickListener(positiveClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // This runs on every 0xd pass, including a full rebind and a view model swap, and
            // passes the current error value, which may be null.
            SnackBarUtils.showSnackbar(this.rootLayout, viewModelErrorEventFObject);
        }
    }
}
