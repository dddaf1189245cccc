/*
 * Describes a scalar field, one that is never a message: it reports wire type 0, takes its
 * nullability from the serializer parent and its packed flag from the constructor, and builds its
 * value coder once from the config's node-kind factory. Equality and hash extend the parent's with
 * that value coder.
 */
package talnolor

import androidx.compose.ui.node.NodeKind

class ProtoScalarField(codecConfig: CodecBase.Config, serializerParent: ParentDescriptor, tagParent: ParentDescriptor, forceInline: Boolean, packed: Boolean)
	: XmlReadableValue(codecConfig, serializerParent, tagParent) {

	val nullable = serializerParent.isNullable
	override val valueCoder: NodeKind
	override val isPacked = packed

	init {
		// Built from both parents and forceInline; since equals and hashCode use it, two fields
		// with equal parent state but different coders differ.
		valueCoder = codecConfig.config.nodeKindFactory.createNodeKind(serializerParent, tagParent, forceInline)
	}

	override fun appendTo(builder: StringBuilder, indent: Int, seen: LinkedHashSet<String>) {
		builder.append("$tagName:${serialDescriptor.kind} = $valueCoder")
	}

	override val isMessage: Boolean
		get() = false

	override fun isNullable(): Boolean {
		return nullable
	}

	override fun getWireType(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Exact class match, so an instance of a subclass never equals this one even with
		// identical state.
		if (other?.javaClass != ProtoScalarField::class.java) return false
		if (!super.equals(other)) return false

		other as ProtoScalarField

		if (valueCoder != other.valueCoder) return false

		return true
	}

	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + valueCoder.hashCode()
		return result
	}
}
