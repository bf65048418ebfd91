/*
 * Static setters, each assigning its argument to one field of a FirebaseMessagingServiceImpl: the
 * notification channel factory, the payload parser, the permissions checker or the push token
 * sender.
 */
package app.notification;

import app.repository.UserRepository;

import com.zalririx.common.push.FirebaseMessagingServiceImpl;

import notification2.NotificationChannelFactory;

import permissions.PermissionFlowManager;

public abstract class FirebaseMessagingFieldSetter {
    public static void setNotifier(FirebaseMessagingServiceImpl injectedField, NotificationChannelFactory notificationChannelFactory) {
        injectedField.notificationChannelFactory = notificationChannelFactory;
    }

    public static void setStatusHolder(FirebaseMessagingServiceImpl injectedField, NotificationRouter notificationRouter) {
        injectedField.payloadParser = notificationRouter;
    }

    public static void setTokenStore(FirebaseMessagingServiceImpl injectedField, PermissionFlowManager permissionFlowManager) {
        injectedField.permissionsChecker = permissionFlowManager;
    }

    /**
     * The UserRepository instance is stored as pushTokenSender.
     */
    public static void setConfigStore(FirebaseMessagingServiceImpl injectedField, UserRepository userRepository) {
        injectedField.pushTokenSender = userRepository;
    }
}
