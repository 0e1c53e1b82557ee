package standin;

/**
 * Stand-in backend (stands in for the app's real backend): a refused request. Its message is the
 * envelope's rspMsg (Chinese, as the app shows it); the code is never "00".
 */
public class Failure extends Exception {

    public final String code;

    public Failure(String message) {
        this("01", message);
    }

    public Failure(String code, String message) {
        super(message);
        this.code = code;
    }
}
