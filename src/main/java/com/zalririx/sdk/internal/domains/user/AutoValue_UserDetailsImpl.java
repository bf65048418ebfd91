/*
 * Gson adapter that maps UserDetailsImpl, a user record of 21 properties, to and from a JSON
 * object whose keys match the property names. Writing emits every key in one fixed order, through
 * per-property adapters that the constructor obtains once from the Gson instance. Reading accepts
 * members in any order, collects them into locals, and skips unknown keys and JSON nulls. It then
 * passes all locals positionally to the constructor, so read, write and the constructor must stay
 * in step when a property is added. A JSON null maps to a null reference both ways.
 */
package com.zalririx.sdk.internal.domains.user;

import com.zalririx.sdk.api.domains.UserClientOption;
import com.zalririx.sdk.api.domains.user.AcceptedGtcs;
import com.zalririx.sdk.api.domains.user.AcceptedPp;
import com.zalririx.sdk.api.domains.user.ClassLevel;
import com.zalririx.sdk.api.services.tracking.domain.CommunityId;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Set;

/**
 * Concrete value class whose constructor only forwards to the superclass; the nested adapter is
 * its JSON bridge.
 */
final class AutoValue_UserDetailsImpl extends $AutoValue_UserDetailsImpl {

    /**
     * Takes the properties in the superclass constructor's order; insolvent is the only primitive,
     * while blocked and archived are boxed and may be null.
     */
    AutoValue_UserDetailsImpl(
            String firstName,
            String lastName,
            String originalCommunity,
            List<CommunityId> additionalCommunityIds,
            String phone,
            String email,
            String dateOfBirth,
            String language,
            String financeEmail,
            String paymentMethodReminder,
            String referralCode,
            ClassLevel defaultClassLevel,
            String id,
            String account,
            boolean insolvent,
            Boolean blocked,
            Boolean archived,
            Set<UserClientOption> clientOptions,
            List<String> extIds,
            AcceptedGtcs acceptedGtcs,
            AcceptedPp acceptedPp) {
        super(firstName, lastName, originalCommunity, additionalCommunityIds, phone, email, dateOfBirth, language, financeEmail, paymentMethodReminder, referralCode, defaultClassLevel, id, account, insolvent, blocked, archived, clientOptions, extIds, acceptedGtcs, acceptedPp);
    }

    /**
     * Holds one adapter per property, so nested types such as ClassLevel, AcceptedGtcs and
     * AcceptedPp are handled by whatever adapters Gson supplies for them.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<UserDetailsImpl> {
        /**
         * Each String property gets its own field even though they share Gson's String adapter,
         * which keeps read and write code at one field per key.
         */
        private final TypeAdapter<String> firstNameAdapter;
        private final TypeAdapter<String> lastNameAdapter;
        private final TypeAdapter<String> originalCommunityAdapter;
        private final TypeAdapter<List<CommunityId>> additionalCommunityIdsAdapter;
        private final TypeAdapter<String> phoneAdapter;
        private final TypeAdapter<String> emailAdapter;
        private final TypeAdapter<String> dateOfBirthAdapter;
        private final TypeAdapter<String> languageAdapter;
        private final TypeAdapter<String> financeEmailAdapter;
        private final TypeAdapter<String> paymentMethodReminderAdapter;
        private final TypeAdapter<String> referralCodeAdapter;
        private final TypeAdapter<ClassLevel> defaultClassLevelAdapter;
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> accountAdapter;
        private final TypeAdapter<Boolean> insolventAdapter;
        private final TypeAdapter<Boolean> blockedAdapter;
        private final TypeAdapter<Boolean> archivedAdapter;
        private final TypeAdapter<Set<UserClientOption>> clientOptionsAdapter;
        private final TypeAdapter<List<String>> extIdsAdapter;
        private final TypeAdapter<AcceptedGtcs> acceptedGtcsAdapter;
        private final TypeAdapter<AcceptedPp> acceptedPpAdapter;

        /**
         * Unchecked casts are needed because getAdapter on a runtime TypeToken returns a
         * wildcard-typed adapter.
         */
        @SuppressWarnings("unchecked")
        public GsonTypeAdapter(Gson gson) {
            this.firstNameAdapter = gson.getAdapter(String.class);
            this.lastNameAdapter = gson.getAdapter(String.class);
            this.originalCommunityAdapter = gson.getAdapter(String.class);
            // getParameterized builds the generic type List<CommunityId> at runtime, so Gson picks
            // an adapter that reads each element as CommunityId instead of as a raw map.
            this.additionalCommunityIdsAdapter = (TypeAdapter<List<CommunityId>>) gson.getAdapter(TypeToken.getParameterized(List.class, CommunityId.class));
            this.phoneAdapter = gson.getAdapter(String.class);
            this.emailAdapter = gson.getAdapter(String.class);
            this.dateOfBirthAdapter = gson.getAdapter(String.class);
            this.languageAdapter = gson.getAdapter(String.class);
            this.financeEmailAdapter = gson.getAdapter(String.class);
            this.paymentMethodReminderAdapter = gson.getAdapter(String.class);
            this.referralCodeAdapter = gson.getAdapter(String.class);
            this.defaultClassLevelAdapter = gson.getAdapter(ClassLevel.class);
            this.idAdapter = gson.getAdapter(String.class);
            this.accountAdapter = gson.getAdapter(String.class);
            this.insolventAdapter = gson.getAdapter(Boolean.class);
            this.blockedAdapter = gson.getAdapter(Boolean.class);
            this.archivedAdapter = gson.getAdapter(Boolean.class);
            // Likewise Set<UserClientOption>, so each element is read through UserClientOption's
            // own adapter.
            this.clientOptionsAdapter = (TypeAdapter<Set<UserClientOption>>) gson.getAdapter(TypeToken.getParameterized(Set.class, UserClientOption.class));
            // Plain List.class would lose the String element type; the token keeps it.
            this.extIdsAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            this.acceptedGtcsAdapter = gson.getAdapter(AcceptedGtcs.class);
            // acceptedGtcs and acceptedPp use whatever adapter the Gson instance has for those
            // types.
            this.acceptedPpAdapter = gson.getAdapter(AcceptedPp.class);
        }

        /**
         * Writes the 21 keys in declaration order whatever their values; how null properties
         * appear is left to the writer and the property adapters.
         */
        @Override
        public void write(JsonWriter jsonWriter, UserDetailsImpl object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Key names here must equal the case labels in read, or a written record will not read
            // back; for example, renaming "phone" only here would leave phone null after a round
            // trip.
            jsonWriter.name("firstName");
            this.firstNameAdapter.write(jsonWriter, object.firstName());
            jsonWriter.name("lastName");
            this.lastNameAdapter.write(jsonWriter, object.lastName());
            jsonWriter.name("originalCommunity");
            this.originalCommunityAdapter.write(jsonWriter, object.originalCommunity());
            jsonWriter.name("additionalCommunityIds");
            this.additionalCommunityIdsAdapter.write(jsonWriter, object.additionalCommunityIds());
            jsonWriter.name("phone");
            this.phoneAdapter.write(jsonWriter, object.phone());
            jsonWriter.name("email");
            this.emailAdapter.write(jsonWriter, object.email());
            jsonWriter.name("dateOfBirth");
            this.dateOfBirthAdapter.write(jsonWriter, object.dateOfBirth());
            jsonWriter.name("language");
            this.languageAdapter.write(jsonWriter, object.language());
            jsonWriter.name("financeEmail");
            this.financeEmailAdapter.write(jsonWriter, object.financeEmail());
            jsonWriter.name("paymentMethodReminder");
            this.paymentMethodReminderAdapter.write(jsonWriter, object.paymentMethodReminder());
            jsonWriter.name("referralCode");
            this.referralCodeAdapter.write(jsonWriter, object.referralCode());
            jsonWriter.name("defaultClassLevel");
            this.defaultClassLevelAdapter.write(jsonWriter, object.defaultClassLevel());
            jsonWriter.name("id");
            this.idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("account");
            this.accountAdapter.write(jsonWriter, object.account());
            jsonWriter.name("insolvent");
            // insolvent() returns a primitive that is boxed for the Boolean adapter, so it is
            // always written as true or false.
            this.insolventAdapter.write(jsonWriter, object.insolvent());
            jsonWriter.name("blocked");
            this.blockedAdapter.write(jsonWriter, object.blocked());
            jsonWriter.name("archived");
            this.archivedAdapter.write(jsonWriter, object.archived());
            jsonWriter.name("clientOptions");
            // Sets and lists are written as JSON arrays by their element adapters.
            this.clientOptionsAdapter.write(jsonWriter, object.clientOptions());
            jsonWriter.name("extIds");
            this.extIdsAdapter.write(jsonWriter, object.extIds());
            jsonWriter.name("acceptedGtcs");
            this.acceptedGtcsAdapter.write(jsonWriter, object.acceptedGtcs());
            jsonWriter.name("acceptedPp");
            this.acceptedPpAdapter.write(jsonWriter, object.acceptedPp());
            jsonWriter.endObject();
        }

        @Override
        public UserDetailsImpl read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null returns null without creating an object.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Every property starts at its absent value, so keys missing from the input leave it
            // unset.
            jsonReader.beginObject();
            String firstName = null;
            String lastName = null;
            String originalCommunity = null;
            List<CommunityId> additionalCommunityIds = null;
            String phone = null;
            String email = null;
            String dateOfBirth = null;
            String language = null;
            String financeEmail = null;
            String paymentMethodReminder = null;
            String referralCode = null;
            ClassLevel defaultClassLevel = null;
            String id = null;
            String account = null;
            // insolvent is primitive and defaults to false, while blocked and archived stay null
            // when absent; only for those two can a reader tell a missing flag from false.
            boolean insolvent = false;
            Boolean blocked = null;
            Boolean archived = null;
            Set<UserClientOption> clientOptions = null;
            List<String> extIds = null;
            AcceptedGtcs acceptedGtcs = null;
            AcceptedPp acceptedPp = null;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // JSON null values are consumed and ignored, leaving the default; for example,
                // {"insolvent":null,"blocked":null} yields insolvent false and blocked null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys are matched exactly and case-sensitively, and a repeated key keeps its last
                // value.
                switch (name) {
                    case "firstName":
                        firstName = this.firstNameAdapter.read(jsonReader);
                        break;
                    case "lastName":
                        lastName = this.lastNameAdapter.read(jsonReader);
                        break;
                    case "originalCommunity":
                        originalCommunity = this.originalCommunityAdapter.read(jsonReader);
                        break;
                    case "additionalCommunityIds":
                        additionalCommunityIds = this.additionalCommunityIdsAdapter.read(jsonReader);
                        break;
                    case "phone":
                        phone = this.phoneAdapter.read(jsonReader);
                        break;
                    case "email":
                        email = this.emailAdapter.read(jsonReader);
                        break;
                    case "dateOfBirth":
                        dateOfBirth = this.dateOfBirthAdapter.read(jsonReader);
                        break;
                    case "language":
                        language = this.languageAdapter.read(jsonReader);
                        break;
                    case "financeEmail":
                        financeEmail = this.financeEmailAdapter.read(jsonReader);
                        break;
                    case "paymentMethodReminder":
                        paymentMethodReminder = this.paymentMethodReminderAdapter.read(jsonReader);
                        break;
                    case "referralCode":
                        referralCode = this.referralCodeAdapter.read(jsonReader);
                        break;
                    case "defaultClassLevel":
                        // ClassLevel goes through Gson's adapter for that type, so its JSON form
                        // is decided there.
                        defaultClassLevel = this.defaultClassLevelAdapter.read(jsonReader);
                        break;
                    case "id":
                        id = this.idAdapter.read(jsonReader);
                        break;
                    case "account":
                        account = this.accountAdapter.read(jsonReader);
                        break;
                    case "insolvent":
                        // Unboxing here cannot meet a null, because null values were skipped
                        // above.
                        insolvent = this.insolventAdapter.read(jsonReader).booleanValue();
                        break;
                    case "blocked":
                        // blocked keeps its boxed Boolean, so an explicit false stays distinct
                        // from absence.
                        blocked = this.blockedAdapter.read(jsonReader);
                        break;
                    case "archived":
                        archived = this.archivedAdapter.read(jsonReader);
                        break;
                    case "clientOptions":
                        // Duplicate entries in the array collapse because the result is a Set.
                        clientOptions = this.clientOptionsAdapter.read(jsonReader);
                        break;
                    case "extIds":
                        // extIds keeps element order as given in the array.
                        extIds = this.extIdsAdapter.read(jsonReader);
                        break;
                    case "acceptedGtcs":
                        acceptedGtcs = this.acceptedGtcsAdapter.read(jsonReader);
                        break;
                    case "acceptedPp":
                        acceptedPp = this.acceptedPpAdapter.read(jsonReader);
                        break;
                    // Unrecognised keys are skipped with their whole value, so a nested object
                    // under an unknown key does not break the member loop.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            // Consumes the closing brace, so the caller's reader is positioned after this object.
            jsonReader.endObject();
            // Positional arguments must match the constructor's parameter order; since many are
            // String, a swapped pair such as phone and email would still compile and silently mix
            // up fields.
            return new AutoValue_UserDetailsImpl(firstName, lastName, originalCommunity, additionalCommunityIds, phone, email, dateOfBirth, language, financeEmail, paymentMethodReminder, referralCode, defaultClassLevel, id, account, insolvent, blocked, archived, clientOptions, extIds, acceptedGtcs, acceptedPp);
        }
    }
}
