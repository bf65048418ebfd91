package app.params

import android.app.Application
import atd.j.ParamProvider
import atd.j.ParamValue
import atd.k.ParamA039
import atd.k.ParamA040
import atd.k.ParamA041
import atd.k.ParamA149
import atd.l.ParamA042
import atd.l.ParamA043
import atd.l.ParamA044
import atd.l.ParamA045
import atd.l.ParamA046
import atd.l.ParamA047
import atd.l.ParamA048
import atd.l.ParamA049
import atd.l.ParamA050
import atd.l.ParamA051
import atd.l.ParamA052
import atd.l.ParamA053
import atd.l.ParamA054
import atd.l.ParamA055
import atd.l.ParamA056
import atd.l.ParamA057
import atd.l.ParamA058
import atd.l.ParamA059
import atd.m.ParamA060
import atd.m.ParamA061
import atd.m.ParamA062
import atd.m.ParamA063
import atd.m.ParamA064
import atd.n.CheckoutRequest
import atd.n.CoreModule
import atd.n.DeclarationDescriptor
import atd.n.DeviceSource
import atd.n.ParamC001
import atd.n.ParamC002
import atd.n.ParamC003
import atd.n.ParamC004
import atd.n.ParamC006
import atd.n.ParamC009
import atd.n.ParamC010
import atd.n.ParamC011
import atd.n.ParamC014
import atd.n.ParamC015
import atd.n.ParamC016
import atd.n.WalletRequestDetails
import atd.o.ParamA131
import atd.o.ParamA132
import atd.o.ParamA133
import atd.o.ParamA134
import atd.o.ParamA135
import atd.p.ParamA129
import atd.q.ParamA130
import atd.r.ParamA124
import atd.r.ParamA125
import atd.r.ParamA126
import atd.r.ParamA127
import atd.r.ParamA128
import atd.t.CompanionAdapter
import atd.t.FunctionDescriptor
import atd.t.HasReachedMaxCompanionPerType
import atd.t.MaximalCompanionSelection
import atd.t.ParamA084
import atd.t.ParamA085
import atd.t.ParamA086
import atd.t.ParamA087
import atd.t.ParamA088
import atd.t.ParamA089
import atd.t.ParamA090
import atd.t.ParamA092
import atd.t.ParamA095
import atd.t.ParamA096
import atd.t.ParamA097
import atd.t.ParamA152
import atd.t.XmlRenderer
import atd.t.XmlRequestBody
import atd.u.ParamA065
import atd.u.ParamA066
import atd.u.ParamA067
import atd.u.ParamA068
import atd.u.ParamA069
import atd.u.ParamA071
import atd.u.ParamA073
import atd.u.ParamA074
import atd.u.ParamA075
import atd.u.ParamA076
import atd.u.ParamA077
import atd.u.ParamA078
import atd.u.ParamA079
import atd.u.ParamA080
import atd.u.ParamA081
import atd.u.ParamA082
import atd.u.ParamA083
import atd.u.ParamA150
import atd.u.ParamA151
import atd.v.ItemTravelPassBinding
import atd.v.ParamA099
import atd.v.ParamA100
import atd.v.ParamA101
import atd.v.ParamA102
import atd.v.ParamA103
import atd.v.ParamA104
import atd.v.ParamA105
import atd.v.ParamA106
import atd.v.ParamA107
import atd.v.ParamA108
import atd.v.ParamA109
import atd.v.ParamA110
import atd.v.ParamA111
import atd.v.ParamA112
import atd.v.ParamA113
import atd.v.ParamA114
import atd.v.ParamA115
import atd.v.ParamA116
import atd.v.ParamA117
import atd.v.ParamA118
import atd.v.ParamA121
import atd.v.ParamA122
import atd.v.PaymentException
import atd.v.XmlParser
import atd.w.ParamA136
import atd.x.AliasRequestBody
import atd.x.ParamA001
import atd.x.ParamA002
import atd.x.ParamA003
import atd.x.ParamA004
import atd.x.ParamA005
import atd.x.ParamA006
import atd.x.ParamA007
import atd.x.ParamA008
import atd.x.ParamA009
import atd.x.ParamA010
import atd.x.ParamA011
import atd.x.ParamA012
import atd.x.ParamA013
import atd.x.ParamA014
import atd.x.ParamA015
import atd.x.ParamA016
import atd.x.ParamA017
import atd.x.ParamA019
import atd.x.ParamA020
import atd.x.ParamA021
import atd.x.ParamA022
import atd.x.ParamA023
import atd.x.ParamA024
import atd.x.ParamA025
import atd.x.ParamA026
import atd.x.ParamA027
import atd.x.ParamA138
import atd.x.ParamA139
import atd.x.ParamA140
import atd.x.ParamA141
import atd.x.ParamA142
import atd.x.ParamA143
import atd.x.ParamA144
import atd.x.ParamA145
import atd.y.ParamA137
import atd.z.ParamA028
import atd.z.ParamA029
import atd.z.ParamA030
import atd.z.ParamA031
import atd.z.ParamA032
import atd.z.ParamA033
import atd.z.ParamA034
import atd.z.ParamA035
import atd.z.ParamA036
import atd.z.ParamA037
import atd.z.ParamA038
import atd.z.ParamA146
import atd.z.ParamA147
import atd.z.ParamA148

/**
 * Builds every parameter value once, at construction, and keeps the results in a fixed map.
 * restrictedParameters is consulted only during init, so later changes to that collection do not
 * affect entries. A null or empty collection restricts nothing.
 */
class ParamRegistry(
    private val application: Application,
    private val restrictedParameters: Collection<String>?
) {
    /**
     * Filled only in init and never changed afterwards. Every key is present exactly once, whether
     * it is restricted or not: 167 keys in total, C001–C006, C008–C016 and A001–A152. Restriction
     * changes only the value stored for a key.
     */
    val entries: Map<String, ParamValue>

    init {
        // LinkedHashMap keeps insertion order, so the order of the register calls below is the
        // order callers see when iterating entries.
        val map = LinkedHashMap<String, ParamValue>()
        // The C keys come first, then the A groups in this sequence. Reordering these calls
        // reorders entries, and iteration does not follow key numbering.
        registerParamsC001(map)
        registerParamsA001(map)
        registerParamsA028(map)
        registerParamsA039(map)
        registerParamsA042(map)
        registerParamsA060(map)
        registerParamsA065(map)
        registerParamsA084(map)
        registerParamsA099(map)
        registerParamsA124(map)
        registerParamsA129(map)
        registerParamsA130(map)
        registerParamsA131(map)
        registerParamsA136(map)
        registerParamsA137(map)
        // Unrestricted providers are all built eagerly above. An exception from any factory or
        // build() escapes init, so no registry is created.
        entries = map
    }

    // A restricted key gets a restricted value; the provider is then never created.
    private fun putEntry(map: MutableMap<String, ParamValue>, key: String, factory: () -> ParamProvider) {
        // Assigning a key that is already present replaces its value but keeps the key's first
        // position in the map. If a key were registered twice, the later value would be kept.
        map[key] = findRestricted(key) ?: factory.invoke().build()
    }

    private fun registerParamsA001(map: MutableMap<String, ParamValue>) {
        putEntry(map, "A001") { ParamA001(application) }
        putEntry(map, "A002") { ParamA002(application) }
        putEntry(map, "A003") { ParamA003(application) }
        putEntry(map, "A004") { ParamA004(application) }
        putEntry(map, "A005") { ParamA005(application) }
        putEntry(map, "A006") { ParamA006(application) }
        putEntry(map, "A007") { ParamA007(application) }
        putEntry(map, "A008") { ParamA008(application) }
        putEntry(map, "A009") { ParamA009(application) }
        putEntry(map, "A010") { ParamA010(application) }
        putEntry(map, "A011") { ParamA011(application) }
        putEntry(map, "A012") { ParamA012(application) }
        putEntry(map, "A013") { ParamA013(application) }
        putEntry(map, "A014") { ParamA014(application) }
        putEntry(map, "A015") { ParamA015(application) }
        putEntry(map, "A016") { ParamA016(application) }
        putEntry(map, "A017") { ParamA017(application) }
        putEntry(map, "A018") { AliasRequestBody(application) }
        putEntry(map, "A019") { ParamA019(application) }
        putEntry(map, "A020") { ParamA020(application) }
        putEntry(map, "A021") { ParamA021(application) }
        putEntry(map, "A022") { ParamA022(application) }
        putEntry(map, "A023") { ParamA023(application) }
        putEntry(map, "A024") { ParamA024(application) }
        putEntry(map, "A025") { ParamA025(application) }
        putEntry(map, "A026") { ParamA026(application) }
        putEntry(map, "A027") { ParamA027(application) }
        putEntry(map, "A138") { ParamA138(application) }
        putEntry(map, "A139") { ParamA139(application) }
        putEntry(map, "A140") { ParamA140(application) }
        putEntry(map, "A141") { ParamA141(application) }
        putEntry(map, "A142") { ParamA142(application) }
        putEntry(map, "A143") { ParamA143(application) }
        putEntry(map, "A144") { ParamA144(application) }
        putEntry(map, "A145") { ParamA145(application) }
    }

    private fun registerParamsA028(map: MutableMap<String, ParamValue>) {
        putEntry(map, "A028") { ParamA028() }
        putEntry(map, "A029") { ParamA029(application) }
        putEntry(map, "A030") { ParamA030(application) }
        putEntry(map, "A031") { ParamA031(application) }
        putEntry(map, "A032") { ParamA032(application) }
        putEntry(map, "A033") { ParamA033(application) }
        putEntry(map, "A034") { ParamA034(application) }
        putEntry(map, "A035") { ParamA035(application) }
        putEntry(map, "A036") { ParamA036(application) }
        putEntry(map, "A037") { ParamA037(application) }
        putEntry(map, "A038") { ParamA038(application) }
        putEntry(map, "A146") { ParamA146(application) }
        putEntry(map, "A147") { ParamA147(application) }
        putEntry(map, "A148") { ParamA148(application) }
    }

    private fun registerParamsA039(map: MutableMap<String, ParamValue>) {
        putEntry(map, "A039") { ParamA039(application) }
        putEntry(map, "A040") { ParamA040(application) }
        // A149 sits between A040 and A041, so it is iterated in that position rather than after
        // A148.
        putEntry(map, "A149") { ParamA149(application) }
        putEntry(map, "A041") { ParamA041(application) }
    }

    private fun registerParamsA042(map: MutableMap<String, ParamValue>) {
        putEntry(map, "A042") { ParamA042() }
        putEntry(map, "A043") { ParamA043() }
        putEntry(map, "A044") { ParamA044() }
        putEntry(map, "A045") { ParamA045() }
        putEntry(map, "A046") { ParamA046() }
        putEntry(map, "A047") { ParamA047() }
        putEntry(map, "A048") { ParamA048() }
        putEntry(map, "A049") { ParamA049() }
        putEntry(map, "A050") { ParamA050() }
        putEntry(map, "A051") { ParamA051() }
        putEntry(map, "A052") { ParamA052() }
        putEntry(map, "A053") { ParamA053() }
        putEntry(map, "A054") { ParamA054() }
        putEntry(map, "A055") { ParamA055() }
        putEntry(map, "A056") { ParamA056() }
        putEntry(map, "A057") { ParamA057() }
        putEntry(map, "A058") { ParamA058() }
        putEntry(map, "A059") { ParamA059() }
    }

    private fun registerParamsA060(map: MutableMap<String, ParamValue>) {
        putEntry(map, "A060") { ParamA060() }
        putEntry(map, "A061") { ParamA061() }
        putEntry(map, "A062") { ParamA062() }
        putEntry(map, "A063") { ParamA063() }
        putEntry(map, "A064") { ParamA064() }
    }

    private fun registerParamsC001(map: MutableMap<String, ParamValue>) {
        putEntry(map, "C001") { ParamC001() }
        putEntry(map, "C002") { ParamC002() }
        putEntry(map, "C003") { ParamC003() }
        putEntry(map, "C004") { ParamC004() }
        putEntry(map, "C005") { CheckoutRequest(application) }
        putEntry(map, "C006") { ParamC006() }
        putEntry(map, "C008") { DeclarationDescriptor(application) }
        putEntry(map, "C009") { ParamC009(application) }
        putEntry(map, "C010") { ParamC010(application) }
        // Called between C010 and C013 so that C011 and C012 keep their numeric place in the
        // insertion order.
        registerDeviceIds(map)
        putEntry(map, "C013") { WalletRequestDetails(application) }
        putEntry(map, "C014") { ParamC014(application) }
        putEntry(map, "C015") { ParamC015() }
        putEntry(map, "C016") { ParamC016() }
    }

    // C011 and C012 share one source, created only when at least one of them is not restricted.
    private fun registerDeviceIds(map: MutableMap<String, ParamValue>) {
        val restricted011 = findRestricted("C011")
        val restricted012 = findRestricted("C012")
        // When both keys are restricted, this returns before DeviceSource is constructed.
        if (restricted011 != null && restricted012 != null) {
            map["C011"] = restricted011
            map["C012"] = restricted012
            return
        }
        // One instance feeds both builders. For example, with only C011 restricted, C011 gets the
        // restricted value while C012 is still built from this source.
        val source = DeviceSource(application)
        // C011 is put before C012 in both branches, so their order in entries is the same either
        // way.
        map["C011"] = restricted011 ?: ParamC011(source).build()
        map["C012"] = restricted012 ?: CoreModule(source).build()
    }

    private fun registerParamsA131(map: MutableMap<String, ParamValue>) {
        putEntry(map, "A131") { ParamA131(application) }
        putEntry(map, "A132") { ParamA132(application) }
        putEntry(map, "A133") { ParamA133(application) }
        putEntry(map, "A134") { ParamA134(application) }
        putEntry(map, "A135") { ParamA135(application) }
    }

    private fun registerParamsA129(map: MutableMap<String, ParamValue>) {
        putEntry(map, "A129") { ParamA129() }
    }

    private fun registerParamsA130(map: MutableMap<String, ParamValue>) {
        putEntry(map, "A130") { ParamA130(application) }
    }

    private fun registerParamsA124(map: MutableMap<String, ParamValue>) {
        putEntry(map, "A124") { ParamA124(application) }
        putEntry(map, "A125") { ParamA125() }
        putEntry(map, "A126") { ParamA126(application) }
        putEntry(map, "A127") { ParamA127(application) }
        putEntry(map, "A128") { ParamA128(application) }
    }

    private fun registerParamsA084(map: MutableMap<String, ParamValue>) {
        putEntry(map, "A084") { ParamA084(application) }
        putEntry(map, "A085") { ParamA085(application) }
        putEntry(map, "A086") { ParamA086(application) }
        putEntry(map, "A087") { ParamA087(application) }
        putEntry(map, "A088") { ParamA088(application) }
        putEntry(map, "A089") { ParamA089(application) }
        // A070 and A072 are registered here among the A08x and A09x keys, so their iteration
        // position follows this list, not the A065 group.
        putEntry(map, "A070") { CompanionAdapter(application) }
        putEntry(map, "A090") { ParamA090(application) }
        putEntry(map, "A072") { MaximalCompanionSelection(application) }
        putEntry(map, "A091") { HasReachedMaxCompanionPerType(application) }
        putEntry(map, "A092") { ParamA092(application) }
        putEntry(map, "A093") { XmlRenderer(application) }
        putEntry(map, "A094") { XmlRequestBody(application) }
        putEntry(map, "A095") { ParamA095(application) }
        putEntry(map, "A096") { ParamA096(application) }
        putEntry(map, "A097") { ParamA097(application) }
        putEntry(map, "A098") { FunctionDescriptor(application) }
        putEntry(map, "A152") { ParamA152(application) }
    }

    private fun registerParamsA065(map: MutableMap<String, ParamValue>) {
        putEntry(map, "A065") { ParamA065(application) }
        putEntry(map, "A066") { ParamA066(application) }
        putEntry(map, "A067") { ParamA067(application) }
        putEntry(map, "A068") { ParamA068(application) }
        putEntry(map, "A069") { ParamA069(application) }
        putEntry(map, "A071") { ParamA071(application) }
        putEntry(map, "A073") { ParamA073(application) }
        putEntry(map, "A074") { ParamA074(application) }
        putEntry(map, "A075") { ParamA075(application) }
        putEntry(map, "A076") { ParamA076(application) }
        putEntry(map, "A077") { ParamA077(application) }
        putEntry(map, "A078") { ParamA078(application) }
        putEntry(map, "A079") { ParamA079() }
        putEntry(map, "A080") { ParamA080(application) }
        putEntry(map, "A081") { ParamA081(application) }
        putEntry(map, "A082") { ParamA082(application) }
        putEntry(map, "A083") { ParamA083(application) }
        putEntry(map, "A150") { ParamA150(application) }
        putEntry(map, "A151") { ParamA151(application) }
    }

    private fun registerParamsA099(map: MutableMap<String, ParamValue>) {
        putEntry(map, "A099") { ParamA099(application) }
        putEntry(map, "A100") { ParamA100(application) }
        putEntry(map, "A101") { ParamA101(application) }
        putEntry(map, "A102") { ParamA102(application) }
        putEntry(map, "A103") { ParamA103(application) }
        putEntry(map, "A104") { ParamA104(application) }
        putEntry(map, "A105") { ParamA105(application) }
        putEntry(map, "A106") { ParamA106(application) }
        putEntry(map, "A107") { ParamA107(application) }
        putEntry(map, "A108") { ParamA108(application) }
        putEntry(map, "A109") { ParamA109(application) }
        putEntry(map, "A110") { ParamA110(application) }
        putEntry(map, "A111") { ParamA111(application) }
        putEntry(map, "A112") { ParamA112(application) }
        putEntry(map, "A113") { ParamA113(application) }
        putEntry(map, "A114") { ParamA114(application) }
        putEntry(map, "A115") { ParamA115(application) }
        putEntry(map, "A116") { ParamA116(application) }
        putEntry(map, "A117") { ParamA117(application) }
        putEntry(map, "A118") { ParamA118(application) }
        putEntry(map, "A119") { XmlParser(application) }
        putEntry(map, "A120") { ItemTravelPassBinding(application) }
        putEntry(map, "A121") { ParamA121(application) }
        putEntry(map, "A122") { ParamA122(application) }
        putEntry(map, "A123") { PaymentException(application) }
    }

    private fun registerParamsA136(map: MutableMap<String, ParamValue>) {
        putEntry(map, "A136") { ParamA136() }
    }

    private fun registerParamsA137(map: MutableMap<String, ParamValue>) {
        putEntry(map, "A137") { ParamA137(application) }
    }

    /**
     * Matching is done through contains on the given collection. A null or empty collection yields
     * null for every key, and each hit returns a new RestrictedValue of kind RESTRICTED.
     */
    private fun findRestricted(key: String): ParamValue? {
        val restricted = restrictedParameters
        return if (restricted != null && restricted.contains(key)) {
            ParamValue.RestrictedValue(ParamValue.RestrictedValue.Kind.RESTRICTED)
        } else null
    }
}
