/*
 * Holds one loyalty voucher type as a Serializable bean, with plain fields, getters and setters,
 * plus a nested VoucherType parsed on demand from the JSON string in voucherType. getVoucherTypeO
 * parses that string once and caches the result in a transient field, so Java serialization leaves
 * the cache out and a deserialized copy parses again on first use. Boxed fields may be null, while
 * the primitive ones default to 0 or false.
 */
package com.siemens.sdk.flow.loyalty.data;

import com.siemens.sdk.flow.utils.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.json.JSONObject;

public class LoyaltyVoucherType implements Serializable {

    private String benefitMessage;
    private Integer codeLength;
    private String description;
    private String iconRef;
    private int id;
    private String imageRef;
    private Integer issuedCount;
    private Integer maxRedeems;
    private Integer maxVouchers;
    private String name;
    /**
     * These two fields are public, so other code can read and write them directly; only the delay
     * has an accessor, getNotificationDelay.
     */
    public String feedbackForm;
    public Integer feedbackNotificationDelay;
    private boolean personalized;
    private Integer productRef;
    private String redeemConditions;
    private Integer redeemCount;
    private Integer redeemLayout;
    private boolean reusable;
    private LoyaltySponsor sponsorRef;
    private Integer status;
    /**
     * getValidFrom and getValidTill return these Date objects themselves, so a caller that mutates
     * one changes this voucher type's validity.
     */
    private Date validFrom;
    private Date validTill;
    private Integer validityDuration;
    private Integer voucherSource;
    /**
     * Raw JSON text describing the voucher type; getVoucherTypeO parses it into voucherTypeO.
     */
    private String voucherType;
    /**
     * Cache for the parsed voucherType; being transient, it is skipped by Java serialization and
     * is null again after deserialization.
     */
    private transient VoucherType voucherTypeO;
    private String voucherTypeS;
    private BigDecimal voucherValue;

    /**
     * Parsed form of the voucherType JSON. As a non-static inner class, each instance holds a
     * reference to an enclosing LoyaltyVoucherType. Its personalized field is a Boolean, so unlike
     * the outer boolean it may be null, and the int fields stay 0 unless set.
     */
    public class VoucherType {

        String appName;
        String configName;
        String configTitle;
        int configType;
        int id;
        int maxVouchers;
        /**
         * setParameters stores the passed object itself, so later changes to that JSONObject show
         * through getParameters.
         */
        JSONObject parameters;
        Boolean personalized;
        int status;
        int useCase;

        public VoucherType() {
        }

        public String getAppName() {
            return appName;
        }

        public String getConfigName() {
            return configName;
        }

        public String getConfigTitle() {
            return configTitle;
        }

        public int getConfigType() {
            return configType;
        }

        public int getId() {
            return id;
        }

        public int getMaxVouchers() {
            return maxVouchers;
        }

        public JSONObject getParameters() {
            return parameters;
        }

        public Boolean getPersonalized() {
            return personalized;
        }

        public int getStatus() {
            return status;
        }

        public int getUseCase() {
            return useCase;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setConfigName(String configName) {
            this.configName = configName;
        }

        public void setConfigTitle(String configTitle) {
            this.configTitle = configTitle;
        }

        public void setConfigType(int configType) {
            this.configType = configType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMaxVouchers(int maxVouchers) {
            this.maxVouchers = maxVouchers;
        }

        public void setParameters(JSONObject parameters) {
            this.parameters = parameters;
        }

        public void setPersonalized(Boolean personalized) {
            this.personalized = personalized;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUseCase(int useCase) {
            this.useCase = useCase;
        }
    }


    public LoyaltyVoucherType() {
    }

    public String getBenefitMessage() {
        return benefitMessage;
    }

    public Integer getCodeLength() {
        return codeLength;
    }

    public String getDescription() {
        return description;
    }

    public String getIconRef() {
        return iconRef;
    }

    /**
     * id is a primitive int, so an unset id reads as 0 rather than null.
     */
    public int getId() {
        return id;
    }

    public String getImageRef() {
        return imageRef;
    }

    public Integer getIssuedCount() {
        return issuedCount;
    }

    public Integer getMaxRedeems() {
        return maxRedeems;
    }

    public Integer getMaxVouchers() {
        return maxVouchers;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the boxed delay as a primitive int, or 0 when it is absent.
     */
    public int getNotificationDelay() {
        return feedbackNotificationDelay == null ? 0 : feedbackNotificationDelay;
    }

    public Integer getProductRef() {
        return productRef;
    }

    public String getRedeemConditions() {
        return redeemConditions;
    }

    public Integer getRedeemCount() {
        return redeemCount;
    }

    public Integer getRedeemLayout() {
        return redeemLayout;
    }

    public LoyaltySponsor getSponsorRef() {
        return sponsorRef;
    }

    public Integer getStatus() {
        return status;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public Date getValidTill() {
        return validTill;
    }

    public Integer getValidityDuration() {
        return validityDuration;
    }

    public Integer getVoucherSource() {
        return voucherSource;
    }

    public String getVoucherType() {
        return voucherType;
    }

    /**
     * Parses voucherType on the first call and returns the cached object afterwards. If the parse
     * yields null, the field stays null and the next call parses again. setVoucherType does not
     * clear the cache, so set the JSON before the first read; a string set later is not reflected
     * here.
     */
    public VoucherType getVoucherTypeO() {
        if (voucherTypeO == null) {
            voucherTypeO = Utils.getInstance().getGson().fromJson(voucherType, VoucherType.class);
        }

        return voucherTypeO;
    }

    /**
     * BigDecimal keeps the voucher value exact, with no binary floating-point rounding.
     */
    public BigDecimal getVoucherValue() {
        return voucherValue;
    }

    /**
     * Reads the outer primitive flag, not VoucherType.getPersonalized, so it is never null; the
     * two are separate fields and can hold different values.
     */
    public boolean isPersonalized() {
        return personalized;
    }

    public boolean isReusable() {
        return reusable;
    }

    public void setBenefitMessage(String benefitMessage) {
        this.benefitMessage = benefitMessage;
    }

    public void setCodeLength(Integer codeLength) {
        this.codeLength = codeLength;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconRef(String iconRef) {
        this.iconRef = iconRef;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageRef(String imageRef) {
        this.imageRef = imageRef;
    }

    public void setIssuedCount(Integer issuedCount) {
        this.issuedCount = issuedCount;
    }

    public void setMaxRedeems(Integer maxRedeems) {
        this.maxRedeems = maxRedeems;
    }

    public void setMaxVouchers(Integer maxVouchers) {
        this.maxVouchers = maxVouchers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonalized(boolean personalized) {
        this.personalized = personalized;
    }

    public void setProductRef(Integer productRef) {
        this.productRef = productRef;
    }

    public void setRedeemConditions(String redeemConditions) {
        this.redeemConditions = redeemConditions;
    }

    public void setRedeemCount(Integer redeemCount) {
        this.redeemCount = redeemCount;
    }

    public void setRedeemLayout(Integer redeemLayout) {
        this.redeemLayout = redeemLayout;
    }

    public void setReusable(boolean reusable) {
        this.reusable = reusable;
    }

    public void setSponsorRef(LoyaltySponsor sponsorRef) {
        this.sponsorRef = sponsorRef;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidTill(Date validTill) {
        this.validTill = validTill;
    }

    public void setValidityDuration(Integer validityDuration) {
        this.validityDuration = validityDuration;
    }

    public void setVoucherSource(Integer voucherSource) {
        this.voucherSource = voucherSource;
    }

    /**
     * Only replaces the JSON text; a VoucherType already cached by getVoucherTypeO stays as it
     * was.
     */
    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public void setVoucherValue(BigDecimal voucherValue) {
        this.voucherValue = voucherValue;
    }
}
