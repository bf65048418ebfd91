/*
 * Describes a DefaultError carrying the trash icon and the deletion-successful message, with no
 * action attached.
 */
package app.companion2;

import app.error2.ErrorDetail;

import app.error2.DefaultError;

import com.zalririx.common.R;

public final class CompanionDeleteOption extends DefaultError {
    @Override
    public ErrorDetail getAction() {
        // No action detail accompanies this message.
        return null;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_trash;
    }

    @Override
    public int getMessageRes() {
        return R.string.CompanionsDeleteDeletionSuccessful;
    }
}
