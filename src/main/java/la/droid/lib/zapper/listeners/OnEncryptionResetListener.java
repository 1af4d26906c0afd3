/*
 * Callback for an encryption reset, given the current try number.
 */
package la.droid.lib.zapper.listeners;

public interface OnEncryptionResetListener {
   
   public void onEncryptionReset(int currentTry);
   
}
