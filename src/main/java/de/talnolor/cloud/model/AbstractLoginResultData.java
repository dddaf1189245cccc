/*
 * Base for LoginResultData and RefreshLoginResultData, holding the list of logged-in clients and
 * two time values as Gson-exposed fields.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared result data of login and refreshLogin
 */
public class AbstractLoginResultData {

    /**
     * The initializers give an empty list and zeros for keys a payload lacks.
     */
    @Expose
    private List<String> loggedInClients = new ArrayList<>();
    @Expose
    private Long serverTime = 0L;
    @Expose
    private Long validUntil = 0L;


    public List<String> getLoggedInClients() {
        return loggedInClients;
    }

    public Long getServerTime() {
        return serverTime;
    }

    public Long getValidUntil() {
        return validUntil;
    }
}
