package talnolor;

public interface ItemUpdateListener
{

    public void onItemUpdated(ListItem item, int position);

}
