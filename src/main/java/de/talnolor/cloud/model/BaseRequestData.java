/*
 * Common fields of every cloud request, written only through static setters that take the target
 * instance. The nested Builder wraps one instance and exposes chainable setters. Its self type S,
 * returned by getThis, keeps a subclass builder's own type through the inherited calls, and create
 * hands back the wrapped instance.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class BaseRequestData
{

    @Expose
    private String dId;

    @Expose
    private Integer interVersion;
    @Expose
    private String  platform;
    @Expose
    private String  swName;
    @Expose
    private String  swVersion;


    public static void setDId(BaseRequestData
                                      instance, String  value)
    {
        instance.dId = value;
    }
    public static void setInterVersion2(BaseRequestData
                                      instance, Integer value)
    {
        instance.interVersion = value;
    }
    public static void setPlatform2(BaseRequestData
                                      instance, String  value)
    {
        instance.platform = value;
    }
    public static void setSwName2(BaseRequestData
                                      instance, String  value)
    {
        instance.swName = value;
    }
    public static void setSwVersion2(BaseRequestData
                                      instance, String  value)
    {
        instance.swVersion = value;
    }


    /**
     * Subclasses implement getThis as return this, which binds S to themselves.
     */
    @SuppressWarnings("WeakerAccess")
    public static abstract class Builder<T extends BaseRequestData, S extends Builder<T, S>> {
        protected T data;

        public Builder(T data) {
            this.data = data;
        }

        /**
         * Gives the wrapped object as BaseRequestData so the static setters of this class accept
         * it.
         */
        private BaseRequestData getData() {
            return data;
        }

        public abstract S getThis();

        /**
         * Returns the builder's own instance, not a copy, so setter calls made after create still
         * change the returned object.
         */
        public T create() {
            return data;
        }

        public S setInterVersion(Integer interVersion){
            setInterVersion2(getData(), interVersion);
            return getThis();
        }
        public S setPlatform(String platform){
            setPlatform2(getData(), platform);
            return getThis();
        }
        public S setSwName(String swName){
            setSwName2(getData(), swName);
            return getThis();
        }
        public S setSwVersion(String swVersion){
            setSwVersion2(getData(), swVersion);
            return getThis();
        }
        public S setdId(String device){
            setDId(getData(), device);
            return getThis();
        }

    }
}
