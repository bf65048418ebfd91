/*
 * Holds the views of a feedback layout and declares two bindable variables, a
 * JourneyFeedbackViewModel and a JourneyFeedbackUiModel. A subclass supplies the setters and the
 * binding logic; this class only stores the view references it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.flags.JourneyFeedbackViewModel;

import com.zalririx.androidkit.travel.checkin.model.JourneyFeedbackUiModel;
import com.zalririx.common.ui.Text;

public abstract class JourneyFeedbackBinding extends ViewDataBinding {

    public final LinearLayout ratingsLayout;
    public final LinearLayout commentLayout;
    public final ConstraintLayout rootLayout;
    public final TextView headerText;
    public final TextView subtitleText;
    public final TextView footerText;
    public final Text ratingLabel;
    public final LinearLayout buttonsLayout;
    public final Text headerLabel;
    public final TextView descriptionText;
    public final Text optionLabel;
    public final Text actionLabel;
    public final TextView counterText;
    /**
     * Current variables, protected so a subclass's setters can store them and its binding pass can
     * read them.
     */
    protected JourneyFeedbackViewModel mViewModel;
    protected JourneyFeedbackUiModel mFeedbackUiModel;

    /**
     * The views arrive already located by the subclass and are stored as given. _localFieldCount
     * goes to ViewDataBinding, which sizes its table of observed slots from it.
     */
    protected JourneyFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView headerText
        , TextView subtitleText
        , TextView footerText
        , Text ratingLabel
        , LinearLayout ratingsLayout
        , LinearLayout commentLayout
        , LinearLayout buttonsLayout
        , ConstraintLayout rootLayout
        , Text headerLabel
        , TextView descriptionText
        , Text optionLabel
        , Text actionLabel
        , TextView counterText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.ratingLabel = ratingLabel;
        this.ratingsLayout = ratingsLayout;
        this.commentLayout = commentLayout;
        this.buttonsLayout = buttonsLayout;
        this.rootLayout = rootLayout;
        this.headerLabel = headerLabel;
        this.descriptionText = descriptionText;
        this.optionLabel = optionLabel;
        this.actionLabel = actionLabel;
        this.counterText = counterText;
    }

    /**
     * Both setters are abstract, so every concrete binding of this layout must provide them.
     */
    public abstract void setViewModel(JourneyFeedbackViewModel ViewModel);
    public abstract void setFeedbackUiModel(JourneyFeedbackUiModel FeedbackUiModel);
}
