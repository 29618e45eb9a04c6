// Stand-in for the HMS Core app on the phone, as HuaweiApi.doWrite reaches it: the kit services that
// answer in-process, registered by the URI of their calls (the lite DRM and account services from the
// start). A URI with no service answers with an error.
package com.huawei.hms.common;

import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.core.hwid.HwidService;
import com.huawei.hms.core.litedrm.LiteDrmService;
import com.huawei.hms.support.api.client.Status;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HmsCoreServices {
    /** Status code of a call whose URI no service answers. */
    private static final int NO_SERVICE = 404;

    /** One service of HMS Core: answers a call with a JSON body, or throws for an error status. */
    public interface Service {
        String answer(TaskApiCall<?, ?> call) throws ApiException;
    }

    private static final Map<String, Service> SERVICES = new ConcurrentHashMap<>();

    static {
        // the kit services that HMS Core on the phone brings
        LiteDrmService.register();
        HwidService.register();
    }

    private HmsCoreServices() {
    }

    public static void register(String uri, Service service) {
        SERVICES.put(uri, service);
    }

    static String call(TaskApiCall<?, ?> call) throws ApiException {
        Service service = SERVICES.get(call.getUri());
        if (service == null) {
            throw new ApiException(new Status(NO_SERVICE, "no service answers " + call.getUri()));
        }
        return service.answer(call);
    }
}
