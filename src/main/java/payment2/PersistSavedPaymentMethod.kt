package payment2

import app.settings2.DccJsonCache
import com.google.gson.Gson
import java.util.Calendar

// Without a token the daily counter for the alias is increased, otherwise its cache entry is removed
suspend fun PaymentViewModel2.persistSavedPaymentMethod(alias: String, token: String?) {
    if(token == null){
        val dailyCounter = dccJsonCache.loadCache(alias)
        // The date is set to now on every increment, then the whole entry is stored as JSON under
        // the alias key.
        dailyCounter.date = dccJsonCache.dateFormatter.format(Calendar.getInstance().time)
        dailyCounter.counter++
        dccJsonCache.preferencesRepository.saveString(DccJsonCache.buildKey(alias),
            Gson().toJson(dailyCounter), true)
    } else {
        dccJsonCache.preferencesRepository.removeValue(DccJsonCache.buildKey(alias), true)
    }
}
