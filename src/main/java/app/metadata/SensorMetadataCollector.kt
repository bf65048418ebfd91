/*
 * Records a description of each added sensor, then serializes them with awaited client options and
 * a fetched config string into one JSON document. Building empties the list, so each document
 * covers only sensors added since the last build.
 */
package app.metadata

import android.hardware.Sensor
import app.featureflags3.ClientOptionsRepository
import app.motiondata2.MotionDataWriter
import app.repository.ConfigRepository
import sensor.SensorType
import com.zalririx.motiondata.metadata.model.Metadata
import com.zalririx.motiondata.metadata.model.SensorMetaData
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Collect [Sensor] objects and collate them to generate metadata JSON
 */
class SensorMetadataCollector(
    userClientOptionsRepository: ClientOptionsRepository,
    userAgentRepository: ConfigRepository
) {
    private val clientOptionsRepository = userClientOptionsRepository
    private val userAgentRepository = userAgentRepository

    /**
     * serializeNulls writes a null userAgent as an explicit null rather than omitting the field.
     */
    private val gson: Gson = GsonBuilder().serializeNulls().create()

    private val sensors = arrayListOf<SensorMetaData>()

    fun addSensor(sensor: Sensor, traceSensorId: Int) {
        sensors.add(
            SensorMetaData(
                sensorTypeName(sensor.type),
                sensor.name,
                MotionDataWriter.Formatter.fileNameFor(sensor.type),
                traceSensorId
            )
        )
    }

    /**
     * If either repository call or serialization throws, the clear below is never reached and the
     * sensors stay queued.
     */
    suspend fun buildMetadataJson(): String{
        val consentIds = clientOptionsRepository.awaitUserClientOptions()
        val userAgent: String? = userAgentRepository.fetchConfig()

        val metadataJson = gson.toJson(
            Metadata(
                sensors,
                consentIds,
                userAgent
            )
        )

        sensors.clear()

        return metadataJson
    }

    fun sensorTypeName(code: Int): String {
        return SensorType.nameFor(code)
    }
}
