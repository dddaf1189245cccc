/*
 * Assigns each xmlutil EventType a fixed case number from 1 to 12, indexed by the constant's
 * ordinal, so a switch can branch on plain ints. The array is sized from values(), so any constant
 * not listed keeps slot 0, meaning no case. Each assignment has its own try, so a constant missing
 * at run time throws NoSuchFieldError only for its own slot. That slot stays 0 and the remaining
 * ones are still filled.
 */
package talnolor;

import nl.adaptivity.xmlutil.EventType;

public final class XmlEventTypeSwitchMap {
   public static final int[] $SwitchMap$nl$adaptivity$xmlutil$EventType;

   static {
      int[] map = new int[EventType.values().length];
      try {
         map[EventType.START_DOCUMENT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[EventType.PROCESSING_INSTRUCTION.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         map[EventType.DOCDECL.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         map[EventType.END_DOCUMENT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         map[EventType.IGNORABLE_WHITESPACE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         map[EventType.START_ELEMENT.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         map[EventType.END_ELEMENT.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         map[EventType.COMMENT.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         map[EventType.TEXT.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         map[EventType.ATTRIBUTE.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         map[EventType.CDSECT.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         map[EventType.ENTITY_REF.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$nl$adaptivity$xmlutil$EventType = map;
   }
}
