@file:JvmName("BindingUtils")

package de.talnolor.utils.livedata

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import de.talnolor.utils.Text

/**
 * Binds a boolean LiveData to a view's "activated" property
 */
fun View.bindActivated(owner: LifecycleOwner, liveData: LiveData<Boolean>) {
    liveData.observe(owner, Observer {
        isActivated = it
    })
}

/**
 * Binds a boolean LiveData to the checked status of a compound button
 */
fun <T : Boolean> CompoundButton.bindCompoundButton(
    owner: LifecycleOwner,
    liveData: LiveData<in T>,
    onCheckChanged: (Boolean) -> Unit
) {
    // The cast fails with an exception if the LiveData holds null, since any supertype of T is
    // accepted.
    liveData.observe(owner, Observer { isChecked = it as Boolean })
    // The listener reports every change to the checked state, including those made by the observer
    // above, so a callback that writes back to the same LiveData sees its own value again.
    setOnCheckedChangeListener { _, isChecked -> onCheckChanged(isChecked) }
}

/**
 * Binds a string LiveData to a view's content description
 */
fun View.bindContentDescription(owner: LifecycleOwner, liveData: LiveData<String>) {
    liveData.observe(owner, Observer { contentDescription = it })
}

/**
 * Binds a [Text] LiveData to a view's content description
 */
fun View.bindContentDescriptionText(owner: LifecycleOwner, liveData: LiveData<Text>) {
    // A null Text clears the content description.
    liveData.observe(owner, Observer { contentDescription = it?.get(context) })
}

/**
 * Binds a boolean LiveData to a views disabled state
 */
fun View.bindDisabled(owner: LifecycleOwner, liveData: LiveData<Boolean>) {
    // Inverted mapping: true disables the view, false enables it.
    liveData.observe(owner, Observer { isEnabled = !it })
}

/**
 * Binds a drawable LiveData to an ImageViews drawable
 */
fun ImageView.bindDrawable(owner: LifecycleOwner, liveData: LiveData<Drawable>) {
    liveData.observe(owner, Observer { setImageDrawable(it) })
}

/**
 * Binds a string LiveData to the value of an EditText and sets up a listener that calls [onTextEdited]
 * when the edit texts input is changed
 */
fun EditText.bindEditText(owner: LifecycleOwner, liveData: LiveData<String>, onTextEdited: (String?) -> Unit) {
    // An emission that differs from the current text replaces it and moves the cursor to the
    // start; an equal value leaves the text untouched.
    liveData.observe(owner, Observer { if (it != text?.toString()) setText(it) })

    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // event should not be fired if isInputMethodTarget == false
            if (isInputMethodTarget) {
                onTextEdited(p0?.toString())
            }
        }
    })
}

/**
 * Binds a boolean LiveData to a views enabled state
 */
fun <T : Boolean> View.bindEnabled(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(owner, Observer { isEnabled = it })
}

/**
 * Binds a boolean LiveData to a views focus state
 */
fun View.bindFocussed(owner: LifecycleOwner, liveData: LiveData<Boolean>) {
    // A true value only requests focus; the view may not accept it, and the LiveData is not
    // updated in that case.
    liveData.observe(owner, Observer { if (it) requestFocus() else clearFocus() })
}

/**
 * Binds a boolean LiveData to the state of a view's "selected" property
 */
fun <T : Boolean> View.bindSelected(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(owner, Observer { isSelected = it })
}

/**
 * Binds a LiveData of key/tag pairs to the view's keyed tags
 */
fun View.bindTag(owner: LifecycleOwner, liveData: LiveData<Pair<Int, Any>>) {
    liveData.observe(owner, Observer {
        // The key is passed to View.setTag(int, Object), which requires an id resource; other ints
        // make it throw.
        setTag(it.first, it.second)
    })
}

/**
 * Binds a [CharSequence] LiveData to the text of a textview
 */
fun <T : CharSequence?> TextView.bindText(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(owner, Observer { text = it })
}

/**
 * Binds a [Text] LiveData to the text of a TextView
 * [Text.get] is called with the textViews context on LiveData update
 */
fun <T : Text> TextView.bindTextResource(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(owner, Observer { text = it?.get(context) })
}

/**
 * Binds a boolean LiveData to the visibility of the view
 * visibility == VISIBLE is associated with value true
 * visibility == GONE is associated with value false
 */
fun <T : Boolean> View.bindVisibility(owner: LifecycleOwner, liveData: LiveData<T>) {
    // False hides the view as GONE, not INVISIBLE, so it takes no layout space.
    liveData.observe(owner, Observer { isGone = !it })
}

/**
 * Binds a boolean LiveData to the visibility of the view
 * visibility == VISIBLE is associated with value true
 * visibility == GONE is associated with value false
 */
fun <T : Boolean> bindVisibleOrGone(nullableView: View?, owner: LifecycleOwner, liveData: LiveData<T>) {
    // A null view makes the call a no-op and registers no observer.
    val view = nullableView ?: return
    liveData.observe(owner, Observer { view.visibility = if (it) View.VISIBLE else View.GONE })
}

/**
 * Binds a CharSequence LiveData to the visibility of the view
 * visibility == VISIBLE is associated with non empty values
 * visibility == GONE is associated with null or empty values
 */
fun <T : CharSequence> View.bindVisibleOrGoneOnEmpty(owner: LifecycleOwner, liveData: LiveData<T>) {
    // A null value counts as empty, so it hides the view as well.
    liveData.observe(owner, Observer { visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE })
}

/**
 * Binds an object LiveData to the visibility of the view
 * visibility == VISIBLE is associated with non null values
 * visibility == GONE is associated with null values
 */
fun <T> View.bindVisibleOrGoneOnNull(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(owner, Observer { visibility = if (it == null) View.GONE else View.VISIBLE })
}

/**
 * Binds a boolean LiveData to the checked status of a compound button
 */
fun CompoundButton.bindCompoundButton(owner: LifecycleOwner, liveData: MutableLiveData<Boolean>) =
    bindCompoundButton(owner, liveData) { liveData.value = it }

/**
 * Binds a string LiveData to the value of an EditText and sets up a listener that sets [MutableLiveData.setValue]
 * when the edit texts input is changed
 */
fun EditText.bindEditText(owner: LifecycleOwner, liveData: MutableLiveData<String>) =
    bindEditText(owner, liveData) { liveData.value = it }
