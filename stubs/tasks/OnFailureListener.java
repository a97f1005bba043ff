// Stand-in for Google Play services' Tasks API: told the failure of a task that failed.
package tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
