@file:JvmName("CountryBindingAdapters")

package country

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.zalririx.common.domain.model.Country

/**
 * The country row's name with its phone code, e.g. "Switzerland (+41)"; a country without a phone
 * code shows its name alone, a null country no text.
 */
@BindingAdapter("countryName")
fun setCountryName(view: TextView, country: Country?) {
    view.text = country?.let {
        val name = it.name.orEmpty()
        it.phoneCode?.let { code -> "$name (${code.value})" } ?: name
    }
}
