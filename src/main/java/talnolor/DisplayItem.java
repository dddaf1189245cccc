/*
 * Task holding a key and a label. toString returns only the label, so string conversions show that
 * text and not the key.
 */
package talnolor;

public final class DisplayItem extends BaseTask {
   public final String key;
   public final String label;

   public DisplayItem(String key, String label) {
      this.key = key;
      this.label = label;
   }

   public String toString() {
      return this.label;
   }
}
