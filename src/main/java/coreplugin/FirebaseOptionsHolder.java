package coreplugin;

/** The options as the caller sends them; apiKey and applicationId are required. */
public final class FirebaseOptionsHolder {
    public String apiKey;
    public String applicationId;
    public String storageBucket;
    public String gcmSenderId;
    public String projectId;
    public String databaseUrl;
    public String measurementId;
    public String extra;
}
