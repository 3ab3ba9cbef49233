// Stand-in for the host platform: the current request's parameters, filled by the host.
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;

public class RequestContextUtils {

    public static final Map<String, String> BANK_PARAMETERS = new HashMap<>();
    public static final Map<String, String> RUNNING_PARAMETERS = new HashMap<>();

    public static class Parameter {
        public String getBankParameter(String name) {
            return BANK_PARAMETERS.get(name);
        }
    }

    public static Parameter getParameter() {
        return new Parameter();
    }

    public static String getBankParameterValue(String name) {
        return BANK_PARAMETERS.get(name);
    }

    public static String getRunningParam(String name) {
        return RUNNING_PARAMETERS.get(name);
    }
}
