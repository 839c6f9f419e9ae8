package app.core;

public interface MediaPeriodCallback extends Releasable {

    /**
     * Receives the period itself once preparation set up by prepare finishes.
     */
    void onPeriodPrepared(MediaPeriod mediaPeriod);
}
