package app.error

import org.json.JSONException

/**
 * A [SerializationException] represents a failure while serializing a model class.
 *
 * @see CheckoutException
 */
class SerializationException internal constructor(modelClass: Class<*>, cause: JSONException?) :
    CheckoutException("Unexpected exception while serializing ${modelClass.simpleName}.", cause)
