/*
 * Single no-argument notification that registration succeeded; it carries no data back to the
 * listener.
 */
package work.bigbrain.inter;

/**
 * @ClassName OnRegistrationSuccessListener
 */
public interface OnRegistrationSuccessListener {
    public void onRegistrationSuccess();

}
