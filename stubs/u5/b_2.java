// Stand-in for Google Play services' ApiException (short name u5.b_2): a failed call with its
// status code in the message.
package u5;

public class b_2 extends Exception {
    public b_2(int statusCode, String message) {
        super(statusCode + ": " + message);
    }
}
