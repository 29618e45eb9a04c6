package com.huawei.wisesecurity.drmclientsdk.v1.config;

/**
 * Codes are matched by getCKEncryptAlgTypeName. Names are JCE cipher transformation strings.
 */
public enum CKEncryptAlgType {
    CKEncryptAlg_AES128_GCM_NoPadding(1, "AES/GCM/NoPadding"),
    CKEncryptAlg_AES128_CBC_PKCS5Padding(2, "AES/CBC/PKCS5Padding");

    public final int alg;
    public final String name;

    CKEncryptAlgType(int alg, String name) {
        this.alg = alg;
        this.name = name;
    }

    /**
     * Get CKEncryptAlg name
     *
     * @param alg type
     * @return alg name
     */
    public static String getCKEncryptAlgTypeName(int alg) {
        // This is a linear scan over the constants. An unknown code returns null rather than
        // throwing.
        for (CKEncryptAlgType item : CKEncryptAlgType.values()) {
            if (alg == item.getCode()) {
                return item.getName();
            }
        }
        return null;
    }

    /**
     * Get CKEncryptAlg type
     *
     * @return alg type
     */
    public int getCode() {
        return alg;
    }

    /**
     * Get CKEncryptAlg name
     *
     * @return alg name
     */
    public String getName() {
        return name;
    }
}
