/*
 * Accumulates an indented XML document in a StringBuilder. Each write call emits one element, and
 * a nested block runs against the same builder, so its elements land inside the parent and the
 * shared indent counter sets their depth.
 */
package app.gateway.xml

import android.text.Html

internal class XmlBuilder {
    /**
     * The XML declaration is added once at construction, before any element is written.
     */
    val xml = StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n")

    private var indent = 0

    fun textElement(
        name: String,
        text: String
    ) = write(name, null, text, true, null)

    fun element(
        name: String,
        attrs: Map<String, Any>? = null,
        escape: Boolean = true,
        block: XmlBuilder.() -> Unit
    ) = write(name, attrs, "", escape, block)

    fun element(
        name: String,
        attrs: Map<String, Any>? = null,
        text: String = "",
        escape: Boolean = true,
        block: (XmlBuilder.() -> Unit)? = null
    ) = write(name, attrs, text, escape, block)

    fun write(
        name: String,
        attrs: Map<String, Any>?,
        inText: String,
        escape: Boolean,
        block: (XmlBuilder.() -> Unit)?
    ) {
        xml.append("\t".repeat(indent))
        xml.append("<$name")
        // Attribute values always go through toString and Html.escapeHtml; the escape flag affects
        // only the element text.
        attrs?.forEach { (key, value) ->
            xml.append(" $key=\"${Html.escapeHtml(value.toString())}\"")
        }
        xml.append(">")
        val text = if (escape) Html.escapeHtml(inText) else inText
        xml.append(text)
        // With a block, the open tag is followed by a newline, the children are indented one tab
        // deeper, and the closing tag is re-indented. Without a block, the text and closing tag
        // stay on one line, as in <currency>CHF</currency>.
        if (block != null) {
            xml.appendLine()
            indent++
            block()
            indent--
            xml.append("\t".repeat(indent))
        }
        xml.append("</$name>")
        xml.appendLine()
    }
}
