/*
 * Handles an action on a favorite at a list position by building a list dialog with a rename entry
 * and a delete entry. Each entry carries the fragment, its label text, the favorite and the
 * position. The method always returns Boolean.TRUE.
 */
package talnolor;

import java.util.ArrayList;

public final class FavoriteMenuInvoker implements TwoArgFunction {
    public final FavoriteListFragment owner;

    public FavoriteMenuInvoker(final FavoriteListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Favorite fav = (Favorite) obj;
        // The second argument must be a non-null Integer, since unboxing null throws
        // NullPointerException.
        int position = (Integer) obj2;
        FavoriteListFragment owner = this.owner;
        int i = FavoriteListFragment.INITIAL;
        ArrayList arrayList = new ArrayList();
        arrayList.add(new RenameFavoriteItem(owner, owner.getText(de.tickeos.mobile.android.R.string.eos_ms_fav_prod_rename_title), fav, position));
        arrayList.add(new DeleteFavoriteItem(owner, owner.getText(de.tickeos.mobile.android.R.string.eos_ms_dialog_delete), fav, position));
        androidx.appcompat.app.AlertDialog.Builder create = ListDialogFactory.create(owner.getContext(), arrayList);
        create.d(de.tickeos.mobile.android.R.string.eos_ms_dialog_cancel, null);
        String title = fav.getFavoriteName();
        create.a.e = title;
        create.m();
        return Boolean.TRUE;
    }
}
