/*
 * Declares the contract of a node in a measured and drawn tree. It covers child insertion, lookup
 * and removal by index, dirty flags for measure and layout, and inputs such as modifiers, weight,
 * size, padding and position. It also covers drawing, hit testing, attachment and disposal.
 */
package talnolor;

import java.util.ArrayList;

/**
 * T ties the child-taking methods to the implementing node type, while parent, child and removal
 * lookups return LayoutNode.
 */
public interface MeasurableNode<T extends MeasurableNode> {
    void resetState();

    void insertChild(T child, int index);

    void setName(String name);

    ArrayList getChildren();

    int getChildCount();

    void markLayoutDirty();

    void markMeasureDirty();

    boolean isLayoutRequired();

    void setModifier(ReactContext2 modifier);

    void setWeight(float weight);

    int getDepth();

    void setMeasurePolicy(BaseItem policy);

    ReactContext2 getModifiers();

    MeasureResult getMeasureResult();

    int getSemanticsId();

    boolean hitTest(float x, float y);

    boolean isPlaced();

    void setPosition(float x, float y);

    void setMeasureBlocks(ReadableMapHolder blocks);

    LayoutNode getFirstChild();

    LayoutNode getLastChild();

    boolean isAttached();

    LayoutNode getChildAt(int index);

    void detach();

    void setAlpha(float alpha);

    void setSize(int width, int height);

    void dispose();

    int indexOfChild(T child);

    boolean isDirty();

    int getCount();

    Integer getHeightMeasureSpec();

    TextDirection2 getLayoutDirection();

    LayoutNode getParent();

    Integer getWidthMeasureSpec();

    void addChild(T child, int index);

    void invalidate();

    int getIndex();

    void setZIndex(int zIndex);

    void drawInto(float x, float y, DrawCanvas canvas, DrawScope scope);

    int getNodeId();

    void setTag(Object tag);

    String describe();

    void setPadding(int padding);

    float getWeight();

    int getMeasuredHeight();

    void setOffset(float offset, int index);

    float getOpacity();

    void setDrawScope(DrawScope scope);

    boolean containsChild(T child);

    void setVisible(boolean visible);

    int getWidth();

    LayoutNode removeChildAt(int index);
}
