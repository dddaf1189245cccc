/*
 * Getter and setter pairs for three boxed Integer values and one boxed Boolean flag, each of which
 * can hold null.
 */
package talnolor;

public interface IntFlagAccessor {
    Integer getFirstInt();

    Boolean getFlag();

    Integer getSecondInt();

    Integer getThirdInt();

    void setFirstInt(Integer num);

    void setFlag(Boolean bool);

    void setSecondInt(Integer num);

    void setThirdInt(Integer num);
}
