package com.brareto.qassim.Gps;

/**
 * Told when GPSTracker starts tracking and then on each location fix.
 */
public interface GpsTrakerListener {
    void onTrackerSuccess(Double lat, Double lng);

    void onStartTracker();
}
