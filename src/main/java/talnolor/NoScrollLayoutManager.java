package talnolor;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NoScrollLayoutManager extends LinearLayoutManager {
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public NoScrollLayoutManager(int orientation) {
        // LinearLayoutManager doesn't read the context it is given.
        super(null, orientation, false);
    }
}
