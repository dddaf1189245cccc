/*
 * Fills an Android autofill ViewStructure from one semantics node. A first pass over the node's
 * own properties sets direct flags and collects locals. A second pass reads a merged configuration
 * that may include descendants. The locals then drive the ids, autofill type, hints, bounds, check
 * state, sensitivity, visibility, text and class name. The class name is set in stages: text sets
 * a TextView, a leaf role may replace it, and editability wins last.
 */
package talnolor

import android.os.Build
import android.view.View
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

fun applyAutofillSemantics(structure: ViewStructure, semanticsNode: SemanticsTreeNode, id: AutofillId, packageName: String?, semManager: SemanticsOwnerBridge) {
    var contentDataType: ContentDataType? = null
    var isEditable = false
    var toggleableState: ToggleableState? = null
    var contentType: ContentType? = null
    var selected: Boolean? = null
    var role: Role? = null
    var isPassword = false
    var maxTextLength: Int? = null
    var editableText: AnnotatedString? = null
    // Only the node's own config is read here, not the merged one, and a null config reads
    // nothing. Keys not listed are ignored.
    semanticsNode.config?.props?.forEach { key, value ->
        when (key) {
            SemanticsProperties.ContentDataType -> contentDataType = value as ContentDataType
            SemanticsProperties.ContentDescription -> {
                // Only the first description is used; an empty list sets none.
                val description = (value as List<String>).firstOrNull()
                if (description != null) {
                    structure.setContentDescription(description)
                }
            }
            SemanticsProperties.ContentType -> contentType = value as ContentType
            SemanticsProperties.EditableText -> editableText = value as AnnotatedString
            SemanticsProperties.Focused -> structure.setFocused(value as Boolean)
            SemanticsProperties.MaxTextLength -> maxTextLength = value as Int
            // The mere presence of the key marks the node as a password field; the value is not
            // read.
            SemanticsProperties.Password -> isPassword = true
            SemanticsProperties.Role -> role = value as Role
            SemanticsProperties.Selected -> selected = value as Boolean
            SemanticsProperties.ToggleableState -> toggleableState = value as ToggleableState
            SemanticsActions.OnClick -> structure.setClickable(true)
            SemanticsActions.OnLongClick -> structure.setLongClickable(true)
            SemanticsActions.RequestFocus -> structure.setFocusable(true)
            SemanticsActions.SetText -> isEditable = true
        }
    }

    // collect the merged configuration of this node and its descendants
    var mergedConfig = semanticsNode.config
    // The config is copied before merging so that the node's own config is left unchanged. A node
    // that clears semantics never pulls in its descendants.
    if (mergedConfig != null && mergedConfig.isMergingSemanticsOfDescendants && !mergedConfig.isClearingSemantics) {
        mergedConfig = mergedConfig.copy()
        val queue = MutableObjectList<SemanticsTreeNode>(semanticsNode.children.size)
        queue.addAll(semanticsNode.children)
        while (queue.isNotEmpty()) {
            // Removing from the end makes the list act as a stack, so the subtree is walked depth
            // first.
            val child = queue.removeAt(queue.size - 1)
            val childConfig = child.config
            // A child with a null config, or one that merges its own descendants, is skipped
            // together with its whole subtree.
            if (childConfig != null && !childConfig.isMergingSemanticsOfDescendants) {
                mergedConfig.mergeChild(childConfig)
                // A clearing child still contributes its own config, but its descendants are not
                // visited.
                if (!childConfig.isClearingSemantics) {
                    queue.addAll(child.children)
                }
            }
        }
    }
    var textList: List<AnnotatedString>? = null
    // Disabled and Text come from the merged config, so a descendant's text counts for the node.
    // Without merging, this is the node's own config.
    mergedConfig?.props?.forEach { key, value ->
        when (key) {
            SemanticsProperties.Disabled -> structure.setEnabled(false)
            SemanticsProperties.Text -> textList = value as List<AnnotatedString>
        }
    }

    // the root node has no virtual id
    val virtualId = semanticsNode.id.takeIf { semanticsNode.parent != null } ?: -1
    // The same virtual id is passed to both calls, so the autofill id and the view id agree.
    structure.setAutofillId(id, virtualId)
    structure.setId(virtualId, packageName, null, null)

    // A node with a content data type reports that type and an editable node text; a read-only
    // node reports toggle if it has a toggle state, otherwise no type is set.
    var autofillType: Int? = View.AUTOFILL_TYPE_TEXT
    if (contentDataType != null) {
        // A content data type wins even on a read-only node, and it is expected to be an
        // AndroidContentDataType.
        autofillType = (contentDataType as AndroidContentDataType).androidAutofillType
    } else if (!isEditable) {
        autofillType = if (toggleableState != null) View.AUTOFILL_TYPE_TOGGLE else null
    }
    if (autofillType != null) {
        structure.setAutofillType(autofillType)
    }
    // Hints are set only when the content type maps to a non-null hint array.
    contentType?.let { AutofillHints.toHint(it) }?.let { structure.setAutofillHints(it) }

    // Bounds become an origin plus size with zero scroll; for example, left 10 and right 110 give
    // a width of 100.
    semManager.nodeBounds.withBounds(semanticsNode.id) { left: Int, top: Int, right: Int, bottom: Int ->
        structure.setDimens(left, top, 0, 0, right - left, bottom - top)
    }

    selected?.let { structure.setSelected(it) }
    // A toggle state takes precedence over selection for the checked flag: only On counts as
    // checked, and any other state is unchecked.
    if (toggleableState != null) {
        structure.setCheckable(true)
        structure.setChecked(toggleableState == ToggleableState.On)
    } else {
        // Selection makes the node checkable unless its role value is 4; a null role also makes it
        // checkable.
        selected?.let { isSelected ->
            if (role?.value != 4) {
                structure.setCheckable(true)
                structure.setChecked(isSelected)
            }
        }
    }

    // A password content type marks the node as sensitive, alongside the password property.
    val sensitiveHint = View.AUTOFILL_HINT_PASSWORD
    // This is true only when the hint array includes the password hint.
    val hasSensitiveHint = contentType?.let { AutofillHints.toHint(it) }?.contains(sensitiveHint) == true
    val isSensitive = isPassword || hasSensitiveHint
    if (isSensitive) {
        structure.setDataIsSensitive(true)
    }
    structure.setVisibility(if (!semanticsNode.isHidden) View.VISIBLE else View.INVISIBLE)

    // Each entry is followed by a newline, so ["a", "b"] gives "a\nb\n". An empty list still sets
    // empty text and the TextView class.
    textList?.let { list ->
        var text = ""
        for (index in 0 until list.size) {
            text = text + list[index].text + '\n'
        }
        structure.setText(text)
        structure.setClassName("android.widget.TextView")
    }
    // Only a leaf node uses its role's class name, which replaces the TextView name set above.
    if (semanticsNode.children.isEmpty()) {
        role?.let { RoleClassNames.classNameFor(it.value) }?.let { structure.setClassName(it) }
    }
    if (isEditable) {
        structure.setClassName("android.widget.EditText")
        // setMaxTextLength exists only from API 28 onward, so older devices skip the limit.
        if (Build.VERSION.SDK_INT >= 28) {
            maxTextLength?.let { structure.setMaxTextLength(it) }
        }
        // The autofill value comes from the node's own editable text, not from the merged text.
        editableText?.let { structure.setAutofillValue(AutofillValue.forText(it.text)) }
        // Sensitivity comes from either the Password property or a password content-type hint.
        if (isSensitive) {
            // text class with password variation
            structure.setInputType(129)
        }
    }
}
