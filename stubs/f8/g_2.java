// Stand-in for Firebase's FirebaseException (short name f8.g_2): a failure reported by a Firebase
// service.
package f8;

public class g_2 extends Exception {
    public g_2(String message) {
        super(message);
    }
}
