package app.analytics3

interface AnalyticsEvent {
    /**
     * key names the event; parameters supplies its parameters.
     */
    val key: EventName

    val parameters: Map<String, Any>
}
