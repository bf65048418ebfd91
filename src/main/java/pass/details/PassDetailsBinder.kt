@file:JvmName("PassDetailsBinder")

package pass.details

import android.widget.TextView

/**
 * The pass form's title view shows its title; the description, when there is one, is what screen
 * readers announce for it.
 */
fun bindTitle(view: TextView, title: String?, description: String?) {
    view.text = title.orEmpty()
    view.contentDescription = description ?: title
}
