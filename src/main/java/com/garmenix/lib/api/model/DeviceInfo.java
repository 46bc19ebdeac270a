/*
 * Describes the current device and is sent as the JSON body when the device flow starts and when
 * the device authenticates. Gson reads and fills the private fields directly through the
 * @SerializedName keys, so a Java field can be renamed but changing a key string changes the wire
 * format. Every field is a nullable String or boxed value with no default. clone lets a caller
 * copy a filled instance before altering it.
 */
package com.garmenix.lib.api.model;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo  extends BaseModel implements Cloneable {

    @SerializedName("model")
    private String model;

    @SerializedName("mac")
    private String mac;

    @SerializedName("realmodel")
    private String realmodel;

    @SerializedName("fingerprint")
    private String fingerprint;

    @SerializedName("firmware")
    private String firmware;

    @SerializedName("serial")
    private String serial;

    @SerializedName("platform")
    private String platform;

    @SerializedName("version")
    private String version;

    @SerializedName("tvVersion")
    private String tvVersion;

    @SerializedName("osVersion")
    private String osVersion;

    @SerializedName("applicationName")
    private String applicationName;

    @SerializedName("localSet")
    private String localSet;

    @SerializedName("encryptedDeviceInfo")
    private String encryptedDeviceInfo;

    @SerializedName("googleToken")
    private String googleToken;

    /**
     * Boxed so it can stay null; isFromPlayStore returns it as is, and unboxing a null value in a
     * condition throws NullPointerException.
     */
    @SerializedName("fromPlayStore")
    private Boolean fromPlayStore;

    /**
     * Integer rather than int, so an unset version stays null instead of 0; with Gson's default
     * settings a null field is left out of the JSON.
     */
    @SerializedName("softwareVersion")
    private Integer softwareVersion;

    public String getApplicationName() {
        return applicationName;
    }

    public String getEncryptedDeviceInfo() {
        return encryptedDeviceInfo;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getFirmware() {
        return firmware;
    }

    public String getGoogleToken() {
        return googleToken;
    }

    public String getLocalSet() {
        return localSet;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRealmodel() {
        return realmodel;
    }

    public String getSerial() {
        return serial;
    }

    public Integer getSoftwareVersion() {
        return softwareVersion;
    }

    public String getTvVersion() {
        return tvVersion;
    }

    public String getVersion() {
        return version;
    }

    public Boolean isFromPlayStore() {
        return fromPlayStore;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setEncryptedDeviceInfo(String encryptedDeviceInfo) {
        this.encryptedDeviceInfo = encryptedDeviceInfo;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public void setFromPlayStore(Boolean fromPlayStore) {
        this.fromPlayStore = fromPlayStore;
    }

    public void setGoogleToken(String googleToken) {
        this.googleToken = googleToken;
    }

    public void setLocalSet(String localSet) {
        this.localSet = localSet;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRealmodel(String realmodel) {
        this.realmodel = realmodel;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSoftwareVersion(Integer softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setTvVersion(String tvVersion) {
        this.tvVersion = tvVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }



    /**
     * The copy comes from super.clone(). Because the fields declared here are Strings and boxed
     * values, setting one on the copy leaves the original unchanged. If CloneNotSupportedException
     * is thrown, the empty catch falls through to a new DeviceInfo with every field null, so the
     * result can differ from the source.
     */
    @Override
    public DeviceInfo clone()
    {
        try
        {
            return (DeviceInfo)super.clone();
        }
        catch(CloneNotSupportedException exception)
        {
        }
        return new DeviceInfo();
    }
}
