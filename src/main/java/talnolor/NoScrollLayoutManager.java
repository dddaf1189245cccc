package talnolor;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NoScrollLayoutManager extends LinearLayoutManager {
    @Override
    public final boolean y() {
        return false;
    }

    public NoScrollLayoutManager(int orientation) {
        super(orientation);
    }
}
