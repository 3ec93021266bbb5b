package com.talvefen.sdk.device;

/** A device being configured: the company id that names its cloud path ("/<companyId>"). */
public class TalvefenConnectDevice {
    /**
     * Fixed at construction; nothing changes it afterwards.
     */
    private final String companyId;

    public TalvefenConnectDevice(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyId() {
        return companyId;
    }
}
