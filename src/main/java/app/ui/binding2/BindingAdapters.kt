/*
 * Data-binding adapters that let layout attributes set text, images, visibility, click actions,
 * web content and list items on standard views from UI models. Several text adapters go through
 * setTextOrHide, so blank text also hides the view. The items adapter creates a ListItemAdapter on
 * first use and reuses it afterwards. The inputText pair forms a two-way binding: a watcher
 * reports each edit and getText reads the value back. Null handling differs by adapter: some clear
 * or hide the view, others leave it untouched.
 */
@file:JvmName("BindingAdapters")

package app.ui.binding2

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.recyclerview.widget.RecyclerView
import app.list.adapter.ListItemAdapter
import app.list.adapter.ListItemModel
import app.ui.ext.getColorOrDefault
import com.zalririx.common.ui.TextInput
import com.zalririx.common.ui.model.DrawableUiModel
import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.Visibility
import java.text.DateFormat
import java.util.Date
import timber.log.Timber

/**
 * A null action makes the click do nothing.
 */
private fun invokeClick(action: (() -> Unit)?, v: View?) {
    action?.invoke()
}

/* ktlint-disable annotation */
@InverseBindingAdapter(attribute = "inputText")
fun getText(view: TextInput): String = view.inputText.toString()

/**
 * Paired with getText: after every edit the listener tells data binding that inputText changed,
 * which then reads the text back through getText into the bound property.
 */
@BindingAdapter(value = ["inputTextAttrChanged"])
fun addTextChangedListener(view: TextInput, listener: InverseBindingListener) {
    view.addTextWatcher(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // nothing to do here
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // nothing to do here
        }

        // Only afterTextChanged notifies, so the value is read once the edit has been applied.
        override fun afterTextChanged(s: Editable?) {
            listener.onChange()
        }
    })
}

@BindingAdapter("url")
fun loadUrl(view: WebView, url: String?) {
    // A null url leaves the current page loaded.
    url?.let { view.loadUrl(it) }
}

/**
 * Reuses an existing ListItemAdapter; a missing adapter, or one of any other type, is replaced by
 * a new ListItemAdapter.
 */
private fun getOrCreateAdapter(recyclerView: RecyclerView): ListItemAdapter =
    recyclerView.adapter as? ListItemAdapter ?: ListItemAdapter().also {
        recyclerView.adapter = it
    }

@BindingAdapter("bindOnClick")
fun bindOnClick(view: View, action: (() -> Unit)?) {
    // The listener is installed even when action is null, so the view stays clickable with no
    // effect.
    view.setOnClickListener {
        invokeClick(action, it)
    }
}

@BindingAdapter("date")
fun setDate(textView: TextView, date: Date?) {
    // A null date keeps the previous text; otherwise a new formatter per call renders the date in
    // the default locale's SHORT style.
    date?.let {
        val format = DateFormat.getDateInstance(DateFormat.SHORT)
        textView.text = format.format(it)
    }
}

@BindingAdapter("imageModel")
fun setImageModel(view: ImageView, model: DrawableUiModel?) {
    // A null model or an unresolved drawable clears the image.
    val drawable = model?.resolveDrawable(view.context)
    view.setImageDrawable(drawable)
}
@BindingAdapter("imageModelVisible")
fun setImageModelVisible(view: ImageView, model: DrawableUiModel?) {
    val drawable = model?.resolveDrawable(view.context)
    view.visibility = if (drawable != null) View.VISIBLE else View.GONE
    view.setImageDrawable(drawable)
}

@BindingAdapter("imageResource")
fun setImageResource(view: ImageView, @DrawableRes resId: Int) {
    // A missing resource is logged and the previous drawable stays in place.
    try {
        view.setImageDrawable(ResourcesCompat.getDrawable(view.context.resources, resId, view.context.theme))
    } catch (nfe: Resources.NotFoundException) {
        Timber.w(nfe, "setImageResource: Resource $resId not found!")
    }
}

@BindingAdapter("label")
fun setLabel(textView: TextView, labelModel: LabelUiModel?) {
    val text = labelModel?.resolveText(textView.context)
    textView.text = text
}

@BindingAdapter("labelVisible")
fun setLabelVisible(textView: TextView, labelModel: LabelUiModel?) {
    val text = labelModel?.resolveText(textView.context)
    setTextOrHide(textView, text)
}

@BindingAdapter("items")
fun setItems(recyclerVew: RecyclerView, list: List<Any>?) {
    // A null list is ignored and keeps the current items; the cast is unchecked, so element types
    // are not verified here.
    list?.let {
        @Suppress("UNCHECKED_CAST")
        getOrCreateAdapter(recyclerVew).submitList(it as List<ListItemModel>)
    }
}

@BindingAdapter("textOrHide")
fun setTextOrHide(textView: TextView, text: CharSequence?) {
    textView.text = text
    // For example, "  " is set as text but the view becomes GONE, while "Go" makes it VISIBLE.
    textView.visibility = if (!text.isNullOrBlank()) View.VISIBLE else View.GONE
}

@BindingAdapter("colorResId")
fun setTextColor(view: TextView, @ColorRes color: Int?) {
    // Null or 0, meaning no resource, keeps the current text color.
    if (color != null && color != 0) {
        view.setTextColor(view.context.getColorOrDefault(color))
    }
}

@BindingAdapter("textResId")
fun setTextFromResource(textView: TextView, @StringRes resId: Int?) {
    // A null id gives null text, so setTextOrHide clears and hides the view.
    val text = resId?.let {
        textView.context.getString(it)
    }

    setTextOrHide(textView, text)
}

@BindingAdapter("textResourceId")
fun setTextResourceId(view: TextView, @StringRes resId: Int?) {
    // Unlike textResId, a null or 0 id leaves the existing text, and a missing resource is logged
    // instead of thrown.
    if (resId != null && resId != 0) {
        try {
            view.setText(resId)
        } catch (nfe: Resources.NotFoundException) {
            Timber.w(nfe, "setTextResourceId: Resource $resId not found!")
        }
    }
}

@BindingAdapter(value = ["bitmap"])
fun setBitmap(imageView: ImageView, bitmap: Bitmap?) {
    if (bitmap != null) {
        BitmapDrawable(imageView.resources, bitmap).also {
            // Turning off filtering draws a scaled bitmap without smoothing, keeping hard pixel
            // edges; a null bitmap leaves the current image.
            it.paint.isFilterBitmap = false
            imageView.setImageDrawable(it)
        }
    }
}

@BindingAdapter("visibility")
fun setVisibility(view: View, visibility: Visibility?) {
    // A null Visibility hides the view with GONE instead of leaving it as it is.
    view.visibility = visibility?.value ?: View.GONE
}

@BindingAdapter("visible")
fun setVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

@BindingAdapter("webViewClient")
fun setWebViewClient(view: WebView, webViewClient: WebViewClient?) {
    // A null client keeps the current one.
    if (webViewClient != null) {
        view.webViewClient = webViewClient
    }
}

@BindingAdapter("itemDecoration")
fun replaceItemDecoration(recyclerView: RecyclerView, itemDecoration: RecyclerView.ItemDecoration) {
    // Removing first means rebinding the same instance does not stack it; a different decoration
    // bound earlier stays attached.
    recyclerView.removeItemDecoration(itemDecoration)
    recyclerView.addItemDecoration(itemDecoration)
}
