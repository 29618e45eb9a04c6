// Stand-in for the HMS Core SDK's Api: names a kit API and the options type its clients take.
package com.huawei.hms.api;

public class Api<O extends Api.ApiOptions> {
    /** Options that a kit client is built with. */
    public interface ApiOptions {
        /** Options of a kit that takes none. */
        interface NoOptions extends ApiOptions {
        }

        /** Options of a kit that carries settings. */
        interface HasOptions extends ApiOptions {
        }
    }

    private final String apiName;

    public Api(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }
}
