/*
 * Immutable description of a selection handle: which handle, its packed position, its anchor and
 * whether it is visible, with value equality, hashing and a readable string form.
 */
package talnolor;

public final class SelectionHandleInfo {
    public final ModeType handle;
    /**
     * Packed position value, compared and formatted through ZeroChecker rather than as a plain
     * number.
     */
    public final long position;
    public final HandleAnchor anchor;
    public final boolean visible;

    public SelectionHandleInfo(ModeType handle, long position, HandleAnchor anchor, boolean visible) {
       this.handle = handle;
       this.position = position;
       this.anchor = anchor;
       this.visible = visible;
    }

  @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SelectionHandleInfo)) {
         return false;
      } else {
        SelectionHandleInfo info = (SelectionHandleInfo)other;
         // Handle and anchor are compared with !=, that is by reference, while the position goes
         // through ZeroChecker.isEqualTo.
         if (this.handle != info.handle) {
            return false;
         } else if (!ZeroChecker.isEqualTo(this.position, info.position)) {
            return false;
         } else if (this.anchor != info.anchor) {
            return false;
         } else {
            return this.visible == info.visible;
         }
      }
   }

  @Override
  public int hashCode() {
    // The hash follows the equals order: the handle's hash times 31, then the position folded in
    // by LongHashCombiner, then the anchor added and the sum times 31, and finally the visible
    // flag's hash, which is 1231 for true and 1237 for false.
    int hash = LongHashCombiner.combineHash(this.handle.hashCode() * 31, 31, this.position);
    int combined = (this.anchor.hashCode() + hash) * 31;
    return Boolean.hashCode(this.visible) + combined;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("SelectionHandleInfo(handle=").append(this.handle).append(", position=").append((Object)ZeroChecker
            .formatOffset(this.position)).append(", anchor=").append(this.anchor).append(", visible=");
    return BooleanAppender.appendAndClose(builder, this.visible, ')');
  }
}
