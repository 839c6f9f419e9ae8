package messaging;

/** The Dart side's error API; the Flutter engine hands it in. */
public interface ErrorApi {

    void error(String code, String message, Object details);
}
