/*
 * Builds Gson TypeAdapterFactory instances that deserialize three journey enums through
 * string-to-enum parser functions. Each public factory method pairs an enum class with its parser.
 * GenericAdapter reads one JSON null or string token and passes it to the parser, and
 * GenericFactory offers that adapter to Gson only for the class it was built for. The adapters
 * only read, because write throws.
 */
package com.zalririx.sdk.internal.adapters.json

import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import com.zalririx.sdk.api.domains.journey.v3.JourneyLegType
import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

object EnumFactory {
  @JvmStatic
  fun createJourneyCheckoutReasonFactory(): TypeAdapterFactory {
    return createFactory(JourneyCheckoutReason::class.java, CheckoutReasonParser)
  }

  @JvmStatic
  fun createLegTypeFactory(): TypeAdapterFactory {
    return createFactory(JourneyLegType::class.java, LegTypeParser)
  }

  @JvmStatic
  fun createNonPTTransportTypeFactory(): TypeAdapterFactory {
    return createFactory(NonPTTransportType::class.java, TransportTypeParser)
  }

  class GenericFactory<T>(
    val clazz: Class<in T>,
    val typeAdapter: TypeAdapter<T>
  ) : TypeAdapterFactory {
    /**
     * The raw type is compared by equality, so any other type, subclasses included, gets null and
     * Gson moves on to its next factory.
     */
    override fun <C : Any?> create(gson: Gson?, type: TypeToken<C>?): TypeAdapter<C>? {
      @Suppress("UNCHECKED_CAST")
      return if (type?.rawType == clazz) typeAdapter as TypeAdapter<C> else null
    }
  }

  class GenericAdapter<T>(val block: (String?) -> T) : TypeAdapter<T>() {
    override fun read(reader: JsonReader?): T {
      val token = reader?.peek()
      val value =
        when (token) {
          // nextNull consumes the token, and the parser then receives null and decides whether to
          // default or throw.
          JsonToken.NULL -> reader!!.nextNull().let { null }
          JsonToken.STRING -> reader!!.nextString()
          else -> throw JsonParseException("expected null or string")
        }
      return block(value)
    }

    override fun write(out: JsonWriter?, value: T) {
      throw UnsupportedOperationException("Not yet implemented")
    }
  }

  private fun <T> createFactory(clazz: Class<in T>, block: (String?) -> T): TypeAdapterFactory {
    return GenericFactory(clazz, createAdapter(block))
  }

  private fun <T> createAdapter(block: (String?) -> T): TypeAdapter<T> {
    return GenericAdapter(block)
  }
}
