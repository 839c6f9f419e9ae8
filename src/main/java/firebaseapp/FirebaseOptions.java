package firebaseapp;

/**
 * Immutable set of app options.
 */
public final class FirebaseOptions {
    public final String applicationId;

    public final String apiKey;

    public final String storageBucket;

    public final String measurementId;

    public final String gcmSenderId;

    public final String databaseUrl;

    public final String projectId;

    /**
     * Every parameter is a String, so a swapped argument still compiles. The order here
     * (applicationId, apiKey, storageBucket, measurementId, gcmSenderId, databaseUrl, projectId)
     * differs from the field order of FirebaseOptionsHolder.
     */
    public FirebaseOptions(String applicationId, String apiKey, String storageBucket, String measurementId,
            String gcmSenderId, String databaseUrl, String projectId) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.storageBucket = storageBucket;
        this.measurementId = measurementId;
        this.gcmSenderId = gcmSenderId;
        this.databaseUrl = databaseUrl;
        this.projectId = projectId;
    }
}
