/*
 * Abstract binding for a notification settings section with two LabelSubtitleToggleBinding
 * includes, a header Label and the NotificationSettingsUiModel its Impl subclass applies; view
 * fields are final and set once in the constructor.
 */
package app.ui.binding;

import android.view.View;

import com.zalririx.androidkit.settings.account.notification.model.NotificationSettingsUiModel;
import com.zalririx.common.ui.Label;

public abstract class NotificationSettingsBinding extends androidx.databinding.ViewDataBinding {
    public final LabelSubtitleToggleBinding firstToggle;
    public final LabelSubtitleToggleBinding secondToggle;
    public final Label header;
    protected NotificationSettingsUiModel model;

    protected NotificationSettingsBinding(Object bindingComponent, View root, int localFieldCount, LabelSubtitleToggleBinding labelSubtitleToggleBinding, LabelSubtitleToggleBinding labelSubtitleToggleBinding2, Label sectionHeaderText) {
        super(bindingComponent, root, localFieldCount);
        this.firstToggle = labelSubtitleToggleBinding;
        this.secondToggle = labelSubtitleToggleBinding2;
        this.header = sectionHeaderText;
    }

    public abstract void setModel(NotificationSettingsUiModel notificationSettingsUiModel);

    /**
     * Returns the model last passed to the subclass setter, or null before any call.
     */
    public NotificationSettingsUiModel getModel() {
        return model;
    }
}
