/*
 * Callback receiving an updated TariffFilter together with its position.
 */
package talnolor;

public interface ItemUpdateListener
{

    public void onItemUpdated(TariffFilter filter, int position);

}
