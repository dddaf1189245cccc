/*
 * Invoking it only calls getClass on database, so a null field throws NullPointerException;
 * otherwise it returns Unit.
 */
package talnolor;

public final class RoomCloseAction implements NoArgFunction {
	public final androidx.room.c database;

	public RoomCloseAction(androidx.room.c database) {
		this.database = database;
	}

	@Override
	public final Object invoke() {
		this.database.getClass();
		return Unit.INSTANCE;
	}
}
