package com.huawei.wisesecurity.drmclientsdk.v1.config;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public enum ReqSignAlgType {
    ReqSignAlg_HmacSHA256(1, "HmacWithSHA256");

    /**
     * Filled once with every constant. The map is public and mutable, so entries put here change
     * what getAlgoName and getAlgoNameList report.
     */
    public static final Map<Integer, String> PREFERRED_ALGS = new HashMap<>();

    static {
        // Runs after the enum constants are constructed, so alg and name are already set here.
        for (ReqSignAlgType algo : EnumSet.allOf(ReqSignAlgType.class)) {
            PREFERRED_ALGS.put(algo.alg, algo.name);
        }
    }

    public final int alg;
    public final String name;

    ReqSignAlgType(int alg, String name) {
        this.alg = alg;
        this.name = name;
    }

    /**
     * Get algorithm name
     *
     * @param algId algorithm id
     * @return algorithm name
     */
    public static String getAlgoName(int algId) {
        // Returns null for an unsupported id.
        return PREFERRED_ALGS.get(algId);
    }

    /**
     * Indicates the set of algorithm IDs that are supported during HMAC
     * Used to check whether the algorithm is supported
     *
     * @return list of algorithm IDs that are supported during HMAC
     */
    public static Set<Integer> getAlgoNameList() {
        // This is the map's live key set, not a copy, so removing from it removes the algorithm.
        return PREFERRED_ALGS.keySet();
    }

    /**
     * Algorithm ID used for the HMAC
     *
     * @return algorithm ID
     */
    public int getCode() {
        return alg;
    }

    /**
     * Algorithm Name of the algorithm that calculates the HMAC
     *
     * @return Returns the algorithm name that calculates the HMAC
     */
    public String getName() {
        return name;
    }
}
