package com.huawei.wisesecurity.drmclientsdk.v1.config;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Algorithms of the licence server's signature on a licence. The client names the one it expects in
 * its request's capability, and the licence's header must carry the same code.
 */
public enum RspSignAlgType {
    RspSignAlg_SHA256withRSA_PKCS1(1, "SHA256withRSA"),
    RspSignAlg_SHA256withRSA_PSS(2, "SHA256withRSA/PSS");

    public static final Map<Integer, String> PREFERRED_ALGS = new HashMap<>();

    static {
        for (RspSignAlgType algo : EnumSet.allOf(RspSignAlgType.class)) {
            PREFERRED_ALGS.put(algo.alg, algo.name);
        }
    }

    public final int alg;
    public final String name;

    RspSignAlgType(int alg, String name) {
        this.alg = alg;
        this.name = name;
    }

    /**
     * The java.security.Signature name of an algorithm code, null for an unknown code.
     */
    public static String getAlgoName(int algId) {
        return PREFERRED_ALGS.get(algId);
    }

    public int getCode() {
        return alg;
    }
}
