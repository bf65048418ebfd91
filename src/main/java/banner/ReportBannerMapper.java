/*
 * Maps an optional error message to a report banner model: visible with the error's icon and
 * message text when an error is present, hidden otherwise.
 */
package banner;

import app.error2.ErrorMessage;

import com.zalririx.common.model.ReportMessageBannerUiModel;
import com.zalririx.common.ui.model.DrawableResUiModel;
import com.zalririx.common.ui.model.MessageBannerUiModel;
import com.zalririx.common.ui.model.StringResLabelUiModel;
import com.zalririx.common.ui.model.Visibility;

public final class ReportBannerMapper {

    public ReportMessageBannerUiModel toBannerModel(ErrorMessage errorMessage) {
        // A null error means nothing to report, so the banner gets GONE and the Empty singleton
        // rather than a null model.
        return errorMessage != null
                ? new ReportMessageBannerUiModel(Visibility.VISIBLE, new MessageBannerUiModel.NoActions(new DrawableResUiModel(errorMessage.getIconRes()), new StringResLabelUiModel(errorMessage.getMessageRes())))
                : new ReportMessageBannerUiModel(Visibility.GONE, MessageBannerUiModel.Empty.INSTANCE);
    }
}
