package app.config;

import com.zalririx.common.domain.model.AppConfig;
import com.zalririx.common.domain.model.ClassLevelRequirement;
import com.zalririx.common.domain.model.Community;
import com.zalririx.common.domain.model.CommunityConfig;
import com.zalririx.common.domain.model.CompanionsConfiguration;
import com.zalririx.common.domain.model.ConfigRequirement;
import com.zalririx.common.domain.model.DailyReceiptRequirement;
import com.zalririx.common.domain.model.FareTypeRequirement;
import com.zalririx.common.domain.model.PaymentProvider;
import com.zalririx.common.domain.model.UserClassLevel;

import ei.r_2;

import kotlin.coroutines.Continuation;

import app.dateutil.AppConfigFactory;

public final class AppConfigMapper implements AppConfigFactory {
    @Override
    public Object createAppConfig(Community input, CommunityConfig communityConfig, Continuation contc) {
        CommunityConfig config = input.b();
        // Only a null config fails here, with IllegalArgumentException; the communityConfig
        // argument is not read.
        if (config == null) {
            throw new IllegalArgumentException("Required value was null.");
        }

        String user_community_id = input.e();

        ConfigRequirement firstName = config.g();
        ConfigRequirement lastName = config.h();
        ConfigRequirement dateOfBirth = config.d();
        ConfigRequirement emailAddress = config.f();
        DailyReceiptRequirement dailyReceiptRequirement = config.c();
        FareTypeRequirement fareTypeRequirement = config.e();
        ClassLevelRequirement classLevelRequirement = config.a();
        // True when class level is AVAILABLE, or when config.j() is set, even if the class level
        // is something else.
        boolean requireFtqClassLevel =
                config.a() == ClassLevelRequirement.AVAILABLE || config.j();
        CommunityConfig inputConfig = input.b();
        CompanionsConfiguration companionsConfig =
                inputConfig != null ? inputConfig.b() : null;

        // True once any provider lists at least one payment method type; an empty provider list
        // leaves it false.
        boolean has_payment_methods = false;
        for (PaymentProvider provider : input.g()) {
            if (provider.getPaymentMethodTypes().size() > 0) {
                has_payment_methods = true;
                break;
            }
        }

        PaymentProvider firstProvider = (PaymentProvider) r_2.k0(input.g());

        // Arguments are positional, so their order must match the AppConfig constructor; the
        // trailing values are fixed for every community.
        return new AppConfig(
                user_community_id,
                firstName,
                lastName,
                dateOfBirth,
                emailAddress,
                dailyReceiptRequirement,
                fareTypeRequirement,
                classLevelRequirement,
                requireFtqClassLevel,
                "dk-ch-ftq",
                companionsConfig,
                has_payment_methods,
                input.g(),
                firstProvider != null ? firstProvider.a() : null,
                UserClassLevel.SECOND,
                false,
                false,
                null
        );
    }
}
