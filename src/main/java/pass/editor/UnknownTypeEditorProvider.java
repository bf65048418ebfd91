/*
 * Warning shown for an unknown pass type in the editor: it names the PassEditorErrorUnknownType
 * string and returns a new DefaultErrorDetail as its action on every call.
 */
package pass.editor;

import app.error2.WarningMessage;

import app.error2.DefaultErrorDetail;
import app.error2.ErrorDetail;

import com.zalririx.pass.R;

public final class UnknownTypeEditorProvider extends WarningMessage {
    @Override
    public int getMessageRes() {
        return R.string.PassEditorErrorUnknownType;
    }

    @Override
    public ErrorDetail getAction() {
        return new DefaultErrorDetail();
    }
}
