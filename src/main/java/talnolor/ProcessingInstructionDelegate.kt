/*
 * Implements the DOM ProcessingInstruction interface over a wrapped node: data and target reads,
 * and data writes, all go through isoParser.
 */
package talnolor

import org.w3c.dom.ProcessingInstruction

internal class ProcessingInstructionDelegate(
    delegate: ProcessingInstruction
) : DelegateBase<ProcessingInstruction>(delegate), ProcessingInstruction, WrappedNodeMarker {
    override fun getData(): String = isoParser.data

    override fun getTarget(): String = isoParser.target

    override fun setData(data: String?) {
        isoParser.data = data
    }
}
