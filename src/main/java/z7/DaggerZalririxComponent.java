package z7;

import J7.A_2;
import J7.B_2;
import J7.C_2;
import J7.D_2;
import J7.E_2;
import J7.F_2;
import J7.G_2;
import J7.H_2;
import J7.u_2;
import J7.v_2;
import J7.w_2;
import J7.x_2;
import J7.y_2;

import kotlinx.coroutines.CoroutineScope;

import Xb.p_2;
import Xb.q_2;
import Xb.t_2;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Vibrator;

import androidx.lifecycle.SavedStateHandle;

import app.di2.o_2;
import app.di2.s_2;

import com.zalririx.about.easteregg.ui.EasterEggActivity;
import com.zalririx.about.ui.AboutActivity;
import com.zalririx.about.ui.AboutFragment;
import com.zalririx.about.ui.company.AboutCompanyActivity;
import com.zalririx.about.ui.partners.PartnersFragment;
import com.zalririx.android.ZalririxApplication;
import com.zalririx.androidkit.MainActivity;
import com.zalririx.androidkit.history.HistoryActivity;
import com.zalririx.androidkit.history.HistoryFragment;
import com.zalririx.androidkit.history.journey.JourneyHistoryActivity;
import com.zalririx.androidkit.history.journey.details.JourneyHistoryDetailsFragment;
import com.zalririx.androidkit.history.transaction.details.TransactionDetailFragment;
import com.zalririx.androidkit.journey.JourneyActivity;
import com.zalririx.androidkit.journey.JourneyFragment;
import com.zalririx.androidkit.login.ui.LoginActivity;
import com.zalririx.androidkit.login.ui.countrylist.CountryCodeSelectionFragment;
import com.zalririx.androidkit.login.ui.experiment.ExperimentActivationFragment;
import com.zalririx.androidkit.login.ui.phonenumber.MobileNumberFragment;
import com.zalririx.androidkit.login.ui.pinnumber.PinNumberFragment;
import com.zalririx.androidkit.payment.PaymentActivity;
import com.zalririx.androidkit.payment.method.create.CreatePaymentMethodActivity;
import com.zalririx.androidkit.payment.method.details.PaymentMethodDetailsFragment;
import com.zalririx.androidkit.payment.profiles.PaymentProfilesFragment;
import com.zalririx.androidkit.region.details.RegionDetailsFragment;
import com.zalririx.androidkit.region.list.RegionListFragment;
import com.zalririx.androidkit.settings.SettingsActivity;
import com.zalririx.androidkit.settings.account.AccountSettingsRegistrationActivity;
import com.zalririx.androidkit.signup.StartupActivity;
import com.zalririx.androidkit.signup.locationPermission.LocationPermissionDeniedFragment;
import com.zalririx.androidkit.signup.locationPermission.LocationPermissionRequestFragment;
import com.zalririx.androidkit.signup.permissions.PermissionsAcceptanceActivity;
import com.zalririx.androidkit.signup.rooted.RootedDeviceFragment;
import com.zalririx.androidkit.signup.welcome.WelcomeFragment;
import com.zalririx.androidkit.station.StationSelectionActivity;
import com.zalririx.androidkit.station.list.StationListFragment;
import com.zalririx.androidkit.ticket.TicketActivity;
import com.zalririx.androidkit.travel.TravelFragment;
import com.zalririx.androidkit.travel.mitavio.model.MitaVioPromptUiModelMapper;
import com.zalririx.androidkit.web.WebViewActivity;
import com.zalririx.appfeed.ui.AppFeedActivity;
import com.zalririx.common.adapters.json.CommunityIdAdapter;
import com.zalririx.common.adapters.json.CreditItemTypeAdapter;
import com.zalririx.common.adapters.json.ErrorDescriptionAdapter;
import com.zalririx.common.adapters.json.InstantTypeAdapter;
import com.zalririx.common.adapters.json.MgmCampaignAmountTypeAdapter;
import com.zalririx.common.adapters.json.PaymentProviderTypeAdapter;
import com.zalririx.common.adapters.json.PromoCodeEntryConfirmTypeAdapter;
import com.zalririx.common.adapters.json.PromoCodeEntryPostStepTypeAdapter;
import com.zalririx.common.adapters.json.SupportBackOfficeRestTypeAdapter;
import com.zalririx.common.domain.model.DependencyInfo;
import com.zalririx.common.push.FirebaseMessagingServiceImpl;
import com.zalririx.common.sdk.data.storage.SupportBackOfficeDtoTypeAdapter;
import com.zalririx.jalteto.ui.JalteToActivity;
import com.zalririx.companions.ui.CompanionsActivity;
import com.zalririx.companions.ui.details.CompanionDetailsFragment;
import com.zalririx.companions.ui.list.CompanionsListFragment;
import com.zalririx.companions.ui.selection.CompanionSelectionFragment;
import com.zalririx.contact.ui.ContactActivity;
import com.zalririx.contact.ui.ContactFragment;
import com.zalririx.deleteaccount.ui.DeleteAccountActivity;
import com.zalririx.howitworks.ui.HowItWorkActivity;
import com.zalririx.invitefriends.ui.InviteFriendsActivity;
import com.zalririx.legaldocument.ui.LegalDocumentActivity;
import com.zalririx.legaldocument.ui.LegalDocumentUpdateActivity;
import com.zalririx.login.ui.email.EmailPinVerificationFragment;
import com.zalririx.login.ui.email.EmailVerificationFragment;
import com.zalririx.login.ui.limitedseatsexplanation.SolraLinSignUpExplanationFragment;
import com.zalririx.login.ui.dalterio.DalteRioPinVerificationFragment;
import com.zalririx.login.ui.dalterio.DalteRioVerificationFragment;
import com.zalririx.loyaltydiscount.ui.LoyaltyDiscountFragment;
import com.zalririx.motiondata.service.MotionDataCollectionService;
import com.zalririx.pass.ui.NoPassFragment;
import com.zalririx.pass.ui.PassActivity;
import com.zalririx.pass.ui.PassFragment;
import com.zalririx.pass.ui.VVVAnnualPassFragment;
import com.zalririx.pass.ui.halfFare.HalfFarePassFragment;
import com.zalririx.pass.ui.calsaRa.LegacyCalsaRaFragment;
import com.zalririx.pass.ui.calsaRa.CalsaRaFragment;
import com.zalririx.pass.ui.tariff.PassMetaSelectionFragment;
import com.zalririx.pass.ui.tariff.TravelcardSelectionFragment;
import com.zalririx.pass.ui.zone.PassZonesFragment;
import com.zalririx.payment.service.adyen.AdyenDropInService;
import com.zalririx.payment.ui.MobilePayConfirmationRelayActivity;
import com.zalririx.promotion.ui.PromotionsActivity;
import com.zalririx.promotion.ui.PromotionsRegistrationActivity;
import com.zalririx.promotion.ui.details.PromotionDetailsFragment;
import com.zalririx.promotion.ui.join.BelmeRixFragment;
import com.zalririx.promotion.ui.list.PromotionsFragment;
import com.zalririx.sdk.api.ZalririxSdkBuilder;
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder;
import com.zalririx.mitavio.ui.MitaVioSettingsActivity;
import com.zalririx.mitavio.ui.MitaVioSettingsFragment;
import com.zalririx.mitavio.ui.countdown.MitaVioCountdownFragment;
import com.zalririx.ticket.ui.model.qr.QrMaker;
import com.google.gson.Gson;

import app.info.m_2;

import java.text.DateFormat;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import di.n_2;
import di.r_2;

import uk.z_2;

public abstract class DaggerZalririxComponent {

  public static Builder a() {
    return new Builder();
  }

  public static final class Builder {

    private dagger.hilt.android.internal.modules.ApplicationContextModule a;

    private M9.a_2 b;

    private ba.a_2 c;

    private ua.c_2 d;

    private Ub.a_2 e;

    private Fa.a_2 f;

    private qd.a_2 g;

    private Xd.a_2 h;

    private Builder() {
    }

    public Builder a(dagger.hilt.android.internal.modules.ApplicationContextModule daggerComponentModule) {
      this.a = (dagger.hilt.android.internal.modules.ApplicationContextModule) dagger.internal.Preconditions.checkNotNull(daggerComponentModule);
      return this;
    }

    public z7.h_2 b() {
      dagger.internal.Preconditions.checkBuilderRequirement(a, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      if (b == null) {
        this.b = new M9.a_2();
      }
      if (c == null) {
        this.c = new ba.a_2();
      }
      if (d == null) {
        this.d = new ua.c_2();
      }
      if (e == null) {
        this.e = new Ub.a_2();
      }
      if (f == null) {
        this.f = new Fa.a_2();
      }
      if (g == null) {
        this.g = new qd.a_2();
      }
      if (h == null) {
        this.h = new Xd.a_2();
      }
      return new AppComponentImpl(a, b, c, d, e, f, g, h);
    }
  }

  private static final class AppComponentImpl extends z7.h_2 {

    private final AppComponentImpl i = this;

    private final Fa.a_2 a;

    private final ua.c_2 b;

    private final dagger.hilt.android.internal.modules.ApplicationContextModule c;

    private final ba.a_2 d;

    private final M9.a_2 e;

    private final Ub.a_2 f;

    private final qd.a_2 g;

    private final Xd.a_2 h;

    private dagger.internal.Factory j;

    private dagger.internal.Factory k;

    private dagger.internal.Factory l;

    private dagger.internal.Factory m;

    private dagger.internal.Factory n;

    private dagger.internal.Factory o;

    private dagger.internal.Factory p;

    private dagger.internal.Factory q;

    private dagger.internal.Factory r;

    private dagger.internal.Factory s;

    private dagger.internal.Factory t;

    private dagger.internal.Factory u;

    private dagger.internal.Factory v;

    private dagger.internal.Factory w;

    private dagger.internal.Factory x;

    private dagger.internal.Factory y;

    private dagger.internal.Factory z;

    private dagger.internal.Factory A;

    private dagger.internal.Factory B;

    private dagger.internal.Factory C;

    private dagger.internal.Factory D;

    private dagger.internal.Factory E;

    private dagger.internal.Factory F;

    private dagger.internal.Factory G;

    private dagger.internal.Factory H;

    private dagger.internal.Factory I;

    private dagger.internal.Factory J;

    private dagger.internal.Factory K;

    private dagger.internal.Factory L;

    private dagger.internal.Factory M;

    private dagger.internal.Factory N;

    private dagger.internal.Factory O;

    private dagger.internal.Factory P;

    private dagger.internal.Factory Q;

    private dagger.internal.Factory R;

    private dagger.internal.Factory S;

    private dagger.internal.Factory T;

    private dagger.internal.Factory U;

    private dagger.internal.Factory V;

    private dagger.internal.Factory W;

    private dagger.internal.Factory X;

    private dagger.internal.Factory Y;

    private dagger.internal.Factory Z;

    private dagger.internal.Factory a0;

    private dagger.internal.Factory b0;

    private dagger.internal.Factory c0;

    private dagger.internal.Factory d0;

    private dagger.internal.Factory e0;

    private dagger.internal.Factory f0;

    private dagger.internal.Factory g0;

    private dagger.internal.Factory h0;

    private dagger.internal.Factory i0;

    private dagger.internal.Factory j0;

    private dagger.internal.Factory k0;

    private dagger.internal.Factory l0;

    private dagger.internal.Factory m0;

    private dagger.internal.Factory n0;

    private dagger.internal.Factory o0;

    private dagger.internal.Factory p0;

    private dagger.internal.Factory q0;

    private dagger.internal.Factory r0;

    private dagger.internal.Factory s0;

    private dagger.internal.Factory t0;

    private dagger.internal.Factory u0;

    private dagger.internal.Factory v0;

    private dagger.internal.Factory w0;

    private dagger.internal.Factory x0;

    private dagger.internal.Factory y0;

    private dagger.internal.Factory z0;

    private dagger.internal.Factory A0;

    private dagger.internal.Factory B0;

    private dagger.internal.Factory C0;

    private dagger.internal.Factory D0;

    private dagger.internal.Factory E0;

    private dagger.internal.Factory F0;

    private dagger.internal.Factory G0;

    private dagger.internal.Factory H0;

    private dagger.internal.Factory I0;

    private dagger.internal.Factory J0;

    private dagger.internal.Factory K0;

    private dagger.internal.Factory L0;

    private dagger.internal.Factory M0;

    private dagger.internal.Factory N0;

    private dagger.internal.Factory O0;

    private dagger.internal.Factory P0;

    private dagger.internal.Factory Q0;

    private dagger.internal.Factory R0;

    private dagger.internal.Factory S0;

    private dagger.internal.Factory T0;

    private dagger.internal.Factory U0;

    private dagger.internal.Factory V0;

    private dagger.internal.Factory W0;

    private dagger.internal.Factory X0;

    private dagger.internal.Factory Y0;

    private dagger.internal.Factory Z0;

    private dagger.internal.Factory a1;

    private dagger.internal.Factory b1;

    private dagger.internal.Factory c1;

    private dagger.internal.Factory d1;

    private dagger.internal.Factory e1;

    private dagger.internal.Factory f1;

    private dagger.internal.Factory g1;

    private dagger.internal.Factory h1;

    private dagger.internal.Factory i1;

    private dagger.internal.Factory j1;

    private dagger.internal.Factory k1;

    private dagger.internal.Factory l1;

    private AppComponentImpl(
        dagger.hilt.android.internal.modules.ApplicationContextModule daggerComponentModuleParam, M9.a_2 activityBinding,
        ba.a_2 authenticationModule, ua.c_2 coreModule, Ub.a_2 dataCoreModule,
        Fa.a_2 dataPushModule, qd.a_2 locationModule,
        Xd.a_2 mitaVioModule) {

      this.a = dataPushModule;
      this.b = coreModule;
      this.c = daggerComponentModuleParam;
      this.d = authenticationModule;
      this.e = activityBinding;
      this.f = dataCoreModule;
      this.g = locationModule;
      this.h = mitaVioModule;
      c3(daggerComponentModuleParam, activityBinding, authenticationModule,
          coreModule, dataCoreModule, dataPushModule, locationModule,
          mitaVioModule);
      d3(daggerComponentModuleParam, activityBinding, authenticationModule,
          coreModule, dataCoreModule, dataPushModule, locationModule,
          mitaVioModule);
      e3(daggerComponentModuleParam, activityBinding, authenticationModule,
          coreModule, dataCoreModule, dataPushModule, locationModule,
          mitaVioModule);
      f3(daggerComponentModuleParam, activityBinding, authenticationModule,
          coreModule, dataCoreModule, dataPushModule, locationModule,
          mitaVioModule);
      g3(daggerComponentModuleParam, activityBinding, authenticationModule,
          coreModule, dataCoreModule, dataPushModule, locationModule,
          mitaVioModule);
    }

    static dagger.internal.Factory A(AppComponentImpl component) {
      return component.g1;
    }

    static dagger.internal.Factory A0(AppComponentImpl component) {
      return component.l0;
    }

    static Locale A1(AppComponentImpl component) {
      return component.t3();
    }

    private L9.b_2 A2() {
      return new L9.b_2((gb.k_2) y.get(), w2());
    }

    private Qa.e_2 A3() {
      return new Qa.e_2(k3(), b.d());
    }

    static dagger.internal.Factory B(AppComponentImpl component) {
      return component.l1;
    }

    static dagger.internal.Factory B0(AppComponentImpl component) {
      return component.h0;
    }

    static Qa.d_2 B1(AppComponentImpl component) {
      return component.u3();
    }

    private DateFormat B2() {
      return ua.g_2.a(b, t3());
    }

    private jb.f_2 B3() {
      return new jb.f_2((za.h_2) H.get());
    }

    static dagger.internal.Factory C(AppComponentImpl component) {
      return component.X0;
    }

    static dagger.internal.Factory C0(AppComponentImpl component) {
      return component.b1;
    }

    static b8.d_2 C1(AppComponentImpl component) {
      return component.v3();
    }

    private ta.b_2 C2() {
      return ua.h_2.a(b, Z2());
    }

    private p_2 C3() {
      return new p_2((Vb.c_2) y0.get(), D3(), U3(), (za.b_2) f0.get());
    }

    static dagger.internal.Factory D(AppComponentImpl component) {
      return component.F0;
    }

    static Xd.a_2 D0(AppComponentImpl component) {
      return component.h;
    }

    static Nc.b_2 D1(AppComponentImpl component) {
      return component.w3();
    }

    private Ha.b_2 D2() {
      return J7.j_2.a(t3());
    }

    private q_2 D3() {
      return new q_2(u2());
    }

    static dagger.internal.Factory E(AppComponentImpl component) {
      return component.Y0;
    }

    static dagger.internal.Factory E0(AppComponentImpl component) {
      return component.j1;
    }

    static rd.b_2 E1(AppComponentImpl component) {
      return component.x3();
    }

    private kc.a_2 E2() {
      return new kc.a_2((lc.a_2) K0.get(), new T9.a_2(), S2());
    }

    private jb.g_2 E3() {
      return new jb.g_2((za.h_2) H.get());
    }

    static qd.a_2 F(AppComponentImpl component) {
      return component.g;
    }

    static dagger.internal.Factory F0(AppComponentImpl component) {
      return component.x0;
    }

    static Uc.a_2 F1(AppComponentImpl component) {
      return component.y3();
    }

    private j7.b_2 F2() {
      return new j7.b_2(j3(), P3(), q3());
    }

    private jb.i_2 F3() {
      return new jb.i_2((za.h_2) H.get());
    }

    static dagger.internal.Factory G(AppComponentImpl component) {
      return component.B0;
    }

    static dagger.internal.Factory G0(AppComponentImpl component) {
      return component.r0;
    }

    static Uc.b_2 G1(AppComponentImpl component) {
      return component.z3();
    }

    private m9.f_2 G2() {
      return new m9.f_2(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(c), f4());
    }

    private L9.d_2 G3() {
      return new L9.d_2(t3(), Q2());
    }

    static dagger.internal.Factory H(AppComponentImpl component) {
      return component.C0;
    }

    static dagger.internal.Factory H0(AppComponentImpl component) {
      return component.c1;
    }

    static Qa.e_2 H1(AppComponentImpl component) {
      return component.A3();
    }

    private kc.b_2 H2() {
      return new kc.b_2((lc.b_2) J0.get(), new T9.a_2(), S2());
    }

    private rd.c_2 H3() {
      return x_2.a((U9.e_2) w0.get());
    }

    static dagger.internal.Factory I(AppComponentImpl component) {
      return component.D0;
    }

    static dagger.internal.Factory I0(AppComponentImpl component) {
      return component.s0;
    }

    static jb.f_2 I1(AppComponentImpl component) {
      return component.B3();
    }

    private D7.b_2 I2() {
      return J7.k_2.a(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(c));
    }

    private Fd.c_2 I3() {
      return new Fd.c_2(new Fd.b_2());
    }

    static dagger.internal.Factory J(AppComponentImpl component) {
      return component.L;
    }

    static Qa.a_2 J0(AppComponentImpl component) {
      return component.k2();
    }

    static p_2 J1(AppComponentImpl component) {
      return component.C3();
    }

    private androidx.recyclerview.widget.DividerItemDecoration J2() {
      return J7.l_2.a(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(c));
    }

    private Gd.a_2 J3() {
      return new Gd.a_2((jb.j_2) d0.get());
    }

    static dagger.internal.Factory K(AppComponentImpl component) {
      return component.T;
    }

    static Ba.a_2 K0(AppComponentImpl component) {
      return component.l2();
    }

    static q_2 K1(AppComponentImpl component) {
      return component.D3();
    }

    private ZalririxApiRequestBuilder K2() {
      return o_2.a(d, (gb.k_2) y.get());
    }

    private Gc.b_2 K3() {
      return new Gc.b_2((gb.k_2) y.get(), (Hc.b_2) V0.get(), new T9.a_2(), S2());
    }

    static dagger.internal.Factory L(AppComponentImpl component) {
      return component.p0;
    }

    static A8.a_2 L0(AppComponentImpl component) {
      return component.m2();
    }

    static jb.g_2 L1(AppComponentImpl component) {
      return component.E3();
    }

    private hb.b_2 L2() {
      return ib.f_2.a((Id.f_2) C.get(), (Gson) m.get());
    }

    private Ha.d_2 L3() {
      return B_2.a(M3());
    }

    static dagger.internal.Factory M(AppComponentImpl component) {
      return component.Y;
    }

    static Gc.a_2 M0(AppComponentImpl component) {
      return component.n2();
    }

    static jb.i_2 M1(AppComponentImpl component) {
      return component.F3();
    }

    private Hb.d_2 M2() {
      return new Hb.d_2(f4());
    }

    private Ha.e_2 M3() {
      return C_2.a(t3());
    }

    static dagger.internal.Factory N(AppComponentImpl component) {
      return component.a0;
    }

    static rd.a_2 N0(AppComponentImpl component) {
      return component.o2();
    }

    static rd.c_2 N1(AppComponentImpl component) {
      return component.H3();
    }

    private jb.b_2 N2() {
      return new jb.b_2((fb.a_2) u.get());
    }

    private Kd.b_2 N3() {
      return new Kd.b_2((U9.e_2) w0.get());
    }

    static dagger.internal.Factory O(AppComponentImpl component) {
      return component.t0;
    }

    static Qa.b_2 O0(AppComponentImpl component) {
      return component.p2();
    }

    static Fd.c_2 O1(AppComponentImpl component) {
      return component.I3();
    }

    private jb.c_2 O2() {
      return new jb.c_2((fb.a_2) u.get());
    }

    private Kd.c_2 O3() {
      return new Kd.c_2(N3());
    }

    static dagger.internal.Factory P(AppComponentImpl component) {
      return component.v0;
    }

    static Ba.c_2 P0(AppComponentImpl component) {
      return component.q2();
    }

    static Gd.a_2 P1(AppComponentImpl component) {
      return component.J3();
    }

    private jb.d_2 P2() {
      return new jb.d_2((fb.a_2) u.get());
    }

    private Resources P3() {
      return n_2.a(b, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(c));
    }

    static dagger.internal.Factory Q(AppComponentImpl component) {
      return component.t;
    }

    static W9.a_2 Q0(AppComponentImpl component) {
      return component.r2();
    }

    static Gc.b_2 Q1(AppComponentImpl component) {
      return component.K3();
    }

    private N9.c_2 Q2() {
      return new N9.c_2((za.b_2) f0.get());
    }

    private Wd.b_2 Q3() {
      return new Wd.b_2((Wd.a_2) h1.get(), new T9.a_2(), (jh.b_2) i1.get());
    }

    static dagger.internal.Factory R(AppComponentImpl component) {
      return component.x;
    }

    static Rb.a_2 R0(AppComponentImpl component) {
      return component.s2();
    }

    static Ha.d_2 R1(AppComponentImpl component) {
      return component.L3();
    }

    private y9.c_2 R2() {
      return new y9.c_2(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(c), t3());
    }

    private eb.a_2 R3() {
      return ua.o_2.a(b, (ZalririxSdkBuilder) v.get(), (jb.a_2) x.get());
    }

    static dagger.internal.Factory S(AppComponentImpl component) {
      return component.T0;
    }

    static Vb.b_2 S0(AppComponentImpl component) {
      return component.u2();
    }

    static Ha.e_2 S1(AppComponentImpl component) {
      return component.M3();
    }

    private ca.a_2 S2() {
      return new ca.a_2((Gson) m.get());
    }

    private gb.c_2 S3() {
      return new gb.c_2((gb.k_2) y.get());
    }

    static dagger.internal.Factory T(AppComponentImpl component) {
      return component.e0;
    }

    static Configuration T0(AppComponentImpl component) {
      return component.v2();
    }

    static Kd.c_2 T1(AppComponentImpl component) {
      return component.O3();
    }

    private Xb.j_2 T2() {
      return new Xb.j_2(s2());
    }

    private Ma.c_2 T3() {
      return new Ma.c_2(new ie.e_2(), new ie.d_2(), j3(), (CoroutineScope) t.get());
    }

    static dagger.internal.Factory U(AppComponentImpl component) {
      return component.J;
    }

    static x8.f_2 U0(AppComponentImpl component) {
      return component.y2();
    }

    static Resources U1(AppComponentImpl component) {
      return component.P3();
    }

    private C9.a_2 U2() {
      return new C9.a_2(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(c), (mb.a_2) J.get(), (NotificationManager) I.get(), M2(),
          (Pa.c_2) E.get());
    }

    private t_2 U3() {
      return new t_2(t3());
    }

    static dagger.internal.Factory V(AppComponentImpl component) {
      return component.u;
    }

    static L9.b_2 V0(AppComponentImpl component) {
      return component.A2();
    }

    static Wd.b_2 V1(AppComponentImpl component) {
      return component.Q3();
    }

    private C9.b_2 V2() {
      return new C9.b_2(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(c), (NotificationManager) I.get(), l3(), M2(),
          (Pa.c_2) E.get());
    }

    private F8.b_2 V3() {
      return E_2.a((U9.e_2) w0.get());
    }

    static dagger.internal.Factory W(AppComponentImpl component) {
      return component.j;
    }

    static DateFormat W0(AppComponentImpl component) {
      return component.B2();
    }

    static eb.a_2 W1(AppComponentImpl component) {
      return component.R3();
    }

    private C9.c_2 W2() {
      return new C9.c_2(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(c), (NotificationManager) I.get(), M2(), (Pa.c_2) E.get());
    }

    private lb.d_2 W3() {
      return new lb.d_2(t3(), new lb.e_2());
    }

    static dagger.internal.Factory X(AppComponentImpl component) {
      return component.o0;
    }

    static ta.b_2 X0(AppComponentImpl component) {
      return component.C2();
    }

    static gb.c_2 X1(AppComponentImpl component) {
      return component.S3();
    }

    private C9.d_2 X2() {
      return new C9.d_2(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(c), (NotificationManager) I.get(), M2(), (Pa.c_2) E.get());
    }

    private G8.b_2 X3() {
      return F_2.a((U9.e_2) w0.get());
    }

    static dagger.internal.Factory Y(AppComponentImpl component) {
      return component.y0;
    }

    static Ha.b_2 Y0(AppComponentImpl component) {
      return component.D2();
    }

    static t_2 Y1(AppComponentImpl component) {
      return component.U3();
    }

    private U9.i_2 Y2() {
      return ba.h_2.a(d, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(c), (okhttp3.Dispatcher) P.get());
    }

    private H8.a_2 Y3() {
      return G_2.a((gb.k_2) y.get());
    }

    static dagger.internal.Factory Z(AppComponentImpl component) {
      return component.R;
    }

    static kc.a_2 Z0(AppComponentImpl component) {
      return component.E2();
    }

    static F8.b_2 Z1(AppComponentImpl component) {
      return component.V3();
    }

    private ya.b_2 Z2() {
      return ua.j_2.a(b, t3());
    }

    private y8.f_2 Z3() {
      return new y8.f_2((B8.b_2) z0.get());
    }

    static dagger.internal.Factory a0(AppComponentImpl component) {
      return component.P0;
    }

    static j7.b_2 a1(AppComponentImpl component) {
      return component.F2();
    }

    static lb.d_2 a2(AppComponentImpl component) {
      return component.W3();
    }

    private ea.a_2 a3() {
      return new ea.a_2(new ea.b_2());
    }

    private B8.d_2 a4() {
      return new B8.d_2(P3());
    }

    static dagger.internal.Factory b0(AppComponentImpl component) {
      return component.A;
    }

    static m9.f_2 b1(AppComponentImpl component) {
      return component.G2();
    }

    static G8.b_2 b2(AppComponentImpl component) {
      return component.X3();
    }

    private da.a_2 b3() {
      return new da.a_2((fa.a_2) Q0.get(), new T9.a_2(), a3());
    }

    private ra.a_2 b4() {
      return new ra.a_2((gb.k_2) y.get());
    }

    static dagger.internal.Factory c0(AppComponentImpl component) {
      return component.i0;
    }

    static kc.b_2 c1(AppComponentImpl component) {
      return component.H2();
    }

    static H8.a_2 c2(AppComponentImpl component) {
      return component.Y3();
    }

    private void c3(dagger.hilt.android.internal.modules.ApplicationContextModule daggerComponentModuleParam, M9.a_2 activityBinding,
        ba.a_2 authenticationModule, ua.c_2 coreModule, Ub.a_2 dataCoreModule,
        Fa.a_2 dataPushModule, qd.a_2 locationModule, Xd.a_2 mitaVioModule) {
      j = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 2));
      l = dagger.internal.DoubleCheck.provider(k = new SwitchingProvider(i, 1));
      m = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 3));
      o = dagger.internal.DoubleCheck.provider(n = new SwitchingProvider(i, 0));
      q = dagger.internal.DoubleCheck.provider(p = new SwitchingProvider(i, 5));
      s = dagger.internal.DoubleCheck.provider(r = new SwitchingProvider(i, 4));
      t = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 6));
      u = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 7));
      v = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 11));
      x = dagger.internal.DoubleCheck.provider(w = new SwitchingProvider(i, 12));
      y = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 10));
      z = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 13));
      A = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 16));
      C = dagger.internal.DoubleCheck.provider(B = new SwitchingProvider(i, 15));
      D = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 14));
      E = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 18));
      F = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 17));
      H = dagger.internal.DoubleCheck.provider(G = new SwitchingProvider(i, 9));
    }

    private qa.a_2 c4() {
      return new qa.a_2(Z2());
    }

    static dagger.internal.Factory d0(AppComponentImpl component) {
      return component.Z0;
    }

    static D7.b_2 d1(AppComponentImpl component) {
      return component.I2();
    }

    static y8.f_2 d2(AppComponentImpl component) {
      return component.Z3();
    }

    private void d3(dagger.hilt.android.internal.modules.ApplicationContextModule daggerComponentModuleParam, M9.a_2 activityBinding,
        ba.a_2 authenticationModule, ua.c_2 coreModule, Ub.a_2 dataCoreModule,
        Fa.a_2 dataPushModule, qd.a_2 locationModule, Xd.a_2 mitaVioModule) {
      I = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 19));
      J = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 20));
      K = new SwitchingProvider(i, 8);
      L = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 23));
      N = dagger.internal.DoubleCheck.provider(M = new SwitchingProvider(i, 22));
      O = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 21));
      P = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 27));
      Q = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 26));
      R = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 28));
      S = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 25));
      T = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 32));
      U = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 31));
      V = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 30));
      W = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 29));
      X = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 24));
      Y = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 35));
      a0 = dagger.internal.DoubleCheck.provider(Z = new SwitchingProvider(i, 34));
      b0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 33));
      d0 = dagger.internal.DoubleCheck.provider(c0 = new SwitchingProvider(i, 36));
      e0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 37));
      f0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 39));
      g0 = new SwitchingProvider(i, 38);
    }

    private W8.a_2 d4() {
      return H_2.a((Id.f_2) C.get(), (Gson) m.get());
    }

    static dagger.internal.Factory e(AppComponentImpl component) {
      return component.b0;
    }

    static dagger.internal.Factory e0(AppComponentImpl component) {
      return component.w0;
    }

    static androidx.recyclerview.widget.DividerItemDecoration e1(AppComponentImpl component) {
      return component.J2();
    }

    static ra.a_2 e2(AppComponentImpl component) {
      return component.b4();
    }

    private void e3(dagger.hilt.android.internal.modules.ApplicationContextModule daggerComponentModuleParam, M9.a_2 activityBinding,
        ba.a_2 authenticationModule, ua.c_2 coreModule, Ub.a_2 dataCoreModule,
        Fa.a_2 dataPushModule, qd.a_2 locationModule, Xd.a_2 mitaVioModule) {
      h0 = dagger.internal.DoubleCheck.provider(g0);
      i0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 40));
      j0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 41));
      k0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 42));
      l0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 44));
      n0 = dagger.internal.DoubleCheck.provider(m0 = new SwitchingProvider(i, 43));
      o0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 46));
      p0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 45));
      q0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 47));
      r0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 48));
      s0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 49));
      t0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 51));
      v0 = dagger.internal.DoubleCheck.provider(u0 = new SwitchingProvider(i, 50));
      w0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 53));
      x0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 52));
      y0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 54));
      z0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 55));
      A0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 56));
      B0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 58));
      C0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 57));
      D0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 60));
      E0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 59));
      F0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 61));
    }

    private m7.a_2 e4() {
      return new m7.a_2((n7.a_2) L0.get(), new T9.a_2());
    }

    static dagger.hilt.android.internal.modules.ApplicationContextModule f(AppComponentImpl component) {
      return component.c;
    }

    static dagger.internal.Factory f0(AppComponentImpl component) {
      return component.m;
    }

    static ZalririxApiRequestBuilder f1(AppComponentImpl component) {
      return component.K2();
    }

    static qa.a_2 f2(AppComponentImpl component) {
      return component.c4();
    }

    private void f3(dagger.hilt.android.internal.modules.ApplicationContextModule daggerComponentModuleParam, M9.a_2 activityBinding,
        ba.a_2 authenticationModule, ua.c_2 coreModule, Ub.a_2 dataCoreModule,
        Fa.a_2 dataPushModule, qd.a_2 locationModule, Xd.a_2 mitaVioModule) {
      G0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 63));
      H0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 62));
      I0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 64));
      J0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 65));
      K0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 66));
      L0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 67));
      M0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 68));
      N0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 70));
      O0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 69));
      P0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 71));
      Q0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 72));
      R0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 73));
      S0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 74));
      T0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 75));
      U0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 76));
      V0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 77));
      W0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 79));
      X0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 78));
      Y0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 80));
      Z0 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 81));
      a1 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 82));
      b1 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 83));
      c1 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 84));
      d1 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 85));
      e1 = new SwitchingProvider(i, 86);
    }

    private Vibrator f4() {
      return r_2.a(b, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(c));
    }

    static dagger.internal.Factory g(AppComponentImpl component) {
      return component.q;
    }

    static dagger.internal.Factory g0(AppComponentImpl component) {
      return component.N0;
    }

    static hb.b_2 g1(AppComponentImpl component) {
      return component.L2();
    }

    static W8.a_2 g2(AppComponentImpl component) {
      return component.d4();
    }

    private void g3(dagger.hilt.android.internal.modules.ApplicationContextModule daggerComponentModuleParam, M9.a_2 activityBinding,
        ba.a_2 authenticationModule, ua.c_2 coreModule, Ub.a_2 dataCoreModule,
        Fa.a_2 dataPushModule, qd.a_2 locationModule, Xd.a_2 mitaVioModule) {
      f1 = dagger.internal.DoubleCheck.provider(e1);
      g1 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 87));
      h1 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 88));
      i1 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 89));
      j1 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 91));
      k1 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 92));
      l1 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(i, 90));
    }

    private Kd.d_2 g4() {
      return new Kd.d_2((U9.e_2) w0.get());
    }

    static dagger.internal.Factory h(AppComponentImpl component) {
      return component.l;
    }

    static dagger.internal.Factory h0(AppComponentImpl component) {
      return component.O0;
    }

    static Hb.d_2 h1(AppComponentImpl component) {
      return component.M2();
    }

    static m7.a_2 h2(AppComponentImpl component) {
      return component.e4();
    }

    private ZalririxApplication h3(ZalririxApplication application) {
      app.component2.FieldInjector.setTracker(application, T3());
      app.component2.FieldInjector.setAnalytics(application, (fb.a_2) u.get());
      app.component2.FieldInjector.setSession(application, dagger.internal.DoubleCheck.lazy(K));
      app.component2.FieldInjector.setNotification(application, (Notification) F.get());
      app.component2.FieldInjector.setNotificationManager(application, (androidx.core.app.NotificationManagerCompat) z.get());
      app.component2.FieldInjector.setLogger(application, p3());
      return application;
    }

    private Kd.e_2 h4() {
      return new Kd.e_2(g4());
    }

    static dagger.internal.Factory i(AppComponentImpl component) {
      return component.C;
    }

    static dagger.internal.Factory i0(AppComponentImpl component) {
      return component.S;
    }

    static jb.b_2 i1(AppComponentImpl component) {
      return component.N2();
    }

    static Vibrator i2(AppComponentImpl component) {
      return component.f4();
    }

    private Xb.l_2 i3() {
      return new Xb.l_2(T2());
    }

    private ra.c_2 i4() {
      return new ra.c_2(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(c));
    }

    static dagger.internal.Factory j(AppComponentImpl component) {
      return component.d0;
    }

    static dagger.internal.Factory j0(AppComponentImpl component) {
      return component.W;
    }

    static jb.c_2 j1(AppComponentImpl component) {
      return component.O2();
    }

    static Kd.e_2 j2(AppComponentImpl component) {
      return component.h4();
    }

    private Ga.d_2 j3() {
      return new Ga.d_2((Ga.b_2) o.get(), (Ga.b_2) s.get(), (Da.a_2) j.get());
    }

    static dagger.internal.Factory k(AppComponentImpl component) {
      return component.H;
    }

    static dagger.internal.Factory k0(AppComponentImpl component) {
      return component.A0;
    }

    static jb.d_2 k1(AppComponentImpl component) {
      return component.P2();
    }

    private Qa.a_2 k2() {
      return new Qa.a_2(k3(), b.d());
    }

    private Qa.c_2 k3() {
      return new Qa.c_2(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(c));
    }

    static dagger.internal.Factory l(AppComponentImpl component) {
      return component.f1;
    }

    static dagger.internal.Factory l0(AppComponentImpl component) {
      return component.q0;
    }

    static ca.a_2 l1(AppComponentImpl component) {
      return component.S2();
    }

    private Ba.a_2 l2() {
      return ba.c_2.a(d, new ra.b_2());
    }

    private Ra.a_2 l3() {
      return new Ra.a_2(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(c));
    }

    static dagger.internal.Factory m(AppComponentImpl component) {
      return component.n0;
    }

    static dagger.internal.Factory m0(AppComponentImpl component) {
      return component.E;
    }

    static C9.a_2 m1(AppComponentImpl component) {
      return component.U2();
    }

    private A8.a_2 m2() {
      return J7.c_2.a(ba.d_2.a(d), (z_2) V.get(), (Tk.h_2.a_2) R.get());
    }

    private B8.a_2 m3() {
      return new B8.a_2(a4());
    }

    static M9.a_2 n(AppComponentImpl component) {
      return component.e;
    }

    static dagger.internal.Factory n0(AppComponentImpl component) {
      return component.z;
    }

    static C9.b_2 n1(AppComponentImpl component) {
      return component.V2();
    }

    private Gc.a_2 n2() {
      return new Gc.a_2((jb.j_2) d0.get(), (gb.k_2) y.get(), (Hc.a_2) M0.get(), new T9.a_2(),
          S2(), t3());
    }

    private C7.c_2 n3() {
      return J7.p_2.a((U9.e_2) w0.get());
    }

    static dagger.internal.Factory o(AppComponentImpl component) {
      return component.D;
    }

    static dagger.internal.Factory o0(AppComponentImpl component) {
      return component.W0;
    }

    static C9.c_2 o1(AppComponentImpl component) {
      return component.W2();
    }

    private rd.a_2 o2() {
      return new rd.a_2((sd.a_2) a1.get(), new T9.a_2(), S2());
    }

    private L9.c_2 o3() {
      return new L9.c_2((gb.k_2) y.get(), new T9.a_2());
    }

    static ba.a_2 p(AppComponentImpl component) {
      return component.d;
    }

    static dagger.internal.Factory p0(AppComponentImpl component) {
      return component.V;
    }

    static C9.d_2 p1(AppComponentImpl component) {
      return component.X2();
    }

    private Qa.b_2 p2() {
      return new Qa.b_2(k3(), b.d());
    }

    private l9.a_2 p3() {
      return new l9.a_2((B8.c_2) O.get(), (CoroutineScope) t.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(c),
          (NotificationManager) I.get(), (Pa.c_2) E.get(), R2());
    }

    static ua.c_2 q(AppComponentImpl component) {
      return component.b;
    }

    static dagger.internal.Factory q0(AppComponentImpl component) {
      return component.j0;
    }

    static U9.i_2 q1(AppComponentImpl component) {
      return component.Y2();
    }

    private Ba.c_2 q2() {
      return ba.e_2.a(d, i4());
    }

    private Hb.e_2 q3() {
      return new Hb.e_2(t3());
    }

    static dagger.internal.Factory r(AppComponentImpl component) {
      return component.f0;
    }

    static dagger.internal.Factory r0(AppComponentImpl component) {
      return component.G0;
    }

    static ya.b_2 r1(AppComponentImpl component) {
      return component.Z2();
    }

    private W9.a_2 r2() {
      return new W9.a_2((za.k_2) h0.get(), (za.b_2) f0.get(), (za.h_2) H.get());
    }

    private xc.a_2 r3() {
      return new xc.a_2(b3(), (zc.a_2) R0.get(), s3(), new T9.a_2());
    }

    static Ub.a_2 s(AppComponentImpl component) {
      return component.f;
    }

    static dagger.internal.Factory s0(AppComponentImpl component) {
      return component.E0;
    }

    static da.a_2 s1(AppComponentImpl component) {
      return component.b3();
    }

    private Rb.a_2 s2() {
      return new Rb.a_2((za.b_2) f0.get());
    }

    private yc.a_2 s3() {
      return new yc.a_2(new ea.b_2());
    }

    static dagger.internal.Factory t(AppComponentImpl component) {
      return component.I0;
    }

    static dagger.internal.Factory t0(AppComponentImpl component) {
      return component.H0;
    }

    static Xb.l_2 t1(AppComponentImpl component) {
      return component.i3();
    }

    private Sb.a_2 t2() {
      return new Sb.a_2(new la.a_2(), Z2());
    }

    private Locale t3() {
      return ua.k_2.a(b, v2());
    }

    static Fa.a_2 u(AppComponentImpl component) {
      return component.a;
    }

    static dagger.internal.Factory u0(AppComponentImpl component) {
      return component.N;
    }

    static Ga.d_2 u1(AppComponentImpl component) {
      return component.j3();
    }

    private Vb.b_2 u2() {
      return Ub.b_2.a(f, (gb.k_2) y.get(), t2(), new Sb.b_2(), new T9.a_2());
    }

    private Qa.d_2 u3() {
      return new Qa.d_2(k3());
    }

    static dagger.internal.Factory v(AppComponentImpl component) {
      return component.X;
    }

    static dagger.internal.Factory v0(AppComponentImpl component) {
      return component.U;
    }

    static Qa.c_2 v1(AppComponentImpl component) {
      return component.k3();
    }

    private Configuration v2() {
      return ua.f_2.a(b, P3());
    }

    private b8.d_2 v3() {
      return J7.t_2.a((Id.f_2) C.get(), new T9.a_2());
    }

    static dagger.internal.Factory w(AppComponentImpl component) {
      return component.z0;
    }

    static dagger.internal.Factory w0(AppComponentImpl component) {
      return component.y;
    }

    static Ra.a_2 w1(AppComponentImpl component) {
      return component.l3();
    }

    private N9.a_2 w2() {
      return new N9.a_2(o3(), (za.k_2) h0.get(), G3(), j3(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(c));
    }

    private Nc.b_2 w3() {
      return new Nc.b_2((Nc.a_2) S0.get(), new T9.a_2(), S2());
    }

    static dagger.internal.Factory x(AppComponentImpl component) {
      return component.O;
    }

    static dagger.internal.Factory x0(AppComponentImpl component) {
      return component.F;
    }

    static B8.a_2 x1(AppComponentImpl component) {
      return component.m3();
    }

    private B7.a_2 x2() {
      return new B7.a_2((U9.e_2) w0.get());
    }

    private rd.b_2 x3() {
      return new rd.b_2((sd.b_2) U0.get(), new T9.a_2(), (za.g_2) C0.get(), S2(),
          (Id.f_2) C.get());
    }

    static dagger.internal.Factory y(AppComponentImpl component) {
      return component.k1;
    }

    static dagger.internal.Factory y0(AppComponentImpl component) {
      return component.k0;
    }

    static C7.c_2 y1(AppComponentImpl component) {
      return component.n3();
    }

    private x8.f_2 y2() {
      return new x8.f_2(z2());
    }

    private Uc.a_2 y3() {
      return Vc.b_2.a(ba.d_2.a(d), (z_2) V.get(), (Tk.h_2.a_2) R.get());
    }

    static dagger.internal.Factory z(AppComponentImpl component) {
      return component.d1;
    }

    static dagger.internal.Factory z0(AppComponentImpl component) {
      return component.Q;
    }

    static xc.a_2 z1(AppComponentImpl component) {
      return component.r3();
    }

    private z8.a_2 z2() {
      return new z8.a_2(x2());
    }

    private Uc.b_2 z3() {
      return Vc.c_2.a(ba.d_2.a(d), Y2(), (Tk.h_2.a_2) R.get());
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder a() {
      return new ServiceComponentBuilder(i);
    }

    @Override
    public void b(ZalririxApplication application) {
      h3(application);
    }

    @Override
    public Set c() {
      return Collections.emptySet();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder d() {
      return new ActivityComponentProviderBuilder(i);
    }

    private static final class SwitchingProvider implements dagger.internal.Factory {

      private final AppComponentImpl a;

      private final int b;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.a = appComponentImpl;
        this.b = id;
      }

      @Override
      public Object get() {
        switch (b) {
          case 0:
            return new Ea.c_2((Ga.c_2) AppComponentImpl.h(a).get(), Fa.b_2.a(AppComponentImpl.u(a)),
                (Gson) AppComponentImpl.f0(a).get());
          case 1:
            return new Ea.b_2((Da.a_2) AppComponentImpl.W(a).get());
          case 2:
            return J7.e_2.a();
          case 3:
            return ua.i_2.a(AppComponentImpl.q(a), new InstantTypeAdapter(),
                new SupportBackOfficeDtoTypeAdapter(), new CommunityIdAdapter(),
                new PromoCodeEntryConfirmTypeAdapter(), new PromoCodeEntryPostStepTypeAdapter(),
                new CreditItemTypeAdapter(), new PaymentProviderTypeAdapter(),
                new MgmCampaignAmountTypeAdapter(), new SupportBackOfficeRestTypeAdapter(),
                new ErrorDescriptionAdapter());
          case 4:
            return new Ea.d_2((Ga.a_2) AppComponentImpl.g(a).get());
          case 5:
            return new Ea.a_2();
          case 6:
            return ua.d_2.a(AppComponentImpl.q(a));
          case 7:
            return ib.d_2.a();
          case 8:
            return new C9.e_2(AppComponentImpl.L1(a), AppComponentImpl.M1(a), AppComponentImpl.I1(a),
                AppComponentImpl.n1(a), AppComponentImpl.o1(a), AppComponentImpl.p1(a),
                AppComponentImpl.m1(a));
          case 9:
            return new m_2((gb.k_2) AppComponentImpl.w0(a).get(), AppComponentImpl.X1(a),
                (androidx.core.app.NotificationManagerCompat) AppComponentImpl.n0(a).get(),
                (hb.a_2) AppComponentImpl.o(a).get(), new lb.c_2(), new lb.a_2(), new lb.b_2(),
                AppComponentImpl.a2(a), (Notification) AppComponentImpl.x0(a).get(),
                (CoroutineScope) AppComponentImpl.Q(a).get());
          case 10:
            return ib.g_2.a(AppComponentImpl.W1(a));
          case 11:
            return ib.e_2.a(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.f(a)));
          case 12:
            return new gb.a_2((fb.a_2) AppComponentImpl.V(a).get(), AppComponentImpl.j1(a),
                AppComponentImpl.i1(a), AppComponentImpl.k1(a), new ie.b_2());
          case 13:
            return ua.m_2.a(AppComponentImpl.q(a), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.f(a)));
          case 14:
            return new hb.a_2((Id.f_2) AppComponentImpl.i(a).get(),
                (Gson) AppComponentImpl.f0(a).get());
          case 15:
            return new Id.d_2((r1.h_2) AppComponentImpl.b0(a).get());
          case 16:
            return Hd.e_2.a(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.f(a)));
          case 17:
            return ua.p_2.a(AppComponentImpl.q(a), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.f(a)),
                (Pa.c_2) AppComponentImpl.m0(a).get());
          case 18:
            return ua.l_2.a(AppComponentImpl.q(a), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.f(a)),
                (androidx.core.app.NotificationManagerCompat) AppComponentImpl.n0(a).get());
          case 19:
            return v_2.a(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.f(a)));
          case 20:
            return ib.c_2.a((gb.k_2) AppComponentImpl.w0(a).get());
          case 21:
            return new B8.c_2((gb.k_2) AppComponentImpl.w0(a).get(),
                (Ra.b_2) AppComponentImpl.u0(a).get(), (za.h_2) AppComponentImpl.k(a).get(),
                (CoroutineScope) AppComponentImpl.Q(a).get(), AppComponentImpl.x1(a), new V9.a_2());
          case 22:
            return new Ra.c_2(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.f(a)),
                (androidx.core.app.NotificationManagerCompat) AppComponentImpl.n0(a).get(),
                (Qa.h_2) AppComponentImpl.J(a).get(), AppComponentImpl.w1(a),
                AppComponentImpl.h1(a), (Pa.c_2) AppComponentImpl.m0(a).get());
          case 23:
            return new Qa.h_2(AppComponentImpl.B1(a), AppComponentImpl.J0(a),
                AppComponentImpl.H1(a), AppComponentImpl.O0(a), AppComponentImpl.v1(a),
                (Id.f_2) AppComponentImpl.i(a).get());
          case 24:
            return new ga.a_2((gb.k_2) AppComponentImpl.w0(a).get(),
                (ga.b_2) AppComponentImpl.i0(a).get(), (ga.c_2) AppComponentImpl.j0(a).get(),
                AppComponentImpl.g1(a), new T9.a_2(), AppComponentImpl.l1(a));
          case 25:
            return ba.j_2.a(AppComponentImpl.p(a), ba.d_2.a(AppComponentImpl.p(a)),
                (z_2) AppComponentImpl.z0(a).get(), (Tk.h_2.a_2) AppComponentImpl.Z(a).get());
          case 26:
            return s_2.a(AppComponentImpl.p(a), AppComponentImpl.q1(a));
          case 27:
            return ba.m_2.a(AppComponentImpl.p(a));
          case 28:
            return ba.f_2.a(AppComponentImpl.p(a), (Gson) AppComponentImpl.f0(a).get());
          case 29:
            return ba.k_2.a(AppComponentImpl.p(a), ba.d_2.a(AppComponentImpl.p(a)),
                (z_2) AppComponentImpl.p0(a).get(), (Tk.h_2.a_2) AppComponentImpl.Z(a).get());
          case 30:
            return ba.l_2.a(AppComponentImpl.p(a), AppComponentImpl.q1(a),
                (U9.d_2) AppComponentImpl.v0(a).get());
          case 31:
            return ba.p_2.a(AppComponentImpl.p(a), AppComponentImpl.f1(a),
                (ha.a_2) AppComponentImpl.K(a).get(), (jb.a_2) AppComponentImpl.R(a).get());
          case 32:
            return ba.b_2.a(AppComponentImpl.p(a), AppComponentImpl.T0(a));
          case 33:
            return new Q9.a_2((Q9.b_2) AppComponentImpl.N(a).get());
          case 34:
            return new Q9.e_2((w7.c_2) AppComponentImpl.M(a).get(), AppComponentImpl.u1(a),
                new y7.a_2());
          case 35:
            return v7.b_2.a(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.f(a)));
          case 36:
            return new gb.b_2(AppComponentImpl.X1(a), (CoroutineScope) AppComponentImpl.Q(a).get());
          case 37:
            return ua.e_2.a(AppComponentImpl.q(a),
                (androidx.core.app.NotificationManagerCompat) AppComponentImpl.n0(a).get(),
                (mb.a_2) AppComponentImpl.U(a).get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.f(a)),
                (Q9.a_2) AppComponentImpl.e(a).get(), (Qa.h_2) AppComponentImpl.J(a).get(),
                (Pa.c_2) AppComponentImpl.m0(a).get());
          case 38:
            return new pa.c_2((za.h_2) AppComponentImpl.k(a).get(),
                (jb.j_2) AppComponentImpl.j(a).get(), (za.b_2) AppComponentImpl.r(a).get(),
                (Ga.a_2) AppComponentImpl.g(a).get(), AppComponentImpl.u1(a),
                (Q9.b_2) AppComponentImpl.N(a).get(), (CoroutineScope) AppComponentImpl.Q(a).get(),
                new T9.a_2(), AppComponentImpl.f2(a), new qa.b_2(),
                (Id.f_2) AppComponentImpl.i(a).get());
          case 39:
            return new W9.b_2((gb.k_2) AppComponentImpl.w0(a).get(), new T9.a_2(), new Y9.a_2(),
                new X9.a_2(), new W9.d_2(), new X9.c_2());
          case 40:
            return M9.b_2.a(AppComponentImpl.n(a));
          case 41:
            return ba.n_2.a(AppComponentImpl.p(a), (gb.k_2) AppComponentImpl.w0(a).get(),
                (jb.j_2) AppComponentImpl.j(a).get(), new la.a_2(), new la.b_2());
          case 42:
            return ba.r_2.a(AppComponentImpl.p(a), (gb.k_2) AppComponentImpl.w0(a).get(),
                new la.c_2());
          case 43:
            return new pa.e_2((ma.a_2) AppComponentImpl.A0(a).get(), new T9.a_2());
          case 44:
            return ba.t_2.a(AppComponentImpl.p(a), ba.d_2.a(AppComponentImpl.p(a)),
                (z_2) AppComponentImpl.p0(a).get(), (Tk.h_2.a_2) AppComponentImpl.Z(a).get());
          case 45:
            return J7.b_2.a((C7.d_2) AppComponentImpl.X(a).get(),
                (pa.d_2) AppComponentImpl.m(a).get(), (za.k_2) AppComponentImpl.B0(a).get(),
                (gb.k_2) AppComponentImpl.w0(a).get(), new T9.a_2());
          case 46:
            return J7.f_2.a(ba.d_2.a(AppComponentImpl.p(a)), (z_2) AppComponentImpl.p0(a).get(),
                (Tk.h_2.a_2) AppComponentImpl.Z(a).get());
          case 47:
            return u_2.a(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.f(a)));
          case 48:
            return new a9.a_2((Id.f_2) AppComponentImpl.i(a).get());
          case 49:
            return new pa.g_2((za.k_2) AppComponentImpl.B0(a).get(),
                (za.b_2) AppComponentImpl.r(a).get());
          case 50:
            return new E9.a_2((G9.a_2) AppComponentImpl.O(a).get(), new F9.a_2(), new T9.a_2());
          case 51:
            return H9.b_2.a(ba.d_2.a(AppComponentImpl.p(a)), (z_2) AppComponentImpl.p0(a).get(),
                (Tk.h_2.a_2) AppComponentImpl.Z(a).get());
          case 52:
            return new z8.b_2(AppComponentImpl.Z1(a), (hb.a_2) AppComponentImpl.o(a).get(),
                AppComponentImpl.b2(a));
          case 53:
            return ba.g_2.a(AppComponentImpl.p(a), (Gson) AppComponentImpl.f0(a).get(),
                (gb.k_2) AppComponentImpl.w0(a).get(), AppComponentImpl.q1(a),
                (CoroutineScope) AppComponentImpl.Q(a).get(), new T9.a_2());
          case 54:
            return Ub.c_2.a(AppComponentImpl.s(a), (za.h_2) AppComponentImpl.k(a).get(),
                (CoroutineScope) AppComponentImpl.Q(a).get());
          case 55:
            return new B8.b_2((gb.k_2) AppComponentImpl.w0(a).get(), AppComponentImpl.y1(a),
                AppComponentImpl.x1(a), new T9.a_2());
          case 56:
            return J7.s_2.a((Id.f_2) AppComponentImpl.i(a).get());
          case 57:
            return new Dd.a_2(AppComponentImpl.P1(a), (Ed.a_2) AppComponentImpl.G(a).get(),
                AppComponentImpl.O1(a), new Fd.b_2(), new T9.a_2());
          case 58:
            return new Ed.a_2(J7.i_2.a());
          case 59:
            return y_2.a((za.b_2) AppComponentImpl.r(a).get(),
                (wd.c_2) AppComponentImpl.I(a).get(), AppComponentImpl.u1(a));
          case 60:
            return new wd.g_2(new Cd.a_2());
          case 61:
            return new fd.d_2();
          case 62:
            return J7.z_2.a((wd.a_2) AppComponentImpl.r0(a).get());
          case 63:
            return qd.d_2.a(AppComponentImpl.F(a), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.f(a)),
                AppComponentImpl.N1(a), new Cd.a_2(), AppComponentImpl.T0(a));
          case 64:
            return new x8.a_2(AppComponentImpl.U0(a));
          case 65:
            return mc.c_2.a(ba.d_2.a(AppComponentImpl.p(a)), (z_2) AppComponentImpl.p0(a).get(),
                (Tk.h_2.a_2) AppComponentImpl.Z(a).get());
          case 66:
            return mc.b_2.a(ba.d_2.a(AppComponentImpl.p(a)), (z_2) AppComponentImpl.p0(a).get(),
                (Tk.h_2.a_2) AppComponentImpl.Z(a).get());
          case 67:
            return l7.b_2.a(ba.d_2.a(AppComponentImpl.p(a)), (z_2) AppComponentImpl.p0(a).get(),
                (Tk.h_2.a_2) AppComponentImpl.Z(a).get());
          case 68:
            return Ic.b_2.a(ba.d_2.a(AppComponentImpl.p(a)), (z_2) AppComponentImpl.p0(a).get(),
                (Tk.h_2.a_2) AppComponentImpl.Z(a).get());
          case 69:
            return J7.r_2.a((W7.a_2) AppComponentImpl.g0(a).get(), new V7.a_2(), new T9.a_2());
          case 70:
            return J7.q_2.a(ba.d_2.a(AppComponentImpl.p(a)), (z_2) AppComponentImpl.p0(a).get(),
                (Tk.h_2.a_2) AppComponentImpl.Z(a).get());
          case 71:
            return J7.h_2.a((Id.f_2) AppComponentImpl.i(a).get());
          case 72:
            return ba.i_2.a(AppComponentImpl.p(a), ba.d_2.a(AppComponentImpl.p(a)),
                (z_2) AppComponentImpl.p0(a).get(), (Tk.h_2.a_2) AppComponentImpl.Z(a).get());
          case 73:
            return Bc.b_2.a(ba.d_2.a(AppComponentImpl.p(a)), (z_2) AppComponentImpl.p0(a).get(),
                (Tk.h_2.a_2) AppComponentImpl.Z(a).get());
          case 74:
            return Oc.b_2.a(ba.d_2.a(AppComponentImpl.p(a)), (z_2) AppComponentImpl.p0(a).get(),
                (Tk.h_2.a_2) AppComponentImpl.Z(a).get());
          case 75:
            return J7.d_2.a(AppComponentImpl.L0(a), (jb.j_2) AppComponentImpl.j(a).get(),
                new O9.c_2(), new T9.a_2(), AppComponentImpl.l1(a), AppComponentImpl.A1(a),
                (gb.k_2) AppComponentImpl.w0(a).get());
          case 76:
            return qd.c_2.a(AppComponentImpl.F(a), ba.d_2.a(AppComponentImpl.p(a)),
                (z_2) AppComponentImpl.p0(a).get(), (Tk.h_2.a_2) AppComponentImpl.Z(a).get());
          case 77:
            return Ic.c_2.a(ba.d_2.a(AppComponentImpl.p(a)), (z_2) AppComponentImpl.p0(a).get(),
                (Tk.h_2.a_2) AppComponentImpl.Z(a).get());
          case 78:
            return new com.zalririx.common.data.settings.a_2((na.a_2) AppComponentImpl.o0(a).get(),
                (za.b_2) AppComponentImpl.r(a).get(), ba.q_2.a(AppComponentImpl.p(a)));
          case 79:
            return w_2.a(ba.d_2.a(AppComponentImpl.p(a)), (z_2) AppComponentImpl.p0(a).get(),
                (Tk.h_2.a_2) AppComponentImpl.Z(a).get());
          case 80:
            return new B9.a_2((B9.b_2) AppComponentImpl.s0(a).get(), AppComponentImpl.u1(a));
          case 81:
            return J7.m_2.a();
          case 82:
            return qd.b_2.a(AppComponentImpl.F(a), ba.d_2.a(AppComponentImpl.p(a)),
                (z_2) AppComponentImpl.p0(a).get(), (Tk.h_2.a_2) AppComponentImpl.Z(a).get());
          case 83:
            return new r9.a_2();
          case 84:
            return new y8.a_2(AppComponentImpl.d2(a));
          case 85:
            return new Sc.c_2(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.f(a)), AppComponentImpl.u1(a),
                new T9.a_2(), (CoroutineScope) AppComponentImpl.Q(a).get());
          case 86:
            return new gb.l_2(AppComponentImpl.X1(a));
          case 87:
            return new Tc.a_2(new T9.a_2(), AppComponentImpl.F1(a), AppComponentImpl.G1(a));
          case 88:
            return Xd.b_2.a(AppComponentImpl.D0(a), ba.d_2.a(AppComponentImpl.p(a)),
                (z_2) AppComponentImpl.p0(a).get(), (Tk.h_2.a_2) AppComponentImpl.Z(a).get());
          case 89:
            return Xd.c_2.a(AppComponentImpl.D0(a), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.f(a)));
          case 90:
            return new Zc.a_2((Yc.b_2) AppComponentImpl.E0(a).get(),
                (Xc.a_2) AppComponentImpl.y(a).get());
          case 91:
            return new Yc.c_2();
          case 92:
            return new Xc.a_2((Ga.a_2) AppComponentImpl.g(a).get(), AppComponentImpl.e2(a));
          default:
            throw new AssertionError(b);
        }
      }
    }
  }

  private static final class ServiceComponentImpl extends z7.g_2 {

    private final ServiceComponentImpl b = this;

    private final AppComponentImpl a;

    private ServiceComponentImpl(AppComponentImpl appComponentImpl, Service serviceParam) {
      this.a = appComponentImpl;
    }

    private yd.b_2 d() {
      return new yd.b_2((D8.a_2) AppComponentImpl.t0(a).get(), AppComponentImpl.N1(a),
          new vd.a_2(), AppComponentImpl.T0(a), new T9.a_2());
    }

    private AdyenDropInService e(AdyenDropInService service) {
      yd.d_2.a(service, d());
      yd.d_2.b(service, (CoroutineScope) AppComponentImpl.Q(a).get());
      return service;
    }

    private FirebaseMessagingServiceImpl f(FirebaseMessagingServiceImpl impl) {
      Ta.b_2.b(impl, i());
      Ta.b_2.d(impl, (za.k_2) AppComponentImpl.B0(a).get());
      Ta.b_2.c(impl, (Qa.h_2) AppComponentImpl.J(a).get());
      Ta.b_2.a(impl, (Pa.c_2) AppComponentImpl.m0(a).get());
      return impl;
    }

    private MotionDataCollectionService g(MotionDataCollectionService service) {
      bd.d_2.e(service, (za.h_2) AppComponentImpl.k(a).get());
      bd.d_2.g(service, (Zc.a_2) AppComponentImpl.B(a).get());
      bd.d_2.c(service, (Sc.c_2) AppComponentImpl.z(a).get());
      bd.d_2.f(service, (Yc.b_2) AppComponentImpl.E0(a).get());
      bd.d_2.b(service, h());
      bd.d_2.a(service, (CoroutineScope) AppComponentImpl.Q(a).get());
      bd.d_2.d(service, (Pa.c_2) AppComponentImpl.m0(a).get());
      return service;
    }

    private ad.a_2 h() {
      return new ad.a_2(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.f(a)), new T9.a_2(),
          (Wc.b_2) AppComponentImpl.A(a).get(), (za.h_2) AppComponentImpl.k(a).get(),
          new ad.b_2(), (Xc.a_2) AppComponentImpl.y(a).get());
    }

    private Ta.d_2 i() {
      return new Ta.d_2((nb.a_2) AppComponentImpl.T(a).get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.f(a)));
    }

    @Override
    public void a(MotionDataCollectionService service) {
      g(service);
    }

    @Override
    public void b(AdyenDropInService service) {
      e(service);
    }

    @Override
    public void c(FirebaseMessagingServiceImpl impl) {
      f(impl);
    }
  }

  private static final class ActivityComponentProvider extends z7.e_2 {

    private dagger.internal.Factory c;

    private final ActivityComponentProvider b = this;

    private final AppComponentImpl a;

    private ActivityComponentProvider(AppComponentImpl appComponentImpl,
        dagger.hilt.android.internal.managers.SavedStateHandleHolder activityRetainedComponentParam) {
      this.a = appComponentImpl;
      c(activityRetainedComponentParam);
    }

    private void c(dagger.hilt.android.internal.managers.SavedStateHandleHolder activityRetainedComponentParam) {
      this.c = dagger.internal.DoubleCheck.provider(new RetainedSwitchingProvider(a, b, 0));
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle a() {
      return (dagger.hilt.android.ActivityRetainedLifecycle) c.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder b() {
      return new DaggerZalririxComponent.ActivityComponentBuilder(a, b);
    }

    private static final class RetainedSwitchingProvider implements dagger.internal.Factory {

      private final AppComponentImpl a;

      private final ActivityComponentProvider b;

      private final int c;

      RetainedSwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityComponentProvider activityRetainedCImpl, int id) {
        this.a = appComponentImpl;
        this.b = activityRetainedCImpl;
        this.c = id;
      }

      @Override
      public Object get() {
        if (c != 0) {
          throw new AssertionError(c);
        }
        return dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  private static final class FragmentComponentImpl extends z7.i_2 {

    private final FragmentComponentImpl d = this;

    private final AppComponentImpl b;

    private final ActivityComponentProvider c;

    private final SavedStateHandle a;

    private dagger.internal.Factory e;

    private dagger.internal.Factory f;

    private dagger.internal.Factory g;

    private dagger.internal.Factory h;

    private dagger.internal.Factory i;

    private dagger.internal.Factory j;

    private dagger.internal.Factory k;

    private dagger.internal.Factory l;

    private dagger.internal.Factory m;

    private dagger.internal.Factory n;

    private dagger.internal.Factory o;

    private dagger.internal.Factory p;

    private dagger.internal.Factory q;

    private dagger.internal.Factory r;

    private dagger.internal.Factory s;

    private dagger.internal.Factory t;

    private dagger.internal.Factory u;

    private dagger.internal.Factory v;

    private dagger.internal.Factory w;

    private dagger.internal.Factory x;

    private dagger.internal.Factory y;

    private dagger.internal.Factory z;

    private dagger.internal.Factory A;

    private dagger.internal.Factory B;

    private dagger.internal.Factory C;

    private dagger.internal.Factory D;

    private dagger.internal.Factory E;

    private dagger.internal.Factory F;

    private dagger.internal.Factory G;

    private dagger.internal.Factory H;

    private dagger.internal.Factory I;

    private dagger.internal.Factory J;

    private dagger.internal.Factory K;

    private dagger.internal.Factory L;

    private dagger.internal.Factory M;

    private dagger.internal.Factory N;

    private dagger.internal.Factory O;

    private dagger.internal.Factory P;

    private dagger.internal.Factory Q;

    private dagger.internal.Factory R;

    private dagger.internal.Factory S;

    private dagger.internal.Factory T;

    private dagger.internal.Factory U;

    private dagger.internal.Factory V;

    private dagger.internal.Factory W;

    private dagger.internal.Factory X;

    private dagger.internal.Factory Y;

    private dagger.internal.Factory Z;

    private dagger.internal.Factory a0;

    private dagger.internal.Factory b0;

    private dagger.internal.Factory c0;

    private dagger.internal.Factory d0;

    private dagger.internal.Factory e0;

    private dagger.internal.Factory f0;

    private dagger.internal.Factory g0;

    private dagger.internal.Factory h0;

    private dagger.internal.Factory i0;

    private dagger.internal.Factory j0;

    private dagger.internal.Factory k0;

    private dagger.internal.Factory l0;

    private dagger.internal.Factory m0;

    private dagger.internal.Factory n0;

    private dagger.internal.Factory o0;

    private dagger.internal.Factory p0;

    private dagger.internal.Factory q0;

    private dagger.internal.Factory r0;

    private dagger.internal.Factory s0;

    private dagger.internal.Factory t0;

    private dagger.internal.Factory u0;

    private dagger.internal.Factory v0;

    private dagger.internal.Factory w0;

    private dagger.internal.Factory x0;

    private dagger.internal.Factory y0;

    private dagger.internal.Factory z0;

    private dagger.internal.Factory A0;

    private dagger.internal.Factory B0;

    private dagger.internal.Factory C0;

    private dagger.internal.Factory D0;

    private dagger.internal.Factory E0;

    private dagger.internal.Factory F0;

    private dagger.internal.Factory G0;

    private dagger.internal.Factory H0;

    private dagger.internal.Factory I0;

    private dagger.internal.Factory J0;

    private dagger.internal.Factory K0;

    private FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentProvider activityRetainedCImpl, SavedStateHandle savedStateHandleHolderParam,
        dagger.hilt.android.ViewModelLifecycle fragmentComponentParam) {
      this.b = appComponentImpl;
      this.c = activityRetainedCImpl;
      this.a = savedStateHandleHolderParam;
      Q2(savedStateHandleHolderParam, fragmentComponentParam);
      R2(savedStateHandleHolderParam, fragmentComponentParam);
      S2(savedStateHandleHolderParam, fragmentComponentParam);
      T2(savedStateHandleHolderParam, fragmentComponentParam);
    }

    static ud.a_2 A(FragmentComponentImpl component) {
      return component.T1();
    }

    static Z7.a_2 A0(FragmentComponentImpl component) {
      return component.m3();
    }

    private hc.a_2 A1() {
      return new hc.a_2(AppComponentImpl.U1(b), i2());
    }

    private y9.f_2 A2() {
      return new y9.f_2((z8.b_2) AppComponentImpl.F0(b).get(), S1());
    }

    private Na.h_2 A3() {
      return new Na.h_2(B3());
    }

    static M8.a_2 B(FragmentComponentImpl component) {
      return component.U1();
    }

    static Xb.o_2 B0(FragmentComponentImpl component) {
      return component.n3();
    }

    private Na.a_2 B1() {
      return new Na.a_2(AppComponentImpl.U1(b));
    }

    private me.a_2 B2() {
      return new me.a_2((pa.d_2) AppComponentImpl.m(b).get());
    }

    private Na.i_2 B3() {
      return new Na.i_2(AppComponentImpl.S1(b), AppComponentImpl.R1(b));
    }

    static I9.b_2 C(FragmentComponentImpl component) {
      return component.V1();
    }

    static Xb.r_2 C0(FragmentComponentImpl component) {
      return component.o3();
    }

    private aa.a_2 C1() {
      return new aa.a_2(A_2.a());
    }

    private Xb.h_2 C2() {
      return new Xb.h_2(AppComponentImpl.R0(b));
    }

    private Sd.a_2 C3() {
      return new Sd.a_2(AppComponentImpl.U1(b), o2());
    }

    static td.b_2 D(FragmentComponentImpl component) {
      return component.W1();
    }

    static jb.h_2 D0(FragmentComponentImpl component) {
      return component.p3();
    }

    private Xb.c_2 D1() {
      return new Xb.c_2(AppComponentImpl.S0(b));
    }

    private Xb.i_2 D2() {
      return new Xb.i_2(C2());
    }

    private Vd.a_2 D3() {
      return new Vd.a_2(H1());
    }

    static Md.b_2 E(FragmentComponentImpl component) {
      return component.X1();
    }

    static l8.e_2 E0(FragmentComponentImpl component) {
      return component.q3();
    }

    private l8.a_2 E1() {
      return new l8.a_2((k8.a_2) AppComponentImpl.d0(b).get());
    }

    private com.zalririx.pass.ui.calsaRa.a_2 E2() {
      return new com.zalririx.pass.ui.calsaRa.a_2(AppComponentImpl.U1(b));
    }

    private Vd.c_2 E3() {
      return new Vd.c_2(D3());
    }

    static p9.d_2 F(FragmentComponentImpl component) {
      return component.Y1();
    }

    static ld.a_2 F0(FragmentComponentImpl component) {
      return component.r3();
    }

    private B7.a_2 F1() {
      return new B7.a_2((U9.e_2) AppComponentImpl.e0(b).get());
    }

    private fd.c_2 F2() {
      return new fd.c_2((za.i_2) AppComponentImpl.y0(b).get());
    }

    private QrMaker F3() {
      return new QrMaker(new T9.a_2(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.f(b)));
    }

    static m9.g_2 G(FragmentComponentImpl component) {
      return component.Z1();
    }

    static ld.e_2 G0(FragmentComponentImpl component) {
      return component.s3();
    }

    private z8.a_2 G1() {
      return new z8.a_2(F1());
    }

    private p9.e_2 G2() {
      return new p9.e_2((za.b_2) AppComponentImpl.r(b).get(),
          (za.k_2) AppComponentImpl.B0(b).get());
    }

    private r9.b_2 G3() {
      return new r9.b_2(AppComponentImpl.U1(b));
    }

    static u8.a_2 H(FragmentComponentImpl component) {
      return component.a2();
    }

    static n8.a_2 H0(FragmentComponentImpl component) {
      return component.t3();
    }

    private Ha.a_2 H1() {
      return new Ha.a_2(AppComponentImpl.A1(b), AppComponentImpl.W0(b));
    }

    private Md.c_2 H2() {
      return new Md.c_2(AppComponentImpl.j2(b), N2());
    }

    private l8.f_2 H3() {
      return new l8.f_2((k8.a_2) AppComponentImpl.d0(b).get());
    }

    static fd.b_2 I(FragmentComponentImpl component) {
      return component.b2();
    }

    static q8.f_2 I0(FragmentComponentImpl component) {
      return component.x3();
    }

    private Na.c_2 I1() {
      return new Na.c_2(AppComponentImpl.U1(b), H1(), B1(), o2());
    }

    private Xb.j_2 I2() {
      return new Xb.j_2(AppComponentImpl.R0(b));
    }

    private Yd.a_2 I3() {
      return new Yd.a_2(AppComponentImpl.V1(b), AppComponentImpl.u1(b));
    }

    static v8.a_2 J(FragmentComponentImpl component) {
      return component.c2();
    }

    static S8.a_2 J0(FragmentComponentImpl component) {
      return component.y3();
    }

    private Na.d_2 J1() {
      return new Na.d_2(AppComponentImpl.Y0(b));
    }

    private w9.b_2 J2() {
      return new w9.b_2((za.f_2) AppComponentImpl.q0(b).get(),
          (za.i_2) AppComponentImpl.y0(b).get(), (za.g_2) AppComponentImpl.H(b).get(),
          new ld.g_2(), new ld.d_2(), s3(), c4());
    }

    private a8.c_2 J3() {
      return new a8.c_2((A8.b_2) AppComponentImpl.S(b).get(),
          (gb.k_2) AppComponentImpl.w0(b).get(), AppComponentImpl.A1(b), z3());
    }

    static Xb.e_2 K(FragmentComponentImpl component) {
      return component.d2();
    }

    static Ha.c_2 K0(FragmentComponentImpl component) {
      return component.z3();
    }

    private nc.a_2 K1() {
      return new nc.a_2(AppComponentImpl.Z0(b), (za.k_2) AppComponentImpl.B0(b).get());
    }

    private X7.b_2 K2() {
      return new X7.b_2(M2());
    }

    private Xb.s_2 K3() {
      return new Xb.s_2((Vb.c_2) AppComponentImpl.Y(b).get());
    }

    static aa.b_2 L(FragmentComponentImpl component) {
      return component.e2();
    }

    static Sd.a_2 L0(FragmentComponentImpl component) {
      return component.C3();
    }

    private nc.d_2 L1() {
      return new nc.d_2(AppComponentImpl.c1(b), (za.k_2) AppComponentImpl.B0(b).get());
    }

    private o7.c_2 L2() {
      return new o7.c_2(AppComponentImpl.h2(b));
    }

    private M8.b_2 L3() {
      return new M8.b_2((E8.a_2) AppComponentImpl.L(b).get());
    }

    static aa.c_2 M(FragmentComponentImpl component) {
      return component.f2();
    }

    static Vd.c_2 M0(FragmentComponentImpl component) {
      return component.E3();
    }

    private Xb.d_2 M1() {
      return new Xb.d_2(AppComponentImpl.S0(b), (Vb.c_2) AppComponentImpl.Y(b).get());
    }

    private X7.c_2 M2() {
      return new X7.c_2((za.k_2) AppComponentImpl.B0(b).get());
    }

    private fd.e_2 M3() {
      return new fd.e_2((za.f_2) AppComponentImpl.q0(b).get(),
          (fd.d_2) AppComponentImpl.D(b).get());
    }

    static l8.b_2 N(FragmentComponentImpl component) {
      return component.g2();
    }

    static QrMaker N0(FragmentComponentImpl component) {
      return component.F3();
    }

    private fd.a_2 N1() {
      return new fd.a_2((fd.d_2) AppComponentImpl.D(b).get(),
          (za.f_2) AppComponentImpl.q0(b).get());
    }

    private Md.d_2 N2() {
      return new Md.d_2((za.b_2) AppComponentImpl.r(b).get());
    }

    private a8.e_2 N3() {
      return new a8.e_2((A8.b_2) AppComponentImpl.S(b).get());
    }

    static o7.b_2 O(FragmentComponentImpl component) {
      return component.h2();
    }

    static r9.b_2 O0(FragmentComponentImpl component) {
      return component.G3();
    }

    private O7.b_2 O1() {
      return new O7.b_2(J1());
    }

    private Xb.k_2 O2() {
      return new Xb.k_2(m2());
    }

    private r8.c_2 O3() {
      return new r8.c_2((za.k_2) AppComponentImpl.B0(b).get(),
          (za.g_2) AppComponentImpl.H(b).get());
    }

    static X7.a_2 P(FragmentComponentImpl component) {
      return component.k2();
    }

    static l8.f_2 P0(FragmentComponentImpl component) {
      return component.H3();
    }

    private pe.a_2 P1() {
      return new pe.a_2(J7.i_2.a());
    }

    private b9.b_2 P2() {
      return new b9.b_2((za.i_2) AppComponentImpl.y0(b).get());
    }

    private me.b_2 P3() {
      return new me.b_2((pa.d_2) AppComponentImpl.m(b).get(),
          (androidx.core.app.NotificationManagerCompat) AppComponentImpl.n0(b).get());
    }

    static Cc.c_2 Q(FragmentComponentImpl component) {
      return component.l2();
    }

    static Yd.a_2 Q0(FragmentComponentImpl component) {
      return component.I3();
    }

    private dc.a_2 Q1() {
      return new dc.a_2(I1(), J7.i_2.a());
    }

    private void Q2(SavedStateHandle savedStateHandleHolderParam, dagger.hilt.android.ViewModelLifecycle fragmentComponentParam) {
      e = new ViewModelSwitchingProvider(b, c, d, 0);
      f = new ViewModelSwitchingProvider(b, c, d, 1);
      g = new ViewModelSwitchingProvider(b, c, d, 2);
      h = new ViewModelSwitchingProvider(b, c, d, 3);
      i = new ViewModelSwitchingProvider(b, c, d, 4);
      j = new ViewModelSwitchingProvider(b, c, d, 5);
      k = new ViewModelSwitchingProvider(b, c, d, 6);
      l = new ViewModelSwitchingProvider(b, c, d, 7);
      m = new ViewModelSwitchingProvider(b, c, d, 8);
      n = new ViewModelSwitchingProvider(b, c, d, 9);
      o = new ViewModelSwitchingProvider(b, c, d, 10);
      p = new ViewModelSwitchingProvider(b, c, d, 11);
      q = new ViewModelSwitchingProvider(b, c, d, 12);
      r = new ViewModelSwitchingProvider(b, c, d, 13);
      s = new ViewModelSwitchingProvider(b, c, d, 14);
      t = new ViewModelSwitchingProvider(b, c, d, 15);
      u = new ViewModelSwitchingProvider(b, c, d, 16);
      v = new ViewModelSwitchingProvider(b, c, d, 17);
      w = new ViewModelSwitchingProvider(b, c, d, 18);
      x = new ViewModelSwitchingProvider(b, c, d, 19);
      y = new ViewModelSwitchingProvider(b, c, d, 20);
      z = new ViewModelSwitchingProvider(b, c, d, 21);
      A = new ViewModelSwitchingProvider(b, c, d, 22);
      B = new ViewModelSwitchingProvider(b, c, d, 23);
      C = new ViewModelSwitchingProvider(b, c, d, 24);
    }

    private MitaVioPromptUiModelMapper Q3() {
      return new MitaVioPromptUiModelMapper(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.f(b)));
    }

    static r8.a_2 R(FragmentComponentImpl component) {
      return component.n2();
    }

    static a8.c_2 R0(FragmentComponentImpl component) {
      return component.J3();
    }

    private Na.e_2 R1() {
      return new Na.e_2(AppComponentImpl.U1(b));
    }

    private void R2(SavedStateHandle savedStateHandleHolderParam, dagger.hilt.android.ViewModelLifecycle fragmentComponentParam) {
      D = new ViewModelSwitchingProvider(b, c, d, 25);
      E = new ViewModelSwitchingProvider(b, c, d, 26);
      F = new ViewModelSwitchingProvider(b, c, d, 27);
      G = new ViewModelSwitchingProvider(b, c, d, 28);
      H = new ViewModelSwitchingProvider(b, c, d, 29);
      I = new ViewModelSwitchingProvider(b, c, d, 30);
      J = new ViewModelSwitchingProvider(b, c, d, 31);
      K = new ViewModelSwitchingProvider(b, c, d, 32);
      L = new ViewModelSwitchingProvider(b, c, d, 33);
      M = new ViewModelSwitchingProvider(b, c, d, 34);
      N = new ViewModelSwitchingProvider(b, c, d, 35);
      O = new ViewModelSwitchingProvider(b, c, d, 36);
      P = new ViewModelSwitchingProvider(b, c, d, 37);
      Q = new ViewModelSwitchingProvider(b, c, d, 38);
      R = new ViewModelSwitchingProvider(b, c, d, 39);
      S = new ViewModelSwitchingProvider(b, c, d, 40);
      T = new ViewModelSwitchingProvider(b, c, d, 41);
      U = new ViewModelSwitchingProvider(b, c, d, 42);
      V = new ViewModelSwitchingProvider(b, c, d, 43);
      W = new ViewModelSwitchingProvider(b, c, d, 44);
      X = new ViewModelSwitchingProvider(b, c, d, 45);
      Y = new ViewModelSwitchingProvider(b, c, d, 46);
      Z = new ViewModelSwitchingProvider(b, c, d, 47);
      a0 = new ViewModelSwitchingProvider(b, c, d, 48);
      b0 = new ViewModelSwitchingProvider(b, c, d, 49);
    }

    private X7.e_2 R3() {
      return new X7.e_2(AppComponentImpl.A1(b));
    }

    static Nb.a_2 S(FragmentComponentImpl component) {
      return component.p2();
    }

    static Xb.s_2 S0(FragmentComponentImpl component) {
      return component.K3();
    }

    private y9.a_2 S1() {
      return new y9.a_2((za.b_2) AppComponentImpl.r(b).get(),
          (za.k_2) AppComponentImpl.B0(b).get(), (z8.b_2) AppComponentImpl.F0(b).get());
    }

    private void S2(SavedStateHandle savedStateHandleHolderParam, dagger.hilt.android.ViewModelLifecycle fragmentComponentParam) {
      c0 = new ViewModelSwitchingProvider(b, c, d, 50);
      d0 = new ViewModelSwitchingProvider(b, c, d, 51);
      e0 = new ViewModelSwitchingProvider(b, c, d, 52);
      f0 = new ViewModelSwitchingProvider(b, c, d, 53);
      g0 = new ViewModelSwitchingProvider(b, c, d, 54);
      h0 = new ViewModelSwitchingProvider(b, c, d, 55);
      i0 = new ViewModelSwitchingProvider(b, c, d, 56);
      j0 = new ViewModelSwitchingProvider(b, c, d, 57);
      k0 = new ViewModelSwitchingProvider(b, c, d, 58);
      l0 = new ViewModelSwitchingProvider(b, c, d, 59);
      m0 = new ViewModelSwitchingProvider(b, c, d, 60);
      n0 = new ViewModelSwitchingProvider(b, c, d, 61);
      o0 = new ViewModelSwitchingProvider(b, c, d, 62);
      p0 = new ViewModelSwitchingProvider(b, c, d, 63);
      q0 = new ViewModelSwitchingProvider(b, c, d, 64);
      r0 = new ViewModelSwitchingProvider(b, c, d, 65);
      s0 = new ViewModelSwitchingProvider(b, c, d, 66);
      t0 = new ViewModelSwitchingProvider(b, c, d, 67);
      u0 = new ViewModelSwitchingProvider(b, c, d, 68);
      v0 = new ViewModelSwitchingProvider(b, c, d, 69);
      w0 = new ViewModelSwitchingProvider(b, c, d, 70);
      x0 = new ViewModelSwitchingProvider(b, c, d, 71);
      y0 = new ViewModelSwitchingProvider(b, c, d, 72);
      z0 = new ViewModelSwitchingProvider(b, c, d, 73);
      A0 = new ViewModelSwitchingProvider(b, c, d, 74);
    }

    private pe.b_2 S3() {
      return new pe.b_2(AppComponentImpl.A1(b));
    }

    static l8.c_2 T(FragmentComponentImpl component) {
      return component.q2();
    }

    static M8.b_2 T0(FragmentComponentImpl component) {
      return component.L3();
    }

    private ud.a_2 T1() {
      return new ud.a_2(AppComponentImpl.N0(b));
    }

    private void T2(SavedStateHandle savedStateHandleHolderParam, dagger.hilt.android.ViewModelLifecycle fragmentComponentParam) {
      B0 = new ViewModelSwitchingProvider(b, c, d, 75);
      C0 = new ViewModelSwitchingProvider(b, c, d, 76);
      D0 = new ViewModelSwitchingProvider(b, c, d, 77);
      E0 = new ViewModelSwitchingProvider(b, c, d, 78);
      F0 = new ViewModelSwitchingProvider(b, c, d, 79);
      G0 = new ViewModelSwitchingProvider(b, c, d, 80);
      H0 = new ViewModelSwitchingProvider(b, c, d, 81);
      I0 = new ViewModelSwitchingProvider(b, c, d, 82);
      J0 = new ViewModelSwitchingProvider(b, c, d, 83);
      K0 = new ViewModelSwitchingProvider(b, c, d, 84);
    }

    private Md.g_2 T3() {
      return new Md.g_2(AppComponentImpl.T1(b), AppComponentImpl.A1(b));
    }

    static s8.a_2 U(FragmentComponentImpl component) {
      return component.r2();
    }

    static fd.e_2 U0(FragmentComponentImpl component) {
      return component.M3();
    }

    private M8.a_2 U1() {
      return new M8.a_2((E8.a_2) AppComponentImpl.L(b).get());
    }

    private r8.b_2 U2() {
      return new r8.b_2((B9.b_2) AppComponentImpl.s0(b).get());
    }

    private ld.f_2 U3() {
      return new ld.f_2(new ld.h_2());
    }

    static l8.d_2 V(FragmentComponentImpl component) {
      return component.s2();
    }

    static a8.e_2 V0(FragmentComponentImpl component) {
      return component.N3();
    }

    private I9.b_2 V1() {
      return new I9.b_2((I9.a_2) AppComponentImpl.P(b).get(), AppComponentImpl.u1(b));
    }

    private T8.b_2 V2() {
      return new T8.b_2(v2());
    }

    private pe.c_2 V3() {
      return new pe.c_2(J7.i_2.a());
    }

    static y9.d_2 W(FragmentComponentImpl component) {
      return component.u2();
    }

    static r8.c_2 W0(FragmentComponentImpl component) {
      return component.O3();
    }

    private td.b_2 W1() {
      return new td.b_2((za.b_2) AppComponentImpl.r(b).get());
    }

    private Ib.a_2 W2() {
      return new Ib.a_2(A_2.a(), AppComponentImpl.A1(b));
    }

    private re.a_2 W3() {
      return new re.a_2(X3(), new re.b_2(), AppComponentImpl.A1(b),
          ua.q_2.a(AppComponentImpl.q(b)));
    }

    static T8.a_2 X(FragmentComponentImpl component) {
      return component.v2();
    }

    static me.b_2 X0(FragmentComponentImpl component) {
      return component.P3();
    }

    private Md.b_2 X1() {
      return new Md.b_2((jb.j_2) AppComponentImpl.j(b).get());
    }

    private jb.e_2 X2() {
      return new jb.e_2((jb.j_2) AppComponentImpl.j(b).get());
    }

    private re.c_2 X3() {
      return new re.c_2(AppComponentImpl.U1(b), j2(), b4(), new re.d_2());
    }

    static Cc.d_2 Y(FragmentComponentImpl component) {
      return component.w2();
    }

    static MitaVioPromptUiModelMapper Y0(FragmentComponentImpl component) {
      return component.Q3();
    }

    private p9.d_2 Y1() {
      return new p9.d_2((za.h_2) AppComponentImpl.k(b).get(), A2(), y2(), G2(), B2(), z2());
    }

    private Cc.e_2 Y2() {
      return new Cc.e_2((za.b_2) AppComponentImpl.r(b).get(), AppComponentImpl.s1(b));
    }

    private Xb.u_2 Y3() {
      return new Xb.u_2((Vb.c_2) AppComponentImpl.Y(b).get(), I2(), O2());
    }

    static y9.e_2 Z(FragmentComponentImpl component) {
      return component.y2();
    }

    static X7.e_2 Z0(FragmentComponentImpl component) {
      return component.R3();
    }

    private m9.g_2 Z1() {
      return new m9.g_2((z8.b_2) AppComponentImpl.F0(b).get());
    }

    private Y7.a_2 Z2() {
      return new Y7.a_2(d3(), new Y7.h_2());
    }

    private o9.f_2 Z3() {
      return new o9.f_2(new Ha.f_2());
    }

    static y9.f_2 a0(FragmentComponentImpl component) {
      return component.A2();
    }

    static pe.b_2 a1(FragmentComponentImpl component) {
      return component.S3();
    }

    private u8.a_2 a2() {
      return new u8.a_2((za.b_2) AppComponentImpl.r(b).get());
    }

    private Y7.b_2 a3() {
      return new Y7.b_2(AppComponentImpl.U1(b), AppComponentImpl.Y0(b), e3(), new Y7.e_2());
    }

    private dc.c_2 a4() {
      return new dc.c_2(I1(), J7.i_2.a());
    }

    static me.a_2 b0(FragmentComponentImpl component) {
      return component.B2();
    }

    static Md.g_2 b1(FragmentComponentImpl component) {
      return component.T3();
    }

    private fd.b_2 b2() {
      return new fd.b_2((za.b_2) AppComponentImpl.r(b).get());
    }

    private Y7.c_2 b3() {
      return new Y7.c_2(B3(), J7.n_2.a());
    }

    private re.e_2 b4() {
      return new re.e_2(AppComponentImpl.U1(b));
    }

    static SavedStateHandle c(FragmentComponentImpl component) {
      return component.a;
    }

    static Xb.i_2 c0(FragmentComponentImpl component) {
      return component.D2();
    }

    static ld.f_2 c1(FragmentComponentImpl component) {
      return component.U3();
    }

    private v8.a_2 c2() {
      return new v8.a_2(AppComponentImpl.d1(b), new t8.f_2(), new u9.b_2());
    }

    private O7.l_2 c3() {
      return new O7.l_2(A3(), O1(), t1());
    }

    private x9.a_2 c4() {
      return new x9.a_2(AppComponentImpl.U1(b));
    }

    static Cc.a_2 d(FragmentComponentImpl component) {
      return component.n1();
    }

    static com.zalririx.pass.ui.calsaRa.a_2 d0(FragmentComponentImpl component) {
      return component.E2();
    }

    static pe.c_2 d1(FragmentComponentImpl component) {
      return component.V3();
    }

    private Xb.e_2 d2() {
      return new Xb.e_2(AppComponentImpl.S0(b));
    }

    private Y7.f_2 d3() {
      return new Y7.f_2(new Y7.d_2());
    }

    private Xb.v_2 d4() {
      return new Xb.v_2(AppComponentImpl.S0(b));
    }

    static Cc.b_2 e(FragmentComponentImpl component) {
      return component.o1();
    }

    static fd.c_2 e0(FragmentComponentImpl component) {
      return component.F2();
    }

    static re.a_2 e1(FragmentComponentImpl component) {
      return component.W3();
    }

    private aa.b_2 e2() {
      return new aa.b_2(A_2.a(), AppComponentImpl.A1(b));
    }

    private Y7.g_2 e3() {
      return new Y7.g_2(AppComponentImpl.U1(b), AppComponentImpl.Y0(b));
    }

    private X8.d_2 e4() {
      return new X8.d_2(AppComponentImpl.U1(b), new X8.b_2(), B1(), o2(), f4(), R1());
    }

    static L8.a_2 f(FragmentComponentImpl component) {
      return component.p1();
    }

    static Md.c_2 f0(FragmentComponentImpl component) {
      return component.H2();
    }

    static Xb.u_2 f1(FragmentComponentImpl component) {
      return component.Y3();
    }

    private aa.c_2 f2() {
      return new aa.c_2(C1(), AppComponentImpl.A1(b));
    }

    private Pd.a_2 f3() {
      return new Pd.a_2(new Md.a_2());
    }

    private X8.e_2 f4() {
      return new X8.e_2(AppComponentImpl.U1(b), new X8.b_2(), B1(), o2());
    }

    static K9.a_2 g(FragmentComponentImpl component) {
      return component.s1();
    }

    static w9.b_2 g0(FragmentComponentImpl component) {
      return component.J2();
    }

    static o9.f_2 g1(FragmentComponentImpl component) {
      return component.Z3();
    }

    private l8.b_2 g2() {
      return new l8.b_2((k8.a_2) AppComponentImpl.d0(b).get());
    }

    private v8.b_2 g3() {
      return new v8.b_2((za.b_2) AppComponentImpl.r(b).get(),
          (Id.f_2) AppComponentImpl.i(b).get());
    }

    private y9.g_2 g4() {
      return new y9.g_2((za.k_2) AppComponentImpl.B0(b).get());
    }

    static oa.e_2 h(FragmentComponentImpl component) {
      return component.u1();
    }

    static X7.b_2 h0(FragmentComponentImpl component) {
      return component.K2();
    }

    static dc.c_2 h1(FragmentComponentImpl component) {
      return component.a4();
    }

    private o7.b_2 h2() {
      return new o7.b_2(AppComponentImpl.h2(b));
    }

    private p9.f_2 h3() {
      return new p9.f_2((Q9.a_2) AppComponentImpl.e(b).get());
    }

    private Vd.d_2 h4() {
      return new Vd.d_2(B3());
    }

    static p9.a_2 i(FragmentComponentImpl component) {
      return component.v1();
    }

    static o7.c_2 i0(FragmentComponentImpl component) {
      return component.L2();
    }

    static Xb.v_2 i1(FragmentComponentImpl component) {
      return component.d4();
    }

    private kd.a_2 i2() {
      return new kd.a_2(AppComponentImpl.U1(b), s3(), new ld.g_2());
    }

    private p9.g_2 i3() {
      return new p9.g_2((B8.b_2) AppComponentImpl.w(b).get(),
          (C8.a_2) AppComponentImpl.k0(b).get(), (Q9.a_2) AppComponentImpl.e(b).get());
    }

    private Hb.i_2 i4() {
      return new Hb.i_2((gb.k_2) AppComponentImpl.w0(b).get(), new T9.a_2());
    }

    static o9.d_2 j(FragmentComponentImpl component) {
      return component.w1();
    }

    static Xb.k_2 j0(FragmentComponentImpl component) {
      return component.O2();
    }

    static X8.d_2 j1(FragmentComponentImpl component) {
      return component.e4();
    }

    private kd.d_2 j2() {
      return new kd.d_2(AppComponentImpl.U1(b));
    }

    private ja.a_2 j3() {
      return new ja.a_2((za.f_2) AppComponentImpl.q0(b).get(),
          (za.i_2) AppComponentImpl.y0(b).get(), (za.b_2) AppComponentImpl.r(b).get(),
          (pa.d_2) AppComponentImpl.m(b).get(), (ga.a_2) AppComponentImpl.v(b).get(),
          (za.k_2) AppComponentImpl.B0(b).get(), (Id.f_2) AppComponentImpl.i(b).get(),
          (gb.k_2) AppComponentImpl.w0(b).get(), (Q9.b_2) AppComponentImpl.N(b).get());
    }

    static p9.b_2 k(FragmentComponentImpl component) {
      return component.x1();
    }

    static b9.b_2 k0(FragmentComponentImpl component) {
      return component.P2();
    }

    static y9.g_2 k1(FragmentComponentImpl component) {
      return component.g4();
    }

    private X7.a_2 k2() {
      return new X7.a_2((X7.d_2) AppComponentImpl.h0(b).get());
    }

    private t9.d_2 k3() {
      return new t9.d_2(new t9.b_2());
    }

    static p9.c_2 l(FragmentComponentImpl component) {
      return component.y1();
    }

    static T8.b_2 l0(FragmentComponentImpl component) {
      return component.V2();
    }

    static Vd.d_2 l1(FragmentComponentImpl component) {
      return component.h4();
    }

    private Cc.c_2 l2() {
      return new Cc.c_2(AppComponentImpl.z1(b));
    }

    private O8.a_2 l3() {
      return new O8.a_2(AppComponentImpl.U1(b));
    }

    static fc.a_2 m(FragmentComponentImpl component) {
      return component.z1();
    }

    static Ib.a_2 m0(FragmentComponentImpl component) {
      return component.W2();
    }

    static Hb.i_2 m1(FragmentComponentImpl component) {
      return component.i4();
    }

    private Xb.f_2 m2() {
      return new Xb.f_2(AppComponentImpl.R0(b));
    }

    private Z7.a_2 m3() {
      return new Z7.a_2((B8.c_2) AppComponentImpl.x(b).get());
    }

    static hc.a_2 n(FragmentComponentImpl component) {
      return component.A1();
    }

    static jb.e_2 n0(FragmentComponentImpl component) {
      return component.X2();
    }

    private Cc.a_2 n1() {
      return new Cc.a_2(AppComponentImpl.z1(b), o1());
    }

    private r8.a_2 n2() {
      return new r8.a_2((za.b_2) AppComponentImpl.r(b).get());
    }

    private Xb.o_2 n3() {
      return new Xb.o_2(d2(), d4(), (fd.d_2) AppComponentImpl.D(b).get());
    }

    static aa.a_2 o(FragmentComponentImpl component) {
      return component.C1();
    }

    static Cc.e_2 o0(FragmentComponentImpl component) {
      return component.Y2();
    }

    private Cc.b_2 o1() {
      return new Cc.b_2(AppComponentImpl.z1(b));
    }

    private Na.f_2 o2() {
      return new Na.f_2(AppComponentImpl.U1(b));
    }

    private Xb.r_2 o3() {
      return new Xb.r_2(AppComponentImpl.K1(b), AppComponentImpl.Y1(b));
    }

    static Xb.c_2 p(FragmentComponentImpl component) {
      return component.D1();
    }

    static Y7.a_2 p0(FragmentComponentImpl component) {
      return component.Z2();
    }

    private L8.a_2 p1() {
      return new L8.a_2(AppComponentImpl.U1(b));
    }

    private Nb.a_2 p2() {
      return new Nb.a_2(AppComponentImpl.Q0(b));
    }

    private jb.h_2 p3() {
      return new jb.h_2((za.h_2) AppComponentImpl.k(b).get());
    }

    static l8.a_2 q(FragmentComponentImpl component) {
      return component.E1();
    }

    static Y7.b_2 q0(FragmentComponentImpl component) {
      return component.a3();
    }

    private q8.a_2 q1() {
      return new q8.a_2(U2());
    }

    private l8.c_2 q2() {
      return new l8.c_2((za.k_2) AppComponentImpl.B0(b).get(),
          (za.g_2) AppComponentImpl.H(b).get());
    }

    private l8.e_2 q3() {
      return new l8.e_2((D8.a_2) AppComponentImpl.t0(b).get(),
          (za.g_2) AppComponentImpl.H(b).get());
    }

    static z8.a_2 r(FragmentComponentImpl component) {
      return component.G1();
    }

    static Y7.c_2 r0(FragmentComponentImpl component) {
      return component.b3();
    }

    private q8.c_2 r1() {
      return new q8.c_2(AppComponentImpl.U1(b), q1());
    }

    private s8.a_2 r2() {
      return new s8.a_2((D8.a_2) AppComponentImpl.t0(b).get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.f(b)));
    }

    private ld.a_2 r3() {
      return new ld.a_2(AppComponentImpl.U1(b), H1(), new ld.b_2(), o2());
    }

    static Ha.a_2 s(FragmentComponentImpl component) {
      return component.H1();
    }

    static O7.l_2 s0(FragmentComponentImpl component) {
      return component.c3();
    }

    private K9.a_2 s1() {
      return new K9.a_2(x2());
    }

    private l8.d_2 s2() {
      return new l8.d_2(AppComponentImpl.U1(b), (za.g_2) AppComponentImpl.H(b).get());
    }

    private ld.e_2 s3() {
      return new ld.e_2(new ld.h_2());
    }

    static Na.c_2 t(FragmentComponentImpl component) {
      return component.I1();
    }

    static Pd.a_2 t0(FragmentComponentImpl component) {
      return component.f3();
    }

    private O7.a_2 t1() {
      return new O7.a_2(J1());
    }

    private s8.b_2 t2() {
      return new s8.b_2((B9.a_2) AppComponentImpl.E(b).get(),
          (za.b_2) AppComponentImpl.r(b).get());
    }

    private n8.a_2 t3() {
      return new n8.a_2(new Na.b_2(), new o8.c_2());
    }

    static nc.a_2 u(FragmentComponentImpl component) {
      return component.K1();
    }

    static v8.b_2 u0(FragmentComponentImpl component) {
      return component.g3();
    }

    private oa.e_2 u1() {
      return new oa.e_2(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.f(b)));
    }

    private y9.d_2 u2() {
      return new y9.d_2((za.g_2) AppComponentImpl.H(b).get(),
          (B9.b_2) AppComponentImpl.s0(b).get());
    }

    private o8.d_2 u3() {
      return new o8.d_2(t2(), new o8.c_2());
    }

    static nc.d_2 v(FragmentComponentImpl component) {
      return component.L1();
    }

    static p9.f_2 v0(FragmentComponentImpl component) {
      return component.h3();
    }

    private p9.a_2 v1() {
      return new p9.a_2(u2(), (za.b_2) AppComponentImpl.r(b).get(), D_2.a());
    }

    private T8.a_2 v2() {
      return new T8.a_2((za.g_2) AppComponentImpl.H(b).get(),
          (za.b_2) AppComponentImpl.r(b).get(), J7.g_2.a());
    }

    private o8.f_2 v3() {
      return new o8.f_2(u3(), (B9.b_2) AppComponentImpl.s0(b).get());
    }

    static Xb.d_2 w(FragmentComponentImpl component) {
      return component.M1();
    }

    static p9.g_2 w0(FragmentComponentImpl component) {
      return component.i3();
    }

    private o9.d_2 w1() {
      return new o9.d_2(new o9.a_2(), new o9.b_2(), new n9.a_2());
    }

    private Cc.d_2 w2() {
      return new Cc.d_2(AppComponentImpl.z1(b));
    }

    private q8.d_2 w3() {
      return new q8.d_2(v3(), new o8.b_2());
    }

    static fd.a_2 x(FragmentComponentImpl component) {
      return component.N1();
    }

    static ja.a_2 x0(FragmentComponentImpl component) {
      return component.j3();
    }

    private p9.b_2 x1() {
      return new p9.b_2((za.h_2) AppComponentImpl.k(b).get(),
          (z9.a_2) AppComponentImpl.a0(b).get(), (Sc.c_2) AppComponentImpl.z(b).get(),
          AppComponentImpl.b1(b));
    }

    private K9.b_2 x2() {
      return new K9.b_2(J7.i_2.a());
    }

    private q8.f_2 x3() {
      return new q8.f_2(AppComponentImpl.U1(b), w3(), r1(), J7.n_2.a());
    }

    static pe.a_2 y(FragmentComponentImpl component) {
      return component.P1();
    }

    static t9.d_2 y0(FragmentComponentImpl component) {
      return component.k3();
    }

    private p9.c_2 y1() {
      return new p9.c_2((za.h_2) AppComponentImpl.k(b).get(), AppComponentImpl.b1(b));
    }

    private y9.e_2 y2() {
      return new y9.e_2((za.b_2) AppComponentImpl.r(b).get());
    }

    private S8.a_2 y3() {
      return new S8.a_2(AppComponentImpl.U1(b), B1());
    }

    static dc.a_2 z(FragmentComponentImpl component) {
      return component.Q1();
    }

    static O8.a_2 z0(FragmentComponentImpl component) {
      return component.l3();
    }

    private fc.a_2 z1() {
      return new fc.a_2(s3());
    }

    private Xb.g_2 z2() {
      return new Xb.g_2((Vb.c_2) AppComponentImpl.Y(b).get());
    }

    private Ha.c_2 z3() {
      return new Ha.c_2(A_2.a());
    }

    @Override
    public Map a() {
      return dagger.internal.LazyClassKeyMap.of(dagger.internal.MapBuilder.newMapBuilder(85).put(KeyNames.V, e).put(KeyNames.j0, f).put(KeyNames.Z, g)
          .put(KeyNames.u, h).put(KeyNames.R, i).put(KeyNames.q0, j).put(KeyNames.A0, k)
          .put(KeyNames.u0, l).put(KeyNames.a0, m).put(KeyNames.A, n).put(KeyNames.k, o)
          .put(KeyNames.r0, p).put(KeyNames.B0, q).put(KeyNames.q, r).put(KeyNames.c, s)
          .put(KeyNames.s0, t).put(KeyNames.a, u).put(KeyNames.G0, v).put(KeyNames.d, w)
          .put(KeyNames.s, x).put(KeyNames.o0, y).put(KeyNames.t0, z).put(KeyNames.H, A)
          .put(KeyNames.K, B).put(KeyNames.b0, C).put(KeyNames.e0, D).put(KeyNames.E0, E)
          .put(KeyNames.c0, F).put(KeyNames.D, G).put(KeyNames.l0, H).put(KeyNames.D0, I)
          .put(KeyNames.f, J).put(KeyNames.h, K).put(KeyNames.o, L).put(KeyNames.Q, M)
          .put(KeyNames.W, N).put(KeyNames.e, O).put(KeyNames.m, P).put(KeyNames.F, Q)
          .put(KeyNames.y0, R).put(KeyNames.h0, S).put(KeyNames.v, T).put(KeyNames.v0, U)
          .put(KeyNames.r, V).put(KeyNames.N, W).put(KeyNames.w0, X).put(KeyNames.U, Y)
          .put(KeyNames.l, Z).put(KeyNames.n, a0).put(KeyNames.x, b0).put(KeyNames.L, c0)
          .put(KeyNames.B, d0).put(KeyNames.E, e0).put(KeyNames.f0, f0).put(KeyNames.I, g0)
          .put(KeyNames.x0, h0).put(KeyNames.g0, i0).put(KeyNames.b, j0).put(KeyNames.y, k0)
          .put(KeyNames.j, l0).put(KeyNames.T, m0).put(KeyNames.O, n0).put(KeyNames.S, o0)
          .put(KeyNames.i, p0).put(KeyNames.g, q0).put(KeyNames.d0, r0).put(KeyNames.p0, s0)
          .put(KeyNames.C, t0).put(KeyNames.m0, u0).put(KeyNames.M, v0).put(KeyNames.F0, w0)
          .put(KeyNames.z, x0).put(KeyNames.n0, y0).put(KeyNames.X, z0).put(KeyNames.P, A0)
          .put(KeyNames.C0, B0).put(KeyNames.J, C0).put(KeyNames.z0, D0).put(KeyNames.w, E0)
          .put(KeyNames.Y, F0).put(KeyNames.p, G0).put(KeyNames.k0, H0).put(KeyNames.i0, I0)
          .put(KeyNames.t, J0).put(KeyNames.G, K0).build());
    }

    @Override
    public Map b() {
      return Collections.emptyMap();
    }

    private static final class ViewModelSwitchingProvider implements dagger.internal.Factory {

      private final AppComponentImpl a;

      private final ActivityComponentProvider b;

      private final FragmentComponentImpl c;

      private final int d;

      ViewModelSwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityComponentProvider activityRetainedCImpl, FragmentComponentImpl viewModelCImpl,
          int id) {
        this.a = appComponentImpl;
        this.b = activityRetainedCImpl;
        this.c = viewModelCImpl;
        this.d = id;
      }

      @Override
      public Object get() {
        switch (d) {
          case 0:
            return new r7.h_2(AppComponentImpl.P0(a), AppComponentImpl.K0(a), new Kb.a_2(),
                (Q9.a_2) AppComponentImpl.e(a).get());
          case 1:
            return new com.zalririx.about.ui.c_2((za.h_2) AppComponentImpl.k(a).get(),
                (DependencyInfo.CustomerCare) AppComponentImpl.c0(a).get(),
                FragmentComponentImpl.x0(c), (jb.a_2) AppComponentImpl.R(a).get(),
                AppComponentImpl.a1(a));
          case 2:
            return new K8.b_2(FragmentComponentImpl.B(c), FragmentComponentImpl.f(c),
                FragmentComponentImpl.T0(c), new T9.a_2());
          case 3:
            return new com.zalririx.androidkit.settings.account.i_2(
                (za.k_2) AppComponentImpl.B0(a).get(), (g8.b_2) AppComponentImpl.l0(a).get(),
                (Q9.a_2) AppComponentImpl.e(a).get(), (a9.a_2) AppComponentImpl.G0(a).get(),
                (pa.f_2) AppComponentImpl.I0(a).get(), FragmentComponentImpl.u0(c));
          case 4:
            return new J9.p_2((I9.a_2) AppComponentImpl.P(a).get(), FragmentComponentImpl.g(c));
          case 5:
            return new m9.c_2(FragmentComponentImpl.g1(c), new o9.c_2(),
                FragmentComponentImpl.j(c), FragmentComponentImpl.F(c),
                FragmentComponentImpl.v0(c), FragmentComponentImpl.w0(c), J7.i_2.a(),
                FragmentComponentImpl.i(c), (za.b_2) AppComponentImpl.r(a).get(),
                FragmentComponentImpl.l(c));
          case 6:
            return new Pb.j_2((za.b_2) AppComponentImpl.r(a).get(),
                (za.h_2) AppComponentImpl.k(a).get(), FragmentComponentImpl.S(c),
                AppComponentImpl.e1(a), (za.k_2) AppComponentImpl.B0(a).get(),
                (Q9.a_2) AppComponentImpl.e(a).get(), AppComponentImpl.A1(a),
                FragmentComponentImpl.c(c));
          case 7:
            return new ac.b_2(new Xb.b_2(), FragmentComponentImpl.w(c),
                (za.h_2) AppComponentImpl.k(a).get());
          case 8:
            return new com.zalririx.companions.ui.details.b_2(FragmentComponentImpl.p(c),
                FragmentComponentImpl.K(c), new Xb.m_2(), new Xb.n_2(),
                FragmentComponentImpl.z(c), FragmentComponentImpl.h1(c), new dc.b_2(),
                FragmentComponentImpl.i1(c));
          case 9:
            return new gc.k_2(FragmentComponentImpl.n(c), AppComponentImpl.J1(a),
                FragmentComponentImpl.f1(c), new Xb.a_2(), (za.h_2) AppComponentImpl.k(a).get(),
                FragmentComponentImpl.c0(c), FragmentComponentImpl.e0(c));
          case 10:
            return new Zb.a_2(AppComponentImpl.J1(a), AppComponentImpl.t1(a),
                (za.h_2) AppComponentImpl.k(a).get(), AppComponentImpl.U1(a));
          case 11:
            return new ec.k_2(FragmentComponentImpl.C0(c), FragmentComponentImpl.c0(c),
                FragmentComponentImpl.e0(c), FragmentComponentImpl.m(c),
                FragmentComponentImpl.B0(c), new ld.g_2());
          case 12:
            return new c8.e_2(FragmentComponentImpl.o(c), new a8.d_2());
          case 13:
            return new com.zalririx.androidkit.payment.method.create.b_2(FragmentComponentImpl.V(c),
                AppComponentImpl.P0(a), (za.b_2) AppComponentImpl.r(a).get(),
                (D8.a_2) AppComponentImpl.t0(a).get(), new Na.g_2(),
                (wd.c_2) AppComponentImpl.I(a).get(), FragmentComponentImpl.E0(c),
                (Id.f_2) AppComponentImpl.i(a).get());
          case 14:
            return new N7.o_2(FragmentComponentImpl.r(c), (x8.a_2) AppComponentImpl.t(a).get(),
                (za.b_2) AppComponentImpl.r(a).get(), AppComponentImpl.T1(a),
                AppComponentImpl.c2(a), AppComponentImpl.R1(a));
          case 15:
            return new oc.x_2(FragmentComponentImpl.v(c), FragmentComponentImpl.u(c),
                FragmentComponentImpl.x0(c), AppComponentImpl.U1(a));
          case 16:
            return new p7.f_2(FragmentComponentImpl.i0(c), FragmentComponentImpl.O(c));
          case 17:
            return new Kc.w_2(AppComponentImpl.M0(a), new O9.c_2(),
                (za.k_2) AppComponentImpl.B0(a).get(), AppComponentImpl.Q0(a),
                FragmentComponentImpl.c(c));
          case 18:
            return new Kc.F_2(AppComponentImpl.M0(a), new ia.a_2());
          case 19:
            return new d8.c_2((ga.a_2) AppComponentImpl.v(a).get());
          case 20:
            return new jd.h_2((za.f_2) AppComponentImpl.q0(a).get(),
                (Q9.a_2) AppComponentImpl.e(a).get(), FragmentComponentImpl.s(c),
                FragmentComponentImpl.x(c), AppComponentImpl.r1(a), new ld.d_2(),
                FragmentComponentImpl.c1(c));
          case 21:
            return new com.zalririx.androidkit.history.d_2((za.b_2) AppComponentImpl.r(a).get(),
                J7.n_2.a());
          case 22:
            return new vc.h_2((za.k_2) AppComponentImpl.B0(a).get(),
                (Q9.a_2) AppComponentImpl.e(a).get());
          case 23:
            return new Rd.c_2((Q9.a_2) AppComponentImpl.e(a).get(), FragmentComponentImpl.b1(c));
          case 24:
            return new T7.c_2(new T9.a_2(), FragmentComponentImpl.b0(c),
                (Q9.a_2) AppComponentImpl.e(a).get(), FragmentComponentImpl.r0(c),
                FragmentComponentImpl.Y0(c), FragmentComponentImpl.p0(c),
                FragmentComponentImpl.q0(c));
          case 25:
            return new T7.f_2((B8.b_2) AppComponentImpl.w(a).get(), new o9.e_2(),
                FragmentComponentImpl.P(c));
          case 26:
            return new T7.h_2((Q9.a_2) AppComponentImpl.e(a).get(),
                (z9.a_2) AppComponentImpl.a0(a).get(), (za.k_2) AppComponentImpl.B0(a).get());
          case 27:
            return new P7.i_2((za.d_2) AppComponentImpl.w(a).get(), FragmentComponentImpl.c(c));
          case 28:
            return new O7.n_2((B8.b_2) AppComponentImpl.w(a).get(), FragmentComponentImpl.s0(c),
                FragmentComponentImpl.s(c));
          case 29:
            return new T7.j_2((za.b_2) AppComponentImpl.r(a).get(), J7.n_2.a());
          case 30:
            return new T7.l_2(FragmentComponentImpl.h0(c), new Y7.i_2(),
                FragmentComponentImpl.Z0(c));
          case 31:
            return new S7.p_2((g8.b_2) AppComponentImpl.l0(a).get(),
                (za.h_2) AppComponentImpl.k(a).get(), FragmentComponentImpl.A0(c),
                FragmentComponentImpl.c(c), FragmentComponentImpl.l(c));
          case 32:
            return new com.zalririx.legaldocument.ui.c_2();
          case 33:
            return new Ec.m_2(new Fc.b_2(), FragmentComponentImpl.e(c), FragmentComponentImpl.c(c));
          case 34:
            return new Ec.o_2(new Fc.a_2(), AppComponentImpl.K0(a), new Kb.a_2(),
                AppComponentImpl.P0(a), FragmentComponentImpl.Q(c));
          case 35:
            return new Ec.q_2(AppComponentImpl.U1(a), (Q9.a_2) AppComponentImpl.e(a).get(),
                FragmentComponentImpl.d(c), FragmentComponentImpl.o0(c));
          case 36:
            return new com.zalririx.androidkit.signup.locationPermission.d_2();
          case 37:
            return new b8.g_2(new T9.a_2(), (za.b_2) AppComponentImpl.r(a).get(),
                AppComponentImpl.C1(a), FragmentComponentImpl.n0(c), new a8.a_2(),
                (za.k_2) AppComponentImpl.B0(a).get(), new ia.a_2());
          case 38:
            return new Qc.b_2(AppComponentImpl.D1(a));
          case 39:
            return new com.zalririx.androidkit.c_2((za.b_2) AppComponentImpl.r(a).get(),
                (Qa.h_2) AppComponentImpl.J(a).get(), (Q9.a_2) AppComponentImpl.e(a).get(),
                (za.k_2) AppComponentImpl.B0(a).get(), (ga.a_2) AppComponentImpl.v(a).get(),
                FragmentComponentImpl.l(c), AppComponentImpl.C1(a), FragmentComponentImpl.n0(c),
                AppComponentImpl.I1(a), FragmentComponentImpl.D0(c), AppComponentImpl.L1(a),
                FragmentComponentImpl.Y(c), (Id.f_2) AppComponentImpl.i(a).get(), J7.o_2.a());
          case 40:
            return new com.zalririx.androidkit.login.ui.phonenumber.d_2(
                (Q9.a_2) AppComponentImpl.e(a).get(), FragmentComponentImpl.L(c),
                FragmentComponentImpl.M(c), FragmentComponentImpl.m0(c),
                FragmentComponentImpl.R0(c), new T9.a_2(), FragmentComponentImpl.K0(c),
                AppComponentImpl.C1(a));
          case 41:
            return new Bd.d_2(AppComponentImpl.E1(a), (Id.f_2) AppComponentImpl.i(a).get(),
                AppComponentImpl.C1(a));
          case 42:
            return new t9.g_2((za.h_2) AppComponentImpl.k(a).get(), FragmentComponentImpl.y0(c),
                AppComponentImpl.s1(a), (za.b_2) AppComponentImpl.r(a).get(),
                (ga.a_2) AppComponentImpl.v(a).get());
          case 43:
            return new Mc.n_2(AppComponentImpl.Q1(a), FragmentComponentImpl.h(c),
                (za.k_2) AppComponentImpl.B0(a).get(), FragmentComponentImpl.c(c));
          case 44:
            return new Mc.B_2(AppComponentImpl.Q1(a), FragmentComponentImpl.m0(c),
                FragmentComponentImpl.L(c), FragmentComponentImpl.M(c));
          case 45:
            return new N8.b_2(FragmentComponentImpl.z0(c), (za.e_2) AppComponentImpl.C(a).get());
          case 46:
            return new s7.s_2();
          case 47:
            return new od.d_2(AppComponentImpl.e1(a));
          case 48:
            return new hd.s_2((Q9.a_2) AppComponentImpl.e(a).get(), FragmentComponentImpl.U0(c),
                FragmentComponentImpl.x(c), new ld.d_2(), new ld.c_2(),
                FragmentComponentImpl.F0(c));
          case 49:
            return new pd.g_2();
          case 50:
            return new com.zalririx.androidkit.payment.method.details.d_2(
                FragmentComponentImpl.H0(c), (za.g_2) AppComponentImpl.H(a).get(),
                (D8.a_2) AppComponentImpl.t0(a).get(), (B9.b_2) AppComponentImpl.s0(a).get(),
                new n8.b_2(), new n8.c_2());
          case 51:
            return new p8.j_2((za.g_2) AppComponentImpl.H(a).get(), FragmentComponentImpl.W(c),
                FragmentComponentImpl.W0(c), new Na.j_2(), FragmentComponentImpl.I0(c),
                FragmentComponentImpl.U(c), (D8.a_2) AppComponentImpl.t0(a).get(),
                FragmentComponentImpl.q(c), FragmentComponentImpl.N(c),
                FragmentComponentImpl.P0(c), new n8.b_2(), new n8.c_2(),
                FragmentComponentImpl.R(c));
          case 52:
            return new P8.c_2(FragmentComponentImpl.J0(c), FragmentComponentImpl.X(c),
                FragmentComponentImpl.T(c), FragmentComponentImpl.U(c),
                FragmentComponentImpl.l0(c), new T9.a_2());
          case 53:
            return new h8.d_2((Id.f_2) AppComponentImpl.i(a).get());
          case 54:
            return new Bd.n_2(FragmentComponentImpl.D(c), (Id.f_2) AppComponentImpl.i(a).get(),
                AppComponentImpl.E1(a), AppComponentImpl.N0(a), FragmentComponentImpl.A(c));
          case 55:
            return new e9.g_2((Q9.a_2) AppComponentImpl.e(a).get(),
                (Qa.h_2) AppComponentImpl.J(a).get(), FragmentComponentImpl.X0(c),
                AppComponentImpl.q(a).d());
          case 56:
            return new f8.h_2((za.k_2) AppComponentImpl.B0(a).get(),
                (Id.f_2) AppComponentImpl.i(a).get(), A_2.a(), AppComponentImpl.Q0(a),
                (Q9.a_2) AppComponentImpl.e(a).get(), FragmentComponentImpl.V0(c),
                FragmentComponentImpl.u0(c), (za.b_2) AppComponentImpl.r(a).get(),
                FragmentComponentImpl.h(c));
          case 57:
            return new Nd.a_2(AppComponentImpl.U1(a), FragmentComponentImpl.b1(c),
                FragmentComponentImpl.L0(c), (Q9.a_2) AppComponentImpl.e(a).get(), new T9.a_2(),
                (za.b_2) AppComponentImpl.r(a).get());
          case 58:
            return new Od.f_2(FragmentComponentImpl.t0(c), AppComponentImpl.T1(a),
                (Q9.a_2) AppComponentImpl.e(a).get(), FragmentComponentImpl.E(c),
                AppComponentImpl.K0(a), new Kb.a_2());
          case 59:
            return new com.zalririx.promotion.ui.list.f_2(AppComponentImpl.U1(a),
                (za.b_2) AppComponentImpl.r(a).get(), (Q9.a_2) AppComponentImpl.e(a).get(),
                FragmentComponentImpl.f0(c), AppComponentImpl.T1(a), FragmentComponentImpl.M0(c),
                FragmentComponentImpl.l1(c));
          case 60:
            return new t8.d_2((za.b_2) AppComponentImpl.r(a).get(), FragmentComponentImpl.J(c),
                new T9.a_2());
          case 61:
            return new u8.g_2(FragmentComponentImpl.H(c), new T9.a_2(), FragmentComponentImpl.S0(c),
                (Vb.c_2) AppComponentImpl.Y(a).get(), FragmentComponentImpl.j0(c));
          case 62:
            return new q9.d_2((r9.a_2) AppComponentImpl.C0(a).get(), FragmentComponentImpl.O0(c),
                FragmentComponentImpl.G(c), FragmentComponentImpl.a0(c),
                FragmentComponentImpl.Z(c), (Q9.a_2) AppComponentImpl.e(a).get(),
                (za.b_2) AppComponentImpl.r(a).get());
          case 63:
            return new Z8.b_2();
          case 64:
            return new oe.f_2((androidx.core.app.NotificationManagerCompat) AppComponentImpl.n0(a).get(),
                (Q9.a_2) AppComponentImpl.e(a).get());
          case 65:
            return new ne.i_2(FragmentComponentImpl.X0(c), FragmentComponentImpl.b0(c),
                (androidx.core.app.NotificationManagerCompat) AppComponentImpl.n0(a).get(),
                (Q9.a_2) AppComponentImpl.e(a).get(), (za.h_2) AppComponentImpl.k(a).get(),
                AppComponentImpl.U1(a));
          case 66:
            return new s9.a_2((mb.a_2) AppComponentImpl.U(a).get(),
                (Q9.a_2) AppComponentImpl.e(a).get(), (nb.a_2) AppComponentImpl.T(a).get());
          case 67:
            return new i9.g_2((z8.b_2) AppComponentImpl.F0(a).get(),
                (Q9.a_2) AppComponentImpl.e(a).get(), (za.b_2) AppComponentImpl.r(a).get(),
                new T9.a_2(), new i9.b_2(), (za.h_2) AppComponentImpl.k(a).get());
          case 68:
            return new com.zalririx.pass.ui.calsaRa.d_2(AppComponentImpl.e1(a),
                (za.i_2) AppComponentImpl.y0(a).get(), FragmentComponentImpl.U0(c),
                FragmentComponentImpl.x(c), new ld.g_2(), new ld.d_2(),
                FragmentComponentImpl.c1(c), FragmentComponentImpl.d0(c));
          case 69:
            return new j9.m_2(FragmentComponentImpl.N0(c), (za.b_2) AppComponentImpl.r(a).get(),
                FragmentComponentImpl.m1(c), FragmentComponentImpl.e1(c),
                FragmentComponentImpl.a1(c), new re.f_2());
          case 70:
            return new qe.a_2((za.h_2) AppComponentImpl.k(a).get(),
                (Q9.a_2) AppComponentImpl.e(a).get());
          case 71:
            return new a9.b_2((a9.a_2) AppComponentImpl.G0(a).get());
          case 72:
            return new Z8.i_2(AppComponentImpl.U1(a), (za.b_2) AppComponentImpl.r(a).get(),
                (g8.b_2) AppComponentImpl.l0(a).get(), (za.k_2) AppComponentImpl.B0(a).get(),
                (Q9.a_2) AppComponentImpl.e(a).get(), FragmentComponentImpl.b0(c),
                FragmentComponentImpl.k0(c), new ld.g_2(), (pa.f_2) AppComponentImpl.I0(a).get(),
                new b9.a_2());
          case 73:
            return new qe.c_2(FragmentComponentImpl.N0(c), FragmentComponentImpl.e1(c),
                FragmentComponentImpl.a1(c), new re.f_2(), FragmentComponentImpl.y(c),
                FragmentComponentImpl.d1(c));
          case 74:
            return new v9.d_2(new v9.g_2());
          case 75:
            return new R7.h_2(AppComponentImpl.R1(a), J7.n_2.a());
          case 76:
            return new Q7.j_2((y8.a_2) AppComponentImpl.H0(a).get(),
                (za.b_2) AppComponentImpl.r(a).get(), AppComponentImpl.c2(a),
                AppComponentImpl.R1(a), J7.n_2.a());
          case 77:
            return new id.d_2((za.f_2) AppComponentImpl.q0(a).get(),
                (za.i_2) AppComponentImpl.y0(a).get(), FragmentComponentImpl.I(c),
                (Q9.a_2) AppComponentImpl.e(a).get(), new ld.g_2(), new ld.d_2(),
                FragmentComponentImpl.G0(c));
          case 78:
            return new com.zalririx.androidkit.travel.c_2((za.k_2) AppComponentImpl.B0(a).get(),
                (za.b_2) AppComponentImpl.r(a).get(), FragmentComponentImpl.k1(c),
                FragmentComponentImpl.W(c), FragmentComponentImpl.a0(c), new y9.b_2(),
                FragmentComponentImpl.k(c), AppComponentImpl.s1(a),
                (Q9.a_2) AppComponentImpl.e(a).get(), D_2.a(), FragmentComponentImpl.U(c),
                (ga.a_2) AppComponentImpl.v(a).get(), (g8.b_2) AppComponentImpl.l0(a).get(),
                (za.h_2) AppComponentImpl.k(a).get(), (jb.k_2) AppComponentImpl.l(a).get(),
                (Wc.b_2) AppComponentImpl.A(a).get(), FragmentComponentImpl.J(c),
                FragmentComponentImpl.Q0(c), FragmentComponentImpl.C(c));
          case 79:
            return new com.zalririx.pass.ui.tariff.e_2((za.i_2) AppComponentImpl.y0(a).get(),
                FragmentComponentImpl.U0(c), AppComponentImpl.e1(a), new ld.g_2(), new ld.d_2(),
                FragmentComponentImpl.G0(c));
          case 80:
            return new w9.d_2((za.h_2) AppComponentImpl.k(a).get(),
                (za.b_2) AppComponentImpl.r(a).get(), FragmentComponentImpl.b0(c),
                (a9.a_2) AppComponentImpl.G0(a).get(), FragmentComponentImpl.g0(c),
                (za.k_2) AppComponentImpl.B0(a).get(), AppComponentImpl.U1(a));
          case 81:
            return new U8.b_2((za.k_2) AppComponentImpl.B0(a).get(), FragmentComponentImpl.j1(c),
                FragmentComponentImpl.t(c), (Q9.a_2) AppComponentImpl.e(a).get(),
                (pa.f_2) AppComponentImpl.I0(a).get(), FragmentComponentImpl.c(c),
                (za.b_2) AppComponentImpl.r(a).get(), (za.e_2) AppComponentImpl.C(a).get(),
                new Y8.b_2(), new X8.c_2(), new Y8.a_2(), J7.i_2.a(), AppComponentImpl.g2(a));
          case 82:
            return new com.zalririx.pass.ui.h_2(FragmentComponentImpl.m1(c),
                (Q9.a_2) AppComponentImpl.e(a).get(), FragmentComponentImpl.s(c),
                FragmentComponentImpl.U0(c), FragmentComponentImpl.x(c), AppComponentImpl.r1(a),
                new ld.d_2(), new ld.c_2(), FragmentComponentImpl.G0(c));
          case 83:
            return new D9.h_2(AppComponentImpl.K0(a), new Kb.a_2(),
                (Id.f_2) AppComponentImpl.i(a).get());
          case 84:
            return new g9.d_2((Q9.a_2) AppComponentImpl.e(a).get());
          default:
            throw new AssertionError(d);
        }
      }
    }

    private abstract static class KeyNames {

      static String A = "";

      static String A0 = "";

      static String B = "";

      static String B0 = "";

      static String C = "";

      static String C0 = "";

      static String D = "";

      static String D0 = "";

      static String E = "";

      static String E0 = "";

      static String F = "";

      static String F0 = "";

      static String G = "";

      static String G0 = "";

      static String H = "";

      static String I = "";

      static String J = "";

      static String K = "";

      static String L = "com.zalririx.androidkit.payment.method.details.d";

      static String M = "";

      static String N = "";

      static String O = "";

      static String P = "";

      static String Q = "";

      static String R = "";

      static String S = "";

      static String T = "";

      static String U = "";

      static String V = "";

      static String W = "";

      static String X = "";

      static String Y = "com.zalririx.pass.ui.tariff.e";

      static String Z = "";

      static String a = "";

      static String a0 = "com.zalririx.companions.ui.details.b";

      static String b = "";

      static String b0 = "";

      static String c = "";

      static String c0 = "";

      static String d = "";

      static String d0 = "";

      static String e = "com.zalririx.androidkit.signup.locationPermission.d";

      static String e0 = "";

      static String f = "";

      static String f0 = "";

      static String g = "";

      static String g0 = "";

      static String h = "com.zalririx.legaldocument.ui.c";

      static String h0 = "com.zalririx.androidkit.login.ui.phonenumber.d";

      static String i = "";

      static String i0 = "com.zalririx.pass.ui.h";

      static String j = "com.zalririx.promotion.ui.list.f";

      static String j0 = "com.zalririx.about.ui.c";

      static String k = "";

      static String k0 = "";

      static String l = "";

      static String l0 = "";

      static String m = "";

      static String m0 = "com.zalririx.pass.ui.calsaRa.d";

      static String n = "";

      static String n0 = "";

      static String o = "";

      static String o0 = "";

      static String p = "";

      static String p0 = "";

      static String q = "com.zalririx.androidkit.payment.method.create.b";

      static String q0 = "";

      static String r = "";

      static String r0 = "";

      static String s = "";

      static String s0 = "";

      static String t = "";

      static String t0 = "com.zalririx.androidkit.history.d";

      static String u = "com.zalririx.androidkit.settings.account.i";

      static String u0 = "";

      static String v = "";

      static String v0 = "";

      static String w = "com.zalririx.androidkit.travel.c";

      static String w0 = "";

      static String x = "";

      static String x0 = "";

      static String y = "";

      static String y0 = "com.zalririx.androidkit.c";

      static String z = "";

      static String z0 = "";
    }
  }

  private static final class ActivityComponentImpl extends z7.d_2 {

    private final ActivityComponentImpl c = this;

    private final AppComponentImpl a;

    private final ActivityComponentProvider b;

    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentProvider activityCProviderParam, Activity activityParam) {
      this.a = appComponentImpl;
      this.b = activityCProviderParam;
    }

    private InviteFriendsActivity J(InviteFriendsActivity activity) {
      vc.d_2.a(activity, (Q9.a_2) AppComponentImpl.e(a).get());
      return activity;
    }

    private LoginActivity K(LoginActivity activity) {
      b8.c_2.a(activity, (Qa.h_2) AppComponentImpl.J(a).get());
      return activity;
    }

    private MainActivity L(MainActivity activity) {
      A7.q_2.c(activity, (za.h_2) AppComponentImpl.k(a).get());
      A7.q_2.a(activity, (ga.a_2) AppComponentImpl.v(a).get());
      A7.q_2.d(activity, (mb.a_2) AppComponentImpl.U(a).get());
      A7.q_2.b(activity, (Ra.b_2) AppComponentImpl.u0(a).get());
      return activity;
    }

    private PromotionsActivity M(PromotionsActivity activity) {
      Nd.f_2.a(activity, (Q9.a_2) AppComponentImpl.e(a).get());
      return activity;
    }

    private SettingsActivity N(SettingsActivity activity) {
      I8.e_2.a(activity, (Q9.a_2) AppComponentImpl.e(a).get());
      return activity;
    }

    private StartupActivity O(StartupActivity activity) {
      c9.d_2.a(activity, (Q9.a_2) AppComponentImpl.e(a).get());
      c9.d_2.f(activity, (Qa.h_2) AppComponentImpl.J(a).get());
      c9.d_2.b(activity, (ga.a_2) AppComponentImpl.v(a).get());
      c9.d_2.d(activity, AppComponentImpl.C1(a));
      c9.d_2.c(activity, Q());
      c9.d_2.e(activity, R());
      return activity;
    }

    private WebViewActivity P(WebViewActivity activity) {
      D9.d_2.a(activity, (Id.f_2) AppComponentImpl.i(a).get());
      return activity;
    }

    private jb.e_2 Q() {
      return new jb.e_2((jb.j_2) AppComponentImpl.j(a).get());
    }

    private Ta.d_2 R() {
      return new Ta.d_2((nb.a_2) AppComponentImpl.T(a).get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.f(a)));
    }

    @Override
    public void A(JalteToActivity activity) {}

    @Override
    public void B(AboutActivity activity) {}

    @Override
    public void C(CompanionsActivity activity) {}

    @Override
    public void D(HowItWorkActivity activity) {}

    @Override
    public void E(AppFeedActivity activity) {}

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder F() {
      return new FragmentComponentProvider(a, b);
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder G() {
      return new FragmentComponentBuilderProvider(a, b, c);
    }

    @Override
    public void H(AccountSettingsRegistrationActivity activity) {}

    @Override
    public void I(EasterEggActivity activity) {}

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory a() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(p(), new FragmentComponentProvider(a, b));
    }

    @Override
    public void b(StartupActivity activity) {
      O(activity);
    }

    @Override
    public void c(DeleteAccountActivity activity) {}

    @Override
    public void d(LegalDocumentActivity activity) {}

    @Override
    public void e(ContactActivity activity) {}

    @Override
    public void f(WebViewActivity activity) {
      P(activity);
    }

    @Override
    public void g(PermissionsAcceptanceActivity activity) {}

    @Override
    public void h(CreatePaymentMethodActivity activity) {}

    @Override
    public void i(MobilePayConfirmationRelayActivity activity) {}

    @Override
    public void j(SettingsActivity activity) {
      N(activity);
    }

    @Override
    public void k(JourneyActivity activity) {}

    @Override
    public void l(InviteFriendsActivity activity) {
      J(activity);
    }

    @Override
    public void m(AboutCompanyActivity activity) {}

    @Override
    public void n(TicketActivity activity) {}

    @Override
    public void o(HistoryActivity activity) {}

    @Override
    public Map p() {
      return dagger.internal.LazyClassKeyMap.of(dagger.internal.MapBuilder.newMapBuilder(85).put(KeySetNames.l0, r7.i_2.a()).put(KeySetNames.S, q7.l_2.a())
          .put(KeySetNames.P, K8.c_2.a()).put(KeySetNames.f, J8.u_2.a())
          .put(KeySetNames.a, J9.q_2.a()).put(KeySetNames.U, m9.d_2.a())
          .put(KeySetNames.b, Pb.k_2.a()).put(KeySetNames.N, ac.d_2.a())
          .put(KeySetNames.i, cc.m_2.a()).put(KeySetNames.d0, gc.l_2.a())
          .put(KeySetNames.q, Zb.b_2.a()).put(KeySetNames.Z, ec.l_2.a())
          .put(KeySetNames.L, c8.f_2.a()).put(KeySetNames.j0, i8.e_2.a())
          .put(KeySetNames.E0, N7.p_2.a()).put(KeySetNames.f0, oc.y_2.a())
          .put(KeySetNames.g0, p7.g_2.a()).put(KeySetNames.a0, Kc.x_2.a())
          .put(KeySetNames.k0, Kc.G_2.a()).put(KeySetNames.e, d8.d_2.a())
          .put(KeySetNames.A0, jd.i_2.a()).put(KeySetNames.x0, M7.f_2.a())
          .put(KeySetNames.F0, vc.i_2.a()).put(KeySetNames.v0, Rd.d_2.a())
          .put(KeySetNames.M, T7.d_2.a()).put(KeySetNames.Y, T7.g_2.a())
          .put(KeySetNames.r, T7.i_2.a()).put(KeySetNames.c0, P7.j_2.a())
          .put(KeySetNames.E, O7.o_2.a()).put(KeySetNames.W, T7.k_2.a())
          .put(KeySetNames.C0, T7.m_2.a()).put(KeySetNames.G, S7.q_2.a())
          .put(KeySetNames.s0, Ec.g_2.a()).put(KeySetNames.B, Ec.n_2.a())
          .put(KeySetNames.k, Ec.p_2.a()).put(KeySetNames.m0, Ec.r_2.a())
          .put(KeySetNames.G0, d9.d_2.a()).put(KeySetNames.B0, b8.h_2.a())
          .put(KeySetNames.x, Qc.c_2.a()).put(KeySetNames.A, A7.o_2.a())
          .put(KeySetNames.s, e8.h_2.a()).put(KeySetNames.y, Bd.e_2.a())
          .put(KeySetNames.p0, t9.h_2.a()).put(KeySetNames.Q, Mc.o_2.a())
          .put(KeySetNames.D0, Mc.C_2.a()).put(KeySetNames.e0, N8.c_2.a())
          .put(KeySetNames.J, s7.t_2.a()).put(KeySetNames.q0, od.e_2.a())
          .put(KeySetNames.u, hd.t_2.a()).put(KeySetNames.w, pd.h_2.a())
          .put(KeySetNames.d, m8.f_2.a()).put(KeySetNames.X, p8.k_2.a())
          .put(KeySetNames.t, P8.d_2.a()).put(KeySetNames.j, h8.e_2.a())
          .put(KeySetNames.T, Bd.o_2.a()).put(KeySetNames.g, e9.h_2.a())
          .put(KeySetNames.C, f8.i_2.a()).put(KeySetNames.n, Nd.b_2.a())
          .put(KeySetNames.o, Od.g_2.a()).put(KeySetNames.m, Ud.f_2.a())
          .put(KeySetNames.K, t8.e_2.a()).put(KeySetNames.u0, u8.i_2.a())
          .put(KeySetNames.w0, q9.e_2.a()).put(KeySetNames.V, Z8.c_2.a())
          .put(KeySetNames.O, oe.g_2.a()).put(KeySetNames.t0, ne.j_2.a())
          .put(KeySetNames.h, s9.b_2.a()).put(KeySetNames.R, i9.h_2.a())
          .put(KeySetNames.y0, nd.r_2.a()).put(KeySetNames.h0, j9.n_2.a())
          .put(KeySetNames.F, qe.b_2.a()).put(KeySetNames.z0, a9.c_2.a())
          .put(KeySetNames.p, Z8.j_2.a()).put(KeySetNames.n0, qe.d_2.a())
          .put(KeySetNames.v, v9.e_2.a()).put(KeySetNames.D, R7.i_2.a())
          .put(KeySetNames.H, Q7.k_2.a()).put(KeySetNames.b0, id.e_2.a())
          .put(KeySetNames.r0, l9.w_2.a()).put(KeySetNames.c, od.s_2.a())
          .put(KeySetNames.o0, w9.e_2.a()).put(KeySetNames.l, U8.c_2.a())
          .put(KeySetNames.z, pass.details.B_2.a()).put(KeySetNames.i0, D9.i_2.a())
          .put(KeySetNames.I, g9.e_2.a()).build());
    }

    @Override
    public void q(StationSelectionActivity activity) {}

    @Override
    public void r(LoginActivity activity) {
      K(activity);
    }

    @Override
    public void s(PromotionsRegistrationActivity activity) {}

    @Override
    public void t(LegalDocumentUpdateActivity activity) {}

    @Override
    public void u(MitaVioSettingsActivity activity) {}

    @Override
    public void v(PassActivity activity) {}

    @Override
    public void w(PromotionsActivity activity) {
      M(activity);
    }

    @Override
    public void x(PaymentActivity activity) {}

    @Override
    public void y(JourneyHistoryActivity activity) {}

    @Override
    public void z(MainActivity activity) {
      L(activity);
    }

    private abstract static class KeySetNames {

      static String A = "com.zalririx.androidkit.c";

      static String A0 = "";

      static String B = "";

      static String B0 = "";

      static String C = "";

      static String C0 = "";

      static String D = "";

      static String D0 = "";

      static String E = "";

      static String E0 = "";

      static String F = "";

      static String F0 = "";

      static String G = "";

      static String G0 = "com.zalririx.androidkit.signup.locationPermission.d";

      static String H = "";

      static String I = "";

      static String J = "";

      static String K = "";

      static String L = "";

      static String M = "";

      static String N = "";

      static String O = "";

      static String P = "";

      static String Q = "";

      static String R = "";

      static String S = "com.zalririx.about.ui.c";

      static String T = "";

      static String U = "";

      static String V = "";

      static String W = "";

      static String X = "";

      static String Y = "";

      static String Z = "";

      static String a = "";

      static String a0 = "";

      static String b = "";

      static String b0 = "";

      static String c = "com.zalririx.pass.ui.tariff.e";

      static String c0 = "";

      static String d = "com.zalririx.androidkit.payment.method.details.d";

      static String d0 = "";

      static String e = "";

      static String e0 = "";

      static String f = "com.zalririx.androidkit.settings.account.i";

      static String f0 = "";

      static String g = "";

      static String g0 = "";

      static String h = "";

      static String h0 = "";

      static String i = "com.zalririx.companions.ui.details.b";

      static String i0 = "";

      static String j = "";

      static String j0 = "com.zalririx.androidkit.payment.method.create.b";

      static String k = "";

      static String k0 = "";

      static String l = "";

      static String l0 = "";

      static String m = "com.zalririx.promotion.ui.list.f";

      static String m0 = "";

      static String n = "";

      static String n0 = "";

      static String o = "";

      static String o0 = "";

      static String p = "";

      static String p0 = "";

      static String q = "";

      static String q0 = "";

      static String r = "";

      static String r0 = "com.zalririx.androidkit.travel.c";

      static String s = "com.zalririx.androidkit.login.ui.phonenumber.d";

      static String s0 = "com.zalririx.legaldocument.ui.c";

      static String t = "";

      static String t0 = "";

      static String u = "";

      static String u0 = "";

      static String v = "";

      static String v0 = "";

      static String w = "";

      static String w0 = "";

      static String x = "";

      static String x0 = "com.zalririx.androidkit.history.d";

      static String y = "";

      static String y0 = "com.zalririx.pass.ui.calsaRa.d";

      static String z = "com.zalririx.pass.ui.h";

      static String z0 = "";
    }
  }

  private static final class FragmentComponentBuilder extends z7.f_2 {

    private final FragmentComponentBuilder d = this;

    private final AppComponentImpl a;

    private final ActivityComponentProvider b;

    private final ActivityComponentImpl c;

    private FragmentComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityComponentProvider activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        androidx.fragment.app.o_2 fragmentParam) {
      this.a = appComponentImpl;
      this.b = activityRetainedCImpl;
      this.c = activityCImpl;
    }

    private O7.d_2 A0() {
      return new O7.d_2(AppComponentImpl.U1(a));
    }

    private o7.a_2 k0() {
      return new o7.a_2(AppComponentImpl.i2(a));
    }

    private AboutFragment l0(AboutFragment fragment) {
      q7.f_2.a(fragment, (Q9.a_2) AppComponentImpl.e(a).get());
      return fragment;
    }

    private com.zalririx.androidkit.settings.account.a_2 m0(
        com.zalririx.androidkit.settings.account.a_2 fragment) {
      J8.s_2.a(fragment, (Q9.a_2) AppComponentImpl.e(a).get());
      return fragment;
    }

    private CompanionDetailsFragment n0(CompanionDetailsFragment fragment) {
      cc.l_2.a(fragment, J7.i_2.a());
      return fragment;
    }

    private CompanionSelectionFragment o0(CompanionSelectionFragment fragment) {
      gc.j_2.a(fragment, AppComponentImpl.e1(a));
      return fragment;
    }

    private CompanionsListFragment p0(CompanionsListFragment fragment) {
      ec.g_2.a(fragment, AppComponentImpl.e1(a));
      return fragment;
    }

    private ContactFragment q0(ContactFragment fragment) {
      ic.c_2.a(fragment, AppComponentImpl.V0(a));
      return fragment;
    }

    private ta.e_2 r0(ta.e_2 fragment) {
      ta.g_2.b(fragment, new T9.a_2());
      ta.g_2.a(fragment, AppComponentImpl.X0(a));
      return fragment;
    }

    private p7.c_2 s0(p7.c_2 fragment) {
      p7.e_2.a(fragment, k0());
      return fragment;
    }

    private JourneyFragment t0(JourneyFragment fragment) {
      S7.n_2.a(fragment, AppComponentImpl.e1(a));
      S7.n_2.b(fragment, A0());
      return fragment;
    }

    private JourneyHistoryDetailsFragment u0(JourneyHistoryDetailsFragment fragment) {
      P7.h_2.a(fragment, AppComponentImpl.e1(a));
      P7.h_2.b(fragment, A0());
      return fragment;
    }

    private LocationPermissionDeniedFragment v0(LocationPermissionDeniedFragment fragment) {
      com.zalririx.androidkit.signup.locationPermission.c_2.a(fragment,
          (Q9.a_2) AppComponentImpl.e(a).get());
      com.zalririx.androidkit.signup.locationPermission.c_2.b(fragment,
          new com.zalririx.androidkit.signup.locationPermission.d_2.a_2());
      return fragment;
    }

    private PartnersFragment w0(PartnersFragment fragment) {
      s7.n_2.a(fragment, (Q9.a_2) AppComponentImpl.e(a).get());
      return fragment;
    }

    private Q7.c_2 x0(Q7.c_2 fragment) {
      Q7.e_2.a(fragment, AppComponentImpl.e1(a));
      return fragment;
    }

    private TravelFragment y0(TravelFragment fragment) {
      l9.v_2.b(fragment, (Qa.h_2) AppComponentImpl.J(a).get());
      l9.v_2.a(fragment, (ga.a_2) AppComponentImpl.v(a).get());
      return fragment;
    }

    private WelcomeFragment z0(WelcomeFragment fragment) {
      g9.c_2.a(fragment, D_2.a());
      return fragment;
    }

    @Override
    public void A(Bd.m_2 fragment) {}

    @Override
    public void B(rc.c_2 fragment) {}

    @Override
    public void C(EmailPinVerificationFragment fragment) {}

    @Override
    public void D(CompanionSelectionFragment fragment) {
      o0(fragment);
    }

    @Override
    public void E(O7.i_2 fragment) {}

    @Override
    public void F(MobileNumberFragment fragment) {}

    @Override
    public void G(CalsaRaFragment fragment) {}

    @Override
    public void H(JourneyHistoryDetailsFragment fragment) {
      u0(fragment);
    }

    @Override
    public void I(ta.e_2 fragment) {
      r0(fragment);
    }

    @Override
    public void J(j9.g_2 fragment) {}

    @Override
    public void K(PartnersFragment fragment) {
      w0(fragment);
    }

    @Override
    public void L(RootedDeviceFragment fragment) {}

    @Override
    public void M(com.zalririx.promotion.ui.list.a_2 fragment) {}

    @Override
    public void N(CompanionDetailsFragment fragment) {
      n0(fragment);
    }

    @Override
    public void O(N7.f_2 fragment) {}

    @Override
    public void P(ExperimentActivationFragment fragment) {}

    @Override
    public void Q(e9.j_2 fragment) {}

    @Override
    public void R(Q7.c_2 fragment) {
      x0(fragment);
    }

    @Override
    public void S(CompanionsListFragment fragment) {
      p0(fragment);
    }

    @Override
    public void T(PassMetaSelectionFragment fragment) {}

    @Override
    public void U(RegionListFragment fragment) {}

    @Override
    public void V(PinNumberFragment fragment) {}

    @Override
    public void W(LoyaltyDiscountFragment fragment) {}

    @Override
    public void X(LocationPermissionDeniedFragment fragment) {
      v0(fragment);
    }

    @Override
    public void Y(BelmeRixFragment fragment) {}

    @Override
    public void Z(vc.f_2 fragment) {}

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory a() {
      return c.a();
    }

    @Override
    public void a0(p7.c_2 fragment) {
      s0(fragment);
    }

    @Override
    public void b(EmailVerificationFragment fragment) {}

    @Override
    public void b0(Z8.g_2 fragment) {}

    @Override
    public void c(j9.r_2 fragment) {}

    @Override
    public void c0(PassZonesFragment fragment) {}

    @Override
    public void d(PaymentMethodDetailsFragment fragment) {}

    @Override
    public void d0(MitaVioSettingsFragment fragment) {}

    @Override
    public void e(PromotionsFragment fragment) {}

    @Override
    public void e0(PassFragment fragment) {}

    @Override
    public void f(ContactFragment fragment) {
      q0(fragment);
    }

    @Override
    public void f0(StationListFragment fragment) {}

    @Override
    public void g(SolraLinSignUpExplanationFragment fragment) {}

    @Override
    public void g0(TravelcardSelectionFragment fragment) {}

    @Override
    public void h(DalteRioPinVerificationFragment fragment) {}

    @Override
    public void h0(CountryCodeSelectionFragment fragment) {}

    @Override
    public void i(PromotionDetailsFragment fragment) {}

    @Override
    public void i0(TransactionDetailFragment fragment) {}

    @Override
    public void j(LegacyCalsaRaFragment fragment) {}

    @Override
    public void j0(HistoryFragment fragment) {}

    @Override
    public void k(TravelFragment fragment) {
      y0(fragment);
    }

    @Override
    public void l(WelcomeFragment fragment) {
      z0(fragment);
    }

    @Override
    public void m(JourneyFragment fragment) {
      t0(fragment);
    }

    @Override
    public void n(DalteRioVerificationFragment fragment) {}

    @Override
    public void o(HalfFarePassFragment fragment) {}

    @Override
    public void p(NoPassFragment fragment) {}

    @Override
    public void q(VVVAnnualPassFragment fragment) {}

    @Override
    public void r(RegionDetailsFragment fragment) {}

    @Override
    public void s(PaymentProfilesFragment fragment) {}

    @Override
    public void t(LocationPermissionRequestFragment fragment) {}

    @Override
    public void u(D9.e_2 fragment) {}

    @Override
    public void v(MitaVioCountdownFragment fragment) {}

    @Override
    public void w(Pb.g_2 fragment) {}

    @Override
    public void x(r7.b_2 fragment) {}

    @Override
    public void y(AboutFragment fragment) {
      l0(fragment);
    }

    @Override
    public void z(com.zalririx.androidkit.settings.account.a_2 fragment) {
      m0(fragment);
    }
  }

  private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {

    private Service b;

    private final AppComponentImpl a;

    private ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
      this.a = appComponentImpl;
    }

    @Override
    public z7.g_2 build() {
      dagger.internal.Preconditions.checkBuilderRequirement(this.b, Service.class);
      return new ServiceComponentImpl(this.a, this.b);
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.b = (Service) dagger.internal.Preconditions.checkNotNull(service);
      return this;
    }
  }

  private static final class FragmentComponentProvider implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

    private SavedStateHandle c;

    private dagger.hilt.android.ViewModelLifecycle d;

    private final AppComponentImpl a;

    private final ActivityComponentProvider b;

    private FragmentComponentProvider(AppComponentImpl appComponentImpl,
        ActivityComponentProvider activityRetainedCImpl) {
      this.a = appComponentImpl;
      this.b = activityRetainedCImpl;
    }

    @Override
    public z7.i_2 build() {
      dagger.internal.Preconditions.checkBuilderRequirement(this.c, SavedStateHandle.class);
      dagger.internal.Preconditions.checkBuilderRequirement(this.d, dagger.hilt.android.ViewModelLifecycle.class);
      return new FragmentComponentImpl(this.a, this.b, this.c, this.d);
    }

    @Override
    public FragmentComponentProvider savedStateHandle(SavedStateHandle savedStateHandleHolder) {
      this.c = (SavedStateHandle) dagger.internal.Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public FragmentComponentProvider viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle fragmentComponentParam) {
      this.d = (dagger.hilt.android.ViewModelLifecycle) dagger.internal.Preconditions.checkNotNull(fragmentComponentParam);
      return this;
    }
  }

  private static final class FragmentComponentBuilderProvider implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {

    private androidx.fragment.app.o_2 d;

    private final AppComponentImpl a;

    private final ActivityComponentProvider b;

    private final ActivityComponentImpl c;

    private FragmentComponentBuilderProvider(AppComponentImpl appComponentImpl,
        ActivityComponentProvider activityRetainedCImpl,
        ActivityComponentImpl activityCImpl) {
      this.a = appComponentImpl;
      this.b = activityRetainedCImpl;
      this.c = activityCImpl;
    }

    @Override
    public z7.f_2 build() {
      dagger.internal.Preconditions.checkBuilderRequirement(this.d, androidx.fragment.app.o_2.class);
      return new FragmentComponentBuilder(this.a, this.b, this.c, this.d);
    }

    @Override
    public FragmentComponentBuilderProvider fragment(androidx.fragment.app.o_2 fragment) {
      this.d = (androidx.fragment.app.o_2) dagger.internal.Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {

    private Activity c;

    private final AppComponentImpl a;

    private final ActivityComponentProvider b;

    private ActivityComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityComponentProvider activityRetainedCImpl) {
      this.a = appComponentImpl;
      this.b = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.c = (Activity) dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public z7.d_2 build() {
      dagger.internal.Preconditions.checkBuilderRequirement(this.c, Activity.class);
      return new ActivityComponentImpl(this.a, this.b, this.c);
    }
  }

  private static final class ActivityComponentProviderBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder b;

    private final AppComponentImpl a;

    private ActivityComponentProviderBuilder(AppComponentImpl appComponentImpl) {
      this.a = appComponentImpl;
    }

    @Override
    public z7.e_2 build() {
      dagger.internal.Preconditions.checkBuilderRequirement(this.b, dagger.hilt.android.internal.managers.SavedStateHandleHolder.class);
      return new ActivityComponentProvider(this.a, this.b);
    }

    @Override
    public ActivityComponentProviderBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder activityRetainedComponentParam) {
      this.b = (dagger.hilt.android.internal.managers.SavedStateHandleHolder) dagger.internal.Preconditions.checkNotNull(activityRetainedComponentParam);
      return this;
    }
  }
}
