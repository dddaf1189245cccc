/*
 * Holds one line record as a mutable bean: the constructor gives dirRefL and noLineL empty
 * ArrayLists and sets cls to 0 and isLine to true, matching their @DefaultValue annotations. It
 * leaves cat, name, op and pid null, which is why only their getters carry @Nullable. Setters
 * store references without copying or checks, so the lists are shared with callers.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import talnolor.HimMatchNoLine;

import x7.DefaultValue;
import x7.Field;

public class HCIHimMatchLine {

    @Field
    private String cat;
    @Field
    @DefaultValue("0")
    private Integer cls;
    @Field
    private List<Integer> dirRefL;
    /**
     * Starts true; setIsLine(false) or setIsLine(null) replaces it.
     */
    @Field
    @DefaultValue("true")
    private Boolean isLine;
    @Field
    private List<HimMatchNoLine> noLineL;
    @Field
    private String name;
    @Field
    private String op;
    @Field
    private String pid;

    public HCIHimMatchLine() {
        this.dirRefL = new ArrayList<>();
        this.noLineL = new ArrayList<>();
        this.cls = 0;
        this.isLine = true;
    }

    @Nullable
    public String getCat() {
        return cat;
    }

    public Integer getCls() {
        return cls;
    }

    /**
     * Returns the live list; adding to it changes this line without a setter call.
     */
    public List<Integer> getDirRefL() {
        return dirRefL;
    }

    public Boolean getIsLine() {
        return isLine;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public List<HimMatchNoLine> getNoLineL() {
        return noLineL;
    }

    @Nullable
    public String getOp() {
        return op;
    }

    @Nullable
    public String getPid() {
        return pid;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setCls(Integer cls) {
        this.cls = cls;
    }

    public void setDirRefL(List<Integer> dirRefL) {
        this.dirRefL = dirRefL;
    }

    public void setIsLine(Boolean isLine) {
        this.isLine = isLine;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoLineL(List<HimMatchNoLine> noLineL) {
        this.noLineL = noLineL;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
