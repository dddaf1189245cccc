/*
 * Holds one onboarding element as plain int fields filled through setters, and makes elements
 * sortable by their elementOrder value so a list of them can be put in display sequence.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

public class OnboardingElement implements Comparable<OnboardingElement> {

   private int elementOrder;
   private int elementRef;
   private int elementType;
   private int id;
   private int onboardingRef;


   public int getElementOrder() {
      return elementOrder;
   }

   public int getElementRef() {
      return elementRef;
   }

   public int getElementType() {
      return elementType;
   }

   public int getId() {
      return id;
   }

   public int getOnboardingRef() {
      return onboardingRef;
   }

   public void setElementOrder(int elementOrder) {
      this.elementOrder = elementOrder;
   }

   public void setElementRef(int elementRef) {
      this.elementRef = elementRef;
   }

   public void setElementType(int elementType) {
      this.elementType = elementType;
   }

   public void setId(int id) {
      this.id = id;
   }

   public void setOnboardingRef(int onboardingRef) {
      this.onboardingRef = onboardingRef;
   }

   /**
    * Sorts ascending by elementOrder alone; Integer.compareTo avoids the overflow a subtraction
    * could hit, so order 2 against 5 gives a negative result and equal orders give 0, which keeps
    * ties in input order under a stable sort.
    */
   @Override
   public int compareTo(OnboardingElement o) {
      return Integer.valueOf(elementOrder).compareTo(o.elementOrder);
   }
}
