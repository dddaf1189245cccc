/*
 * Holds a view description as a mutable bean: an id, an index, an optional name and tile, and a
 * coordinate type. Each setter stores its argument directly and each getter returns it.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import talnolor.CoordinateType;
import x7.DefaultValue;
import x7.Field;

public class HCIView {

    @Field
    private String id;
    @Field
    private Integer index;
    @Field
    private String name;
    @Field
    private String tile;
    /**
     * Starts as CoordinateType.WGS_84, so a new instance already has a coordinate type.
     */
    @DefaultValue("WGS84")
    @Field
    private CoordinateType type = CoordinateType.WGS_84;

    /**
     * View identifier
     */

    public String getId() {
        return this.id;
    }

    public Integer getIndex() {
        return this.index;
    }

    @Nullable
    public String getName() {
        return this.name;
    }

    @Nullable
    public String getTile() {
        return this.tile;
    }

    /**
     * Coordinate type
     * <p>
     * Default: WGS84
     */

    public CoordinateType getType() {
        return this.type;
    }

    /**
     * View identifier
     *
     * @param id View identifier
     */

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setIndex(@NonNull Integer index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTile(String tile) {
        this.tile = tile;
    }

    /**
     * Coordinate type
     *
     * @param type Coordinate type
     */

    public void setType(CoordinateType type) {
        this.type = type;
    }
}
