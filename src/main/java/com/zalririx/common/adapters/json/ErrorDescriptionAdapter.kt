/*
 * Streams an ErrorDescription as a flat JSON object with code, message and status. Reading walks
 * the object's fields once and ignores the rest. Writing emits the same three keys in that order.
 */
package com.zalririx.common.adapters.json

import com.zalririx.common.utils.ErrorDescription
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

class ErrorDescriptionAdapter : TypeAdapter<ErrorDescription>() {
    @Throws(IOException::class)
    override fun read(reader: JsonReader): ErrorDescription {
        reader.beginObject() // Start reading the JSON object

        // Fields missing from the JSON keep these defaults, so {"message":"x"} reads as code 0,
        // message "x", status 0.
        var code = 0
        var message: String? = null
        var status = 0

        while (reader.hasNext()) {
            // Unknown keys are skipped together with their whole value, including nested objects
            // and arrays.
            when (reader.nextName()) {
                "code" -> code = reader.nextInt()
                "message" -> message = reader.nextString()
                "status" -> status = reader.nextInt()
                else -> reader.skipValue()
            }
        }

        reader.endObject() // End reading the JSON object

        return ErrorDescription(code, message, status)
    }

    @Throws(IOException::class)
    override fun write(
        writer: JsonWriter,
        value: ErrorDescription,
    ) {
        writer.beginObject()
        writer.name("code").value(value.code)
        writer.name("message").value(value.message)
        writer.name("status").value(value.status)
        writer.endObject()
    }

    companion object
}
