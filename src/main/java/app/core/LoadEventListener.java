package app.core;

/**
 * Callback that receives a window index together with its load info and media data.
 */
public interface LoadEventListener {

    void onLoadEvent(int windowIndex, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);
}
