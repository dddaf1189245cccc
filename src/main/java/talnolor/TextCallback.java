package talnolor;

/**
 * Receives either one text or a pair of texts.
 */
public interface TextCallback {

    void onText(String text);

    void onTextPair(String firstText, String secondText);
}
