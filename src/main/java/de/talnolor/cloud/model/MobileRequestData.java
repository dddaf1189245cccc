/*
 * Adds a client name and a nullable Boolean mobile flag to the base request fields; the login,
 * logout and refresh-login requests extend it.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public class MobileRequestData extends BaseRequestData
{

    @Expose
    private String  clientName;
    @Expose
    private Boolean mobile;


    public static void setClientName2(MobileRequestData
                                      instance, String  value)
    {
        instance.clientName = value;
    }
    public static void setMobile2(MobileRequestData
                                      instance, Boolean value)
    {
        instance.mobile = value;
    }




    /**
     * Abstract so that each concrete request builder supplies getThis; S is passed up unchanged to
     * keep chaining typed to the subclass builder.
     */
    public abstract static class Builder<T extends MobileRequestData, S extends BaseRequestData.Builder<T, S>>
            extends BaseRequestData.Builder<T, S>
    {
        public Builder(T data)
        {
            super(data);

        }

        private MobileRequestData getData()
        {
            // The cast cannot fail, since T is bounded by MobileRequestData.
            return (MobileRequestData) data;
        }

        public S setClientName(String clientName){
            setClientName2(getData(), clientName);
            return getThis();
        }

        public S setMobile(Boolean mobile){
            setMobile2(getData(), mobile);
            return getThis();
        }
    }
}
