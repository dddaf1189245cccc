/*
 * Carries an app's configuration as read-only values: strings, boxed numbers and dates come back
 * as stored, while the four parameter blocks are kept as raw JSON text and parsed on every call.
 * None of the parsing getters returns null; a missing or malformed string yields an empty
 * JSONObject, so callers can look up keys without null checks. Each call builds a new object, so
 * edits to a returned JSONObject are not written back into this config.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

import java.util.Date;

import org.json.JSONObject;

public class TrmAppConfig {

   private String androidAppId;
   private String androidAppIdHash;
   private String apiKey;

   private String defaultForeignLanguage;
   private String defaultLanguage;
   private String description;
   private String hostName;
   /**
    * Boxed like the other numeric fields, so getId can return null when no value was set.
    */
   private Integer id;
   /**
    * Raw JSON text, only turned into an object by getIntegrationParams.
    */
   private String integrationParams;

   private String iosAppId;
   private String iosAppIdHash;
   /**
    * A Boolean, so getTestApp can return null, and unboxing that into a boolean throws.
    */
   private Boolean isTestApp;
   private String loyaltyParams;

   private String name;
   private Integer parentConfigRef;
   private String s3HostName;
   private Integer status;
   private Integer subdomain;
   private Integer tenant;
   private String trackerParams;
   private String trmMasterSwitch;
   private String trmParams;
   private Date validFrom;
   private Date validTill;
   private String webAppId;
   private String webAppIdHash;

   public String getAndroidAppId() {
      return androidAppId;
   }

   public String getAndroidAppIdHash() {
      return androidAppIdHash;
   }

   public String getApiKey() {
      return apiKey;
   }

   public String getDefaultForeignLanguage() {
      return defaultForeignLanguage;
   }

   public String getDefaultLanguage() {
      return defaultLanguage;
   }

   public String getDescription() {
      return description;
   }

   public String getHostName() {
      return hostName;
   }

   public Integer getId() {
      return id;
   }

   /**
    * For example the text {"a":1} yields an object holding a=1, while null or the text abc yields
    * {}; the catch takes any exception thrown during parsing.
    */
   public JSONObject getIntegrationParams() {
      if (integrationParams == null) {
         return new JSONObject();
      }

      try {
         return new JSONObject(integrationParams);
      } catch (Exception e) {
         return new JSONObject();
      }
   }

   public String getIosAppId() {
      return iosAppId;
   }

   public String getIosAppIdHash() {
      return iosAppIdHash;
   }

   public JSONObject getLoyaltyParams() {
      if (loyaltyParams == null) {
         return new JSONObject();
      }

      try {
         return new JSONObject(loyaltyParams);
      } catch (Exception e) {
         return new JSONObject();
      }
   }

   public String getName() {
      return name;
   }

   public Integer getParentConfigRef() {
      return parentConfigRef;
   }

   public String getS3HostName() {
      return s3HostName;
   }

   public Integer getStatus() {
      return status;
   }

   public Integer getSubdomain() {
      return subdomain;
   }

   public Integer getTenant() {
      return tenant;
   }

   public Boolean getTestApp() {
      return isTestApp;
   }

   public JSONObject getTrackerParams() {
      if (trackerParams == null) {
         return new JSONObject();
      }

      try {
         return new JSONObject(trackerParams);
      } catch (Exception e) {
         return new JSONObject();
      }
   }

   public String getTrmMasterSwitch() {
      return trmMasterSwitch;
   }

   /**
    * Same null and parse-error handling as the other parameter getters, so a broken trmParams
    * string looks the same to callers as an absent one.
    */
   public JSONObject getTrmParams() {
      if (trmParams == null) {
         return new JSONObject();
      }

      try {
         return new JSONObject(trmParams);
      } catch (Exception e) {
         return new JSONObject();
      }
   }

   public Date getValidFrom() {
      return validFrom;
   }

   public Date getValidTill() {
      return validTill;
   }

   public String getWebAppId() {
      return webAppId;
   }

   public String getWebAppIdHash() {
      return webAppIdHash;
   }
}
