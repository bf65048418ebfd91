package app.gateway.xml

// Runs the element DSL on a fresh builder and returns the resulting XML text
internal fun buildXML(elements: XmlBuilder.() -> Unit): String {
    val xml = XmlBuilder()
    xml.elements()
    // The text is read only after the block has run, so it holds every emitted element.
    return xml.xml.toString()
}
