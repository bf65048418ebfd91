/*
 * Sets the permission flow manager on a LoginActivity's permissionsChecker field by direct
 * assignment.
 */
package app.login;

import com.zalririx.androidkit.login.ui.LoginActivity;

import permissions.PermissionFlowManager;

public abstract class LoginActivityInjector {

    public static void injectStage(LoginActivity instance, PermissionFlowManager loginStageRepository) {
        instance.permissionsChecker = loginStageRepository;
    }

}
