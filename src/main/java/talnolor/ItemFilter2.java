/*
 * Filter contract that decides support and acceptance for each ProductPreset.
 */
package talnolor;

public interface ItemFilter2 extends BaseFilter {

    boolean accepts(ProductPreset loyalties);

    boolean supports(ProductPreset loyalties);
}
