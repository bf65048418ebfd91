/*
 * Abstract type that bundles many activity injector, listener and callback interfaces into one
 * supertype, along with Eh.a_2, Ih.a_2.a_3, Ih.e_2, Jh.f_2.a_2 and Lh.a_2. With an empty body it
 * implements none of their methods, so a concrete subclass must supply every one. Methods with
 * matching signatures across these interfaces must also have compatible return types.
 */
package app.component2;

import app.activity.ActivityInjector;

import app.settings.RegistrationListener;

import deleteaccount.DeleteAccountInjector;

import app.easteregg2.EasterEggActivityInjector;
import app.about.AboutActivityInjector;
import about.company.AboutCompanyActivityInjector;
import app.history2.HistoryActivityCallback;
import app.history3.JourneyHistoryActivityInjector;
import journey.JourneyActivityInjector;
import app.login.LoginResultListener;
import payment.mobilepay.PaymentMobilePayInjector;
import app.callback.ActivityCallback;
import app.legal.LegalInjector;
import app.wallet.WalletInjector;
import app.navigation.community.CommunityNavigationInjector;
import app.ticket.ui.TicketActivityInjector;
import app.hilt.WebViewActivityInjector;
import app.feed.ui.AppFeedListener;
import app.obnomex.JalteToInjector;
import app.companions.CompanionsActivityCallback;
import app.invoicing.InvoiceActivityInjector;
import app.howitworks.ui.HowItWorksInjector;
import invite.share.ShareInviteInjector;
import app.legaldocument.viewmodel.LegalDocumentInjector;
import app.legaldocument.viewmodel.LegalDocumentListener;
import pass.details.PassDetailsInjector;
import app.mobilepay.MobilePayInjector;
import promotion.ui.PromotionsActivityInjector;
import promotion.ui.PromotionsRegistrationInjector;
import mitavio.MitaVioInjector;

/**
 * ActivityInjector appears twice under different packages. app.activity.ActivityInjector is
 * imported and used by its simple name, while app.injection.ActivityInjector is spelled out
 * because a second import of the same simple name would not compile.
 */
public abstract class ServiceComponent implements EasterEggActivityInjector, AboutActivityInjector, AboutCompanyActivityInjector, ActivityInjector, HistoryActivityCallback, JourneyHistoryActivityInjector, JourneyActivityInjector, LoginResultListener, PaymentMobilePayInjector, ActivityCallback, LegalInjector, RegistrationListener, WalletInjector, app.injection.ActivityInjector, CommunityNavigationInjector, TicketActivityInjector, WebViewActivityInjector, AppFeedListener, JalteToInjector, CompanionsActivityCallback, InvoiceActivityInjector, DeleteAccountInjector, HowItWorksInjector, ShareInviteInjector, LegalDocumentInjector, LegalDocumentListener, PassDetailsInjector, MobilePayInjector, PromotionsActivityInjector, PromotionsRegistrationInjector, MitaVioInjector, Eh.a_2, Ih.a_2.a_3, Ih.e_2, Jh.f_2.a_2, Lh.a_2 {
}
