/*
 * On each new value, which must be a Journey, stores it on the fragment and builds header, footer
 * and header-info SectionViewAdapter objects from the matching message containers, then has the
 * fragment set up its adapter, gives the info adapter to the direction view and refreshes.
 */
package talnolor

import de.talnolor.model.Journey

class JourneyDirectionObserver(val fragment: JourneyDetailsFragment) : ValueObserver<Any?>
{
    override fun onChanged(value: Any?)
    {
        val journey = value as Journey
        fragment.journey = journey
        val context = fragment.requireContext()
        val instance = MessageMappings.instance ?: MessageMappings(context).also { MessageMappings.instance = it }

        fragment.firstMessage = SectionViewAdapter(fragment.requireContext(), instance.getContainer("JourneyDetailsHeader"), journey)
        fragment.lastMessage = SectionViewAdapter(fragment.requireContext(), instance.getContainer("JourneyDetailsFooter"), journey)
        fragment.messageAdapter = SectionViewAdapter(fragment.requireContext(), instance.getContainer("JourneyDetailsHeaderInfo"), journey)

        fragment.setupAdapter()
        fragment.directionView?.setMessageAdapter(fragment.messageAdapter)
        fragment.refresh()
    }
}
