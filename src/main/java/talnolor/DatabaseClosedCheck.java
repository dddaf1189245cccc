/*
 * Returns true when room.a.p() is false or room.a.t() is true; t() is only consulted when p()
 * returns true.
 */
package talnolor;

public final class DatabaseClosedCheck implements NoArgFunction {

    public final androidx.room.c room;

    public DatabaseClosedCheck(androidx.room.c room) {
        this.room = room;
    }

    @Override
    public final Object invoke() {
        androidx.room.c room = this.room;
        return Boolean.valueOf(!room.a.p() || room.a.t());
    }
}
