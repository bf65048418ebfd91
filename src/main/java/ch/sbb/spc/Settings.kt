/*
 * Builds the full set of login and account URLs from a client id, provider, redirect URL and
 * environment. The environment picks two base hosts, one for login and one for account pages, and
 * every other URL is one of these hosts plus a fixed path. The discovery and SSO ticket URLs also
 * carry the client id. All values are computed once in init, so assigning a new environment or
 * clientId later through the setters leaves the derived URLs unchanged.
 */
package ch.sbb.spc

class Settings(clientId: String,
               provider: String,
               redirectAppUrl: String,
               environment: Environment) {
    var clientId: String
    var provider: String
    var redirectAppUrl: String
    var environment: Environment
    val hostLogin: String
    val hostAccount: String
    private val loginInfoUrlPrefix: String

    var reauthenticateUrl: String
    var ssoUrl: String
    var registerUrl: String
    var accountManagementUrl: String
    var loginDataManagementUrl: String
    var linkCardManagementUrl: String
    var calsaRaInfoUrl: String
    var abosInfoUrl: String
    var contactFormUrl: String
    var logoutUrl: String
    var oevoauth: String
    var oauth2: String
    var discoveryUrl: String
    var ssoTicketUrl: String
    var infoAboDetailsUrl: String

    init {
        this.clientId = clientId
        this.provider = provider
        this.redirectAppUrl = redirectAppUrl
        this.environment = environment
        // The hosts are set first because every URL below is built from them, and reordering these
        // assignments would read a property before it is assigned.
        this.hostLogin = hostLogin(this.environment)
        this.hostAccount = hostAccount(this.environment)
        this.loginInfoUrlPrefix = hostLogin + "/v3/oevlogin"
        this.reauthenticateUrl = loginInfoUrlPrefix + "/oauth2-password-check"
        this.ssoUrl = loginInfoUrlPrefix + "/ui/app/auth/application/access/login-sso-ticket-ui"
        this.registerUrl = hostAccount + "/register"
        this.accountManagementUrl = hostAccount + "/profile"
        this.loginDataManagementUrl = hostAccount + "/profile/login-data"
        this.linkCardManagementUrl = hostAccount + "/profile/link-card"
        this.calsaRaInfoUrl = hostAccount + "/info/calsara"
        this.abosInfoUrl = hostAccount + "/info/abos"
        this.contactFormUrl = hostAccount + "/contact"
        this.logoutUrl = loginInfoUrlPrefix + "/logout"
        this.oevoauth = "v3/oev-oauth"
        this.oauth2 = oevoauth + "/rest/oauth2/authorization-servers"
        this.discoveryUrl = hostLogin + "/" + oauth2 + "/" + this.clientId + "/.well-known/openid-configuration"
        this.ssoTicketUrl = hostLogin + "/" + oauth2 + "/" + this.clientId + "/resources/sso_ticket"
        this.infoAboDetailsUrl = hostAccount + "/info/abos/details"
    }

    /**
     * As a when expression this must cover every Environment value, so a new environment needs a
     * branch here and in hostLogin.
     */
    private fun hostAccount(environment: Environment): String {
        return when (environment) {
            Environment.DEVELOPMENT -> "https://www-test.calsara.ch"
            Environment.INTEGRATION -> "https://www-int.calsara.ch"
            Environment.PRODUCTION -> "https://www.calsara.ch"
        }
    }

    private fun hostLogin(environment: Environment): String {
        return when (environment) {
            Environment.DEVELOPMENT -> "https://login-test.calsara.ch"
            Environment.INTEGRATION -> "https://login-int.calsara.ch"
            Environment.PRODUCTION -> "https://login.calsara.ch"
        }
    }

}
