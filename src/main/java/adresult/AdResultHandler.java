package adresult;

/**
 * Receives the status string of an interstitial round from the status adapters.
 */
public interface AdResultHandler {

    void onAdResult(String status);
}
