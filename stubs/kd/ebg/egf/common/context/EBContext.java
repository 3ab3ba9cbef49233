// Stand-in for the host platform: the shared request context.
package kd.ebg.egf.common.context;

public class EBContext {

    private static final EBContext CONTEXT = new EBContext();

    private boolean removeWriteResponseLog;

    public static EBContext getContext() {
        return CONTEXT;
    }

    public void setRemoveWriteResponseLog(boolean removeWriteResponseLog) {
        this.removeWriteResponseLog = removeWriteResponseLog;
    }
}
