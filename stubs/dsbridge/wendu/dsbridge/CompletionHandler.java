/* Stand-in for DSBridge's CompletionHandler (outside library not served here): how an asynchronous bridge method
 * answers the page. complete(value) completes the call with the value; setProgressData(value) sends a progress value and keeps the call
 * open. DWebView makes one per page call and passes each value to the page's callback. */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    /** Completes the call with this value. */
    void complete(T value);

    /** Sends this value as progress; the call stays open. */
    void setProgressData(T value);
}
