/*
 * Holds the settings of one external source as a mutable bean whose getters and setters read and
 * write its eleven fields directly. The header parameters, params and request body are kept as
 * plain text with no parsing, so callers must interpret them. The id, status and tenant are boxed
 * Integers and stay null until set.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

public class TrmExtSource {

   private String accessParam;
   private String description;
   /**
    * Plain text; unlike the parameter getters of TrmAppConfig, nothing here parses it.
    */
   private String headerParams;
   private Integer id;
   private String name;
   private String params;
   private String requestBody;
   private String sourceType;
   /**
    * Boxed, so getStatus returns null if setStatus was never called or was given null.
    */
   private Integer status;
   private Integer tenant;
   private String url;

   public String getAccessParam() {
      return accessParam;
   }

   public String getDescription() {
      return description;
   }

   public String getHeaderParams() {
      return headerParams;
   }

   public Integer getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public String getParams() {
      return params;
   }

   public String getRequestBody() {
      return requestBody;
   }

   public String getSourceType() {
      return sourceType;
   }

   public Integer getStatus() {
      return status;
   }

   public Integer getTenant() {
      return tenant;
   }

   public String getUrl() {
      return url;
   }

   public void setAccessParam(String accessParam) {
      this.accessParam = accessParam;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public void setHeaderParams(String headerParams) {
      this.headerParams = headerParams;
   }

   public void setId(Integer id) {
      this.id = id;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setParams(String params) {
      this.params = params;
   }

   public void setRequestBody(String requestBody) {
      this.requestBody = requestBody;
   }

   public void setSourceType(String sourceType) {
      this.sourceType = sourceType;
   }

   public void setStatus(Integer status) {
      this.status = status;
   }

   public void setTenant(Integer tenant) {
      this.tenant = tenant;
   }

   public void setUrl(String url) {
      this.url = url;
   }
}
