/*
 * Sensor stream events: a reading with a type code and raw values, or an end marker.
 */
package sensor

sealed interface SensorEvent2 {

    data class SensorData(
        val sensorType: Int,
        val timestamp: Long,
        val values: List<Any?>
    ) : SensorEvent2

    data object CollectionEnded : SensorEvent2

}
