/*
 * Turns one JSON value into an ArrayString. When json.j() is true, the value is read as a
 * List<String> through a new Gson instance. Otherwise the result of json.i() is wrapped in a
 * one-element list.
 */
package ch.sbb.spc

import com.google.gson.Gson
import com.google.gson.g_2
import com.google.gson.h_2
import com.google.gson.i_2
import com.google.gson.reflect.a_2
import java.lang.reflect.Type

class ArrayStringDeserializer: h_2<ArrayString> {

    override fun deserialize(json: i_2, typeOfT: Type?, context: g_2?): ArrayString {
        val gson = Gson()
        val values = if(json.j()) {
            // The anonymous subclass keeps the List<String> type argument available at runtime for
            // Gson.
            val type = object : a_2<List<String>>() {}.type
            gson.j<List<String>>(json, type)
        } else {
            val value = json.i()
            val list = ArrayList<String>()
            list.add(value)
            list
        }
        return ArrayString (values)
    }
}
