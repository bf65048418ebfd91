/*
 * Maps Android sensor type codes to short labels and comma-separated field headers, with lookups
 * that fall back for codes not listed here.
 */
package sensor

import android.hardware.Sensor

/**
 * fields defaults to the three-axis layout, and entries whose values have another shape override
 * it.
 */
enum class SensorType(val code: Int, val label: String, val fields: String = "timestamp,x,y,z") {
    ACCELEROMETER(Sensor.TYPE_ACCELEROMETER, "accelerometer"),
    /**
     * The rotation vector header lists sine components, a cosine and heading accuracy, so it
     * cannot use the default.
     */
    ROTATION_VECTOR(
        Sensor.TYPE_ROTATION_VECTOR,
        "rotationVector",
        fields = "timestamp,x_sin,y_sin,z_sin,cos,heading_accuracy"
    ),
    GRAVITY(Sensor.TYPE_GRAVITY, "gravity"),
    GYROSCOPE(Sensor.TYPE_GYROSCOPE, "gyro"),
    LINEAR_ACCELERATION(Sensor.TYPE_LINEAR_ACCELERATION, "linearAcceleration"),
    MAGNETIC_FIELD(Sensor.TYPE_MAGNETIC_FIELD, "magneticField"),
    LIGHT(
        Sensor.TYPE_LIGHT,
        "light",
        fields = "timestamp,ambient_light",
    ),
    PROXIMITY(
        Sensor.TYPE_PROXIMITY,
        "proximity",
        fields = "timestamp,distance",
    ),
    PRESSURE(
        Sensor.TYPE_PRESSURE,
        "pressure",
        fields = "timestamp,atmospheric_pressure",
    ),
    STATIONARY_DETECTOR(
        Sensor.TYPE_STATIONARY_DETECT,
        "stationaryDetector",
        fields = "timestamp,trigger",
    ),
    MOTION_DETECTOR(
        Sensor.TYPE_MOTION_DETECT,
        "motionDetector",
        fields = "timestamp,trigger",
    ),
    STEP_DETECTOR(
        Sensor.TYPE_STEP_DETECTOR,
        "stepDetector",
        fields = "timestamp,trigger",
    );

    /**
     * Both maps are built once from entries; if two entries shared a code, associate would keep
     * the later one.
     */
    companion object {
        val namesByCode: Map<Int, String> =
            entries.associate { it.code to it.label }

        val fieldsByCode: Map<Int, String> =
            entries.associate { it.code to it.fields }

        /**
         * An unknown code falls back to the same header as the constructor default, so a code
         * missing from entries yields timestamp,x,y,z.
         */
        fun fieldsFor(code: Int): String =
            fieldsByCode[code] ?: "timestamp,x,y,z"

        /**
         * Codes not in the enum get the label otherSensor.
         */
        fun nameFor(code: Int): String =
            namesByCode[code] ?: "otherSensor"
    }
}
