package com.huawei.location.rmioidentify.conf;

/**
 * 进程常用TAG
 */
public class TagConstant {

    /**
     * 进程常用TAG基础
     */
    public static final String TAGBASE = "v" + "201909271457" + "_" + "2.4.0" + "_";

}
