// Stand-in for the in-app billing helper: the outcome of a billing call (see IabHelper).
package tct.agente_inmobiliario.util;

public class IabResult {
    private final boolean success;

    IabResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }
}
