package app.core;

import media.SeekParameters;
import selection.TrackSelection;

public interface MediaPeriod extends SequenceableSource {

    /**
     * The callback reports back through onPeriodPrepared, which receives this same period.
     */
    void prepare(MediaPeriodCallback callback, long positionUs);

    void maybeThrowPrepareError();

    TrackGroupArray getTrackGroups();

    /**
     * The selections, flags and streams arrays are all handed over in one call.
     */
    long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams,
            boolean[] streamResetFlags, long positionUs);

    void discardBuffer(long positionUs);

    long readDiscontinuity();

    long seekToUs(long positionUs);

    long adjustSeekPosition(long positionUs, SeekParameters seekParameters);

}
