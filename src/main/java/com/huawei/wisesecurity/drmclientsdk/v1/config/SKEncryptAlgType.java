/*
 * Maps the numeric RSA encryption identifiers 1 to 4 to transformation name strings, with a linear
 * lookup from identifier to name.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.config;

public enum SKEncryptAlgType {
    RSA_ECB_OAEPWithSHA256AndMGF1WithSHA1Padding(1, "RSA/ECB/OAEPWithSHA-256AndMGF1Padding_SHA1"),
    RSA_ECB_PKCS1Padding(2, "RSA/ECB/PKCS1Padding"),
    RSA_ECB_OAEPWithSHA1AndMGF1Padding(3, "RSA/ECB/OAEPWithSHA-1AndMGF1Padding"),
    RSA_ECB_OAEPWithSHA256AndMGF1WithSHA256Padding(4, "RSA/ECB/OAEPWithSHA-256AndMGF1Padding_SHA256");

    public final int alg;
    public final String name;

    SKEncryptAlgType(int alg, String name) {
        this.alg = alg;
        this.name = name;
    }

    /**
     * Get SKEncryptAlg name
     *
     * @param code type
     * @return alg name
     */
    public static String getSKEncryptAlgTypeName(int code) {
        // Scans every constant in declaration order; the identifiers are distinct, so at most one
        // matches, e.g. 3 returns "RSA/ECB/OAEPWithSHA-1AndMGF1Padding".
        for (SKEncryptAlgType item : SKEncryptAlgType.values()) {
            if (code == item.getCode()) {
                return item.getName();
            }
        }
        // Any identifier outside 1 to 4, such as 0 or a negative value, yields null, so callers
        // must check the result before using it.
        return null;
    }

    /**
     * Get SKEncryptAlg type
     *
     * @return alg type
     */
    public int getCode() {
        return alg;
    }

    /**
     * Get SKEncryptAlg name
     *
     * @return alg name
     */
    public String getName() {
        return name;
    }
}
